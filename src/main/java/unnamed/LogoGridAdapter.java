/*
 * Adapter for a grid of logos. Each position maps to a drawable resource id in logoIds, and that
 * id is the item, the item id and the image shown. Views are square ImageViews, reused through
 * convertView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Grid of logo drawables, in list order; each item is its drawable resource id.
 */
public class LogoGridAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<Integer> logoIds;

    public LogoGridAdapter(Context context, ArrayList<Integer> logoIds) {
        this.context = context;
        this.logoIds = logoIds;
    }

    @Override
    public int getCount() {
        return logoIds.size();
    }

    @Override
    public Object getItem(int position) {
        return logoIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The resource id itself is the item id, so a click listener's id argument is the drawable
        // to use; duplicate ids in the list give duplicate item ids.
        return logoIds.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is cast without a check, so the grid may only recycle views this adapter
        // made.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            // 64 dp turned into pixels, for example 128 px at density 2.0; the cast drops any
            // fraction.
            int size = (int) (64 * context.getResources().getDisplayMetrics().density);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            // Padding is in raw pixels and is not scaled by density. Only new views get size and
            // padding; reused ones already have them.
            imageView.setPadding(8, 8, 8, 8);
        }
        imageView.setImageResource(logoIds.get(position));
        return imageView;
    }
}
