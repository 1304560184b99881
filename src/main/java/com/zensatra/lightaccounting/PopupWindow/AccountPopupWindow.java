/*
 * Shows a focusable list of accounts over the given Activity. When a row is tapped, it writes a
 * display name into that Activity's account button, stores the row id in the static
 * AccountActivity.account_id, and closes. The name depends on the account's type: type 0 gets a
 * fixed label, and types 1 to 4 are looked up by account id in the matching AccountManager list.
 * Rows come from AccountListAdapter, but the tapped position indexes AccountManager.accounts
 * directly, so both must keep the same order.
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
import com.zensatra.lightaccounting.Adapter.AccountListAdapter;
import com.zensatra.lightaccounting.Model.Account;
import com.zensatra.lightaccounting.Model.AccountManager;
import com.zensatra.lightaccounting.R;

public class AccountPopupWindow extends PopupWindow {
    private View mMenuView;
    private LinearLayout back;
    private ListView list;
    private TextView title;

    /**
     * w and h go straight to setWidth and setHeight. context must be the Activity holding the
     * account button, because the item listener looks that button up there on each tap.
     */
    public AccountPopupWindow(final Activity context, int w, int h) {
        super(context);
        mMenuView = LayoutInflater.from(context).inflate(R.layout.select_picpopupwindow_layout, null);
        back = (LinearLayout) mMenuView.findViewById(R.id.back);
        list = (ListView) mMenuView.findViewById(R.id.list);
        title = (TextView) mMenuView.findViewById(R.id.title);
        title.setText("选择账户");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        setContentView(mMenuView);
        list.setAdapter(new AccountListAdapter(context));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This is looked up on every tap rather than kept in a field, so it always finds
                // the button in the Activity as it is now.
                Button b = (Button) context.findViewById(R.id.account);
                Account account = AccountManager.accounts.get(position);
                // A type outside 0 to 4 matches no case, so the button keeps its old text, yet
                // account_id below is still set.
                switch (account.getType()) {
                    case 0:
                        b.setText("现金");
                        break;
                    case 1:
                        // The loop does not stop at a match, so if two entries share the account
                        // id, the last one's name wins. With no match, the button keeps its old
                        // text.
                        for (int i = 0; i < AccountManager.networkPayments.size(); i++) {
                            if (account.getId() == AccountManager.networkPayments.get(i).getAccount_id()) {
                                b.setText(AccountManager.networkPayments.get(i).getName());
                            }
                        }
                        break;
                    case 2:
                        for (int i = 0; i < AccountManager.cashCards.size(); i++) {
                            if (account.getId() == AccountManager.cashCards.get(i).getAccount_id()) {
                                b.setText(AccountManager.cashCards.get(i).getName());
                            }
                        }
                        break;
                    case 3:
                        for (int i = 0; i < AccountManager.creditCards.size(); i++) {
                            if (account.getId() == AccountManager.creditCards.get(i).getAccount_id()) {
                                b.setText(AccountManager.creditCards.get(i).getName());
                            }
                        }
                        break;
                    case 4:
                        for (int i = 0; i < AccountManager.customizeds.size(); i++) {
                            if (account.getId() == AccountManager.customizeds.get(i).getAccount_id()) {
                                b.setText(AccountManager.customizeds.get(i).getName());
                            }
                        }
                        break;
                }
                // This is the row id the adapter reports for the tapped row, a separate value from
                // position and from the account.getId() compared above.
                AccountActivity.account_id = id;
                dismiss();
            }
        });

        // set width
        setWidth(w);
        // set height
        setHeight(h);
        setFocusable(true);
        setAnimationStyle(R.style.popwin_anim_style);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touches are measured against the top edge of the layout child. On release, a y
                // above it closes the window: with a top of 300, y 120 closes and y 450 does not.
                // Returning true consumes every touch on the root view.
                View v = mMenuView.findViewById(R.id.layout);
                int height = v.getTop();
                int y = (int) motionEvent.getY();
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }
}
