/*
 * Shows a grid of colours from ColorGridViewAdapter. When a cell is tapped, its position is
 * applied as the colour index to the given ImageView through AccountManager.setAccountColor and is
 * also stored in the static CustomzedActivity.color, after which the window closes. A release
 * above the inner layout closes it too.
 */
package com.zensatra.lightaccounting.PopupWindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.zensatra.lightaccounting.Activity.CustomzedActivity;
import com.zensatra.lightaccounting.Adapter.ColorGridViewAdapter;
import com.zensatra.lightaccounting.Model.AccountManager;
import com.zensatra.lightaccounting.R;

public class ColorChoosePopupWindow extends PopupWindow {
    private Context context;
    private View mMenuView;
    private GridView gridView;

    public ColorChoosePopupWindow(final Context context, int w, int h, final ImageView imageView) {
        super(context);
        this.context = context;
        mMenuView = LayoutInflater.from(this.context).inflate(R.layout.color_popupwindow, null);
        gridView = (GridView) mMenuView.findViewById(R.id.color_grid);
        setContentView(mMenuView);
        gridView.setAdapter(new ColorGridViewAdapter(context));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid position is the only value passed on, so the adapter's cell order is
                // the same index order that setAccountColor and CustomzedActivity.color receive.
                AccountManager.setAccountColor(context, imageView, position);
                CustomzedActivity.color = position;
                dismiss();
            }
        });
        setWidth(w);
        setHeight(h);
        setAnimationStyle(R.style.popwin_anim_style);
        setFocusable(true);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // On release, a y above the top of this child closes the window: with a top of
                // 200, y 80 closes it. Returning true consumes each touch.
                View layout = mMenuView.findViewById(R.id.layout);
                int height = layout.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }
}
