/*
 * Binds two AppData rows through AppAdapter into a RecyclerView laid out by hand, then checks the
 * label, the icon scaling and the position the click listener receives.
 */
package booster.game.nexthrill.gamebooster.data_structures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import booster.game.nexthrill.gamebooster.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * xhdpi gives a density of 2, so 48dp is 96 pixels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class AppAdapterTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static AppData app(String name, android.graphics.drawable.Drawable icon) {
        AppData appData = new AppData();
        appData.appName = name;
        appData.icon = icon;
        return appData;
    }

    @Test
    public void rowsShowLabelAndIconAt48dpAndATapReachesTheListener() {
        // A ColorDrawable has no intrinsic size (-1 by -1), so the adapter must show it unscaled,
        // as the very same object.
        ColorDrawable sizeless = new ColorDrawable(0xFF00FF00);
        AppAdapter adapter = new AppAdapter(context, Arrays.asList(
                app("Alpha", new BitmapDrawable(context.getResources(), Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888))),
                app("Beta", sizeless)));
        // A one-slot array lets the lambda record the position.
        int[] clicked = {-1};
        adapter.setClickListener((view, position) -> clicked[0] = position);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        // Measuring and laying out the list without a window is what makes it create and bind its
        // child rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals("Alpha", ((TextView) list.getChildAt(0).findViewById(R.id.textView)).getText().toString());
        Bitmap scaled = ((BitmapDrawable) ((ImageView) list.getChildAt(0).findViewById(R.id.appIcon)).getDrawable()).getBitmap();
        // The 20 by 30 bitmap comes out 96 by 96: both sides are set to 48dp rather than scaled in
        // proportion.
        assertEquals(96, scaled.getWidth());
        assertEquals(96, scaled.getHeight());
        assertSame(sizeless, ((ImageView) list.getChildAt(1).findViewById(R.id.appIcon)).getDrawable());

        // Row 1 is Beta, so the listener must receive position 1.
        list.getChildAt(1).performClick();
        assertEquals(1, clicked[0]);
    }
}
