package pl.quasaria.englishsummaries;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.HashMap;

/**
 * Lists one button per book from StanAplikacji.lekturaTitlesArray. A tap stores the node and title
 * in StanAplikacji and opens LekturaPageActivity.
 */
public class ListaLekturActivity extends Activity implements View.OnClickListener {

	public static String strLekturaTitle = "";
	public HashMap<Integer,String> lekturaTitlesArray; // HashMap for titles (key-node; value-title)
	public static int node; // Value of nid attribute from XML (eg. nid="155")
	LinearLayout layout;
	TextView txtview;
	ScrollView scrollview;
	/**
	 * makeButton reads resources through this static field, so it must be set before
	 * generateListOfButtons runs.
	 */
	static Context context;
	

	@Override
	// Make a list of buttons basing on titles saved in Hashmap
  	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listalektur);
     
        ListaLekturActivity.context = this;
        txtview = (TextView) findViewById(R.id.listalekturtxt);
        layout = new LinearLayout(this);
        
        scrollview = (ScrollView) findViewById(R.id.scrollView2); // Get parent container (scrollView)
        // The titles must already be parsed into StanAplikacji; this activity only reads them.
        lekturaTitlesArray = StanAplikacji.lekturaTitlesArray;
        // Make buttons for every lektura
        generateListOfButtons();
        
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(10, 10, 10, 10);
        layout.setScrollContainer(true);
        scrollview.addView(layout); 
            
    }
	
	// Make buttons from lekturaTitlesArray HashMap values
	private void generateListOfButtons(){
		
		// HashMap iteration order is unspecified, so the buttons are not sorted by nid or by
		// title.
		for(int nid: lekturaTitlesArray.keySet()){
            makeButton(lekturaTitlesArray.get(nid), nid); // For every key, value in hashmap make one button
		}
	}
	
	@SuppressWarnings("unused")
	private void configureNewLayout(){ // Not used
		Drawable myBg = this.getResources().getDrawable(R.drawable.pileofbooks);
		layout.setBackgroundDrawable(myBg);
		return;
	}
	
	
	@Override
	 public void onClick(View v) {
		// The tag holds the Integer nid set in makeButton. A view without that tag would fail the
		// cast.
		readLekturaPage(v.getTag());	
		}
	
	public void readLekturaPage(Object nid){
		node = (Integer) nid;
		StanAplikacji.node = node;
		StanAplikacji.lekturyTitle = lekturaTitlesArray.get(node);
		Intent myIntent = new Intent(ListaLekturActivity.this, LekturaPageActivity.class);
        startActivity(myIntent);
	}

	@SuppressWarnings("deprecation")
	private void makeButton(String tekst, int nid) {
		Button myButton = new Button(this); 
		// Set button text
		myButton.setText(tekst);
		
		// Style button
		Drawable drawable = context.getResources().getDrawable(R.drawable.color_button); 
		myButton.setBackgroundDrawable(drawable);
		
		Display display = getWindowManager().getDefaultDisplay(); // Used to get screen dimensions
	    int width = display.getWidth(); // deprecated
		 
		// Screen width less 20 px, matching the 10 px margins on each side.
		myButton.setWidth(width-20);

		// Apply styles to the text in button
		myButton.setTextSize(20);
		myButton.setTextColor(Color.WHITE);
		
		// Add margins to make the button stand out from other buttons
		LinearLayout.LayoutParams layoutParams = 
			     new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 
			        		     android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(10, 10, 10, 10);

		myButton.setTag(nid);
		
		myButton.setOnClickListener(this);
		
		// Add the button to the layout
		layout.addView(myButton, layoutParams);
		
	
	}

}
