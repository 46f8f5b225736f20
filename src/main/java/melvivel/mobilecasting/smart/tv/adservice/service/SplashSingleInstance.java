package melvivel.mobilecasting.smart.tv.adservice.service;

/**
 * Only a holder for the callback type that showInterstitialAd takes.
 */
public class SplashSingleInstance {

    /** Called once the ad is done (or none was shown). */
    public interface SplashCallback {
        void onComplete();
    }
}
