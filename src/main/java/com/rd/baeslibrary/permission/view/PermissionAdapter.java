/*
 * List adapter that shows each PermissionItem from the held list as a row with its icon and name.
 * The icon is tinted by a color matrix built from iconTint, and the name color comes from
 * textColor when it is nonzero.
 */
package com.rd.baeslibrary.permission.view;

import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rd.baeslibrary.R;
import com.rd.baeslibrary.permission.data.PermissionItem;

import java.util.List;

public class PermissionAdapter extends BaseAdapter{

    public List<PermissionItem> items;
    public int iconTint;
    public int textColor;

    public PermissionAdapter(List<PermissionItem> items) {
        this.items = items;

    }

    /**
     * Both setters redraw all rows, since getView reads these fields on each call.
     */
    public void setIconTint(int color) {
        this.iconTint = color;
        notifyDataSetChanged();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        PermissionItem item = items.get(i);
        convertView = View.inflate(parent.getContext(),R.layout.permission_info_item, null);
        // The tint's RGB parts become offsets added to each channel; e.g. iconTint 0xFF336699 adds
        // 51 to red, 102 to green and 153 to blue, results clamped at 255, and alpha gets plus 1.
        int b = Color.blue(iconTint);
        int g = Color.green(iconTint);
        int r = Color.red(iconTint);

        //颜色矩阵
        float[] colorMatrix = new float[]{
                1, 0, 0, 0, r,
                0, 1, 0, 0, g,
                0, 0, 1, 0, b,
                0, 0, 0, 1, 1};
        ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
        icon.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

        TextView name = (TextView) convertView.findViewById(R.id.name);
        // Zero, the field default, keeps the layout's own text color.
        if (textColor != 0) {
            name.setTextColor(textColor);
        }
        icon.setImageResource(item.PermissionIconRes);
        name.setTextSize(12f);
        name.setText(item.PermissionName);
        return convertView;
    }
}
