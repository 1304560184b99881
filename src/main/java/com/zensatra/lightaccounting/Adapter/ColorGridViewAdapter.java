/*
 * Feeds a grid with eight square views, one for each colour index from 0 to 7, and lets
 * AccountManager.setAccountColor paint each one. The adapter holds only the context. Position,
 * item and item id are all the same index, so a click's position or id is the colour index itself.
 */
package com.zensatra.lightaccounting.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.zensatra.lightaccounting.Model.AccountManager;

/**
 * One swatch per account colour. The position is the colour index that
 * AccountManager.setAccountColor turns into the drawable "background" + position.
 */
public class ColorGridViewAdapter extends BaseAdapter {

    /**
     * The number of drawables background0 ... background7.
     */
    private static final int COLOR_COUNT = 8;

    private Context context;

    public ColorGridViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return COLOR_COUNT;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new View(context);
            // 48 dp turned into pixels with the screen density. For example, 48 × 2.0 = 96 px on a
            // density-2 screen, and the cast drops any fraction.
            int size = (int) (48 * context.getResources().getDisplayMetrics().density);
            convertView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        AccountManager.setAccountColor(context, convertView, position);
        return convertView;
    }
}
