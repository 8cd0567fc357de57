package com.alvolia.toddlernumbers;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Wraps an AdView that stays hidden from construction until onAdLoaded() is called.
 */
public class AdHelper extends AdListener {
	private Context context;
	private AdView adView;
	
	public AdHelper(Context context, AdView adView) {
		this.context = context;
		this.adView = adView;
		this.adView.setVisibility(AdView.GONE);
	}
	
	/**
	 * This constructor leaves context and adView null, and onAdLoaded() reads adView, so
	 * onAdLoaded() needs the two-argument constructor.
	 */
	public AdHelper() {
	}

	// device ids added to every ad request
	static String testDeviceA = "7B883D2FF9EE2964831CBDF95FC49638";
	static String testDeviceB = "1C75DF2FF498876CD1FE4D1D94648A8A";
	static String testDeviceC = "8008E686F4F32BE0D26CCD1B015AD419";
	static String testDeviceD ="81EEB38DB66B999D1399CBCDCED4DF09";
	static String testDeviceE = "101876E69403A7DA129834A8E15BD6FE";
	static String testDeviceF = "6A9F2D31509FD6E69112AD96DB0E718A";
	static String testDeviceG = "D9C3C5FE37EC0A2E99B43D2B37E6A451";
	static String testDeviceH = "8F958064C46F43B1AC9DCD44471DA506";
	static String testDeviceI = "409677654AA08626E65823F65ACD4002";
	static String testDeviceJ = "89AB1FB2CCD2E4076B30161657BB942A";
	static String testDeviceK = "3CEB481A870A44EB637B957A41BF8F22";
	static String testDeviceL = "738A13850A696A98F75292B97EDF1AFC";
	static String testDeviceM = "F6B90DFAA432CA196D1628EFFCFAAC49";
	
	//errorlogger instance
	static ErrorLogger errorLogger = new ErrorLogger();	

	/**
	 * method loads an advertisement
	 */
	public void loadAd(AdView adView) {
		// Uses the AdView passed in, not the one stored by the constructor. Failures are logged
		// and swallowed.
		try {
			adView.loadAd(buildAdRequest());
		} catch (Exception e) {
			errorLogger.logException("Advertisement", "setAdvertisement", e);
		}
	}
	
	public static void showInterstitial(InterstitialAd interstitial) {
		// Exceptions are logged and never rethrown.
		try {
			if(interstitial.isLoaded()) {
				interstitial.show();
			}
		} catch (Exception e) {
			errorLogger.logException("Advertisement", "displayInterstitial", e);
		}
	}
	
	@Override
	public void onAdLoaded() {
		adView.setVisibility(AdView.VISIBLE);
	}
	
	/**
	 * check if we have internet connectivity. If yes, return true, return false otherwise
	 * 
	 * @param context
	 *            reference to current context
	 * @return true if network is available, false otherwise
	 */
	boolean isNetworkAvailable(Context context) {
		boolean isConnected = false;

		// Returns false when there is no active network, when it is not both available and
		// connected, or when any exception occurs.
		try {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			if (connectivityManager.getActiveNetworkInfo() != null &&
					connectivityManager.getActiveNetworkInfo().isAvailable() &&
					connectivityManager.getActiveNetworkInfo().isConnected()) {

				isConnected = true;

			}
		} catch (Exception e) {
			errorLogger.logException("Advertisement", "checkData", e);
		}

		return isConnected;

	}
	
	public static void prepareInterstitial(InterstitialAd interstitialAd) {
		// set the interstitial ad unit id
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		
		// build the ad request
		AdRequest adRequest = AdHelper.buildAdRequest();
		
		// The request comes from buildAdRequest, so it carries the same device ids as banner
		// requests.
		interstitialAd.loadAd(adRequest);
		
		//set the interstitial object as the one inside LearnActivity
		LearnActivity.interstitialAd = interstitialAd;
	}
	
	public static AdRequest buildAdRequest() {
		// Adds AdRequest.DEVICE_ID_EMULATOR and all thirteen device ids. Each call builds a new
		// request.
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice(testDeviceA)
		.addTestDevice(testDeviceB)
		.addTestDevice(testDeviceC)
		.addTestDevice(testDeviceD)
		.addTestDevice(testDeviceE)
		.addTestDevice(testDeviceG)
		.addTestDevice(testDeviceH)
		.addTestDevice(testDeviceI)
		.addTestDevice(testDeviceJ)
		.addTestDevice(testDeviceF)		
		.addTestDevice(testDeviceK)
		.addTestDevice(testDeviceL)
		.addTestDevice(testDeviceM)
		.build();
		
		return adRequest;
	}
	
}
