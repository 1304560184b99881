/*
 * Draws one pie of expenditure totals per type and one pie of income totals per type, with each
 * slice labelled with its type name. Both pies are filled when the view is created, and again
 * whenever the UPDATEUI_CIRCULAR_FRAGMENT broadcast arrives. The receiver is registered on the
 * activity in onCreateView and unregistered in onDestroyView, so it lives exactly as long as the
 * view.
 */
package com.zensatra.lightaccounting.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zensatra.lightaccounting.Model.RecordManager;
import com.zensatra.lightaccounting.Model.TypeSum;
import com.zensatra.lightaccounting.R;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * Totals per type: one pie chart of the expenditure types and one of the income types.
 */
public class CircularFragment extends Fragment {
    /**
     * The broadcast action that triggers a redraw. Senders must use this exact string.
     */
    public static final String UPDATEUI_CIRCULAR_FRAGMENT = "com.zensatra.lightaccounting.UPDATEUI_CIRCULAR_FRAGMENT";

    private PieChartView expenditurePie, incomePie;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUI();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_circular, container, false);
        expenditurePie = (PieChartView) view.findViewById(R.id.expenditure_pie);
        incomePie = (PieChartView) view.findViewById(R.id.income_pie);
        // Registered before the first updateUI, so any broadcast after this point redraws the
        // pies. It must stay paired with the unregister in onDestroyView, or the activity would
        // keep a receiver that points at views already destroyed.
        getActivity().registerReceiver(receiver, new IntentFilter(UPDATEUI_CIRCULAR_FRAGMENT));
        updateUI();
        return view;
    }

    private void updateUI() {
        RecordManager recordManager = RecordManager.getRecordManager(getActivity());
        setPieData(expenditurePie, recordManager.getExpenditrueTypeSum());
        setPieData(incomePie, recordManager.getIncomeTypeSum());
    }

    //每种类型一块，标上类型名
    private void setPieData(PieChartView pie, List<TypeSum> typeSums) {
        List<SliceValue> values = new ArrayList<>();
        for (int i = 0; i < typeSums.size(); i++) {
            // Colours cycle through the library palette. With a palette of n colours, slice i and
            // slice i + n get the same colour.
            values.add(new SliceValue(typeSums.get(i).getSum(), ChartUtils.COLORS[i % ChartUtils.COLORS.length])
                    .setLabel(typeSums.get(i).getTypename()));
        }
        PieChartData data = new PieChartData(values);
        // Turns on slice labels so the type names set above are drawn on the pie.
        data.setHasLabels(true);
        pie.setPieChartData(data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(receiver);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
