/*
 * Shows a three-column grid of 66 wallpaper image URLs with a sticky banner at the bottom, an
 * app-rating prompt, a link to a store developer page and a button that opens InfoPage. onCreate
 * wires everything: insets pad the top text and bottom frame, a one-shot layout listener loads the
 * banner once its container has a width, and the URL list goes to RecyclerViewAdapter.
 * Interstitial ads live in static fields of MainActivity: showInterstitial reads the shared
 * counter and ad, reloadInterstitialAds replaces the shared loader, and loadInterstitialAd starts
 * a request on it. onDestroy releases the banner and drops the shared loader.
 */
package com.mivorio.dev375438.app369984;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.mivorio.dev375438.app369984.databinding.ActivitySecongPageBinding;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import hotchemi.android.rate.AppRate;
import hotchemi.android.rate.OnClickButtonListener;

import java.util.ArrayList;

public class SecongPage extends AppCompatActivity {

    /**
     * Filled once in onCreate and then handed as this same instance to RecyclerViewAdapter, so the
     * order of the add calls is the order passed to the adapter.
     */
    ArrayList<String> imgArrylist = new ArrayList<>();

    private ActivitySecongPageBinding mBinding;
    /**
     * Stays null until the first layout pass has run loadBannerAd, so it is still null if the
     * activity is destroyed before that; onDestroy and onAdLoaded check it for this reason.
     */
    private BannerAdView mediation_banner_yandex = null;

    // The content view is replaced by the binding root in onCreate
    public SecongPage() {
        super(R.layout.activity_wallpaer_pager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivitySecongPageBinding.inflate(getLayoutInflater());
        View view = mBinding.getRoot();
        setContentView(view);

        // With edge-to-edge drawing the system bars overlap content; the listener below gives that
        // space back as padding to only the top text and the bottom frame, and other views get no
        // padding from it.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.getRoot(), (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            mBinding.textMore1.setPadding(0, insets.top, 0, 0);
            mBinding.frame1.setPadding(0, 0, 0, insets.bottom);
            // Returning the insets unconsumed lets child views still receive them.
            return windowInsets;
        });

