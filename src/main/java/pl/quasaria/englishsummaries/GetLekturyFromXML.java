/*
 * Parses the book-list XML with a pull parser into one map per section, each keyed by the lektura
 * element's nid attribute, and copies those maps into StanAplikacji. getListaLekturFromXML walks
 * the children of root and hands each lektura element to readLekturaElement. That method passes
 * every child element to a small reader built on readText, and skip steps over unknown elements.
 * The results live in static fields that each call replaces, except the concatenated title string,
 * which is never reset. The title map is returned rather than copied into the shared state.
 */
package pl.quasaria.englishsummaries;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class GetLekturyFromXML {

	// We don't use namespaces
	private static final String ns = null;
	public static String strLekturaTitle = "";
	public static HashMap<Integer, String> lekturaTitlesArray;
	public static HashMap<Integer, String> streszczeniaListaArray;
	public static HashMap<Integer, String> szczegoloweListaArray;
	public static HashMap<Integer, String> planListaArray;
	public static HashMap<Integer, String> postacieListaArray;
	public static HashMap<Integer, String> infoListaArray;
	public static HashMap<Integer, String> urlsListaArray;
	/**
	 * Keeps titles in document order, including repeats, unlike the maps, which hold one entry per
	 * nid.
	 */
	public static ArrayList<String> listaTytulow;

	public static HashMap<Integer, String> getListaLekturFromXML(
			InputStream xmlStream) {
		try {

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = factory.newPullParser();
			parser.setFeature(
					"http://xmlpull.org/v1/doc/features.html#process-namespaces",
					false);
			parser.setInput(xmlStream, null);
			// Moves to the first start tag, past any prolog, so the require below can check that
			// it is root.
			parser.nextTag();

			// The maps are created only after the parser is set up. If setup fails, the fields
			// keep what the previous call left, or null on the first call, and the finally block
			// publishes those.
			lekturaTitlesArray = new HashMap<Integer, String>();
			streszczeniaListaArray = new HashMap<Integer, String>();
			szczegoloweListaArray = new HashMap<Integer, String>();
			planListaArray = new HashMap<Integer, String>();
			postacieListaArray = new HashMap<Integer, String>();
			listaTytulow = new ArrayList<String>();
			infoListaArray = new HashMap<Integer, String>();
			urlsListaArray = new HashMap<Integer, String>();

			parser.require(XmlPullParser.START_TAG, ns, "root");

			// The loop ends at the first END_TAG at this level, which is </root>. This works
			// because readLekturaElement and skip each consume their element up to its own end
			// tag.
			while (parser.next() != XmlPullParser.END_TAG) {
				if (parser.getEventType() != XmlPullParser.START_TAG) {
					continue;
				}
				String name = parser.getName();
				// Starts by looking for the lektura tag
				if (name.equals("lektura")) {
					// Get node number as attribute
					int nid = Integer.parseInt(parser.getAttributeValue(null,
							"nid"));
					String[] output = readLekturaElement(parser);
					// The indices must match the array order built in readLekturaElement: 0 title,
					// 1 summary, 2 detailed, 3 plan, 4 characters, 5 info, 6 link. A repeated nid
					// overwrites the earlier entry in every map but still adds a second title to
					// listaTytulow.
					lekturaTitlesArray.put(nid, output[0]);
					streszczeniaListaArray.put(nid, output[1]);
					szczegoloweListaArray.put(nid, output[2]);
					planListaArray.put(nid, output[3]);
					postacieListaArray.put(nid, output[4]);
					infoListaArray.put(nid, output[5]);
					// Titles are joined with no separator, so "A" followed by "B" gives "AB".
					strLekturaTitle += output[0];
					listaTytulow.add(output[0]);
					urlsListaArray.put(nid, output[6]);
				} else {
					skip(parser);
				}
			}
		} catch (Exception e) {

		} finally {
			// Publish whatever was parsed, even after a failure
			StanAplikacji.streszczeniaListaArray = streszczeniaListaArray;
			StanAplikacji.szczegoloweListaArray = szczegoloweListaArray;
			StanAplikacji.planListaArray = planListaArray;
			StanAplikacji.postacieListaArray = postacieListaArray;
			StanAplikacji.csvLekturyTitles = strLekturaTitle;
			StanAplikacji.listaTytulow = listaTytulow;
			StanAplikacji.infoListaArray = infoListaArray;
			StanAplikacji.urlsListaArray = urlsListaArray;
			// Because the return sits inside finally, this method never throws. A caller always
			// gets the title map, which may be partial, or null if parsing failed before the map
			// was created.
			return lekturaTitlesArray;
		}
	}

	private static String[] readLekturaElement(XmlPullParser parser)
			throws XmlPullParserException, IOException {

		// The title stays null when there is no tytul child. The other sections default to "", so
		// an absent section and an empty one look the same to callers.
		String title = null;
		String streszczenie = "";
		String szczegolowe = "";
		String plan = "";
		String postacie = "";
		String info = "";
		String link = "";

		// The loop ends at </lektura> because each reader leaves the parser on its child's end
		// tag.
		while (parser.next() != XmlPullParser.END_TAG) { // loop over
															// everything
															// between
															// <lektura> and </lektura>
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			if (name.equals("tytul")) {
				title = readTytul(parser);
			} else if (name.equals("streszczenie")) {
				streszczenie = readStreszczenie(parser);
			} else if (name.equals("szczegolowe")) {
				szczegolowe = readSzczegolowe(parser);
			} else if (name.equals("plan")) {
				plan = readPlan(parser);
			} else if (name.equals("postacie")) {
				postacie = readPostacie(parser);
			} else if (name.equals("information")) {
				info = readInfo(parser);
			} else if (name.equals("link")) {
				link = readLink(parser);
			} else {
				skip(parser);
			}
		}
		return new String[] { title, streszczenie, szczegolowe, plan, postacie,
				info, link };

	}

	// Processes title tags in the feed.
	private static String readTytul(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, ns, "tytul");
		String title = readText(parser); // process the text between <tytul> and
											// </tytul>
		parser.require(XmlPullParser.END_TAG, ns, "tytul");
		return title;
	}
	
	// Processes information tags in the feed.
	private static String readInfo(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, ns, "information");
		String info = readText(parser); // process the text between <information> and
											// </information>
		parser.require(XmlPullParser.END_TAG, ns, "information");
		return info;
	}
	
	private static String readLink(XmlPullParser parser) throws IOException,
	XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, ns, "link");
		String link = readText(parser); // process the text between <link> and
											// </link>
		parser.require(XmlPullParser.END_TAG, ns, "link");
		return link;
	}

	private static String readStreszczenie(XmlPullParser parser)
			throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, ns, "streszczenie");
		String streszczenie = readText(parser); // process the text between
											// <streszczenie> and
											// </streszczenie>
		parser.require(XmlPullParser.END_TAG, ns, "streszczenie");
		return streszczenie;
	}

	private static String readSzczegolowe(XmlPullParser parser)
			throws IOException, XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, ns, "szczegolowe");
		String szczegolowe = readText(parser); // process the text between
											// <szczegolowe> and
											// </szczegolowe>
		parser.require(XmlPullParser.END_TAG, ns, "szczegolowe");
		return szczegolowe;
	}

	private static String readPlan(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, ns, "plan");
		String plan = readText(parser); // process the text between <plan> and
											// </plan>
		parser.require(XmlPullParser.END_TAG, ns, "plan");
		return plan;
	}

	private static String readPostacie(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, ns, "postacie");
		String postacie = readText(parser); // process the text between <postacie>
											// and </postacie>
		parser.require(XmlPullParser.END_TAG, ns, "postacie");
		return postacie;
	}

	// Extracts the text value of the current tag.
	private static String readText(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		String result = "";
		// An empty element such as <plan/> or <plan></plan> yields END_TAG here. In that case ""
		// is returned with the parser already on the end tag that the caller requires.
		if (parser.next() == XmlPullParser.TEXT) { // next event is text, which
													// is the tag's content
			result = parser.getText();
			// If the text is followed by anything other than the end tag, such as a nested
			// element, the parser stops on that tag and the caller's END_TAG check throws.
			parser.nextTag(); // go to the closing tag
		}
		return result;
	}

	private static void skip(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// Precondition: the parser must be on the start tag of the element to skip.
		if (parser.getEventType() != XmlPullParser.START_TAG) {
			throw new IllegalStateException();
		}
		// Counts nesting until the matching end tag. For <a><b/></a>, <b> raises the depth to 2,
		// </b> lowers it to 1, and </a> brings it to 0, which stops the loop with the parser on
		// </a>.
		int depth = 1;
		while (depth != 0) {
			switch (parser.next()) {
			case XmlPullParser.END_TAG:
				depth--;
				break;
			case XmlPullParser.START_TAG:
				depth++;
				break;
			default:
				break;
			}
		}
	}

}
