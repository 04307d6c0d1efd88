// Stand-in for AdMob's AdRequest (not the real SDK). failLoads, set only by tests, makes every
// AdMob load fail.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    public static boolean failLoads = false;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
