// Stand-in for the ad SDK's banner view: an empty View that takes the place of the banner.
// No ad service is contacted and no ad is shown.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {

	/**
	 * Ignores the size and the ad unit id, which the SDK's view uses.
	 */
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}
}
