/*
 * Writes AppData to a Parcel and reads it back through CREATOR. It checks that the text fields,
 * the version code and the icon's size survive, with the icon returning as a BitmapDrawable.
 */
package booster.game.nexthrill.gamebooster.data_structures;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppDataTest {

    private static AppData roundTrip(AppData in) {
        Parcel parcel = Parcel.obtain();
        in.writeToParcel(parcel, 0);
        // Rewinds to the start of the parcel; without it, CREATOR would read from the end of the
        // written data.
        parcel.setDataPosition(0);
        return AppData.CREATOR.createFromParcel(parcel);
    }

    @Test
    public void survivesAParcelRoundTripWithItsIconAsABitmap() {
        AppData in = new AppData();
        in.appName = "Alpha";
        in.packageName = "com.example.alpha";
        in.versionName = "2.1";
        in.versionCode = 21;
        // Width and height differ, so swapped sides would fail the checks below.
        in.icon = new BitmapDrawable(Bitmap.createBitmap(12, 8, Bitmap.Config.ARGB_8888));

        AppData out = roundTrip(in);

        assertEquals("Alpha", out.appName);
        assertEquals("com.example.alpha", out.packageName);
        assertEquals("2.1", out.versionName);
        assertEquals(21, out.versionCode);
        Bitmap icon = ((BitmapDrawable) out.icon).getBitmap();
        assertEquals(12, icon.getWidth());
        assertEquals(8, icon.getHeight());
    }

    @Test
    public void anIconThatIsNoBitmapIsParceledAsOneOfItsSize() {
        AppData in = new AppData();
        GradientDrawable drawn = new GradientDrawable();
        // A GradientDrawable has no bitmap; setSize gives it an intrinsic 12 by 8, which is the
        // size the parceled bitmap must have.
        drawn.setSize(12, 8);
        in.icon = drawn;

        Bitmap icon = ((BitmapDrawable) roundTrip(in).icon).getBitmap();

        assertEquals(12, icon.getWidth());
        assertEquals(8, icon.getHeight());
    }
}
