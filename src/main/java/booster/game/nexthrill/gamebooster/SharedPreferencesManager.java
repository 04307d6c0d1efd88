/*
 * Stores the chosen games as package names in a private preference file and rebuilds full AppData
 * entries from them on demand. putGamesAppDatas writes each package name under its list index as a
 * string key ("0", "1", ...). getGamesAppDatas reads those keys in order until one is missing,
 * then asks the package manager for each app's label, version and icon. A separate preference file
 * holds a single premium flag.
 */
package booster.game.nexthrill.gamebooster;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import booster.game.nexthrill.gamebooster.data_structures.AppData;

import java.util.ArrayList;
import java.util.List;

public class SharedPreferencesManager {

    /**
     * Name of the preference file that holds only the index-to-package-name entries; both game
     * methods must use it.
     */
    private static final String SP_NAME = "SP";

    public static List<AppData> getGamesAppDatas(Context context){
        List<AppData> gameAppDatas = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        SharedPreferences sp = context.getSharedPreferences(SP_NAME,Context.MODE_PRIVATE);

        String packageName;
        int i = 0;
        // Reads keys "0", "1", "2"... until the first absent key, which getString returns as the
        // default "". For example, keys "0"→"a" and "1"→"b" give two reads that succeed and a
        // third that stops the loop, so a gap in the keys ends the list there.
        do {
            packageName = sp.getString(Integer.toString(i),"");
            if (!packageName.equals("")){
                PackageInfo packageInfo;
                // A package that is no longer installed throws NameNotFoundException and is left
                // out of the result, but the index still advances so the keys after it are read.
                try {
                    packageInfo = pm.getPackageInfo(packageName,0);
                    AppData appData = new AppData();
                    appData.appName = packageInfo.applicationInfo.loadLabel(pm).toString();
                    appData.packageName = packageInfo.packageName;
                    appData.versionName = packageInfo.versionName;
                    appData.versionCode = packageInfo.versionCode;
                    appData.icon = packageInfo.applicationInfo.loadIcon(pm);
                    gameAppDatas.add(appData);
                } catch (PackageManager.NameNotFoundException e){
                    e.printStackTrace();
                }
                i++;
            }
        } while (!packageName.equals(""));

        return gameAppDatas;
    }

    public static void putGamesAppDatas(Context context, List<AppData> appDataList){
        int counter = 0;
        SharedPreferences sp = context.getSharedPreferences(SP_NAME,Context.MODE_PRIVATE);
        // Clears the previous list, so no key of a longer one is left behind.
        SharedPreferences.Editor editor = sp.edit().clear();
        // Keys follow list order, so the games are read back in the order given; an empty list
        // leaves the file empty.
        for (AppData a : appDataList){
            editor.putString(Integer.toString(counter),a.packageName);
            counter++;
        }
        // apply updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    /**
     * The premium flag lives in its own file, "com.user.data", and reads as false until setPremium
     * has stored a value.
     */
    public static boolean isPremium(Context context){
        SharedPreferences sp = context.getSharedPreferences("com.user.data",Context.MODE_PRIVATE);
        return sp.getBoolean("isPremium",false);
    }

    public static void setPremium(Context context, boolean isPremium){
        SharedPreferences sp = context.getSharedPreferences("com.user.data",Context.MODE_PRIVATE);
        sp.edit().putBoolean("isPremium",isPremium).apply();
    }

}
