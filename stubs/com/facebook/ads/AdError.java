// Stand-in for Audience Network's AdError (not the real SDK). failLoads, set only by tests, makes
// every Facebook load fail with an AdError.
package com.facebook.ads;

public class AdError {
    public static boolean failLoads = false;
}
