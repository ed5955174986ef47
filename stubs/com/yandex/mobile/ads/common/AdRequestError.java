// Stand-in for Yandex Mobile Ads, which is not served here. Nothing is fetched or shown from a network.
package com.yandex.mobile.ads.common;

public class AdRequestError {
    private final String description;

    public AdRequestError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
