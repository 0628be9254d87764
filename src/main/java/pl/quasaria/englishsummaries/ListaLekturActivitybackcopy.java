/*
 * Reads the lekturystorage raw XML resource once in onCreate and builds the screen from it. For
 * every "lektura" element it joins the text of its first "tytul" child into one title, then adds a
 * button with that title to linearView1. The txtview label ends up showing the last title read, or
 * an error text if parsing fails. onClick, as the OnClickListener, replaces the label with the
 * current date and time.
 */
package pl.quasaria.englishsummaries;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ListaLekturActivitybackcopy extends Activity implements OnClickListener  {
	
	/**
	 * Set to this activity in onCreate, so it refers to the most recently created instance.
	 */
	static Context context;
	TextView txtview;
	/**
	 * Rebuilt for each lektura element, so after the loop it holds only the last title.
	 */
	private String strLekturaTitle = "";
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.listalektur);
	    
	    context = this;
	    
	    txtview = (TextView) findViewById(R.id.listalekturtxt);
	    
	    // Must come after setContentView and the txtview lookup, because parsing writes to txtview
	    // and adds views to linearView1.
	    getListaLekturFromXML();
	    
	}
	
	
	public void onClick(View v) {
	    updateTime();
	}
	
	public void updateTime() {
	    Date now = new Date();
	    txtview.setText(now.toString());
	    
	}

	private void getListaLekturFromXML() {
		
		final String xmlKey = "lektura";
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();//instantiates a new DocumentBuilderFactory so that we can build a document builder. 
		
		InputStream is;
		is = this.getResources().openRawResource(R.raw.lekturystorage); //inputStream is abstract class for specific types of data
		
		
	
		try {
			
			DocumentBuilder docBuilder = dbf.newDocumentBuilder();//instantiates a document builder.
			Document dom = docBuilder.parse(is);//just simply parses a document.
			
			
			Element lekturaTable = dom.getDocumentElement();
			NodeList lekturyList = lekturaTable.getElementsByTagName(xmlKey);//find all "lektura" nodes
			
			for (int i = 0; i < lekturyList.getLength(); i++) {
				
				Node lekturaItem = lekturyList.item(i);
				
				Element lekturaElement = (Element) lekturaItem;//cast node to element
				
				// item(0) takes only the first tytul element; a lektura without one makes item(0)
				// null, and the exception is handled by the catch below.
				NodeList lekturaTitleNodes = lekturaElement.getElementsByTagName("tytul").item(0).getChildNodes();
				
				
				
				 strLekturaTitle = "";
				 // Joins every child node value, so text pieces "Ham" and "let" give "Hamlet".
				 for (int j = 0; j < lekturaTitleNodes.getLength(); j++) {
					 strLekturaTitle = strLekturaTitle + lekturaTitleNodes.item(j).getNodeValue(); 
		 
				 }
				 makeButton(strLekturaTitle);
				 
				 // Overwritten on each pass, so with three titles only the third stays shown.
				 txtview.setText(strLekturaTitle);
			}
			
		} catch (Exception e) {
			// Buttons added before the failure stay on screen; only the label changes.
			txtview.setText("b\u0142\u0105d:" + is.toString());
			
		} finally {
			// Runs whether or not parsing succeeded, and close errors are ignored.
			try {
				is.close();
			} catch (Exception e) {
			}
		}
		
	}
	
	
	
	private void makeButton(String title) {
	    Button button = new Button(this);   
	    button.setText(title); 
	   
	    // Each button gets its own vertical wrapper with 10-pixel padding on every side.
	    LinearLayout layout = new LinearLayout(this); 
	    layout.setOrientation(LinearLayout.VERTICAL);
	    layout.setPadding(10, 10, 10, 10);
	    layout.addView(button);
	    ((LinearLayout) findViewById(R.id.linearView1)).addView(layout);
	}
	
}
