/*
 * Robolectric tests of the wallpaper grid screen, each reaching it through startGrid the way a
 * real launch does. They cover the item count and three-column layout, the tap that opens the
 * pager and shows the interstitial on alternate taps, the store and privacy links, the rate dialog
 * on the third launch, and the banner's reserved height. AppRate's static singleton is cleared
 * before each test so that launches are counted against that test's own application. InfoPageTest
 * reuses startGrid.
 */
package com.mivorio.dev375438.app369984;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.interstitial.InterstitialAd;

import hotchemi.android.rate.AppRate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SecongPageTest {

    @Before
    public void freshAppRate() {
        // AppRate keeps its first context in a static field; each test has a new application.
        ReflectionHelpers.setStaticField(AppRate.class, "singleton", null);
    }

    /** Starts the grid as the app does: MainActivity, then the screen it starts. */
    static SecongPage startGrid() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric records the intent MainActivity starts without launching it, so the grid is
        // built from that intent to receive the same extras.
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(SecongPage.class, intent).setup().get();
    }

    @Test
    public void gridShowsAllWallpapersInThreeColumnsWithPlaceholder() {
        RecyclerView grid = startGrid().findViewById(R.id.rcvMain);

        // The grid is expected to list 66 items; the tap test checks that the same 66 reach the
        // pager.
        assertEquals(66, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        ImageView first = grid.getChildAt(0).findViewById(R.id.imageItem);
        // The first cell must hold the loading drawable, the placeholder set in onBindViewHolder.
        assertEquals(R.drawable.loading, shadowOf(first.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void tapOpensTheWallpaperAndShowsTheInterstitialEverySecondTap() {
        SecongPage grid = startGrid();
        RecyclerView list = grid.findViewById(R.id.rcvMain);
        // The start-up interstitial is kept so the test can check that showing it leads to a
        // different one being loaded.
        InterstitialAd loaded = MainActivity.mInterstitialAd;

        // Child 4 is the fifth laid-out cell; its adapter position 4 must arrive as the pos extra.
        list.getChildAt(4).performClick();
        Intent opened = shadowOf(grid).getNextStartedActivity();
        assertEquals(WallpaerPagerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(4, opened.getIntExtra("pos", -1));
        assertEquals(grid.imgArrylist, opened.getStringArrayListExtra("list"));
        assertEquals(66, opened.getStringArrayListExtra("list").size());
        // The shown interstitial is found as the latest AlertDialog, which must be showing after
        // this first tap.
        AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ad.isShowing());
        // Draining the looper lets the follow-up load finish, leaving a new object in
        // mInterstitialAd.
        shadowOf(grid.getMainLooper()).idle();
        assertNotSame(loaded, MainActivity.mInterstitialAd);

        ad.dismiss();
        list.getChildAt(5).performClick();
        assertEquals(5, shadowOf(grid).getNextStartedActivity().getIntExtra("pos", -1));
        assertSame(ad, ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(ad.isShowing());
        // The counter starts at 1 after MainActivity and gains 1 per tap: at 2 the ad showed, and
        // at 3 no new dialog appeared.
        assertEquals(3, MainActivity.clickCounterAd);
    }

    @Test
    public void moreAppsOpensTheStoreAndPrivacyOpensInfoPage() {
        SecongPage grid = startGrid();

        grid.findViewById(R.id.textGoMarketSecondPage).performClick();
        Intent store = shadowOf(grid).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("com.android.vending", store.getPackage());

        grid.findViewById(R.id.PrivacyClick).performClick();
        assertEquals(InfoPage.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateDialogShowsOnTheThirdLaunch() {
        startGrid();
        startGrid();
        // No rate dialog after two launches; it shows on the third, a count that depends on
        // AppRate having been reset in freshAppRate.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        startGrid();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void bannerSpaceIsReservedAtTheStickyHeightAndTheBannerLoads() {
        SecongPage grid = startGrid();
        // Width in dp is pixels divided by density, rounded: for example 320 px at density 1.0
        // gives 320 dp, which is below 728, so the sticky height is 50 dp, or 50 px.
        int widthDp = Math.round(grid.getResources().getDisplayMetrics().widthPixels
                / grid.getResources().getDisplayMetrics().density);
        int height = BannerAdSize.stickySize(grid, widthDp).getHeightInPixels(grid);

        assertEquals(height, grid.findViewById(R.id.SpaceAdsSecondPage).getLayoutParams().height);
        BannerAdView banner = grid.findViewById(R.id.adContainerView);
        // measure(0, 0) passes UNSPECIFIED specs; onMeasure reports the ad height only once the
        // banner has loaded, so a matching height shows the load finished.
        banner.measure(0, 0);
        assertEquals(height, banner.getMeasuredHeight());
    }
}
