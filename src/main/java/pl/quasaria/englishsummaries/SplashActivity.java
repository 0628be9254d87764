package pl.quasaria.englishsummaries;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Nothing will happen in SplashActivity, just shows logo and extract XML data
 */
public class SplashActivity extends Activity {

    /** Duration of wait **/
    private long splashDelay = 5000; //5 seconds
    private Timer timer;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        
        //get XML data:
		InputStream is = this.getResources().openRawResource(R.raw.lekturyfull); //inputStream is abstract class for specific types of data
		// Parsed on the main thread before the timer is set, so the wait on this screen is parse
		// time plus splashDelay. Other screens read the result from StanAplikacji.
		StanAplikacji.lekturaTitlesArray = GetLekturyFromXML.getListaLekturFromXML(is);
		try {
			is.close();
		} catch (IOException e) {
		}
        
        
      //Create a new timer and assign the splash delay time
        TimerTask task = new TimerTask() {
            // Runs on the Timer's own thread, not the UI thread. finish() comes first so Back from
            // MainActivity does not return to the splash.
            @Override
            public void run() {
                // Close the activity so the user won't able to go back this
                // activity pressing Back button
                finish();

                // Start the next activity
                Intent mainIntent = new Intent().setClass(
                        SplashActivity.this, MainActivity.class);
                startActivity(mainIntent);
            }
        };

        // After the splashDelay scenario comes here and it will run the task
        timer = new Timer();
        // Fires once, 5000 ms after scheduling.
        timer.schedule(task, splashDelay);
    
    }

    /** Back or a rotation ends this copy before its delay; only a running copy opens MainActivity. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }
    
}
