package melvivel.mobilecasting.smart.tv.adservice.service;

/**
 * The app's ad settings.
 */
public class AdConfig {
    /**
     * This is a shared mutable singleton, and tests set adOnBack and reset it after each test.
     */
    public static AdConfig instance = new AdConfig();

    // Show an interstitial ad before going back
    public boolean adOnBack;
}
