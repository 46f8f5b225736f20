package melvivel.mobilecasting.smart.tv.adservice.service;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's screens. Its ad part is a stand-in: there is no ad network here, so no ad is
 * shown and showInterstitialAd goes straight on to the callback.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Calls back at once on the caller's thread, and no ad is ever shown.
     */
    public void showInterstitialAd(SplashSingleInstance.SplashCallback callback) {
        callback.onComplete();
    }

    /**
     * The intent starts only from the callback, after any interstitial.
     */
    public void startActivityWithAd(final Intent intent) {
        showInterstitialAd(new SplashSingleInstance.SplashCallback() {
            @Override
            public void onComplete() {
                startActivity(intent);
            }
        });
    }
}
