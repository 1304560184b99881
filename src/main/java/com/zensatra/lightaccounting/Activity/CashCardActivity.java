/*
 * Form for adding or editing a cash card account: bank, card number, name and balance. Each row
 * opens an EditPopupWindow tied to that row's TextView, with its own input limit, and those
 * TextViews hold the form values. On the check button, enter reads the four texts and parses the
 * balance. It then calls AccountManager to add a card, or to update the card whose id came in the
 * extras. Finally MainActivity is refreshed and the screen closes.
 */
package com.zensatra.lightaccounting.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zensatra.lightaccounting.Model.AccountManager;
import com.zensatra.lightaccounting.Model.CashCard;
import com.zensatra.lightaccounting.PopupWindow.EditPopupWindow;
import com.zensatra.lightaccounting.R;

public class CashCardActivity extends AppCompatActivity implements View.OnClickListener{

    private LinearLayout bank,card_id,name,balance_input;
    private ImageView back,check;
    private TextView bank_text,card_id_text,name_text,balance_text;
    private boolean isEdit = false;
    private long id = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cash_card);
        // The intent must carry extras. isEdit decides whether intiView fills the rows from them.
        isEdit = getIntent().getExtras().getBoolean("isEdit");
        intiView();
    }
    //初始化View
    private void intiView(){
        back = (ImageView)findViewById(R.id.back);
        check = (ImageView)findViewById(R.id.check);
        bank = (LinearLayout)findViewById(R.id.bank_choose);
        card_id = (LinearLayout)findViewById(R.id.card_id_add);
        name = (LinearLayout)findViewById(R.id.name_add);
        balance_input = (LinearLayout)findViewById(R.id.balance_input);
        bank_text = (TextView)findViewById(R.id.bank_name);
        card_id_text = (TextView)findViewById(R.id.card_id);
        name_text = (TextView)findViewById(R.id.name_wallet);
        balance_text = (TextView)findViewById(R.id.balance_text);
        back.setOnClickListener(this);
        check.setOnClickListener(this);
        bank.setOnClickListener(this);
        card_id.setOnClickListener(this);
        name.setOnClickListener(this);
        balance_input.setOnClickListener(this);
        // In edit mode the rows start from the extras, and id names the card that enter later
        // updates.
        if (isEdit) {
            Bundle bundle = getIntent().getExtras();
            bank_text.setText(bundle.getString("bank_name"));
            card_id_text.setText(bundle.getString("card_id"));
            name_text.setText(bundle.getString("name"));
            id = bundle.getLong("id");
            balance_text.setText(String.valueOf(bundle.getFloat("balance")));
            ((TextView)findViewById(R.id.title)).setText("编辑储蓄卡");
        }
    }
    //显示编辑
    private void showEditPopupWinddow(TextView textView, int type){
        // The popup takes the size of mark_size and opens at the bottom. type is one of the
        // EditPopupWindow INPUT_LIMIT values.
        EditPopupWindow editPopupWindow = new EditPopupWindow(CashCardActivity.this,
                findViewById(R.id.mark_size).getWidth(),
                findViewById(R.id.mark_size).getHeight(),
                textView,
                type
                );
        editPopupWindow.showAtLocation((View) findViewById(R.id.mark_size), Gravity.BOTTOM, 0, 0);
    }
    //改变输入类型
    public static void changeInput(final EditText editText, Context context,boolean isshow){
        // When isshow is true, the soft keyboard is forced up for editText. When it is false, the
        // keyboard is hidden for the window holding editText.
        final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(isshow){
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }else if(!isshow){
            imm.hideSoftInputFromWindow(editText.getWindowToken(),0);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            // Saves first, then refreshes MainActivity before closing, so the refresh sees the
            // change.
            case R.id.check:
                enter();
                MainActivity.updateAllUI(CashCardActivity.this);
                finish();
                break;
            case R.id.balance_input:
                showEditPopupWinddow(balance_text,EditPopupWindow.INPUT_LIMIT_FLAOT);
                break;
            case R.id.name_add:
                showEditPopupWinddow(name_text,EditPopupWindow.INPUT_LIMIT_NONE);
                break;
            case R.id.bank_choose:
                showEditPopupWinddow(bank_text,EditPopupWindow.INPUT_LIMIT_NONE);
                break;
            case R.id.card_id_add:
                showEditPopupWinddow(card_id_text,EditPopupWindow.INPUT_LIMIT_NUMBER);
                break;
            default:
                break;
        }
    }
    private void enter(){
        String name = String.valueOf(name_text.getText());
        String crad_id = String.valueOf(card_id_text.getText());
        String bank = String.valueOf(bank_text.getText());
        String balance_text = String.valueOf(CashCardActivity.this.balance_text.getText());
        float balance = 0;
        // An empty balance, or text that is no number such as ".", is saved as 0.
        if(!balance_text.equals("")){
            try {
                balance = Float.parseFloat(balance_text);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // A new card is built with 0 in CashCard's first and last positions, and the balance is
        // passed as a separate argument. The add and update calls take bank and card number in
        // different orders, so keep each call as written.
        if(!isEdit)
            AccountManager.getAccountManager(CashCardActivity.this).addCashCard(new CashCard(0,crad_id,bank,name,0),balance);
        else {
            AccountManager.getAccountManager(CashCardActivity.this).updateCashCard(id,bank,crad_id,name,balance);
        }
    }
}
