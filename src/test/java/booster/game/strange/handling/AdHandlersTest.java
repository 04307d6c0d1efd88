/*
 * Drives AdMobHandler, FacebookHandler and BackfillHandler against ad classes whose loads and
 * shows are posted to the main looper, so each test calls idle() to let them finish. The static
 * failLoads flags make every load of one network fail. counted() attaches close and error
 * counters, and placeholderIn builds the slot a banner must take.
 */
package booster.game.strange.handling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;


import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AdHandlersTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One-slot arrays let the callback lambdas count, and each test gets a new instance, which
     * resets them.
     */
    private final int[] closed = {0};
    private final int[] errors = {0};

    @After
    public void loadsFillAgain() {
        // The flags are static and would otherwise stay set for the next test.
        AdRequest.failLoads = false;
        AdError.failLoads = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private AdMobHandler adMob() {
        return counted(new AdMobHandler(context, "interstitial", "banner"));
    }

    private FacebookHandler facebook() {
        return counted(new FacebookHandler(context, "interstitial", "banner"));
    }

    /**
     * Works for either handler type and returns the handler as passed, so tests keep the concrete
     * type.
     */
    private <H extends HandlerAbstractClass> H counted(H handler) {
        handler.setOnCloseInterstitialRunnable(() -> closed[0]++);
        handler.setOnInterstitialErrorRunnable(() -> errors[0]++);
        return handler;
    }

    /** Asked for before its preload finished, the interstitial shows once as soon as it loads. */
    private void showsOnceWhenLoaded(HandlerAbstractClass handler) {
        handler.showInterstitial();
        // The preload is still pending on the looper, so nothing has shown yet; idle lets the load
        // answer, after which the queued show runs and closes once.
        assertEquals(0, closed[0]);
        idle();
        assertEquals(1, closed[0]);
    }

    @Test
    public void adMobInterstitialShowsWhenLoadedAndPreloadsTheNextOnClose() {
        AdMobHandler handler = adMob();
        showsOnceWhenLoaded(handler);
        // After the close, the handler has already loaded the next interstitial; the private field
        // is read by reflection.
        assertTrue(ReflectionHelpers.<com.google.android.gms.ads.InterstitialAd>getField(handler, "interstitialAd").isLoaded());
    }

    @Test
    public void facebookInterstitialShowsWhenLoadedAndPreloadsTheNextOnClose() {
        FacebookHandler handler = facebook();
        showsOnceWhenLoaded(handler);
        assertTrue(ReflectionHelpers.<com.facebook.ads.InterstitialAd>getField(handler, "interstitialAd").isAdLoaded());
    }

    @Test
    public void aFailedInterstitialLoadRunsTheErrorCallback() {
        AdRequest.failLoads = true;
        AdError.failLoads = true;
        adMob().showInterstitial();
        facebook().showInterstitial();
        idle();
        // Each handler reports its failure once, and nothing closes.
        assertEquals(2, errors[0]);
        assertEquals(0, closed[0]);
    }

    /** A placeholder at index 1 of a RelativeLayout, as the banner's slot. */
    private View placeholderIn(RelativeLayout parent) {
        parent.addView(new View(context));
        View placeholder = new View(context);
        placeholder.setId(42);
        // The placeholder is 10 pixels high, so the WRAP_CONTENT check below proves the handler
        // changed the height.
        parent.addView(placeholder, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 10));
        return placeholder;
    }

    private void takesTheSlot(HandlerAbstractClass handler) {
        RelativeLayout parent = new RelativeLayout(context);
        View placeholder = placeholderIn(parent);
        ViewGroup.LayoutParams params = placeholder.getLayoutParams();

        View banner = handler.showBanner(placeholder);
        idle();

        // The banner sits at the placeholder's index in place of it, with its id and the very same
        // params object.
        assertSame(banner, parent.getChildAt(1));
        assertEquals(2, parent.getChildCount());
        assertEquals(42, banner.getId());
        assertSame(params, banner.getLayoutParams());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.height);
        // The background is set only when the banner's load succeeded.
        assertTrue("loaded", banner.getBackground() instanceof ColorDrawable);
        // A view without a parent has no slot to take, so no banner is returned.
        assertNull(handler.showBanner(new View(context)));
    }

    @Test
    public void eachNetworksBannerTakesThePlaceholdersSlot() {
        takesTheSlot(adMob());
        takesTheSlot(facebook());
    }

    /** Facebook first and AdMob second, as the start has them, with one close listener. */
    private BackfillHandler backfill() {
        BackfillHandler backfill = new BackfillHandler(context, new FacebookHandler(context, "interstitial", "banner"),
                new AdMobHandler(context, "interstitial", "banner"));
        backfill.setOnCloseInterstitialListener(() -> closed[0]++);
        return backfill;
    }

    @Test
    public void backfillTurnsToTheSecondNetworkWhenTheFirstFails() {
        // Facebook loads, so its interstitial shows and closes, and AdMob is not used.
        backfill().showInterstital();
        idle();
        assertEquals("Facebook's interstitial closed", 1, closed[0]);

        AdError.failLoads = true;
        BackfillHandler backfill = backfill();
        backfill.showInterstital();
        idle();
        // closed counts across both backfills: Facebook failed, so AdMob's close brought the count
        // to 2.
        assertEquals("AdMob's interstitial closed", 2, closed[0]);

        RelativeLayout parent = new RelativeLayout(context);
        backfill.showBanner(placeholderIn(parent));
        idle();
        View banner = parent.getChildAt(1);
        assertTrue(banner instanceof com.google.android.gms.ads.AdView);
        assertEquals(42, banner.getId());
        assertEquals(2, parent.getChildCount());

        AdRequest.failLoads = true;
        parent = new RelativeLayout(context);
        // AdError.failLoads is still set from above, so both networks fail here; the check is only
        // that Facebook's view replaced AdMob's after AdMob's failure.
        new BackfillHandler(context, adMob(), facebook()).showBanner(placeholderIn(parent));
        idle();
        assertTrue("AdMob's failed banner is backfilled", parent.getChildAt(1) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void backfillWorksWithoutASecondNetwork() {
        AdError.failLoads = true;
        // With no second network, a failing first network leaves its own banner in the slot, and
        // no interstitial closes.
        BackfillHandler backfill = new BackfillHandler(context, facebook(), null);
        backfill.setOnCloseInterstitialListener(() -> closed[0]++);
        backfill.cacheInterstitial();
        backfill.showInterstital();
        RelativeLayout parent = new RelativeLayout(context);
        backfill.showBanner(placeholderIn(parent));
        idle();
        assertTrue(parent.getChildAt(1) instanceof com.facebook.ads.AdView);
        assertEquals(0, closed[0]);
    }
}
