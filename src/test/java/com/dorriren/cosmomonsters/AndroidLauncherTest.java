/*
 * Starts the Android launcher activity under Robolectric and checks how it connects the game to
 * platform services. The activity's content view holds a container whose first child is the libGDX
 * view and whose second child is the banner. The launcher changes ads on the main looper, so each
 * test drains the looper before it checks visibility. The analytics test runs the launcher's
 * queued runnables by hand and then reads the Firebase log tag to check event names and
 * parameters.
 */
package com.dorriren.cosmomonsters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The Android start under Robolectric: layout, banner, interstitial and analytics. */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    private AndroidLauncher launch() {
        // setup() takes the activity through create, start and resume, so the launcher is fully
        // built when it is returned.
        return Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    }

    private static ViewGroup content(AndroidLauncher launcher) {
        // The first child under android.R.id.content is the layout the launcher installed, and the
        // helpers index into it.
        return (ViewGroup) ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static AdView banner(AndroidLauncher launcher) {
        return (AdView) content(launcher).getChildAt(1);
    }

    @Test
    public void startHandsTheGameItsServicesAndLaysOutGameAndHiddenBanner() {
        AndroidLauncher launcher = launch();
        GameStarter game = (GameStarter) launcher.getApplicationListener();

        assertSame(((com.badlogic.gdx.backends.android.AndroidGraphics) launcher.getGraphics()).getView(),
                content(launcher).getChildAt(0));
        assertEquals(View.GONE, banner(launcher).getVisibility());
        // The game receives its ad handler, analytics and purchase manager from the launcher
        // before the game starts.
        assertSame(launcher, game.myAdHandler);
        assertTrue(game.fireBaseAnalytics instanceof CosmoMonsterFirebaseAnalytics);
        assertTrue(game.purchaseManager instanceof PurchaseManagerGoogleBilling);
    }

    @Test
    public void bannerShowsAndHidesOnTheGamesCallWhenOnlineAtStart() {
        AndroidLauncher launcher = launch();

        launcher.showAds(true);
        // showAds posts its work to the main thread, so the looper must be drained before the
        // visibility changes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner(launcher).getVisibility());

        launcher.showAds(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner(launcher).getVisibility());
    }

    @Test
    public void bannerStaysHiddenWhenOfflineAtStart() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing both network types makes the device offline before launch, and the later
        // showAds call then leaves the banner hidden.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        AndroidLauncher launcher = launch();

        launcher.showAds(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner(launcher).getVisibility());
    }

    @Test
    public void interstitialLoadsOnTheFirstCallAndShowsOnTheNext() {
        AndroidLauncher launcher = launch();

        // The first call only starts loading. The second call shows the loaded ad and uses it up,
        // so the flag goes back to false.
        launcher.showInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(launcher.isInterstitialLoaded());

        launcher.showInterstitial();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(launcher.isInterstitialLoaded());
    }

    @Test
    public void analyticsEventsReachFirebaseWithTheirParameters() {
        AndroidLauncher launcher = launch();
        FireBaseAnalytics analytics = ((GameStarter) launcher.getApplicationListener()).fireBaseAnalytics;
        // Clearing the log drops entries written during start-up, so exactly the four events below
        // are counted.
        ShadowLog.clear();

        analytics.logUserProgressEvent(7, "two_guns_1");
        analytics.logLevelSelectedShipTypeEvent("one_gun_2");
        analytics.logUserFinished10LevelsTypeEvent();
        analytics.logUserFinished50LevelsTypeEvent();
        // The analytics calls are queued on the launcher rather than run at once, and with no
        // render loop the test runs them itself.
        for (Runnable runnable : launcher.getRunnables()) runnable.run();

        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) logged.add(item.msg);
        assertEquals(4, logged.size());
        assertTrue(logged.get(0).startsWith("users_game_progress"));
        assertTrue(logged.get(0).contains("last_unlocked_level=7"));
        assertTrue(logged.get(0).contains("last_unlocked_ship=two_guns_1"));
        assertEquals("users_game_ship_preferences selected_level_ship=one_gun_2", logged.get(1));
        assertEquals("level_10_unlocked is_level_10_unlocked=true", logged.get(2));
        assertEquals("level_50_unlocked is_level_50_unlocked=true", logged.get(3));
    }
}
