// Stand-in for the ad SDK's banner sizes: only the size that ContentPageActivity asks for.
package com.google.ads;

public class AdSize {

	/**
	 * This BANNER carries no width or height, unlike the SDK's 320 by 50 banner.
	 */
	public static final AdSize BANNER = new AdSize();
}
