/*
 * Home screen whose four image buttons each open one screen: the reading list, rating, more, or
 * email. Each button starts its activity with an explicit intent that carries no extras. The
 * options menu comes from menucontent2 and handles one item itself, menu_unlock, which shows a
 * licence toast and then opens OdblokujActivity. Every other menu item goes to the default
 * Activity handling.
 */
package pl.quasaria.englishsummaries;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends Activity {

	TextView txtview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.main);
	    
	    txtview = (TextView) findViewById(R.id.bottomtext);

	    // Capture our button from layout
	    ImageButton btnListaLektur = (ImageButton) findViewById(R.id.lekturyicon);
	    //register onClick listener:
	    btnListaLektur.setOnClickListener(new OnClickListener() {
	        public void onClick(View v) {
	            // Do something in response to button
	        	showListaLektur();
	        }
	    });
	    
	    ImageButton btnRating = (ImageButton) findViewById(R.id.rating);
	    //register onClick listener:
	    btnRating.setOnClickListener(new OnClickListener() {
	        public void onClick(View v) {
	            // Do something in response to button
	        	showRating();
	        }
	    });
	    
	    ImageButton btnMore = (ImageButton) findViewById(R.id.more);
	    //register onClick listener:
	    btnMore.setOnClickListener(new OnClickListener() {
	        public void onClick(View v) {
	            // Do something in response to button
	        	showMore();
	        }
	    });

	    ImageButton btnEmail = (ImageButton) findViewById(R.id.email);
	    //register onClick listener:
	    btnEmail.setOnClickListener(new OnClickListener() {
	        public void onClick(View v) {
	            // Do something in response to button
	        	showEmail();
	        }
	    });
	    
	}
	
	public void showListaLektur() {
		
		// Explicit intent naming the target class, so the list screen opens on top of this one and
		// Back returns here.
		Intent i = new Intent(this, ListaLekturActivity.class);
		startActivity(i);
		
	}

	public void showRating() {
		
		Intent i = new Intent(this, RatingActivity.class);
		startActivity(i);
		
	}
	
	public void showMore() {
		
		Intent i = new Intent(this, MoreActivity.class);
		startActivity(i);
		
	}
	
	public void showEmail() {
		
		Intent i = new Intent(this, EmailActivity.class);
		startActivity(i);
		
	}
	
	/**
	 * Declare menu XML file to be used.
	 */
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.layout.menucontent2, menu);
        // Returning true tells the framework to show the inflated menu.
        return true;
		
	}




    @Override 
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
        case R.id.menu_unlock:
            // The toast is queued before the unlock screen starts, so it stays visible over that
            // screen.
            Toast.makeText(this, "Content is available under GNU Free Documentation License 1.2.", Toast.LENGTH_SHORT).show();
            unlockApp();
            return true;

        default:
            // Ids not matched above fall back to Activity's default handling.
            return super.onOptionsItemSelected(item);
        }
    }
    
    private void unlockApp(){
    	//start OdblokujActivity
    	Intent i = new Intent(this, OdblokujActivity.class);
		startActivity(i);
		
	
    }


}
