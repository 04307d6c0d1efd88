// Stand-in for Audience Network's interstitial (not the real SDK): a load answers later on the
// main looper and fills, or fails with an AdError when AdError.failLoads is set; show() is
// followed by onInterstitialDismissed, as a user's dismissal would be.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void loadAd() {
        mainHandler.post(() -> {
            loaded = !AdError.failLoads;
            if (adListener == null) return;
            if (loaded) adListener.onAdLoaded(this);
            else adListener.onError(this, new AdError());
        });
    }

    /** Drops the listener, so a destroyed ad calls nothing back. */
    public void destroy() {
        adListener = null;
    }

    public void show() {
        loaded = false;
        mainHandler.post(() -> {
            if (adListener == null) return;
            adListener.onInterstitialDisplayed(this);
            adListener.onInterstitialDismissed(this);
        });
    }
}
