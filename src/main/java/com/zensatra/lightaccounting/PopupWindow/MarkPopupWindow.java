/*
 * Edits a free-text note kept in the static AccountActivity.mark_information. Each new window
 * starts with that value in its field, and only the add button writes the field back. The back
 * button and a release above the inner layout close without saving, so edits made there are lost.
 * Showing calls CashCardActivity.changeInput with true and dismissing calls it with false, as in
 * the other input windows.
 */
package com.zensatra.lightaccounting.PopupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.zensatra.lightaccounting.Activity.AccountActivity;
import com.zensatra.lightaccounting.Activity.CashCardActivity;
import com.zensatra.lightaccounting.R;

public class MarkPopupWindow extends PopupWindow{
	private View mMenuView;
	private ImageButton add;
	private ImageButton back;
	private EditText mark;
    private Context context;
	public MarkPopupWindow(Activity context, int w, int h) {
        super(context);
        this.context = context;
        mMenuView = LayoutInflater.from(context).inflate(R.layout.mark_layout, null);
        add = (ImageButton) mMenuView.findViewById(R.id.add);
        back = (ImageButton) mMenuView.findViewById(R.id.back);
        mark = (EditText) mMenuView.findViewById(R.id.add_content);
        mark.setFocusable(true);
        // This is read once, at construction, so a window kept and shown again shows the field as
        // it was left rather than any value saved since.
        mark.setText(AccountActivity.mark_information);
        back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(mMenuView);
        add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The note is saved before dismiss. There is no key listener, so the Enter key
				// does not save.
				AccountActivity.mark_information = String.valueOf(mark.getText());
				dismiss();
			}
		});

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
                // On release, a y above the layout child's top closes the window, and true is
                // returned for every touch.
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
        // super runs first and changeInput second, the same order as in each of the other show
        // overloads below.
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
	public void dismiss() {
		// Every close path comes here, so changeInput with false follows each dismissal.
		super.dismiss();
        CashCardActivity.changeInput(mark, context, false);
	}
}
