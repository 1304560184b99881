/*
 * Draws the same grid cell as the expenditure grid, but it keeps no list of its own. Every call
 * reads the shared static RecordManager.incomeTypes, so the count, the items and the views show
 * whatever that list holds at that moment. Item ids are the type ids.
 */
package com.zensatra.lightaccounting.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensatra.lightaccounting.Model.IncomeType;
import com.zensatra.lightaccounting.Model.RecordManager;
import com.zensatra.lightaccounting.R;

/**
 * The income type grid of AccountActivity, over RecordManager.incomeTypes. Item ids are the type
 * ids.
 */
public class IncomeTypeAdapter extends BaseAdapter {

    private Context context;

    public IncomeTypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The size is read live from the static list, so after that list changes the grid still
        // needs notifyDataSetChanged before it redraws.
        return RecordManager.incomeTypes.size();
    }

    @Override
    public Object getItem(int position) {
        return RecordManager.incomeTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return RecordManager.incomeTypes.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.type_grid_item, null);
        }
        IncomeType incomeType = RecordManager.incomeTypes.get(position);
        // Passes false as the flag here, where the expenditure grid passes true.
        RecordManager.getRecordManager(context).setIcon((ImageView) convertView.findViewById(R.id.grid_icon), false, incomeType.getIcon());
        ((TextView) convertView.findViewById(R.id.grid_name)).setText(incomeType.getName());
        return convertView;
    }
}
