package com.zensatra.lightaccounting.Fragment;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zensatra.lightaccounting.R;

/**
 * 图表: the seven-day line chart (LineFragment) above the type pie charts (CircularFragment).
 */
public class ChartFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chart, container, false);
        // After recreation the child fragment manager restores both children by itself.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.chart_line, new LineFragment())
                    .add(R.id.chart_circular, new CircularFragment())
                    .commit();
        }
        return view;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
