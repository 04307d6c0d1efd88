// Stand-in for Audience Network's banner (not the real SDK): a plain view, as tall as its AdSize
// under WRAP_CONTENT, that a load fills with solid orange later on the main looper, or fails with
// an AdError when AdError.failLoads is set.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
    private final AdSize adSize;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (AdError.failLoads) {
                if (adListener != null) adListener.onError(this, new AdError());
                return;
            }
            setBackgroundColor(0xFFEF6C00);
            if (adListener != null) adListener.onAdLoaded(this);
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (adSize.width * density), widthMeasureSpec),
                resolveSize((int) (adSize.height * density), heightMeasureSpec));
    }
}
