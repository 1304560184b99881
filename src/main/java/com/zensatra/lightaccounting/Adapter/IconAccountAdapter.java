/*
 * Builds wallet-style rows for the accounts in AccountManager's shared list, each showing balance,
 * name, extra information and an icon. A holder caches the four views in the row tag, and each
 * getView call fills them from the account at that position, handing color, text and icon choice
 * to AccountManager helpers keyed on the account's color and type.
 */
package com.zensatra.lightaccounting.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensatra.lightaccounting.Model.Account;
import com.zensatra.lightaccounting.Model.AccountManager;
import com.zensatra.lightaccounting.R;

import java.util.List;

public class IconAccountAdapter extends BaseAdapter {

    private Context context;
    /**
     * Same list object as AccountManager.accounts, so count and items follow that shared list.
     */
    private List<Account> accounts;

    public IconAccountAdapter(Context context){
        this.context = context;
        accounts = AccountManager.accounts;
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
        return accounts.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item;
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if(convertView==null){
            convertView = layoutInflater.inflate(R.layout.wallet_layout,null);
            TextView textView1 = convertView.findViewById(R.id.wallet_balance);
            TextView textView2 = convertView.findViewById(R.id.wallet_name);
            TextView textView3 = convertView.findViewById(R.id.wallet_information);
            ImageView imageView = convertView.findViewById(R.id.wallet_icon);
            item = new Item(textView1,textView2,textView3,imageView);
            convertView.setTag(item);
        }
        else{
            item = (Item)convertView.getTag();
        }

        Account account = accounts.get(position);
        // Color goes on the whole row view here, unlike the text-only coloring in the plain
        // account list.
        AccountManager.setAccountColor(context,convertView,accounts.get(position).getColor());
        // Name and information come from one helper that reads the account; the balance is printed
        // raw with String.valueOf.
        AccountManager.setAccountInformation(item.name,item.information,account);
        item.balance.setText(String.valueOf(account.getBalance()));
        // The icon is chosen by account type, not by color.
        AccountManager.setAccountIcon(item.icon,account.getType());
        return convertView;
    }

    class Item{
        protected TextView balance;
        protected TextView name;
        protected TextView information;
        protected ImageView icon;
        public Item(TextView balance,TextView name,TextView information,ImageView icon){
            this.balance = balance;
            this.name = name;
            this.information = information;
            this.icon = icon;
        }
    }

}