        // mediation_banner_yandex ---------------------------
         // Yandex ---------
        mBinding.adContainerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs on the first global layout, when adContainerView finally has a measured width
            // for getAdSize; removing the listener first keeps later layout passes from starting a
            // second banner load.
            @Override
            public void onGlobalLayout() {
                // Remove listener to avoid multiple ad loads
                mBinding.adContainerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Now adContainerView width is defined
                mediation_banner_yandex = loadBannerAd(getAdSize());
            }
        });
        // Reserve space matching the banner height.
        mBinding.SpaceAdsSecondPage.getLayoutParams().height = getAdSize().getHeightInPixels(this);
        // At this point no layout has run, so getAdSize sees a container width of 0 and sizes the
        // space from the full screen width, while the banner itself is sized later from the
        // container's real width.
        mBinding.SpaceAdsSecondPage.requestLayout(); // Request a layout pass after changing the height


        // in App Review -----------------------------
        AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(3)
                .setRemindInterval(1)
                .setShowLaterButton(true)
                .setDebug(false)
                .setOnClickButtonListener(new OnClickButtonListener() {
                    // Only logs which dialog button was pressed, with the class name as tag.
                    @Override
                    public void onClickButton(int which) {
                        Log.d(SecongPage.class.getName(),Integer.toString(which));
                    }
                })
                .monitor();
        // monitor() above counts this launch, and this call shows the dialog only once the
        // thresholds set above are met: 3 launches, 0 days since install and a 1-day remind
        // interval.
        AppRate.showRateDialogIfMeetsConditions(this);

        // Text Go Market
        mBinding.textGoMarketSecondPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A VIEW intent for the developer page, limited by setPackage to the Play Store
                // app.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                intent.setPackage("com.android.vending");
                // With a package set, startActivity throws ActivityNotFoundException when that app
                // is not installed to handle the intent.
                startActivity(intent);
            }
        });

        // Privacy Page
        mBinding.PrivacyClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens InfoPage on top; this activity stays on the back stack.
                Intent intent=new Intent(SecongPage.this, InfoPage.class);
                startActivity(intent);

            }
        });

        // Image Array List
        imgArrylist.add("https://www.wallpapers.example/shark/shark1.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark2.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark3.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark4.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark5.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark6.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark7.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark8.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark9.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark10.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark11.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark12.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark13.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark14.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark15.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark16.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark17.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark18.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark19.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark20.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark21.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark22.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark23.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark24.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark25.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark26.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark27.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark28.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark29.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark30.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark31.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark32.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark33.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark34.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark35.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark36.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark37.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark38.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark39.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark40.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark41.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark42.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark43.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark44.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark45.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark46.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark47.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark48.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark49.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark50.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark51.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark52.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark53.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark54.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark55.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark56.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark57.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark58.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark59.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark60.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark61.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark62.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark63.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark64.jpg");
        imgArrylist.add("https://www.wallpapers.example/shark/shark65.jpg");
        // The 66 entries differ only in the numeric suffix 1 to 66; adding or removing a line
        // changes the number of grid cells.
        imgArrylist.add("https://www.wallpapers.example/shark/shark66.jpg");


        // Image Set
        mBinding.rcvMain.setLayoutManager(new GridLayoutManager(this,3));
        // GridLayoutManager with span count 3 places items three per row, so 66 URLs fill 22 rows;
        // the adapter gets this activity as context and the list built above.
        RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(this,imgArrylist);
        mBinding.rcvMain.setAdapter(recyclerViewAdapter);

    }
    //    end Oncreat ------------------------------------------

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the first layout never happened, so no banner was loaded.
        if (mediation_banner_yandex != null) {
            mediation_banner_yandex.destroy();
        }
        // The shared loader and its listener may hold this activity, so they are let go with it.
        if (MainActivity.mInterstitialAdLoader != null) {
            // The field is shared, so this also drops a loader another screen set;
            // loadInterstitialAd then does nothing until reloadInterstitialAds creates a new one.
            MainActivity.mInterstitialAdLoader.setAdLoadListener(null);
            MainActivity.mInterstitialAdLoader = null;
        }
    }

    // Yandex App Mediation --------------------------------

    public void showInterstitial() {
        // The counter is a static field, so its value carries over between instances of this
        // screen. Starting from 0, the first call makes it 1 and shows nothing, and the second
        // makes it 2 and shows.
        MainActivity.clickCounterAd++;
        if (MainActivity.clickCounterAd % 2 == 0) { // Display an ad every 2 clicks

            // The shared ad is null until some load has finished; the reload below runs whether or
            // not an ad was shown.
            if (MainActivity.mInterstitialAd != null) {
                MainActivity.mInterstitialAd.show(this);
            }
            reloadInterstitialAds();
        }
    }

    /**
     * Installs a new shared loader bound to this activity, so any load result, whichever screen
     * shows it later, goes through the listener set here.
     */
    public void reloadInterstitialAds() {
        // Check if the activity is not destroyed
        if (!isDestroyed()) {
            // Create a new instance
            MainActivity.mInterstitialAdLoader = new InterstitialAdLoader(this);

            // Set the ad load listener
            MainActivity.mInterstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // Overwrites the shared ad; showInterstitial reads it on its next
                    // even-numbered call.
                    MainActivity.mInterstitialAd = interstitialAd;
                    Log.e(MainActivity.TAG_interstitial, "InterstitialAD is loaded on SecongPage");
                }

                @Override
                public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {
                    // On failure the shared ad keeps whatever value it held before, which may be
                    // null.
                    Log.e(MainActivity.TAG_interstitial, "Failed to load interstitial ad: " + adRequestError.getDescription());
                }
            });
            // Load an ad
            loadInterstitialAd();
        } else {
            // Log a message if the activity is destroyed
            Log.e(MainActivity.TAG_interstitial, "SecongPage is destroyed, not loading the interstitial ad");
        }
    }

    /**
     * Does nothing when the shared loader is null, for example after onDestroy cleared it; the ad
     * unit comes from the Interstitial_Ad_Unit_ID string resource.
     */
    public void loadInterstitialAd() {
        // Check if the mInterstitialAdLoader is not null
        if (MainActivity.mInterstitialAdLoader != null) {
            // Create an ad request
            AdRequestConfiguration adRequestConfiguration =
                    new AdRequestConfiguration.Builder(getResources().getString(R.string.Interstitial_Ad_Unit_ID)).build();
            // Load the ad
            MainActivity.mInterstitialAdLoader.loadAd(adRequestConfiguration);
        }
    }

    // Yandex App Mediation ----------------------------------------

    // Gets the sticky banner size for the container width
    private BannerAdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();

            // Width is 0 before the first layout pass, as in the call from onCreate.
            int adWidthPixels = mBinding.adContainerView.getWidth();

            // If the ad hasn't been laid out, default to the full screen width.
            if (adWidthPixels == 0) {
                adWidthPixels = displayMetrics.widthPixels;
            }

            // density is a float, so the division is done in floating point before rounding: 1080
            // px at density 2.625 gives 411.43, rounded to 411 dp.
            int adWidth = Math.round(adWidthPixels / displayMetrics.density);

        // Get adaptive BannerAdSize.
        return BannerAdSize.stickySize(this, adWidth);
    }


    // mediation_banner_yandex ---------------------------

    private BannerAdView loadBannerAd(BannerAdSize adSize) {
        // The banner is the container view from the layout itself, so no new view is created or
        // added; the returned object is adContainerView.
        BannerAdView adView = mBinding.adContainerView;
        adView.setAdSize(adSize);
        adView.setAdUnitId(getResources().getString(R.string.Banner_Ad_Unit_ID));
        adView.setBannerAdEventListener(new BannerAdEventListener() {

            @Override
            public void onAdLoaded() {
                // Release the banner if the activity is already destroyed.
                if (isDestroyed()) {
                    // The field is assigned only once loadBannerAd has returned, so if this
                    // callback runs before that it is still null and nothing is destroyed.
                    if (mediation_banner_yandex != null) {
                        mediation_banner_yandex.destroy();
                    }
                }
            }

            // Failures and the remaining events are ignored, so the reserved space keeps the
            // banner height even when no ad shows.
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

        // Returned to the layout listener, which stores it in mediation_banner_yandex for
        // onDestroy.
        return adView;
    }

// end mediation_banner_yandex ---------------------------------
}
