/*
 * Chains two ad handlers so that the second serves ads when the first fails. An interstitial error
 * from the first shows the second's interstitial, and a banner that fails on the first is replaced
 * by the second's banner in the same spot. Interstitials are cached on both handlers but shown
 * only through the first, and both receive the close callback.
 */
package booster.game.strange.handling;

import android.content.Context;
import android.view.View;

public class BackfillHandler {

    private HandlerAbstractClass adHandler1;
    private HandlerAbstractClass adHandler2;

    public BackfillHandler (Context context, HandlerAbstractClass handlerClass1, HandlerAbstractClass handlerClass2){
        adHandler1 = handlerClass1;
        adHandler2 = handlerClass2;
        // Only the first handler gets a fallback; an error from the second is not passed on.
        adHandler1.setOnInterstitialErrorRunnable(new Runnable() {
            @Override
            public void run() {
                if (adHandler2 != null) adHandler2.showInterstitial();
            }
        });
    }


    public void cacheInterstitial(){
        adHandler1.cacheInterstitial();
        if (adHandler2 != null) {
            adHandler2.cacheInterstitial();
        }
    }

    public void showInterstital(){
        adHandler1.showInterstitial();
    }

    public void showBanner(View view){
        final View newAdView = adHandler1.showBanner(view);
        // Set after showBanner returns because the fallback needs the AdView that was just
        // inserted; the second handler then swaps that AdView out just as the first swapped out
        // the placeholder.
        adHandler1.setOnBannerFailedRunnable(new Runnable() {
            @Override
            public void run() {
                if (adHandler2 != null) adHandler2.showBanner(newAdView);
            }
        });
    }

    public void setOnCloseInterstitialListener(Runnable onCloseInterstitialListener){
        adHandler1.setOnCloseInterstitialRunnable(onCloseInterstitialListener);
        if (adHandler2 != null)
            adHandler2.setOnCloseInterstitialRunnable(onCloseInterstitialListener);
    }


}
