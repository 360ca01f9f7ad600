package com.dorriren.cosmomonsters;

import a2.b_2;
import a2.g_2;
import a2.h_2;
import a2.j_2;
import a2.m_2;
import a2.n_2;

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

import com.google.android.gms.ads.MobileAds;

import p0.c_2;

import app.game.AdHandler;
import app.game.GameApplication;

public class AndroidLauncher extends p0.a_2 implements AdHandler {
    protected j_2 adView;
    protected Handler visibilityHandler;

    private m2.a_2 interstitialAd;
    private final m_2 adCallback;

    private final String adUnitId;
    /**
     * Both are compile-time constants, which lets them serve as case labels in handleMessage.
     */
    private final int showValue = 1;
    private final int hideValue = 0;

    private boolean online;

    public AndroidLauncher() {
        // Bound to the main looper so setVisibility always runs on the UI thread, whichever thread
        // calls setAdsVisible.
        this.visibilityHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Messages that arrive before onCreate has created adView are dropped.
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

        // After b or c the stored ad is cleared, so the next showInterstitial requests a new one
        // instead of reusing it.
        this.adCallback = new m_2() {
            @Override
            public void a() {}

            @Override
            public void b() {
                interstitialAd = null;
            }

            @Override
            public void c(b_2 m2AdError) {
                interstitialAd = null;
            }

            @Override
            public void d() {}

            @Override
            public void e() {}
        };

        this.adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    }

    private void hideSystemUi() {
        View v = this.getWindow().getDecorView();
        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Only wifi and mobile are checked; any other network type counts as offline.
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

        c_2 configuration = new c_2();
        GameApplication game = new GameApplication();
        game.adHandler = this;

        RelativeLayout layout = new RelativeLayout(this);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        View libgdxView = D(game, configuration);

        MobileAds.b(MobileAds.a().f().c(1).a());

        h_2 adSize = h_2.o;
        adView = new j_2(this);
        adView.setAdSize(adSize);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");

        g_2 adRequest = new g_2.a_2().g();
        // This is checked only once. If the device is offline at start, no banner is requested and
        // setAdsVisible does nothing for the rest of the session.
        online = isNetworkConnected();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (online) adView.b(adRequest);
            }
        });

        layout.addView(libgdxView);

        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The banner starts hidden and appears only through setAdsVisible.
        adView.setVisibility(View.GONE);
        layout.addView(adView, adParams);

        setContentView(layout);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied whenever focus returns, so the full-screen flags are set again after other
        // windows.
        if (hasFocus) hideSystemUi();
    }

    @Override
    public void setAdsVisible(boolean isVisible) {
        if (!online) return;
        visibilityHandler.sendEmptyMessage(isVisible ? showValue : hideValue);
    }

    @Override
    public void showInterstitial() {
        // Exceptions from posting the runnable are swallowed, so the caller gets no sign of
        // failure.
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A call with no ad ready only starts a load; the ad is shown on a later call.
                    if (interstitialAd != null) {
                        interstitialAd.e(AndroidLauncher.this);
                        interstitialAd.c(adCallback);
                    }
                    else {
                        g_2 adRequest = new g_2.a_2().g();

                        m2.a_2.b(AndroidLauncher.this, adUnitId, adRequest, new m2.b_2() {
                            @Override
                            public void a(n_2 loadAdError) {
                                Log.d("ContentValues", loadAdError.toString());
                                interstitialAd = null;
                            }

                            @Override
                            public void b(m2.a_2 _interstitialAd) {
                                interstitialAd = _interstitialAd;
                                Log.i("ContentValues", "onAdLoaded");
                                interstitialAd.c(adCallback);
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
        }
    }
}
