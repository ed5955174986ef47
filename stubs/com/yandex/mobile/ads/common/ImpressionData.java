// Stand-in for Yandex Mobile Ads, which is not served here. Nothing is fetched or shown from a network.
package com.yandex.mobile.ads.common;

public interface ImpressionData {
}
