/*
 * Keeps the RatingBar found under id ratingBar in the given view.
 */
package pl.quasaria.englishsummaries;

import android.view.View;
import android.widget.RatingBar;

class ViewHolder {
	RatingBar rate=null;
	
	ViewHolder(View base) {
	  rate=(RatingBar)base.findViewById(R.id.ratingBar);  
}
}
