/*
 * Robolectric tests of MainActivity's start-up. The first test checks the splash name, the start
 * of SecongPage, a loaded interstitial and a click counter of 1. The second checks that a relaunch
 * with stored consent builds a new interstitial loader in create and not again once the consent
 * update answers. The third checks that the grid still opens with no loader when consent is
 * withdrawn before the form's answer. The activity's fields are static and shared across tests, so
 * some tests clear them first.
 */
package com.mivorio.dev375438.app369984;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchAsksConsentSetsUpAdsAndOpensTheGrid() {
        // Cleared because the static value can outlive earlier tests, so a non-null value
        // afterwards proves this launch set it.
        MainActivity.mInterstitialAd = null;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("Shark Wallpapers", ((TextView) activity.findViewById(R.id.splashname1)).getText().toString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecongPage.class.getName(), next.getComponent().getClassName());
        assertNotNull(MainActivity.mInterstitialAd);
        assertEquals(1, MainActivity.clickCounterAd);
    }

    @Test
    public void aLaterLaunchSetsUpAdsFromStoredConsentOnlyOnce() {
        Robolectric.buildActivity(MainActivity.class).setup();
        InterstitialAdLoader first = MainActivity.mInterstitialAdLoader;

        // Only create runs here, before the posted consent update has had a chance to run, so a
        // new loader at this point must come from the consent stored by the first launch.
        ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).create();
        InterstitialAdLoader fromStoredConsent = MainActivity.mInterstitialAdLoader;
        assertNotSame(first, fromStoredConsent);
        again.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Still the same loader after the update answers, so the stored-consent path and the
        // update path do not both build one.
        assertSame(fromStoredConsent, MainActivity.mInterstitialAdLoader);
        assertNotNull(shadowOf(again.get()).getNextStartedActivity());
    }

    @Test
    public void consentStillMissingAfterTheFormOpensTheGridWithoutAds() {
        // Cleared so the null check at the end reflects only this launch.
        MainActivity.mInterstitialAdLoader = null;
        SharedPreferences consent = RuntimeEnvironment.getApplication().getSharedPreferences("ump_consent", Context.MODE_PRIVATE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        // Runs the consent update, then takes its consent back before the form's answer arrives.
        while (!consent.getBoolean("can_request_ads", false) && !shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // commit writes synchronously, so the withdrawn flag is in place before the next
        // main-looper task runs.
        consent.edit().putBoolean("can_request_ads", false).commit();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(SecongPage.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // No loader was built from the withdrawn consent, yet the grid was still opened.
        assertNull(MainActivity.mInterstitialAdLoader);
    }
}
