/*
 * Holds one interstitial ad for the whole process and starts loading the first ad when getInstance
 * is first called.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * One interstitial for the whole app: showInterstitial shows it when loaded and loads the next.
 */
public class InterstitialAdSingleton {

	private static InterstitialAdSingleton instance;
	private InterstitialAd mInterstitialAd;

	private InterstitialAdSingleton(Context context) {
		mInterstitialAd = new InterstitialAd(context.getApplicationContext());
		mInterstitialAd.setAdUnitId("ca-app-pub-interstitial");
		mInterstitialAd.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Later calls return the same instance and ignore their context.
	 */
	public static synchronized InterstitialAdSingleton getInstance(Context context) {
		if (instance == null) {
			instance = new InterstitialAdSingleton(context);
		}
		return instance;
	}

	public void showInterstitial() {
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
		// A new load is requested whether or not an ad was shown. A call made before an ad was
		// ready still starts loading again.
		mInterstitialAd.loadAd(new AdRequest.Builder().build());
	}
}
