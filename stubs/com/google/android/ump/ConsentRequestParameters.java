// Stand-in for Google's User Messaging Platform (com.google.android.ump), which is not served here.
// The stand-in asks no server, so the app id it is given is not kept.
package com.google.android.ump;

public class ConsentRequestParameters {

    public static class Builder {

        public Builder setAdMobAppId(String adMobAppId) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
