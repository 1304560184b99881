/*
 * Shows account books in a list and closes itself on a row pick, on the back area, or on a release
 * above the inner layout. The row position indexes RecordManager.accountBookses, while the row id
 * is taken as the book id, so the adapter must list books in that list's order with those ids.
 */
package com.zensatra.lightaccounting.PopupWindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zensatra.lightaccounting.Activity.AccountActivity;
import com.zensatra.lightaccounting.Adapter.AccountBookListAdapter;
import com.zensatra.lightaccounting.Model.RecordManager;
import com.zensatra.lightaccounting.R;

/**
 * Popup listing account books; picking one writes its name onto the calling activity's
 * R.id.account_book button and stores its id in AccountActivity.account_book_id.
 */
public class SelectPicPopupWindow extends PopupWindow {
    private View mMenuView;

    public SelectPicPopupWindow(final Activity context, int w, int h) {
        super(context);
        // Inflated without a parent, so the root's own layout size attributes are ignored; the
        // size comes from the w and h set below.
        mMenuView = LayoutInflater.from(context).inflate(R.layout.select_picpopupwindow_layout, null);
        LinearLayout back = (LinearLayout) mMenuView.findViewById(R.id.back);
        ListView list = (ListView) mMenuView.findViewById(R.id.list);
        ((TextView) mMenuView.findViewById(R.id.title)).setText("选择账本");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(mMenuView);
        list.setAdapter(new AccountBookListAdapter(context));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The activity passed in must contain an R.id.account_book button, or the setText
                // call fails.
                Button b = (Button) context.findViewById(R.id.account_book);
                b.setText(RecordManager.accountBookses.get(position).getName());
                // The adapter's item id is the account book id.
                AccountActivity.account_book_id = id;
                dismiss();
            }
        });
        setWidth(w);
        setHeight(h);
        setFocusable(true);
        setAnimationStyle(R.style.popwin_anim_style);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        // A release above the top of R.id.layout closes the popup.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Top edge of the inner layout in the root's coordinates, the same space that getY
                // reports, so a smaller Y lies above it.
                int height = mMenuView.findViewById(R.id.layout).getTop();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && (int) motionEvent.getY() < height) {
                    dismiss();
                }
                // Every touch on the root is consumed, whether or not it closes the popup.
                return true;
            }
        });
    }
}
