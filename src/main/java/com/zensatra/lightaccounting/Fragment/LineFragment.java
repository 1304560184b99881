/*
 * Shows the last seven days as two lines, with expenditure in red and income in green, and MM/dd
 * day labels under the x axis. Beneath the chart is a list fed by RecordManager.getDataSums. Both
 * are rebuilt in updateUI, which runs once when the view is created and again on each
 * UPDATEUI_LINE_FRAGMENT broadcast. The receiver is registered in onCreateView and unregistered in
 * onDestroyView.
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
import android.widget.ListView;

import com.zensatra.lightaccounting.Adapter.DateSumListAdapte;
import com.zensatra.lightaccounting.ClassConversion;
import com.zensatra.lightaccounting.Model.RecordManager;
import com.zensatra.lightaccounting.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * The last seven days: a line for expenditure and one for income, and below them each day's net
 * sum.
 */
public class LineFragment extends Fragment {
    /**
     * The broadcast action that triggers a redraw. Senders must use this exact string.
     */
    public static final String UPDATEUI_LINE_FRAGMENT = "com.zensatra.lightaccounting.UPDATEUI_LINE_FRAGMENT";

    private LineChartView lineChart;
    private DateSumListAdapte dateSumListAdapte;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUI();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_line, container, false);
        lineChart = (LineChartView) view.findViewById(R.id.line_chart);
        // The adapter starts with the sums read here, and updateUI replaces them right away. Both
        // the first list and every refreshed list therefore come from getDataSums.
        dateSumListAdapte = new DateSumListAdapte(getActivity(), RecordManager.getRecordManager(getActivity()).getDataSums());
        ((ListView) view.findViewById(R.id.line_list)).setAdapter(dateSumListAdapte);
        getActivity().registerReceiver(receiver, new IntentFilter(UPDATEUI_LINE_FRAGMENT));
        updateUI();
        return view;
    }

    private void updateUI() {
        // One Date serves both the sums and the axis labels, so the two stay aligned even if
        // midnight passes while the loop runs.
        Date today = new Date();
        // sum[0] is expenditure and sum[1] income; index i is i days before today.
        float[][] sum = RecordManager.getRecordManager(getActivity()).getSevenDateSum(today);
        List<PointValue> expenditures = new ArrayList<>();
        List<PointValue> incomes = new ArrayList<>();
        List<AxisValue> days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Oldest day on the left, today on the right at x = 6.
        for (int i = 6; i >= 0; i--) {
            // x = 6 - i puts i = 6 (six days ago) at x = 0 and i = 0 (today) at x = 6. Each row of
            // sum must therefore hold at least seven values.
            expenditures.add(new PointValue(6 - i, sum[0][i]));
            incomes.add(new PointValue(6 - i, sum[1][i]));
            // The calendar is reset to today on every pass, because add would otherwise build on
            // the previous pass. For example, with i = 2 the label is the day two days before
            // today.
            calendar.setTime(today);
            calendar.add(Calendar.DAY_OF_YEAR, -i);
            days.add(new AxisValue(6 - i).setLabel(ClassConversion.dateToString(calendar.getTime(), "MM/dd")));
        }
        List<Line> lines = new ArrayList<>();
        lines.add(new Line(expenditures).setColor(ChartUtils.COLOR_RED));
        lines.add(new Line(incomes).setColor(ChartUtils.COLOR_GREEN));
        LineChartData data = new LineChartData(lines);
        data.setAxisXBottom(new Axis(days));
        // The y axis is given no fixed values and draws horizontal grid lines.
        data.setAxisYLeft(new Axis().setHasLines(true));
        lineChart.setLineChartData(data);

        // The list's data is replaced and notified here, so the list refreshes together with the
        // chart on every broadcast.
        dateSumListAdapte.setDateSums(RecordManager.getRecordManager(getActivity()).getDataSums());
        dateSumListAdapte.notifyDataSetChanged();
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
