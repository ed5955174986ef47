// Stand-in for Google's User Messaging Platform (com.google.android.ump), which is not served here.
// It shows no consent form: consent is taken as gathered once an update request has succeeded.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    /** No form is required, so the listener hears on the main thread that none was shown. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }

    /** The options can only be shown once consent information has been gathered. */
    public static void showPrivacyOptionsForm(Activity activity, OnConsentFormDismissedListener listener) {
        FormError formError = getConsentInformation(activity).canRequestAds() ? null
                : new FormError(1, "Privacy options are not available before consent information is requested.");
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(formError));
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
