/*
 * Shows a swipeable pager over the image URLs passed in by intent, opening at a given position,
 * with a sticky banner at the bottom. onCreate pads for the system bars, loads the banner once its
 * container is laid out, feeds the "pos" and "list" extras to PagerAdapter, and wires a store-link
 * button and a back button. onDestroy releases the banner and shuts down the adapter's executor.
 */
package com.mivorio.dev375438.app369984;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;

import com.mivorio.dev375438.app369984.databinding.ActivityWallpaerPagerBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import java.util.ArrayList;

public class WallpaerPagerActivity extends AppCompatActivity {

    /**
     * Start index read from the "pos" extra, 0 when absent.
     */
    int pos;
    /**
     * The empty list is only a placeholder: onCreate replaces it with the "list" extra, which is
     * null when the caller sent none.
     */
    ArrayList<String> allImageList = new ArrayList<>();

    private ActivityWallpaerPagerBinding mBinding;
    private BannerAdView mediation_banner_yandex = null;

    public WallpaerPagerActivity() {
        // The layout given here is replaced by the binding root in onCreate.
        super(R.layout.activity_wallpaer_pager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityWallpaerPagerBinding.inflate(getLayoutInflater());
        View view = mBinding.getRoot();
        setContentView(view);

        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.getRoot(), (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            mBinding.textMore2.setPadding(0, insets.top, 0, 0);
            mBinding.frame2.setPadding(0, 0, 0, insets.bottom);
            return windowInsets;
        });

        // mediation_banner_yandex ---------------------------
        // Yandex ---------
        mBinding.adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs on the first global layout, when the container has its real width; the listener
            // removes itself so the banner loads once.
            @Override
            public void onGlobalLayout() {
                // Remove listener to avoid multiple ad loads
                mBinding.adContainerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Now adContainerView width is defined
                mediation_banner_yandex = loadBannerAd(getAdSize());
            }
        });
        // Reserve space matching the banner height.
        mBinding.spaceAdFullWallpaper.getLayoutParams().height = getAdSize().getHeightInPixels(this);
        // No layout has run yet, so this height comes from the full screen width through the
        // fallback in getAdSize.
        mBinding.spaceAdFullWallpaper.requestLayout(); // Request a layout pass after changing the height



        pos = getIntent().getIntExtra("pos",0);
        allImageList = getIntent().getStringArrayListExtra("list");

        PagerAdapter pagerAdapter = new PagerAdapter(this,allImageList);
        mBinding.viewPager.setAdapter(pagerAdapter);
        // Must come after setAdapter, since the position is resolved against the adapter's items.
        mBinding.viewPager.setCurrentItem(pos);

        mBinding.textButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Same store developer page as on the grid screen, limited to the Play Store app.
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                intent.setPackage("com.android.vending");
                startActivity(intent);
            }
        });

        mBinding.linerImageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button takes the same path as the system back press.
                onBackPressed();
            }
        });

    }
    // end OnCreat ----------------------------------------

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the activity ends before the first layout pass loaded the banner.
        if (mediation_banner_yandex != null) {
            mediation_banner_yandex.destroy();
        }
        // Lets the downloads already started finish, then ends the adapter's threads.
        ((PagerAdapter) mBinding.viewPager.getAdapter()).executorService.shutdown();
    }

    // Yandex App Mediation ------------------------------
    private BannerAdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

        int adWidthPixels = mBinding.adContainerView.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = displayMetrics.widthPixels;
        }

        // Floating-point division before rounding: 720 px at density 2.0 gives 360 dp.
        int adWidth = Math.round(adWidthPixels / displayMetrics.density);

        // Get adaptive BannerAdSize.
        return BannerAdSize.stickySize(this, adWidth);
    }
    // mediation_banner_yandex ---------------------------
    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        BannerAdView adView = mBinding.adContainerView;
        adView.setAdSize(adSize);
        adView.setAdUnitId(getResources().getString(R.string.Banner_Ad_Unit_ID));
        adView.setBannerAdEventListener(new BannerAdEventListener() {

            @Override
            public void onAdLoaded() {
                // Release the banner if the activity is already destroyed.
                if (isDestroyed()) {
                    // The field is set only after loadBannerAd returns, so it may still be null
                    // here.
                    if (mediation_banner_yandex != null) {
                        mediation_banner_yandex.destroy();

                    }
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onLeftApplication() {

            }

            @Override
            public void onReturnedToApplication() {

            }

            @Override
            public void onImpression(@Nullable ImpressionData impressionData) {

            }
        });

        // Create a new ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Load the ad.
        adView.loadAd(adRequest);

        // Stored by the layout listener in mediation_banner_yandex so onDestroy can release it.
        return adView;
    }
// end mediation_banner_yandex ---------------------------------
}
