/*
 * Opens a one-field input window. On the add button or the Enter key, the field's text is copied
 * as typed into the TextView passed in, and the window closes. The choose argument picks the
 * keyboard limit from the three INPUT_LIMIT constants. Each overridden show method calls
 * CashCardActivity.changeInput with true after showing. dismiss calls it with false, and the
 * buttons, Enter and a release above the inner layout all reach dismiss.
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
import com.zensatra.lightaccounting.R;

public class EditPopupWindow extends PopupWindow implements View.OnClickListener, View.OnKeyListener {

    /**
     * These are the values for choose: 2 allows digits and a decimal point, 1 digits only, and 0
     * leaves the layout's own input type.
     */
    public static final int INPUT_LIMIT_FLAOT = 2;
    public static final int INPUT_LIMIT_NUMBER = 1;
    public static final int INPUT_LIMIT_NONE = 0;

    private View mMenuView;
    private ImageButton add;
    private ImageButton back;
    private EditText mark;
    private Context context;
    private TextView textView;

    public EditPopupWindow(Activity context, int w, int h, TextView textView, int choose) {
        super(context);
        this.context = context;
        mMenuView = LayoutInflater.from(context).inflate(R.layout.mark_layout, null);
        add = (ImageButton) mMenuView.findViewById(R.id.add);
        back = (ImageButton) mMenuView.findViewById(R.id.back);
        mark = (EditText) mMenuView.findViewById(R.id.add_content);
        this.textView = textView;
        mark.setFocusable(true);
        mark.setOnKeyListener(this);
        // Any other choose value falls through every case and acts like INPUT_LIMIT_NONE.
        switch (choose) {
            case INPUT_LIMIT_NONE:
                break;
            case INPUT_LIMIT_NUMBER:
                mark.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case INPUT_LIMIT_FLAOT:
                mark.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
                break;
        }
        back.setOnClickListener(this);
        setContentView(mMenuView);
        add.setOnClickListener(this);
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
                // A release with y above the layout child's top closes the window, and every touch
                // is consumed by returning true.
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
    public void showAsDropDown(View anchor) {
        // super runs first, so the window is shown before changeInput runs, and the other three
        // overloads follow the same order.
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                // The text is copied without checks, so an empty field empties textView. Back
                // closes without touching it.
                textView.setText(String.valueOf(mark.getText()));
                this.dismiss();
                break;
            case R.id.back:
                this.dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        // Every close path runs this, since the buttons, Enter and the touch listener all call
        // dismiss().
        super.dismiss();
        CashCardActivity.changeInput(mark, context, false);
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only Enter's key-down copies and closes. Other keys, and Enter's key-up, return false
        // and reach the EditText.
        if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            textView.setText(String.valueOf(mark.getText()));
            this.dismiss();
            return true;
        }
        return false;
    }
}
