/*
 * Feeds a list widget with one row per account from AccountManager's shared account list, reusing
 * the account book row layout. Each row's single TextView gets its color and label from
 * AccountManager helpers, driven by the account's color value and the account object itself.
 */
package com.zensatra.lightaccounting.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zensatra.lightaccounting.Model.Account;
import com.zensatra.lightaccounting.Model.AccountManager;
import com.zensatra.lightaccounting.Model.CashCard;
import com.zensatra.lightaccounting.Model.CreditCard;
import com.zensatra.lightaccounting.Model.Customized;
import com.zensatra.lightaccounting.Model.NetworkPayment;
import com.zensatra.lightaccounting.R;

import java.util.List;

public class AccountListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Shares the list object of AccountManager.accounts, and this list alone decides the row
     * count, items and ids.
     */
    private List<Account> accounts;
    private List<NetworkPayment> networkPayments;
    private List<Customized> customizeds;
    private List<CashCard> cashCards;
    private List<CreditCard> creditCards;

    public AccountListAdapter(Context context){
        this.context = context;
        accounts = AccountManager.accounts;
        networkPayments = AccountManager.networkPayments;
        customizeds = AccountManager.customizeds;
        cashCards = AccountManager.cashCards;
        creditCards = AccountManager.creditCards;
    }

    @Override
    public int getCount() {
        return accounts.size();
    }

    @Override
    public Object getItem(int position) {
        return accounts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the account's own id, not its position, so it stays with the account if
        // the list is reordered.
        return accounts.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if(convertView==null){
            convertView = layoutInflater.inflate(R.layout.account_book_layout,null);
            textView = convertView.findViewById(R.id.account_book_name);
            convertView.setTag(textView);
        }
        else{
            textView = (TextView) convertView.getTag();
        }

        Account account = accounts.get(position);
        // Color and name are reapplied on every call, recycled rows included, because a reused
        // view still carries the previous account's values.
        AccountManager.setAccountColor(context,textView,account.getColor());
        AccountManager.setAccountName(textView,account);

        return convertView;
    }

}
