/*
 * Holds one installed app's label, package name, version and icon, sorts by label, and can be
 * passed through a Parcel. The icon travels as a Bitmap: writeToParcel converts it, and the Parcel
 * constructor wraps the bitmap it reads in a BitmapDrawable. For this to work, fields must be read
 * back in exactly the order they are written: three strings, the int, then the bitmap.
 */
package booster.game.nexthrill.gamebooster.data_structures;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

public class AppData implements Parcelable, Comparable{

    public String appName = "";
    public String packageName = "";
    public String versionName = "";
    public int versionCode = 0;
    /**
     * Null by default; writeToParcel needs a non-null icon, because it draws or unwraps it.
     */
    public Drawable icon;

    public static final Parcelable.Creator<AppData> CREATOR = new Creator<AppData>() {
        @Override
        public AppData createFromParcel(Parcel source) {
            return new AppData(source);
        }

        @Override
        public AppData[] newArray(int size) {
            return new AppData[size];
        }
    };
    public AppData(){

    }


    protected AppData(Parcel in) {
        appName = in.readString();
        packageName = in.readString();
        versionName = in.readString();
        versionCode = in.readInt();
        Bitmap bitmap = in.readParcelable(this.getClass().getClassLoader());
        icon = new BitmapDrawable(bitmap);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(appName);
        parcel.writeString(packageName);
        parcel.writeString(versionName);
        parcel.writeInt(versionCode);
        // An icon that is no BitmapDrawable, such as an adaptive or vector one, is drawn into a
        // bitmap at its intrinsic size.
        Bitmap bitmap = icon instanceof BitmapDrawable ? ((BitmapDrawable) icon).getBitmap()
                : AppAdapter.getBitmapFromDrawable(icon);
        parcel.writeParcelable(bitmap, flags);
    }

    @Override
    public int compareTo(Object o) {
        // Uses String.compareTo, which is case-sensitive: "Zed" sorts before "apple" because
        // uppercase letters have lower code points. A null argument sorts after this entry, and an
        // argument that is not AppData throws ClassCastException.
        if (o == null) return 1;
        return this.appName.compareTo(((AppData) o).appName);
    }

}
