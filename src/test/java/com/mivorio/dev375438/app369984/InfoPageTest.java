/*
 * Robolectric tests of InfoPage. One test reaches the page from the grid's privacy link and checks
 * the policy address loaded into the WebView, that reopening the consent options gives no toast,
 * and that Up finishes the page. The other test opens the page on a fresh application and expects
 * exactly one error toast.
 */
package com.mivorio.dev375438.app369984;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InfoPageTest {

    @Test
    public void privacyPageShowsThePolicyReopensConsentAndClosesWithUp() {
        SecongPage grid = SecongPageTest.startGrid();
        grid.findViewById(R.id.PrivacyClick).performClick();
        // Robolectric only records the intent the privacy link started, so the page is built from
        // that intent.
        InfoPage page = Robolectric.buildActivity(InfoPage.class, shadowOf(grid).getNextStartedActivity()).setup().get();

        WebView web = page.findViewById(R.id.privacy);
        assertEquals("https://www.privacy-policy.example/privacy/", shadowOf(web).getLastLoadedUrl());
        shadowOf(page).clickMenuItem(R.id.ChangePolicyButton);
        // The options form answers on a posted main-looper task, so the looper is drained before
        // toasts are counted; consent was stored when MainActivity ran inside startGrid, so no
        // error toast is expected.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());
    }

    @Test
    public void consentOptionsErrorShowsAToast() {
        // Opened before any consent was gathered, the options form answers with an error.
        InfoPage page = Robolectric.buildActivity(InfoPage.class).setup().get();
        shadowOf(page).clickMenuItem(R.id.ChangePolicyButton);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
