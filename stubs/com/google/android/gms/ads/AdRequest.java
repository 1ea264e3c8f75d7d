// Stand-in for Google's mobile ads library: a request that asks for nothing, since the stand-ins
// show no ad and use no network.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
