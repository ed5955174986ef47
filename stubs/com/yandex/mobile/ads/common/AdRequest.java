// Stand-in for Yandex Mobile Ads, which is not served here. Nothing is fetched or shown from a network.
package com.yandex.mobile.ads.common;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
