/*
 * Lists the titles with one row each, using the simplerow layout whose text view the ArrayAdapter
 * fills, and keeps each title's stars in an array indexed by position. Row views are recycled, so
 * each rating bar is tagged with the position it currently shows, and the one shared listener
 * writes changes back through that tag.
 */
package pl.quasaria.englishsummaries;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RatingBar;

/**
 * Lists the parsed titles (StanAplikacji.listaTytulow), each with a RatingBar. The stars stay
 * with their title while rows are reused, for as long as this screen is open.
 */
public class RatingActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rating);

		ListView listView = (ListView) findViewById(R.id.ratingListView);
		listView.setAdapter(new RatingAdapter());
	}

	class RatingAdapter extends ArrayAdapter<String> implements RatingBar.OnRatingBarChangeListener {

		// Stars per title, by position in the list
		float[] ratings = new float[StanAplikacji.listaTytulow.size()];

		/**
		 * The adapter is given the listaTytulow list object itself, and the ratings array was
		 * sized from that list.
		 */
		RatingAdapter() {
			super(RatingActivity.this, R.layout.simplerow, R.id.rowTextView, StanAplikacji.listaTytulow);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = super.getView(position, convertView, parent);
			ViewHolder holder = (ViewHolder) row.getTag();
			if (holder == null) {
				holder = new ViewHolder(row);
				row.setTag(holder);
				// The listener is attached only once per row view; it reads the tag at each
				// change, so a reused row needs no re-binding.
				holder.rate.setOnRatingBarChangeListener(this);
			}
			// The bar's tag says which title it rates now that the row may be reused
			holder.rate.setTag(position);
			// This follows the tag on purpose: setRating calls onRatingChanged, and because the
			// tag already names this position the call writes the same value back rather than into
			// the slot of the row's previous title.
			holder.rate.setRating(ratings[position]);
			return row;
		}

		@Override
		public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
			// fromUser is not checked, so both taps and the setRating call in getView arrive here.
			ratings[(Integer) ratingBar.getTag()] = rating;
		}
	}

}
