/*
 * Shows the saved games, sorted into AppData's natural order, in the gameList RecyclerView, and
 * starts a game through the package manager when it is tapped. Unless premium is set, a
 * BackfillHandler that tries Facebook first and then AdMob puts a banner into the banner
 * placeholder. Then SerAler prepares the promotion notification.
 */
package booster.game.nexthrill.gamebooster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import booster.game.nexthrill.gamebooster.data_structures.AppAdapter;
import booster.game.nexthrill.gamebooster.data_structures.AppData;
import booster.game.strange.handling.AdMobHandler;
import booster.game.strange.handling.BackfillHandler;
import booster.game.strange.handling.FacebookHandler;
import booster.game.strange.prom.SerAler;

import java.util.Collections;
import java.util.List;

/**
 * The start: the saved games sorted by label, a tap starts a game, a banner unless premium, and
 * the promo notification.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        final List<AppData> games = SharedPreferencesManager.getGamesAppDatas(this);
        // The adapter and the listener share this one sorted list, so row n and games.get(n) are
        // always the same game.
        Collections.sort(games);
        AppAdapter adapter = new AppAdapter(this, games);
        adapter.setClickListener(new AppAdapter.ClickListener() {
            @Override
            public void itemClick(View view, int position) {
                Intent launch = getPackageManager().getLaunchIntentForPackage(games.get(position).packageName);
                // This is null when the package is gone or has no launcher activity, and the tap
                // then does nothing.
                if (launch != null) startActivity(launch);
            }
        });
        ((RecyclerView) findViewById(R.id.gameList)).setAdapter(adapter);

        if (!SharedPreferencesManager.isPremium(this)) {
            BackfillHandler ads = new BackfillHandler(this,
                    new FacebookHandler(this, "YOUR_PLACEMENT_ID_1", "YOUR_PLACEMENT_ID_2"),
                    new AdMobHandler(this, "YOUR_AD_UNIT_ID_1", "YOUR_AD_UNIT_ID_2"));
            // The banner takes the placeholder's place in its parent, along with its id and layout
            // params.
            ads.showBanner(findViewById(R.id.banner));
        }

        new SerAler().prepare(this);
    }
}
