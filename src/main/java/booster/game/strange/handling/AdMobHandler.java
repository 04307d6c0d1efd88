/*
 * Serves AdMob interstitial and banner ads and reports results through the callbacks held by
 * HandlerAbstractClass. An interstitial is requested at construction and again after each close.
 * showInterstitial shows it at once if it is loaded, or else requests a new one and shows it as
 * soon as it loads. showBanner swaps a placeholder view in its parent for an AdView that takes
 * over the placeholder's id, position and layout params, and runs the banner-failed callback when
 * loading fails.
 */
package booster.game.strange.handling;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class AdMobHandler extends HandlerAbstractClass{

    /**
     * Replaced by a new object on every cacheInterstitial call, so a listener has to be set after
     * caching to reach the current ad.
     */
    private InterstitialAd interstitialAd;

    public AdMobHandler(Context context, String INERSTITIALID, String BANNERID) {
        super(context, INERSTITIALID, BANNERID);
        // Starts loading right away so that an ad may be ready by the first showInterstitial call.
        cacheInterstitial();
    }

    @Override
    public void showInterstitial() {
        // Loaded case: show now and attach a listener so that closing requests the next ad and
        // runs the close callback.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    if (onErrorInterstitialRunnable != null) onErrorInterstitialRunnable.run();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    cacheInterstitial();
                    if (onCloseInterstitialRunnable != null) onCloseInterstitialRunnable.run();
                }
            });
        } else {
            // Not loaded: the new ad from cacheInterstitial gets a listener that shows it once it
            // loads, so the ad appears late instead of not at all. If loading fails, the error
            // callback runs, which BackfillHandler uses to try the other network.
            cacheInterstitial();
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    interstitialAd.show();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    if (onErrorInterstitialRunnable != null) onErrorInterstitialRunnable.run();
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    cacheInterstitial();
                    if (onCloseInterstitialRunnable != null) onCloseInterstitialRunnable.run();
                }
            });
        }
    }

    @Override
    public View showBanner(View view) {
        AdView adView = new AdView(context);
        adView.setAdUnitId(BANNER_ID);
        adView.setAdSize(AdSize.BANNER);
        // A placeholder without a parent cannot be swapped out, so null is returned and nothing is
        // loaded.
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) {
            return null;
        }
        int id = view.getId();
        // The placeholder must sit in a RelativeLayout or this cast throws ClassCastException; its
        // params, with any rules relative to other views, are reused so the banner takes its
        // place.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        adView.setLayoutParams(params);

        int index = parent.indexOfChild(view);
        parent.removeView(view);

        // Reusing the id keeps sibling rules that refer to the placeholder pointing at the banner.
        adView.setId(id);
        parent.addView(adView, index);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                if (onBannerFailedRunnable != null) onBannerFailedRunnable.run();
            }
        });
        AdRequest request = new AdRequest.Builder().build();
        adView.loadAd(request);
        return adView;
    }

    @Override
    public void cacheInterstitial() {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(INERSTITIAL_ID);
        AdRequest request = new AdRequest.Builder().build();
        interstitialAd.loadAd(request);
    }
}
