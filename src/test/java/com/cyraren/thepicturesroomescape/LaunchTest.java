/*
 * Checks start-up: the splash gives way to the title after about two seconds, the title's buttons
 * wait behind a loading view for the ad step or wake at once without a network, and a title
 * destroyed during the load outlives its queued work.
 */
package com.cyraren.thepicturesroomescape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private static final String[] BUTTONS = {"title_new", "title_load", "title_system", "title_Pesimari", "title_Line"};

    @Test
    public void splashOpensTitleWhoseButtonsWaitForTheAd() {
        Device device = new Device().boot();
        Activity start = device.start(StartActivity.class, new Intent(Intent.ACTION_MAIN));
        // SystemClock follows the paused main looper that pass() moves, so this measures simulated
        // time.
        long opened = SystemClock.uptimeMillis();
        while (device.top() == start) {
            device.pass(10);
        }
        long splash = SystemClock.uptimeMillis() - opened;
        // pass(10) moves in 10 ms ticks, so the switch is seen within one tick; 2100 leaves room
        // for that.
        assertTrue("splash lasted " + splash, splash >= 2000 && splash <= 2100);
        assertTrue(device.top() instanceof TitleActivity);
        assertTrue(start.isDestroyed());
        assertButtons(device, false);
        assertTrue(device.shown("loading"));
        assertEquals(0, device.global().interstitialAd);

        // The buttons are still off 450 ms after the title opens and awake by 550 ms.
        device.pass(450);
        assertButtons(device, false);
        device.pass(100);
        assertButtons(device, true);
        assertFalse(device.shown("loading"));
    }

    @Test
    public void titleButtonsWakeWhenNoAdCanBeServed() {
        Device device = new Device().boot();
        // A null active network leaves nothing to load an ad over.
        shadowOf((ConnectivityManager) device.global().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        device.launch();
        assertTrue(device.top() instanceof TitleActivity);
        assertButtons(device, true);
        assertFalse(device.shown("loading"));
    }

    @Test
    public void titleDestroyedWhileTheAdLoadsHearsNoMoreOfIt() {
        new Device().boot().global().interstitialAd = 1;
        Robolectric.buildActivity(TitleActivity.class).create().destroy();
        // Runs whatever the destroyed title left queued; the test passes if this throws nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertButtons(Device device, boolean enabled) {
        for (String id : BUTTONS) {
            assertEquals(id, enabled, device.find(id).isEnabled());
        }
    }
}
