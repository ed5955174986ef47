// Stand-in for Yandex Mobile Ads, which is not served here. Nothing is fetched or shown from a network.
package com.yandex.mobile.ads.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class MobileAds {

    private MobileAds() {
    }

    /** There is nothing to set up, so the listener hears on the main thread that setup is complete. */
    public static void initialize(Context context, InitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onInitializationCompleted);
    }

    public interface InitializationListener {
        void onInitializationCompleted();
    }
}
