/*
 * Lets the user type a new cash balance in a small focusable window and saves it through
 * AccountManager.updateCashAccount. It then refreshes the screens with MainActivity.updateAllUI.
 * Saving runs from the add button or from the Enter key, and dismiss follows it in both cases.
 * Each overridden show method calls CashCardActivity.changeInput with true, and the dismiss
 * override calls it with false, so opening and closing stay paired whatever route closes the
 * window.
 */
package com.zensatra.lightaccounting.PopupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zensatra.lightaccounting.Activity.CashCardActivity;
import com.zensatra.lightaccounting.Activity.MainActivity;
import com.zensatra.lightaccounting.Model.AccountManager;
import com.zensatra.lightaccounting.R;

public class CashupdatePopupWindow extends PopupWindow implements View.OnClickListener, View.OnKeyListener {
    private View mMenuView;
    private ImageButton add;
    private ImageButton back;
    private EditText mark;
    private TextView title;
    /**
     * The Activity is kept here for changeInput and for the AccountManager and MainActivity calls,
     * all of which run after construction.
     */
    private Context context;

    public CashupdatePopupWindow(Activity context, int w, int h) {
        super(context);
        this.context = context;
        mMenuView = LayoutInflater.from(context).inflate(R.layout.mark_layout, null);
        add = (ImageButton) mMenuView.findViewById(R.id.add);
        back = (ImageButton) mMenuView.findViewById(R.id.back);
        mark = (EditText) mMenuView.findViewById(R.id.add_content);
        title = (TextView) mMenuView.findViewById(R.id.title);
        title.setText("修改金额");
        mark.setFocusable(true);
        mark.setOnKeyListener(this);
        // Digits and a decimal point only, since the text is handed to Float.parseFloat in
        // action(); a lone "." still gets through, and action() takes it as 0.
        mark.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        back.setOnClickListener(this);
        setContentView(mMenuView);
        add.setOnClickListener(this);
        // set width
        setWidth(w);
        // set height
        setHeight(h);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        setBackgroundDrawable(dw);
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // On release, a touch above the top of the layout child closes the window. Every
                // touch returns true, so none reaches views behind the root.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                this.dismiss();
                break;
            // The balance is saved before the window closes. The back button only closes, leaving
            // the stored balance as it was.
            case R.id.add:
                action();
                this.dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        CashCardActivity.changeInput(mark, context, false);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the key-down of Enter saves. Its key-up and every other key return false, so the
        // EditText handles them as usual.
        if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            action();
            this.dismiss();
            return true;
        }
        return false;
    }

    private void action() {
        // An empty field, or text that is no number such as ".", sets the balance to 0 rather than
        // leaving it unchanged.
        float balance = 0;
        // For example, "12.5" becomes 12.5 and is passed on, while "1.2.3" throws, is logged, and
        // leaves 0.
        if (!String.valueOf(mark.getText()).equals("")) {
            try {
                balance = Float.parseFloat(String.valueOf(mark.getText()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // This runs on every save, including the 0 cases above, and is followed by a full refresh
        // through MainActivity.updateAllUI.
        AccountManager.getAccountManager(context).updateCashAccount(balance);
        MainActivity.updateAllUI(context);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // super runs first, so changeInput is called only once the window has been shown.
        super.showAsDropDown(anchor);
        CashCardActivity.changeInput(mark, context, true);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        CashCardActivity.changeInput(mark, context, true);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        CashCardActivity.changeInput(mark, context, true);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        CashCardActivity.changeInput(mark, context, true);
    }
}
