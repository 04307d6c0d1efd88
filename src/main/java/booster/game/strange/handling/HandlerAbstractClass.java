/*
 * Base for an ad network handler. It holds the context, the two ad unit ids given to the
 * constructor, and three optional callbacks that subclasses run on interstitial error,
 * interstitial close and banner failure. Each setter replaces one callback, and null turns it off,
 * since subclasses check for null before running any of them.
 */
package booster.game.strange.handling;

import android.content.Context;
import android.view.View;

public abstract class HandlerAbstractClass {
    protected Context context;
    protected String INERSTITIAL_ID = "";
    protected String BANNER_ID = "";

    protected Runnable onErrorInterstitialRunnable = null;
    protected Runnable onCloseInterstitialRunnable = null;
    protected Runnable onBannerFailedRunnable = null;

    public HandlerAbstractClass(Context context, String INERSTITIALID, String BANNERID){
        this.context = context;
        INERSTITIAL_ID = INERSTITIALID;
        BANNER_ID = BANNERID;
    }

    public void setOnInterstitialErrorRunnable(Runnable onErrorInterstitial){
        onErrorInterstitialRunnable = onErrorInterstitial;
    }

    public void setOnCloseInterstitialRunnable(Runnable onCloseInterstitial){
        onCloseInterstitialRunnable = onCloseInterstitial;
    }

    public void setOnBannerFailedRunnable(Runnable onBannerFailedRunnable) {
        this.onBannerFailedRunnable = onBannerFailedRunnable;
    }

    public  abstract void showInterstitial();

    public abstract View showBanner(View view);

    public abstract void cacheInterstitial();



}
