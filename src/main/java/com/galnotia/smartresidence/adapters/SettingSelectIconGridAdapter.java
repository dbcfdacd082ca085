/*
 * Supplies a grid of room icon choices, one ImageView per name in a fixed array of twelve drawable
 * names. The cell whose name matches the selected icon shows its "_h" drawable instead. Each
 * view's tag is set to the drawable name actually shown, so the highlighted cell can be told apart
 * by its tag.
 */
package com.galnotia.smartresidence.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galnotia.smartresidence.utilities.Utils;

public class SettingSelectIconGridAdapter extends BaseAdapter {
    private Context context;
    /**
     * Grid positions index this array directly, and getCount and getItem follow its order.
     */
    private String mIconNames[] = {"ic_bambini", "ic_cassa", "ic_cucina", "ic_divano", "ic_lavanderia", "ic_lavandino", "ic_letto", "ic_pc", "ic_tinello", "ic_tv", "ic_vasca", "ic_undefined"};

    // Values used to select the right icon
    String selectedRoomId;
    String selectedIconName;

    public SettingSelectIconGridAdapter(Context context, String selectedRoomId, String selectedIconName) {
        this.context = context;

        this.selectedRoomId = selectedRoomId;
        this.selectedIconName = selectedIconName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        // Recycled views already carry the size and padding, so only new views set them: a 100
        // side and 10 padding, both through convertDpToPx.
        if (convertView == null) {  // if it's not recycled, initialize some attributes
            imageView = new ImageView(context);

            int sideLengthInPx = Utils.convertDpToPx(context, 100);
            imageView.setLayoutParams(new AbsListView.LayoutParams(sideLengthInPx, sideLengthInPx));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int paddingInPx = Utils.convertDpToPx(context, 10);
            imageView.setPadding(paddingInPx, paddingInPx, paddingInPx, paddingInPx);
        } else {
            imageView = (ImageView) convertView;
        }

        // The drawable is resolved by name. For example, position 6 looks up ic_letto, or
        // ic_letto_h when that is the selected icon.
        int resourceId = context.getResources().getIdentifier(mIconNames[position], "drawable", context.getPackageName());
        String tag = mIconNames[position];

        // Set selected item
        if (mIconNames[position].equals(getIconName())) {
            resourceId = context.getResources().getIdentifier(getIconName() + "_h", "drawable", context.getPackageName());
            tag = getIconName() + "_h";
        }

        // Set tag
        imageView.setTag(tag);
        imageView.setImageResource(resourceId);

        return imageView;
    }

    @Override
    public int getCount() {
        return mIconNames.length;
    }

    @Override
    public Object getItem(int position) {
        return mIconNames[position];
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    private String getIconName() {
        // With no selected name, the last entry, ic_undefined, is the one highlighted.
        return selectedIconName == null ? "ic_undefined" : selectedIconName;
    }
}
