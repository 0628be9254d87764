/*
 * Feeds small hand-written XML documents to GetLekturyFromXML.getListaLekturFromXML and checks
 * both the returned map from nid to title and the section maps that the parser fills in
 * StanAplikacji. The first case shows that unknown elements are skipped together with everything
 * inside them; the second shows that markup inside a section ends the parse but keeps the books
 * read before it.
 */
package pl.quasaria.englishsummaries;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GetLekturyFromXMLTest {

	private static HashMap<Integer, String> parse(String xml) {
		return GetLekturyFromXML.getListaLekturFromXML(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void anUnknownElementIsSkippedWithItsSubtree() {
		HashMap<Integer, String> titles = parse("<root><meta><tytul>Not a book</tytul></meta>"
				+ "<lektura nid=\"7\"><tytul>Emma</tytul><note><plan>Not a plan</plan></note><plan>Plan</plan></lektura>"
				+ "</root>");
		assertEquals(1, titles.size());
		assertEquals("Emma", titles.get(7));
		// Only the plan that sits directly under lektura counts; the one inside note was skipped.
		assertEquals("Plan", StanAplikacji.planListaArray.get(7));
		// A book without a postacie element still gets an entry, the empty string, not null.
		assertEquals("", StanAplikacji.postacieListaArray.get(7));
	}

	@Test
	public void aBrokenFileStillPublishesWhatWasParsedBeforeTheFault() {
		HashMap<Integer, String> titles = parse("<root><lektura nid=\"1\"><tytul>Emma</tytul><link>L</link></lektura>"
				+ "<lektura nid=\"2\"><tytul>Persuasion</tytul><plan><b>markup outside CDATA</b></plan></lektura></root>");
		// listaTytulow holds the titles read before the fault, in order.
		assertEquals(Arrays.asList("Emma"), StanAplikacji.listaTytulow);
		assertEquals("Emma", titles.get(1));
		// Persuasion, whose plan holds a child element, is missing: the fault drops the book that
		// was being read.
		assertEquals(null, titles.get(2));
		assertEquals("L", StanAplikacji.urlsListaArray.get(1));
	}
}
