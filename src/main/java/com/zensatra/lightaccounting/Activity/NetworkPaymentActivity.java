/*
 * Edits a network payment account made of a type, a name and a balance, then adds it or updates an
 * existing one through AccountManager. onCreate reads "isEdit" before intiView, which prefills the
 * fields and the id from the extras in edit mode. Each row opens an EditPopupWindow bound to its
 * TextView. The check button runs enter, sends MainActivity.updateAllUI and finishes.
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
import com.zensatra.lightaccounting.Model.NetworkPayment;
import com.zensatra.lightaccounting.PopupWindow.EditPopupWindow;
import com.zensatra.lightaccounting.R;

public class NetworkPaymentActivity extends AppCompatActivity implements View.OnClickListener{


    private ImageView back;
    private ImageView check;
    private LinearLayout type;
    private LinearLayout name;
    private LinearLayout balance_input;
    private TextView type_text;
    private TextView name_text;
    private TextView balance_text;

    /**
     * Decides whether intiView prefills the fields and whether enter adds or updates.
     */
    private boolean isEdit = false;
    /**
     * Stays -1 until edit mode reads the "id" extra; the add path never uses it.
     */
    private long id = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getIntent().getExtras();
        // Read before setContentView; only intiView, which runs afterwards, needs it, and the
        // intent must carry an extras bundle.
        isEdit = bundle.getBoolean("isEdit");
        setContentView(R.layout.activity_network_payment);
        intiView();
    }
    private void intiView(){

        back = (ImageView) findViewById(R.id.back);
        check = (ImageView) findViewById(R.id.check);
        type = (LinearLayout) findViewById(R.id.type_choose);

        name = (LinearLayout) findViewById(R.id.name_add);
        balance_input = (LinearLayout) findViewById(R.id.balance_input);

        type_text = (TextView) findViewById(R.id.type_name);
        name_text = (TextView) findViewById(R.id.name_wallet);
        balance_text = (TextView) findViewById(R.id.balance_text);

        back.setOnClickListener(this);
        check.setOnClickListener(this);
        type.setOnClickListener(this);
        name.setOnClickListener(this);
        balance_input.setOnClickListener(this);
        if (isEdit) {
            Bundle bundle = this.getIntent().getExtras();
            type_text.setText(bundle.getString("type"));
            name_text.setText(bundle.getString("name"));
            id = bundle.getLong("id");
            // String.valueOf(float) shows a balance of 20 as "20.0", which enter parses back to
            // 20.
            balance_text.setText(String.valueOf(bundle.getFloat("balance")));
            ((TextView) findViewById(R.id.title)).setText("编辑网络支付");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // The change goes to AccountManager before the refresh broadcast is sent and before
            // the screen closes.
            case R.id.check:
                enter();
                MainActivity.updateAllUI(this);
                finish();
                break;
            case R.id.balance_input:
                showEditPopupWinddow(balance_text, EditPopupWindow.INPUT_LIMIT_FLAOT);
                break;
            case R.id.name_add:
                showEditPopupWinddow(name_text, EditPopupWindow.INPUT_LIMIT_NONE);
                break;
            // The type row takes free text through the same popup as the name row, with
            // INPUT_LIMIT_NONE.
            case R.id.type_choose:
                showEditPopupWinddow(type_text, EditPopupWindow.INPUT_LIMIT_NONE);
                break;
            default:
                break;
        }
    }

    private void showEditPopupWinddow(TextView textView, int inputType) {
        // Sized to the mark_size view and anchored at the bottom of the window with no offset.
        EditPopupWindow editPopupWindow = new EditPopupWindow(NetworkPaymentActivity.this, findViewById(R.id.mark_size).getWidth(), findViewById(R.id.mark_size).getHeight(), textView, inputType);
        editPopupWindow.showAtLocation((View) findViewById(R.id.mark_size), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Empty balance text, or text that is no number such as ".", counts as 0. On add, the balance
     * goes to addNetworkPayment separately from the NetworkPayment object.
     */
    private void enter(){
        String name = String.valueOf(name_text.getText());
        String type = String.valueOf(type_text.getText());
        String balance_text = String.valueOf(this.balance_text.getText());
        float balance = 0;
        // Empty text skips parsing and keeps 0; text such as "." is logged and also leaves 0.
        if(!balance_text.equals("")) {
            try {
                balance = Float.parseFloat(balance_text);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        if (!isEdit) {
            // The new object gets 0 as its first and last values; updateNetworkPayment takes name
            // and type in the same order as the constructor.
            AccountManager.getAccountManager(NetworkPaymentActivity.this).addNetworkPayment(new NetworkPayment(0, name, type, 0),balance);
        } else {
            AccountManager.getAccountManager(NetworkPaymentActivity.this).updateNetworkPayment(id, name, type, balance);
        }
    }
}
