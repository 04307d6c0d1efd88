/*
 * Checks how SharedPreferencesManager saves games and reads them back. Only package names need to
 * be given, and the rest comes from the shadow package manager. Uninstalled packages drop out, and
 * reading stops at the first missing index key. installGame is shared with the other tests to set
 * up an installed, launchable game.
 */
package booster.game.nexthrill.gamebooster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;


import booster.game.nexthrill.gamebooster.data_structures.AppData;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Installs a game with a launcher activity and returns the entry that saves it. */
    public static AppData installGame(String packageName, String label) {
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // A non-localized label loads without string resources, so appName reads back as the given
        // label.
        info.applicationInfo.nonLocalizedLabel = label;
        info.versionName = "1.0";
        pm.installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        // The MAIN/LAUNCHER activity lets getLaunchIntentForPackage resolve to packageName +
        // ".Main".
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
        AppData game = new AppData();
        // Only the package name is set here; the read-back test shows that name, version and icon
        // come from the package manager.
        game.packageName = packageName;
        return game;
    }

    @Test
    public void savedGamesComeBackFromThePackageManagerSkippingUninstalledOnes() {
        AppData gone = new AppData();
        gone.packageName = "com.example.gone";
        SharedPreferencesManager.putGamesAppDatas(context, Arrays.asList(
                installGame("com.example.alpha", "Alpha"), gone, installGame("com.example.beta", "Beta")));

        List<AppData> games = SharedPreferencesManager.getGamesAppDatas(context);

        // Three entries are saved and one is not installed, so two come back in saved order, and
        // beta moves from index 2 to index 1.
        assertEquals(2, games.size());
        assertEquals("Alpha", games.get(0).appName);
        assertEquals("1.0", games.get(0).versionName);
        assertNotNull(games.get(0).icon);
        assertEquals("com.example.beta", games.get(1).packageName);

        // Entries left from the three-entry save must not reappear after saving just one.
        SharedPreferencesManager.putGamesAppDatas(context, Arrays.asList(installGame("com.example.beta", "Beta")));
        assertEquals("a shorter list replaces the longer one", 1, SharedPreferencesManager.getGamesAppDatas(context).size());
    }

    @Test
    public void aGapInTheKeysEndsTheList() {
        installGame("com.example.alpha", "Alpha");
        installGame("com.example.beta", "Beta");
        // With keys "0" and "2" but no "1", reading stops at the gap, so only alpha is returned.
        context.getSharedPreferences("SP", Context.MODE_PRIVATE).edit()
                .putString("0", "com.example.alpha").putString("2", "com.example.beta").commit();

        assertEquals(1, SharedPreferencesManager.getGamesAppDatas(context).size());
    }
}
