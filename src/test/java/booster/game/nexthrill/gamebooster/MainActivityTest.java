/*
 * Runs MainActivity under Robolectric. Games are installed in the shadow package manager and saved
 * through SharedPreferencesManager, and the tests check the sorted list, the launch on tap, the
 * banner's premium switch and the empty case.
 */
package booster.game.nexthrill.gamebooster;

import static booster.game.nexthrill.gamebooster.SharedPreferencesManagerTest.installGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;


import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private MainActivity start() {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // list is laid out and has child rows.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String label(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.textView)).getText().toString();
    }

    @Test
    public void showsTheSavedGamesByLabelAndATapStartsTheGame() {
        // The games are saved as Zeta and then Alpha, so the assertions below prove the list is
        // sorted by label rather than kept in saved order.
        SharedPreferencesManager.putGamesAppDatas(context, Arrays.asList(
                installGame("com.example.zeta", "Zeta"), installGame("com.example.alpha", "Alpha")));

        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.gameList);

        assertEquals(2, list.getChildCount());
        assertEquals("Alpha", label(list, 0));
        assertEquals("Zeta", label(list, 1));
        // After sorting, row 1 is Zeta, and its launch intent resolves to the .Main activity that
        // installGame registered.
        list.getChildAt(1).performClick();
        assertEquals(new ComponentName("com.example.zeta", "com.example.zeta.Main"),
                shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void aBannerTakesThePlaceholderUnlessPremium() {
        // Facebook's banner comes first in the backfill, so its view now holds the banner id.
        assertTrue(start().findViewById(R.id.banner) instanceof com.facebook.ads.AdView);

        SharedPreferencesManager.setPremium(context, true);
        assertFalse(start().findViewById(R.id.banner) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void nothingSavedShowsAnEmptyList() {
        RecyclerView list = start().findViewById(R.id.gameList);
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
