/*
 * Shows a list of dated totals, one row per DateSum, with the date formatted as year/month/day and
 * the sum as plain text in two TextViews. The caller supplies the list at construction and can
 * swap it later through setDateSums.
 */
package com.zensatra.lightaccounting.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zensatra.lightaccounting.ClassConversion;
import com.zensatra.lightaccounting.Model.DateSum;
import com.zensatra.lightaccounting.R;

import java.util.List;

public class DateSumListAdapte extends BaseAdapter {

    private Context context;
    private List<DateSum> dateSums;

    /**
     * Replaces the list reference only; the widget shows the new rows once notifyDataSetChanged is
     * called on this adapter.
     */
    public void setDateSums(List<DateSum> dateSums) {
        this.dateSums = dateSums;
    }

    public DateSumListAdapte(Context context,List<DateSum> dateSums){
        this.context = context;
        this.dateSums = dateSums;
    }

    @Override
    public int getCount() {
        return dateSums.size();
    }

    @Override
    public Object getItem(int position) {
        return dateSums.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the row id, so ids follow order, not content.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Item item;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.line_fragment_list_layout,null);
            TextView textView = convertView.findViewById(R.id.line_list_date);
            TextView textView1 = convertView.findViewById(R.id.line_list_dateSum);
            item = new Item(textView,textView1);
            convertView.setTag(item);
        }
        else item = (Item) convertView.getTag();

        item.date.setText(ClassConversion.dateToString(dateSums.get(position).getDate(),"yyyy/MM/dd"));
        item.sum.setText(String.valueOf(dateSums.get(position).getSum()));

        return convertView;
    }

    /**
     * Holder stored in each row's tag, keeping the date and sum views so recycled rows skip
     * findViewById.
     */
    class Item{
        protected TextView date;
        protected TextView sum;
        public Item(TextView date,TextView sum){
            this.date = date;
            this.sum = sum;
        }
    }

}
