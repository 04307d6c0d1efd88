/*
 * Serves Facebook Audience Network interstitial and banner ads through the callbacks held by
 * HandlerAbstractClass, following the same flow as AdMobHandler. An interstitial is requested at
 * construction. showInterstitial shows a loaded one, or else requests a new one and shows it when
 * it loads; on dismissal it requests the next one and runs the close callback. showBanner replaces
 * a placeholder view in a RelativeLayout with a 320x50 AdView under the placeholder's id and
 * layout params.
 */
package booster.game.strange.handling;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookHandler extends HandlerAbstractClass {

    /**
     * Destroyed and replaced on every cacheInterstitial call; listeners set on the old object end
     * with it.
     */
    private InterstitialAd interstitialAd;


    public FacebookHandler(Context context, String INERSTITIALID, String BANNERID) {
        super(context, INERSTITIALID, BANNERID);
        cacheInterstitial();
    }

    @Override
    public View showBanner(View view) {
        // The banner is created before the parent check, so a placeholder without a parent yields
        // null and this AdView is never attached or loaded.
        AdView adView = new AdView(context,BANNER_ID, AdSize.BANNER_320_50);
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) {
            return null;
        }
        int id = view.getId();
        // The cast requires the placeholder to be in a RelativeLayout; its params are reused with
        // only the height changed to WRAP_CONTENT, so the 50dp banner sets the height.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        adView.setLayoutParams(params);

        int index = parent.indexOfChild(view);
        parent.removeView(view);

        adView.setId(id);
        parent.addView(adView, index);
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Only errors are acted on; load, click and impression events are ignored.
                if (onBannerFailedRunnable != null) onBannerFailedRunnable.run();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        adView.loadAd();
        return adView;
    }

    @Override
    public void showInterstitial() {
        // Loaded: show at once; the listener set afterwards handles dismissal by caching the next
        // ad.
        if (interstitialAd != null && interstitialAd.isAdLoaded()){
            interstitialAd.show();
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    if (onErrorInterstitialRunnable != null) onErrorInterstitialRunnable.run();
                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    cacheInterstitial();
                    if (onCloseInterstitialRunnable != null) onCloseInterstitialRunnable.run();
                }
            });
        } else {
            // Not loaded: cacheInterstitial destroys the old object and loads a new one, and this
            // listener shows it when onAdLoaded fires. A load error runs
            // onErrorInterstitialRunnable, which BackfillHandler uses to switch networks.
            cacheInterstitial();
            interstitialAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    if (onErrorInterstitialRunnable != null) onErrorInterstitialRunnable.run();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    interstitialAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    cacheInterstitial();
                    if (onCloseInterstitialRunnable != null) onCloseInterstitialRunnable.run();
                    Log.i("test","onColseFacebook");
                }
            });

        }
    }

    @Override
    public void cacheInterstitial() {
        // Every call creates a new ad object, and the previous one is destroyed along with its
        // listener.
        if (interstitialAd != null) interstitialAd.destroy();
        interstitialAd = new InterstitialAd(context,INERSTITIAL_ID);

        interstitialAd.loadAd();
    }
}
