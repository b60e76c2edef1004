/*
 * Stand-in for Google Mobile Ads' listener (not served here): the stand-in ads call onAdLoaded.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
