/*
 * Lists the income and expenditure records of the selected account book, one row each, and in edit
 * mode lets each row be deleted or opened for editing. The constructor filters
 * RecordManager.records by RecordFragment.account_book_id into a private list and takes the shared
 * type lists that turn a record's type id into an icon and name. A static edit flag, read on every
 * getView, decides whether delete and edit buttons show; delete goes through RecordManager and
 * then redraws through MainActivity, while edit packs the record into a Bundle and starts
 * AccountActivity.
 */
package com.zensatra.lightaccounting.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensatra.lightaccounting.Activity.AccountActivity;
import com.zensatra.lightaccounting.Activity.MainActivity;
import com.zensatra.lightaccounting.ClassConversion;
import com.zensatra.lightaccounting.Fragment.RecordFragment;
import com.zensatra.lightaccounting.Model.Expenditure;
import com.zensatra.lightaccounting.Model.ExpenditureType;
import com.zensatra.lightaccounting.Model.Income;
import com.zensatra.lightaccounting.Model.IncomeType;
import com.zensatra.lightaccounting.Model.Record;
import com.zensatra.lightaccounting.Model.RecordManager;
import com.zensatra.lightaccounting.R;

import java.util.LinkedList;
import java.util.List;

public class RecordAdapter extends BaseAdapter {
    /**
     * Static, so one flag is shared by every RecordAdapter; it is only read when rows are drawn,
     * so a change takes effect on the next redraw.
     */
    public static boolean isEdit = false;

    public static void setIsEdit(boolean isEdit) {
        RecordAdapter.isEdit = isEdit;
    }

    /**
     * Filtered copy built by setRecords; removing from it does not touch RecordManager.records.
     */
    private List<Record> records;
    private List<IncomeType> incometypes;
    private List<ExpenditureType> expendituretypes;
    private Context context;

    public RecordAdapter(Context context){
        this.context = context;

        setRecords();
        incometypes = RecordManager.incomeTypes;
        expendituretypes = RecordManager.expenditureTypes;
    }

