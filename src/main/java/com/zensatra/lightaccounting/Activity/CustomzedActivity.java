/*
 * Edits a custom account made of a name, a balance and a color, then adds it or updates an
 * existing one through AccountManager. The "isEdit" extra, read in onCreate before intiView,
 * decides whether the name, balance, color and id are prefilled from the same extras. The name and
 * balance rows open an EditPopupWindow on their TextView, and the color row opens a
 * ColorChoosePopupWindow given color_icon. The check button calls enter, broadcasts
 * MainActivity.updateAllUI and finishes.
 */
package com.zensatra.lightaccounting.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensatra.lightaccounting.Model.AccountManager;
import com.zensatra.lightaccounting.Model.Customized;
import com.zensatra.lightaccounting.PopupWindow.ColorChoosePopupWindow;
import com.zensatra.lightaccounting.PopupWindow.EditPopupWindow;
import com.zensatra.lightaccounting.R;

public class CustomzedActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView back;
    private ImageView check;
    private ImageView color_icon;

    private TextView name_text;
    private TextView balance_text;
    private LinearLayout name_input;
    private LinearLayout balance_input;

    /**
     * Public and static, so code outside this class can read or set it; enter passes whatever
     * value it holds when the check button is pressed.
     */
    public static int color = 0;
    private LinearLayout color_choose;
    /**
     * Decides both whether intiView prefills the fields and whether enter adds or updates.
     */
    private boolean isEdit = false;
    private long id = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customzed);
        Bundle bundle = this.getIntent().getExtras();
        isEdit = bundle.getBoolean("isEdit");
        // Reset on each creation so a color left from an earlier screen is not carried into a new
        // account; edit mode then overwrites it from the extras.
        color = 0;
        intiView();
    }

    private void intiView(){
        back = (ImageView) findViewById(R.id.back);
        check = (ImageView) findViewById(R.id.check);
        balance_input = (LinearLayout) findViewById(R.id.balance_input);
        color_choose = (LinearLayout) findViewById(R.id.color_choose);
        name_input = (LinearLayout) findViewById(R.id.name_input);
        balance_text = (TextView) findViewById(R.id.balance_text);
        color_icon = (ImageView) findViewById(R.id.color_icon);
        name_text = (TextView) findViewById(R.id.name_text);
        back.setOnClickListener(this);
        check.setOnClickListener(this);
        balance_input.setOnClickListener(this);
        color_choose.setOnClickListener(this);
        name_input.setOnClickListener(this);

        if (isEdit) {
            Bundle bundle = this.getIntent().getExtras();
            name_text.setText(bundle.getString("name"));

            balance_text.setText(String.valueOf(bundle.getFloat("balance")));
            // The stored color goes into the shared field and is also shown on color_icon through
            // AccountManager.setAccountColor.
            color = bundle.getInt("color");
            AccountManager.setAccountColor(CustomzedActivity.this, color_icon, color);
            id = bundle.getLong("id");
            ((TextView) findViewById(R.id.title)).setText("编辑自定义");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.check:
                // Saves first, then sends the refresh broadcast, then closes, the same order as
                // the other edit screens.
                enter();
                MainActivity.updateAllUI(this);
                finish();
                break;
            case R.id.balance_input:
                showEditPopupWinddow(balance_text, EditPopupWindow.INPUT_LIMIT_FLAOT);
                break;
            case R.id.name_input:
                showEditPopupWinddow(name_text, EditPopupWindow.INPUT_LIMIT_NONE);
                break;
            case R.id.color_choose:
                showChooseColorsWindow();
                break;
            default:
                break;
        }
    }

    private void showEditPopupWinddow(TextView textView, int inputType) {

        EditPopupWindow editPopupWindow = new EditPopupWindow(CustomzedActivity.this, findViewById(R.id.mark_size).getWidth(), findViewById(R.id.mark_size).getHeight(), textView, inputType);
        editPopupWindow.showAtLocation((View) findViewById(R.id.mark_size), Gravity.BOTTOM, 0, 0);
    }
    private void showChooseColorsWindow() {
        // Unlike the text popups, this one is twice the height of mark_size and is handed
        // color_icon rather than a TextView.
        ColorChoosePopupWindow choosePopupWindow = new ColorChoosePopupWindow(CustomzedActivity.this, findViewById(R.id.mark_size).getWidth(), findViewById(R.id.mark_size).getHeight() * 2, color_icon);
        choosePopupWindow.showAtLocation((View) findViewById(R.id.mark_size), Gravity.BOTTOM, 0, 0);
    }
    /**
     * Empty balance text, or text that is no number such as ".", counts as 0. isEdit chooses between
     * add and update, and id is only used when editing.
     */
    private void enter(){
        String name = String.valueOf(name_text.getText());
        String balance_text = String.valueOf(this.balance_text.getText());
        float balance = 0;
        // Empty text keeps 0; unparseable text such as "." is logged and also leaves 0, while
        // "8.5" gives 8.5.
        if(!balance_text.equals("")) {
            try {
                balance = Float.parseFloat(balance_text);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (!isEdit) {
            // The new Customized gets 0 as its first and last values; the balance and the current
            // color go to addCustomezed as separate arguments.
            AccountManager.getAccountManager(CustomzedActivity.this).addCustomezed(new Customized(0, name, 0), balance, color);
        } else {
            AccountManager.getAccountManager(CustomzedActivity.this).updateCustomzed(id, name, balance, color);
        }
    }
}
