/*
 * Hosts the game inside an Android activity and lays a bottom banner ad over it, answering the
 * game's ad calls through IActivityRequestHandler. onCreate gives this activity, an analytics
 * object and a Google Play billing purchase manager to a GameStarter, builds the game view, and
 * stacks that view and a hidden banner in one RelativeLayout. showAds posts show or hide codes to
 * a main-looper handler. showInterstitial either shows a stored full-screen ad or starts loading
 * one. The interstitialAd field is shared state: the load callback fills it, adCallback clears it,
 * and isInterstitialLoaded reports on it.
 */
package com.dorriren.cosmomonsters;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AndroidLauncher extends AndroidApplication implements IActivityRequestHandler {
    protected AdView adView;
    protected Handler visibilityHandler;

    /**
     * Null until a load succeeds, and null again after the ad is dismissed or fails to show.
     */
    private InterstitialAd interstitialAd;
    private final FullScreenContentCallback adCallback;

    private final String adUnitId;
    /**
     * Message codes that showAds sends and the handler matches; the handler ignores any other
     * code.
     */
    private final int showValue = 1;
    private final int hideValue = 0;

    /**
     * Written only in onCreate and read by showAds.
     */
    private boolean online;

    public AndroidLauncher() {
        // Bound to the main looper so setVisibility always runs on the UI thread, whichever thread
        // calls showAds.
        this.visibilityHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Messages that arrive while adView is still unset are dropped.
                if (adView == null) return;

                int visibility;
                switch (msg.what) {
                    case hideValue:
                        visibility = View.GONE;
                        break;
                    case showValue:
                        visibility = View.VISIBLE;
                        break;
                    default:
                        return;
                }

                adView.setVisibility(visibility);
            }
        };

        // After a dismiss or a failed show the stored ad is cleared, so the next showInterstitial
        // requests a new one instead of reusing it.
        this.adCallback = new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {}

            @Override
            public void onAdDismissedFullScreenContent() {
                interstitialAd = null;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                interstitialAd = null;
            }

            @Override
            public void onAdImpression() {}

            @Override
            public void onAdShowedFullScreenContent() {}
        };

        this.adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    }

    private void hideSystemUi() {
        View v = this.getWindow().getDecorView();
        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Only Wi-Fi and mobile data are checked, so a device connected through any other network type
     * gets false. A null NetworkInfo for a missing type counts as not connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        return (wifi != null && wifi.isConnected()) || (mobile != null && mobile.isConnected());
    }

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideSystemUi();

        AndroidApplicationConfiguration configuration = new AndroidApplicationConfiguration();
        // The handler, analytics and purchase manager are set on the game before initializeForView
        // receives it.
        GameStarter game = new GameStarter();
        game.myAdHandler = this;
        game.fireBaseAnalytics = new CosmoMonsterFirebaseAnalytics(this);
        game.purchaseManager = new PurchaseManagerGoogleBilling(this);

        RelativeLayout layout = new RelativeLayout(this);

        // requestWindowFeature must run before any content is set, and setContentView comes only
        // at the end of onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        View libgdxView = initializeForView(game, configuration);

        // The child-directed tag is set on the global configuration before the banner request is
        // built, so it covers this request and later ones.
        MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder()
                .setTagForChildDirectedTreatment(1).build());

        AdSize adSize = AdSize.BANNER;
        adView = new AdView(this);
        adView.setAdSize(adSize);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        AdRequest adRequest = new AdRequest.Builder().build();
        // This is checked only once. If the device is offline at start, no banner is requested and
        // showAds does nothing for the rest of the session.
        online = isNetworkConnected();

        // onCreate runs on the UI thread, so this runnable executes at once, and the banner loads
        // only when online.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (online) adView.loadAd(adRequest);
            }
        });

        // The game view is added first and the banner second, so the banner lies above the game
        // along the bottom edge.
        layout.addView(libgdxView);

        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The banner starts hidden and appears only through showAds.
        adView.setVisibility(View.GONE);
        layout.addView(adView, adParams);

        setContentView(layout);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applies the immersive flags each time the window regains focus, since the system can
        // clear them while focus is elsewhere.
        if (hasFocus) hideSystemUi();
    }

    @Override
    public void showAds(boolean isVisible) {
        // Offline, no message is sent at all, so the banner keeps its initial GONE state.
        if (!online) return;
        visibilityHandler.sendEmptyMessage(isVisible ? showValue : hideValue);
    }

    @Override
    public void showInterstitial() {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A stored ad is shown at once, and its callback is set again after show.
                    if (interstitialAd != null) {
                        interstitialAd.show(AndroidLauncher.this);
                        interstitialAd.setFullScreenContentCallback(adCallback);
                    }
                    else {
                        // With no stored ad, this call only starts a load and shows nothing. The
                        // first call loads, a second call after onAdLoaded shows the ad, and after
                        // a dismiss the field is null, so the next call loads again.
                        AdRequest adRequest = new AdRequest.Builder().build();

                        InterstitialAd.load(AndroidLauncher.this, adUnitId, adRequest, new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                Log.d("ContentValues", loadAdError.toString());
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdLoaded(InterstitialAd ad) {
                                interstitialAd = ad;
                                Log.i("ContentValues", "onAdLoaded");
                                interstitialAd.setFullScreenContentCallback(adCallback);
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isInterstitialLoaded() {
        // True from onAdLoaded until the ad is dismissed or fails to show.
        return interstitialAd != null;
    }
}
