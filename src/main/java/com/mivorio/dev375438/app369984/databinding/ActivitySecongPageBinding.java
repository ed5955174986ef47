// Written by hand in the form the Android Gradle plugin's view binding gives, which nothing here generates.
package com.mivorio.dev375438.app369984.databinding;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivorio.dev375438.app369984.R;
import com.yandex.mobile.ads.banner.BannerAdView;

/**
 * Holds the views of activity_secong_page, each looked up once by id when the binding is built, so
 * callers use fields instead of repeated findViewById calls.
 */
public final class ActivitySecongPageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView PrivacyClick;

  @NonNull
  public final Space SpaceAdsSecondPage;

  @NonNull
  public final BannerAdView adContainerView;

  @NonNull
  public final FrameLayout frame1;

  @NonNull
  public final RecyclerView rcvMain;

  @NonNull
  public final TextView textGoMarketSecondPage;

  @NonNull
  public final TextView textMore1;

  private ActivitySecongPageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.PrivacyClick = rootView.findViewById(R.id.PrivacyClick);
    this.SpaceAdsSecondPage = rootView.findViewById(R.id.SpaceAdsSecondPage);
    this.adContainerView = rootView.findViewById(R.id.adContainerView);
    this.frame1 = rootView.findViewById(R.id.frame1);
    this.rcvMain = rootView.findViewById(R.id.rcvMain);
    this.textGoMarketSecondPage = rootView.findViewById(R.id.textGoMarketSecondPage);
    this.textMore1 = rootView.findViewById(R.id.textMore1);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySecongPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root is not attached here; the caller
    // attaches it, for example with setContentView(getRoot()). The cast needs the layout's root
    // element to be a LinearLayout.
    return new ActivitySecongPageBinding(
        (LinearLayout) inflater.inflate(R.layout.activity_secong_page, null, false));
  }
}
