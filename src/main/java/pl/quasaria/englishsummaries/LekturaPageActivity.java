/*
 * Shows the menu for one chosen book: its title and a button for each of five sections, with
 * buttons hidden when their section text is empty. The book is identified by StanAplikacji.node
 * and its title by StanAplikacji.lekturyTitle, both set before this screen opens. Each button
 * records a content type in StanAplikacji.contentType and opens ContentPageActivity, which reads
 * that value to pick the section. When no Wi-Fi or mobile network is connected and the "activated"
 * preference is not 1, a toast about offline mode is shown before the page opens.
 */
package pl.quasaria.englishsummaries;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

public class LekturaPageActivity extends Activity {
	TextView bottomview;
	TextView toptext;
	ImageButton streszczenieBtn;
	ImageButton szczegoloweBtn;

	ImageButton planBtn;
	ImageButton postacieBtn;
	ImageButton infoBtn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lekturapage);

		bottomview = (TextView) findViewById(R.id.bottomtext3);
		toptext = (TextView) findViewById(R.id.toptext3);

		// The title is set by the list screen together with node.
		toptext.setText(StanAplikacji.lekturyTitle);

		streszczenieBtn = (ImageButton) findViewById(R.id.streszczenie);
		streszczenieBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showStreszczenie();
			}
		});

		szczegoloweBtn = (ImageButton) findViewById(R.id.szczegolowe);
		szczegoloweBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showSzczegolowe();
			}
		});

		planBtn = (ImageButton) findViewById(R.id.planwydarzen);
		planBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPlan();
			}
		});

		postacieBtn = (ImageButton) findViewById(R.id.postacie);
		postacieBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPostacie();
			}
		});

		infoBtn = (ImageButton) findViewById(R.id.infobtn);
		infoBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showInfo();
			}
		});

		
		// The parser stores the "" literal for absent or empty sections, so those entries hide
		// their button. GONE also removes the space the button would take.
		if (StanAplikacji.streszczeniaListaArray.get(StanAplikacji.node) != "") {
			streszczenieBtn.setVisibility(View.VISIBLE);
		} else {
			streszczenieBtn.setVisibility(View.GONE);
		}

		if (StanAplikacji.szczegoloweListaArray.get(StanAplikacji.node) != "") {
			szczegoloweBtn.setVisibility(View.VISIBLE);
		} else {
			szczegoloweBtn.setVisibility(View.GONE);
		}

		if (StanAplikacji.planListaArray.get(StanAplikacji.node) != "") {
			planBtn.setVisibility(View.VISIBLE);
		} else {
			planBtn.setVisibility(View.GONE);
		}

		if (StanAplikacji.postacieListaArray.get(StanAplikacji.node) != "") {
			postacieBtn.setVisibility(View.VISIBLE);
		} else {
			postacieBtn.setVisibility(View.GONE);
		}
		
		if (StanAplikacji.infoListaArray.get(StanAplikacji.node) != "") {
			infoBtn.setVisibility(View.VISIBLE);
		} else {
			infoBtn.setVisibility(View.GONE);
		}

	}

	public void showStreszczenie() {
		StanAplikacji.contentType = "streszczenie";
		// Both branches open the same screen, so the condition matters only for its side effect.
		// Because && short-circuits, LoadPreferences and its toast run only when
		// haveNetworkConnection returns false.
		if (!haveNetworkConnection()
				&& LoadPreferences("activated") != 1) {
			Intent myIntent2 = new Intent(this, ContentPageActivity.class);
			startActivity(myIntent2);
		} else {
			Intent myIntent = new Intent(this, ContentPageActivity.class);
			startActivity(myIntent);
		}
	}

	public void showSzczegolowe() {
		// The other show methods differ only in the contentType string. That string must match a
		// branch in ContentPageActivity.onCreate, or the page shows only its footer.
		StanAplikacji.contentType = "szczegolowe";
		if (!haveNetworkConnection()
				&& LoadPreferences("activated") != 1) {
			Intent myIntent2 = new Intent(this, ContentPageActivity.class);
			startActivity(myIntent2);
		} else {
			Intent myIntent = new Intent(this, ContentPageActivity.class);
			startActivity(myIntent);
		}
	}

	public void showPlan() {
		StanAplikacji.contentType = "plan";
		if (!haveNetworkConnection()
				&& LoadPreferences("activated") != 1) {
			Intent myIntent2 = new Intent(this, ContentPageActivity.class);
			startActivity(myIntent2);
		} else {
			Intent myIntent = new Intent(this, ContentPageActivity.class);
			startActivity(myIntent);
		}
	}

	public void showPostacie() {
		StanAplikacji.contentType = "postacie";
		if (!haveNetworkConnection()
				&& LoadPreferences("activated") != 1) {
			Intent myIntent2 = new Intent(this, ContentPageActivity.class);
			startActivity(myIntent2);
		} else {
			Intent myIntent = new Intent(this, ContentPageActivity.class);
			startActivity(myIntent);
		}
	}
	
	public void showInfo() {
		StanAplikacji.contentType = "info";
		if (!haveNetworkConnection()
				&& LoadPreferences("activated") != 1) {
			Intent myIntent2 = new Intent(this, ContentPageActivity.class);
			startActivity(myIntent2);
		} else {
			Intent myIntent = new Intent(this, ContentPageActivity.class);
			startActivity(myIntent);
		}
	}

	

	private boolean haveNetworkConnection() {
		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;

		// Only connections whose type name is WIFI or MOBILE count, compared ignoring case; a
		// connection of any other type leaves the result false.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] netInfo = cm.getAllNetworkInfo();
		for (NetworkInfo ni : netInfo) {
			if (ni.getTypeName().equalsIgnoreCase("WIFI"))
				if (ni.isConnected())
					haveConnectedWifi = true;
			if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
				if (ni.isConnected())
					haveConnectedMobile = true;
		}
		return haveConnectedWifi || haveConnectedMobile;
	}

	// Load preferences
	private int LoadPreferences(String key) {
		SharedPreferences sharedPreferences = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Unset keys read as 0, so the toast appears unless "activated" is exactly 1. Callers
		// reach this only after the network check has failed.
		int value = sharedPreferences.getInt(key, 0);
		if (value != 1) {
			Toast toast = Toast
					.makeText(
							this,
							"Internet connection not available! The app is in offline mode...",
							Toast.LENGTH_SHORT);
			toast.show();
		}
		return value;
	}

}
