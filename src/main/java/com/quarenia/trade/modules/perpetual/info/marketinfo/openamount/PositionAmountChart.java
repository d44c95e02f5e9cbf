/*
 * Configures an MPAndroidChart LineChart to plot the short position amount over time. The
 * constructor sets only the loading text. showData parses each item's short amount into an entry
 * at its list index, styles the data set and both axes, installs the data and attaches a marker.
 * Left-axis labels are whole numbers, the right axis is hidden, and the x labels are each item's
 * display time. The list must not be empty, because the y range is taken from its minimum and
 * maximum.
 */
package com.quarenia.trade.modules.perpetual.info.marketinfo.openamount;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.quarenia.trade.model.perpetual.PerpetualPositionAmount;
import com.quarenia.trade.modules.insurancefund.chart.AmountValueFormatter;
import com.quarenia.trade.play.R;
import com.quarenia.uicommon.utils.FontUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PositionAmountChart {
    /**
     * The one chart view this wrapper styles and refills on every showData call.
     */
    private final LineChart chart;

    public PositionAmountChart(Context context, LineChart chart) {
        this.chart = chart;
        chart.setNoDataText(context.getResources().getString(R.string.refresh_footer_loading));
        chart.invalidate();
    }

    private void applyChartData(Context context, LineChart lineChart, LineData data) {
        Description description = new Description();
        description.setText("");
        lineChart.setData(data);
        lineChart.getLegend().setEnabled(false);
        // Touch is disabled here and re-enabled by setupMarker, which showData calls right after.
        lineChart.setTouchEnabled(false);
        lineChart.setDescription(description);
        lineChart.canScrollHorizontally(1);
        lineChart.invalidate();
        lineChart.notifyDataSetChanged();
    }

    private void styleDataSet(Context context, LineDataSet dataSet) {
        dataSet.setDrawValues(false);
        dataSet.setLineWidth(1f);
        dataSet.setValueTextSize(12f);
        dataSet.setCircleHoleRadius(2.5f);
        dataSet.setCircleRadius(4f);
        dataSet.setValueFormatter(new AmountValueFormatter());
        dataSet.setColor(ContextCompat.getColor(context, R.color.color_bamboo_500));
        dataSet.setValueTextColor(ContextCompat.getColor(context, R.color.color_bamboo_500));
        // The transparent highlight color leaves only the marker visible on touch.
        dataSet.setHighLightColor(Color.TRANSPARENT);
    }

    private void styleXAxis(Context context, XAxis xAxis, List<String> valueList) {
        xAxis.setAxisLineWidth(1f);
        xAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.color_divider_line));
        xAxis.setTypeface(FontUtils.getMediumTypeface(context));
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // Label i is the display time of the entry at x = i.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(valueList));
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary));
        xAxis.setLabelCount(6);
        // The range -0.5 to 23.5 fits indices 0 to 23 with half a step of margin on both sides. It
        // does not change with the number of entries.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(23.5f);
    }

    private void styleYAxis(Context context, YAxis leftAxis, List<Float> values) {
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.color_divider_line));
        leftAxis.setTypeface(FontUtils.getMediumTypeface(context));
        leftAxis.setDrawGridLines(false);

        // Collections.min and max throw on an empty list.
        float min = Collections.min(values);
        float max = Collections.max(values);
        // Example: amounts 100, 150 and 300 give space (300 - 100) / 2 = 100, so the axis spans 0
        // to 400. One value, or all values equal, gives space 0.
        float space = values.size() > 1 ? (max - min) / (values.size() - 1) : 0f;
        //flat data: widen the axis by 1 on each side
        if (space == 0) {
            leftAxis.setLabelCount(2);
            leftAxis.setAxisMinimum(min - 1);
            leftAxis.setAxisMaximum(max + 1);
        } else {
            leftAxis.setLabelCount(5);
            leftAxis.setAxisMinimum(min - space);
            leftAxis.setAxisMaximum(max + space);
        }

        // IntValueFormatter truncates labels, so a padded bound such as 3.5 shows as "3".
        leftAxis.setValueFormatter(new IntValueFormatter());
        leftAxis.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary));
    }

    public void showData(Context context, List<PerpetualPositionAmount> positionAmounts) {
        List<Entry> valueList = new ArrayList<>();
        List<String> keyList = new ArrayList<>();
        List<Float> floatValueList = new ArrayList<>();
        for (int i = 0; i < positionAmounts.size(); i++) {
            // The short amount arrives as a string and is parsed with Float.parseFloat. Text it
            // cannot read throws NumberFormatException out of showData before anything is drawn.
            // The item is kept as entry data for the marker.
            valueList.add(new Entry(i, Float.parseFloat(positionAmounts.get(i).getPositionShortAmount()), positionAmounts.get(i)));
            floatValueList.add(Float.parseFloat(positionAmounts.get(i).getPositionShortAmount()));
            keyList.add(positionAmounts.get(i).getDisplayTime());
        }
        LineDataSet lineDataSet = new LineDataSet(valueList, "Label");
        styleDataSet(context, lineDataSet);
        styleYAxis(context, chart.getAxisLeft(), floatValueList);

        YAxis yRightAxis = chart.getAxisRight();
        // Only the left axis shows labels.
        yRightAxis.setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        styleXAxis(context, xAxis, keyList);

        LineData data = new LineData(lineDataSet);
        applyChartData(context, chart, data);
        // A fresh marker is created on each call and replaces the old one.
        setupMarker(context, chart);
    }

    public void setupMarker(Context context, LineChart chart) {
        MarkerView mv = new PositionAmountMarkerView(context);
        mv.setChartView(chart);
        chart.setMarker(mv);
        chart.setTouchEnabled(true);
        // Scaling is disabled so the fixed x range holds, and touch only moves the marker.
        chart.setScaleEnabled(false);
    }
}
