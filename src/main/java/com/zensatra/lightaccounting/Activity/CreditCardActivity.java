/*
 * Collects a credit card's bank, card number, holder name, credit limit and balance, then adds a
 * new card or updates an existing one through AccountManager. onCreate reads the "isEdit" extra
 * first because intiView uses it to decide whether to prefill the fields and the record id from
 * the same extras. Each field row opens an EditPopupWindow bound to its TextView. The check button
 * runs enter, which reads the texts back, then broadcasts a refresh through
 * MainActivity.updateAllUI and closes the screen.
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
import com.zensatra.lightaccounting.Model.CreditCard;
import com.zensatra.lightaccounting.PopupWindow.EditPopupWindow;
import com.zensatra.lightaccounting.R;

public class CreditCardActivity extends AppCompatActivity implements View.OnClickListener {


    private ImageView back;
    private ImageView check;
    private LinearLayout bank;
    private LinearLayout card_id;
    private LinearLayout name;
    private LinearLayout credit_add;
    private LinearLayout balance_input;
    private TextView bank_text;
    private TextView card_id_text;
    private TextView name_text;
    private TextView credit;
    private TextView balance_text;

    /**
     * Set once from the "isEdit" extra; false means a new card is added, true means the card with
     * id is updated.
     */
    private boolean isEdit = false;
    /**
     * Stays -1 in add mode; only edit mode fills it from the "id" extra, and only the update path
     * in enter reads it.
     */
    private long id = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card);
        Bundle bundle = this.getIntent().getExtras();
        // Read before intiView, since intiView branches on it; the intent must carry an extras
        // bundle.
        isEdit = bundle.getBoolean("isEdit");
        intiView();
    }

    private void intiView() {
        back = (ImageView) findViewById(R.id.back);
        check = (ImageView) findViewById(R.id.check);

        bank = (LinearLayout) findViewById(R.id.bank_choose);
        card_id = (LinearLayout) findViewById(R.id.card_id_add);
        name = (LinearLayout) findViewById(R.id.name_add);
        credit_add = (LinearLayout) findViewById(R.id.credit_edit);
        balance_input = (LinearLayout) findViewById(R.id.balance_input);

        bank_text = (TextView) findViewById(R.id.bank_name);
        card_id_text = (TextView) findViewById(R.id.card_id);
        name_text = (TextView) findViewById(R.id.name_wallet);
        credit = (TextView) findViewById(R.id.credit);
        balance_text = (TextView) findViewById(R.id.balance_text);

        back.setOnClickListener(this);
        check.setOnClickListener(this);
        bank.setOnClickListener(this);
        card_id.setOnClickListener(this);
        name.setOnClickListener(this);
        credit_add.setOnClickListener(this);
        balance_input.setOnClickListener(this);
        // Numbers are shown through String.valueOf(float), so a credit of 1500 appears as
        // "1500.0", which Float.parseFloat in enter reads back as 1500.
        if (isEdit) {
            Bundle bundle = this.getIntent().getExtras();
            bank_text.setText(bundle.getString("bank_name"));
            card_id_text.setText(bundle.getString("card_id"));
            name_text.setText(bundle.getString("name"));
            credit.setText(String.valueOf(bundle.getFloat("credit")));
            balance_text.setText(String.valueOf(bundle.getFloat("balance")));
            id = bundle.getLong("id");
            ((TextView) findViewById(R.id.title)).setText("编辑信用卡");
        }
    }

    @Override
    public void onClick(View v) {
        // Each row's id picks the TextView a popup edits and its input limit: the card number gets
        // INPUT_LIMIT_NUMBER, the two amounts INPUT_LIMIT_FLAOT and the text fields
        // INPUT_LIMIT_NONE.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.check:
                // enter runs before the broadcast and finish, so the change has already been
                // handed to AccountManager when the refresh is sent.
                enter();
                MainActivity.updateAllUI(this);
                finish();
                break;
            case R.id.balance_input:
                // The last argument is the input limit handed to EditPopupWindow.
                showEditPopupWinddow(balance_text, EditPopupWindow.INPUT_LIMIT_FLAOT);
                break;
            case R.id.name_add:
                showEditPopupWinddow(name_text, EditPopupWindow.INPUT_LIMIT_NONE);
                break;
            case R.id.bank_choose:
                showEditPopupWinddow(bank_text, EditPopupWindow.INPUT_LIMIT_NONE);
                break;
            case R.id.card_id_add:
                showEditPopupWinddow(card_id_text, EditPopupWindow.INPUT_LIMIT_NUMBER);
                break;
            case R.id.credit_edit:
                showEditPopupWinddow(credit, EditPopupWindow.INPUT_LIMIT_FLAOT);
                break;
            default:
                break;
        }
    }

    private void showEditPopupWinddow(TextView textView, int inputType) {

        // The popup takes the width and height of the mark_size view and is anchored to that view
        // at the bottom of the window with no offset.
        EditPopupWindow editPopupWindow = new EditPopupWindow(CreditCardActivity.this, findViewById(R.id.mark_size).getWidth(), findViewById(R.id.mark_size).getHeight(), textView, inputType);
        editPopupWindow.showAtLocation((View) findViewById(R.id.mark_size), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Reads the field texts and either adds a new card or updates the one with id. Empty amount
     * text, or text that is no number such as ".", counts as 0.
     */
    private void enter(){
        String name = String.valueOf(name_text.getText());
        String crad_id = String.valueOf(card_id_text.getText());
        String bank = String.valueOf(bank_text.getText());
        String credit1 = String.valueOf(credit.getText());
        String balance_text = String.valueOf(this.balance_text.getText());
        float balance = 0;
        // An empty text skips parsing and keeps 0; a non-empty text that fails to parse is logged
        // and also leaves 0, so "12.5" gives 12.5 but "." gives 0.
        if(!balance_text.equals("")) {
            try {
                balance = Float.parseFloat(balance_text);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        float credit_f = 0;
        if(!credit1.equals("")) {
            try {
                credit_f = Float.parseFloat(credit1);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (!isEdit) {
            // A new card gets 0 as its first and last constructor values, and the balance is
            // passed separately. The card number comes before the bank here, while
            // updateCreditCard takes the bank first, so the argument order differs between the two
            // calls.
            AccountManager.getAccountManager(CreditCardActivity.this).addCreditCard(new CreditCard(0, crad_id, bank, name, credit_f, 0), balance);
        } else {
            AccountManager.getAccountManager(CreditCardActivity.this).updateCreditCard(id, bank, crad_id, name, credit_f, balance);
        }
    }
}
