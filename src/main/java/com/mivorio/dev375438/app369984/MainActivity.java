/*
 * A splash screen that asks the consent SDK for an update, shows the consent form when one is
 * required, and then opens SecongPage whether the update succeeds or fails. Ads are set up through
 * initializeMobileAdsSdk, which onCreate and both consent callbacks may call. An atomic flag lets
 * only the first of those calls initialize the SDK and send the first interstitial request. The
 * loader and the loaded ad are public static fields, so they outlive this activity and other
 * classes can reach them. onDestroy detaches and drops the loader.
 */
package com.mivorio.dev375438.app369984;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends AppCompatActivity  {


    public static final String TAG_Gdpr = "TAG_Gdpr";


    // interstitial
    public static InterstitialAdLoader mInterstitialAdLoader;
    public static InterstitialAd mInterstitialAd;
    public final static String TAG_interstitial = "CheckAds";
    public static int clickCounterAd;

    private ConsentInformation consentInformation;
    /**
     * The first getAndSet flips this to true. It is per instance, so a recreated activity runs the
     * ad setup again.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        clickCounterAd = 1;

        // Pad the splash views below the system bars
       View rootLayout = findViewById(R.id.rootLayout);
        TextView textView1 = findViewById(R.id.splashname1);
        TextView textView2 = findViewById(R.id.wall2);
        View spinKitView = findViewById(R.id.spin_kit);
        ViewCompat.setOnApplyWindowInsetsListener(rootLayout, (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());

            // Only the top padding changes, and other sides keep their current values. For
            // example, a 63 px status bar at density 2.75 gives 63 + dpToPx(20) = 63 + 55 = 118
            // px. The other two views get fixed 15 dp and 5 dp tops that ignore the insets.
            textView1.setPadding(textView1.getPaddingLeft(), systemBars.top + dpToPx(20),
                    textView1.getPaddingRight(), textView1.getPaddingBottom());

            textView2.setPadding(textView2.getPaddingLeft(), dpToPx(15),
                    textView2.getPaddingRight(), textView2.getPaddingBottom());

            spinKitView.setPadding(spinKitView.getPaddingLeft(), dpToPx(5),
                    spinKitView.getPaddingRight(), spinKitView.getPaddingBottom());

            return insets;
        });

     ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setAdMobAppId(getResources().getString(R.string.admob_app_id))
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                // update request
                this,
                params,
                () -> {

                    // This runs once the consent info has been updated. The SDK shows the form
                    // only when it decides one is required, and the callback fires in either case.
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(this,
                            formError -> {
                                if (formError != null) {
                                    Log.w(TAG_Gdpr,
                                            String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
                                }
                                // Ads are set up only when they may be requested; the next screen
                                // opens either way.
                                if (consentInformation.canRequestAds()) {
                                    initializeMobileAdsSdk();
                                }
                                Intent i=new Intent(MainActivity.this, SecongPage.class);
                                startActivity(i);
                            });
                }, formError -> {
                    // If the update fails, ads are initialized without checking canRequestAds, and
                    // the next screen still opens.
                    Log.w(TAG_Gdpr,
                            String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
                    initializeMobileAdsSdk();
                    Intent i=new Intent(MainActivity.this, SecongPage.class);
                    startActivity(i);

                });
        // This is checked right after the request is queued, so consent stored on an earlier
        // launch lets ads start without waiting for the update. The atomic flag turns the
        // callbacks' later calls into no-ops.
        if (consentInformation.canRequestAds()) {
            initializeMobileAdsSdk();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared loader and its listener hold this activity, so they are let go with it.
        if (mInterstitialAdLoader != null) {
            mInterstitialAdLoader.setAdLoadListener(null);
            mInterstitialAdLoader = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    // interstitial. Must call before any use of interstitial
    private void initializeMobileAdsSdk()
    {
        // getAndSet returns the old value. The first caller sees false and continues, and every
        // later caller returns here.
        if (isMobileAdsInitializeCalled.getAndSet(true))
            return;

        // The completion callback is empty, so the loader is created and the ad requested without
        // waiting for initialization to finish.
        MobileAds.initialize(this, () -> {
        });

        // A consent callback can arrive after this activity is gone. In that case no loader is
        // created and no ad is requested.
        if (isDestroyed()) {
            Log.e(TAG_interstitial, "MainActivity is destroyed, not loading the interstitial ad");
            return;
        }

        mInterstitialAdLoader = new InterstitialAdLoader(this);
        mInterstitialAdLoader.setAdLoadListener(new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Each successful load replaces the static ad. A failed load leaves any earlier ad
                // in place.
                mInterstitialAd = interstitialAd;
                Log.e(TAG_interstitial, "InterstitialAD is loaded on MainActivity");
            }
            @Override
            public void onAdFailedToLoad(AdRequestError adRequestError) {
                Log.e(TAG_interstitial, "Failed to load interstitial ad on MainActivity: " + adRequestError.getDescription());
            }

        });
        loadInterstitialAd();

    }
    public void loadInterstitialAd() {
        // With no loader, the request is skipped silently. This happens when ads were never
        // initialized, the activity was destroyed first, or onDestroy cleared the loader.
        if (mInterstitialAdLoader == null) {
            return;
        }
        final AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder(getResources().getString(R.string.Interstitial_Ad_Unit_ID)).build();
        mInterstitialAdLoader.loadAd(adRequestConfiguration);
    }

    private int dpToPx(int dp) {
        // Multiplies dp by the screen density and rounds to whole pixels. For example, 20 dp at
        // 2.75 gives 55 px, and 5 dp at 1.5 gives 7.5, which rounds to 8.
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

}
