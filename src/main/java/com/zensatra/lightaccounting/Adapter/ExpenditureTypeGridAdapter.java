/*
 * Shows the given expenditure types in a grid. Each cell is inflated from type_grid_item and
 * filled with the type's icon and name. The constructor keeps the list it is given, and every
 * count, item and view call reads that list. Item ids come from the types rather than the
 * positions.
 */
package com.zensatra.lightaccounting.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensatra.lightaccounting.Model.ExpenditureType;
import com.zensatra.lightaccounting.Model.RecordManager;
import com.zensatra.lightaccounting.R;

import java.util.List;

/**
 * The expenditure type grid of AccountActivity: one icon and name per type. Item ids are the type
 * ids, which AccountActivity stores as the record's type.
 */
public class ExpenditureTypeGridAdapter extends BaseAdapter {

    private Context context;
    private List<ExpenditureType> expenditureTypes;

    public ExpenditureTypeGridAdapter(Context context, List<ExpenditureType> expenditureTypes) {
        this.context = context;
        this.expenditureTypes = expenditureTypes;
    }

    @Override
    public int getCount() {
        return expenditureTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return expenditureTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the type's id rather than the position, so the id argument of an item click can
        // be stored as the record's type without going back to the list.
        return expenditureTypes.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with no parent, so the root layout params in type_grid_item are not
            // applied. Recycled cells skip inflation and are only refilled below.
            convertView = LayoutInflater.from(context).inflate(R.layout.type_grid_item, null);
        }
        ExpenditureType expenditureType = expenditureTypes.get(position);
        // Passes true as the flag of this call, where IncomeTypeAdapter passes false for the same
        // call.
        RecordManager.getRecordManager(context).setIcon((ImageView) convertView.findViewById(R.id.grid_icon), true, expenditureType.getIcon());
        ((TextView) convertView.findViewById(R.id.grid_name)).setText(expenditureType.getName());
        return convertView;
    }
}