    /**
     * Rebuilds the list from scratch, keeping only records whose note type equals the account book
     * id currently held in RecordFragment, in their RecordManager order; call it again after that
     * id or the records change, then refresh the widget.
     */
    public void setRecords(){
        records = new LinkedList<>();
        for(int i = 0;i < RecordManager.records.size();i++){
            if(RecordManager.records.get(i).getNotetype() == RecordFragment.account_book_id)
            records.add(RecordManager.records.get(i));
        }
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return records.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyItemView myItemView;
        if(convertView==null){
            convertView = LayoutInflater.from(context).inflate(R.layout.record_layout,null);
            TextView expenditure_money = convertView.findViewById(R.id.expenditure_money);
            TextView expenditure_type = convertView.findViewById(R.id.expenditure_type);
            TextView income_money = convertView.findViewById(R.id.income_money);
            TextView income_type = convertView.findViewById(R.id.income_type);
            ImageView expenditure_icon = convertView.findViewById(R.id.expenditure_icon);
            ImageView income_icon = convertView.findViewById(R.id.income_icon);
            myItemView = new MyItemView(expenditure_money,expenditure_type,income_money,income_type,expenditure_icon,income_icon);
            // The two mark views are not constructor arguments, so they are set right after the
            // holder is built.
            myItemView.mark_expenditure = convertView.findViewById(R.id.expenditure_mark);
            myItemView.mark_income = convertView.findViewById(R.id.income_mark);
            convertView.setTag(myItemView);
        }
        else{
            myItemView = (MyItemView)convertView.getTag();
        }

        // Each row has an expenditure side and an income side; one is filled and the other
        // blanked, since a recycled row may still show the other kind's values.
        if(records.get(position).isExpenditure()){
            // Linear search for the type whose id matches the record's type; it stops at the first
            // match, and with no match neither icon nor type label is set here.
            for(int i = 0;i < expendituretypes.size();i++){
                if(records.get(position).getType()==expendituretypes.get(i).getId()){
                    RecordManager.getRecordManager(context).setIcon(myItemView.expenditure_icon,true,expendituretypes.get(i).getIcon());
                    myItemView.expenditure_type.setText(expendituretypes.get(i).getName());
                    break;
                }
            }

            myItemView.mark_expenditure.setText(records.get(position).getMark());
            myItemView.mark_income.setText("");

            myItemView.expenditure_money.setText(String.valueOf(records.get(position).getMoney()));

            // Clearing the background removes an income icon left over from a recycled row.
            myItemView.income_icon.setBackground(null);
            myItemView.income_type.setText("");
            myItemView.income_money.setText("");
        }else{
            // Mirror of the expenditure branch, looking the type up in the income type list
            // instead.
            for(int i = 0;i < incometypes.size();i++){
                if(records.get(position).getType()==incometypes.get(i).getId()){
                    RecordManager.getRecordManager(context).setIcon(myItemView.income_icon,false,incometypes.get(i).getIcon());
                    myItemView.income_type.setText(incometypes.get(i).getName());
                    break;
                }
            }

            myItemView.mark_income.setText(records.get(position).getMark());
            myItemView.mark_expenditure.setText("");

            myItemView.income_money.setText(String.valueOf(records.get(position).getMoney()));

            myItemView.expenditure_icon.setBackground(null);
            myItemView.expenditure_type.setText("");
            myItemView.expenditure_money.setText("");
        }

        // Listeners are reattached on every draw so they act on this row's current position, not
        // the one the view was first built for.
        if(isEdit){
            convertView.findViewById(R.id.delete).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.edit).setVisibility(View.VISIBLE);

            convertView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The record is deleted through RecordManager first, then dropped from this
                    // adapter's filtered list, and finally MainActivity.updateAllUI redraws the
                    // screens.
                    RecordManager.getRecordManager(context).deleteRecord(records.get(position));
                    records.remove(records.get(position));
                    try{
                        Thread.sleep(100);
                    }
                    catch (InterruptedException e){
                        e.printStackTrace();
                    }
                    MainActivity.updateAllUI(context);
                }
            });

            convertView.findViewById(R.id.edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context,AccountActivity.class);
                    Bundle bundle = new Bundle();
                    // AccountActivity receives the record as Bundle extras; isEdit marks this
                    // launch as an edit, and the keys id, money, account_id, account_book_id,
                    // mark, date and type are filled the same way for both kinds.
                    bundle.putBoolean("isEdit",true);
                    bundle.putBoolean("isexpenditure",records.get(position).isExpenditure());
                    bundle.putInt("icon",RecordManager.getRecordManager(context).getIconType(records.get(position)));
                    // The cast follows isExpenditure, so a record flagged as expenditure must be
                    // an Expenditure instance or the cast throws ClassCastException.
                    if(records.get(position).isExpenditure()){
                        Expenditure expenditure = (Expenditure)records.get(position);
                        bundle.putLong("id",expenditure.getId());
                        bundle.putFloat("money",expenditure.getMoney());
                        bundle.putLong("account_id",expenditure.getMoneytype());
                        bundle.putLong("account_book_id",expenditure.getNotetype());
                        bundle.putString("mark",expenditure.getMark());
                        // The date goes out as a yyyy-MM-dd string, a different pattern from the
                        // slash form used in the date-sum rows.
                        bundle.putString("date",ClassConversion.dateToString(expenditure.getDate(),"yyyy-MM-dd"));
                        // For expenditures the type key carries the consumption type; for incomes
                        // it carries the income type.
                        bundle.putLong("type",expenditure.getConsumptiontype());

                    }
                    else{
                        Income income = (Income) records.get(position);
                        bundle.putLong("id",income.getId());
                        bundle.putFloat("money",income.getMoney());
                        bundle.putLong("account_id",income.getMoneytype());
                        bundle.putLong("account_book_id",income.getNotetype());
                        bundle.putString("mark",income.getMark());
                        bundle.putString("date",ClassConversion.dateToString(income.getDate(),"yyyy-MM-dd"));
                        bundle.putLong("type",income.getIncometype());
                    }
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
        else{
            // INVISIBLE rather than GONE keeps the buttons' space, so the row layout does not
            // shift when edit mode is toggled.
            convertView.findViewById(R.id.delete).setVisibility(View.INVISIBLE);
            convertView.findViewById(R.id.edit).setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    /**
     * Holder cached in each row's tag with the money, type, mark and icon views of both sides.
     */
    class MyItemView{
        protected TextView expenditure_money;
        protected TextView expenditure_type;
        protected TextView income_money;
        protected TextView income_type;
        protected TextView mark_expenditure;
        protected TextView mark_income;
        protected ImageView expenditure_icon;
        protected ImageView income_icon;
        public MyItemView(TextView expenditure_money, TextView expenditure_type,TextView income_money, TextView income_type, ImageView expenditure_icon, ImageView income_icon){
            this.expenditure_money = expenditure_money;
            this.expenditure_type = expenditure_type;
            this.income_money = income_money;
            this.income_type = income_type;
            this.expenditure_icon = expenditure_icon;
            this.income_icon = income_icon;
        }

    }

}
