/*
 * Shows AppData entries in a RecyclerView, one inflated app_view row per entry with the app's
 * label and its icon redrawn at 48 density-independent pixels. Each view holder registers itself
 * as its row's click handler and passes the adapter position to the single ClickListener set on
 * the adapter. getBitmapFromDrawable is also used by AppData when it writes an icon into a parcel.
 */
package booster.game.nexthrill.gamebooster.data_structures;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import booster.game.nexthrill.gamebooster.R;

import java.util.List;

public class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {

    private LayoutInflater inflater;
    private Context context;

    /**
     * Kept by reference rather than copied, so a caller that changes this list must notify the
     * adapter itself.
     */
    private List<AppData> appDataList;
    /**
     * Null until setClickListener is called; clicks are ignored while it is null.
     */
    private ClickListener clickListener;

    public AppAdapter(Context context, List<AppData> appDataList){
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.appDataList = appDataList;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.app_view,parent,false);
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        AppData appData = appDataList.get(position);
        holder.name.setText(appData.appName);
        Drawable drawable = appData.icon;
        // If the icon cannot be drawn to a bitmap, for example because it is null or has no
        // intrinsic size, the exception is printed and the original drawable is shown as is.
        try {
            Bitmap bitmap = getBitmapFromDrawable(drawable);
            // Converts 48dp to pixels: at density 2.0 the size is 96, so every icon shows at the
            // same physical size whatever its source dimensions.
            float scale = context.getResources().getDisplayMetrics().density;
            int size = (int) (48 * scale);
            drawable = new BitmapDrawable(context.getResources(),Bitmap.createScaledBitmap(bitmap,size,size,true));
        } catch (Exception e){
            e.printStackTrace();
        }
        holder.icon.setImageDrawable(drawable);
    }

    @NonNull
    static Bitmap getBitmapFromDrawable(@NonNull final Drawable drawable ) {
        // Renders at the drawable's intrinsic size. A size of -1 or 0 makes createBitmap throw,
        // and onBindViewHolder catches that. AppData also uses this to parcel its icon.
        final Bitmap bmp = Bitmap.createBitmap( drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888 );
        final Canvas canvas = new Canvas( bmp );
        // Bounds must be set before draw, because a drawable paints only inside its bounds;
        // matching them to the bitmap makes the icon fill it.
        drawable.setBounds( 0, 0, canvas.getWidth(), canvas.getHeight() );
        drawable.draw( canvas );
        return bmp;
    }


    @Override
    public int getItemCount() {
        return appDataList.size();
    }

    public void setClickListener(ClickListener clickListener){
        this.clickListener = clickListener;
    }

    class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView name;
        ImageView icon;

        public AppViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.textView);
            icon = itemView.findViewById(R.id.appIcon);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while a row is being removed
            // or the data changed before layout, and the listener receives that value unchanged.
            if (clickListener != null) clickListener.itemClick(itemView,getAdapterPosition());
        }
    }

    /**
     * Position is an index into the list passed to the constructor.
     */
    public interface ClickListener{
        void itemClick(View view, int position);
    }

}
