/*
 * Feeds a list widget with one row per account book, each row showing only the book's name. It
 * reads the book list held statically by RecordManager, so the rows reflect that shared list
 * whenever the widget asks for counts or views.
 */
package com.zensatra.lightaccounting.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zensatra.lightaccounting.Model.AccountBooks;
import com.zensatra.lightaccounting.Model.RecordManager;
import com.zensatra.lightaccounting.R;

import java.util.List;

public class AccountBookListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Same list object as RecordManager.accountBookses, not a copy, so edits to that list show
     * here after the widget refreshes.
     */
    private List<AccountBooks> accountBookses;

    public AccountBookListAdapter(Context context){
        this.context = context;
        accountBookses = RecordManager.accountBookses;
    }

    @Override
    public int getCount() {
        return accountBookses.size();
    }

    @Override
    public Object getItem(int position) {
        return accountBookses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return accountBookses.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.account_book_layout,null);
            textView = convertView.findViewById(R.id.account_book_name);
            // The row's TextView is kept in the tag so recycled rows skip findViewById.
            convertView.setTag(textView);
        }
        else{
            textView = (TextView) convertView.getTag();
        }

        textView.setText(accountBookses.get(position).getName());

        return convertView;
    }

}
