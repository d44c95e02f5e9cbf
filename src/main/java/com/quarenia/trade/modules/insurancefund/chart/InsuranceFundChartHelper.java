/*
 * Renders a list of dated amounts as a single-line chart. The constructor sets loading text for
 * the empty chart. showData turns each item into an entry at its list index, styles the data set
 * and axes, attaches the data and installs a marker. The x-axis labels come from the item dates by
 * index, the left y-axis range is padded around the amounts, and the right axis is hidden.
 */
package com.quarenia.trade.modules.insurancefund.chart;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.quarenia.trade.model.insurancefund.InsuranceFundChart;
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

public class InsuranceFundChartHelper {

    private final LineChart lineChart;

    public InsuranceFundChartHelper(Context context, LineChart lineChart) {
        this.lineChart = lineChart;
        // Shown until showData first sets data.
        this.lineChart.setNoDataText(context.getResources().getString(R.string.refresh_footer_loading));
        this.lineChart.invalidate();
    }

    private void applyChartData(Context context, LineChart chart, LineData lineData) {

        Description description = new Description();
        description.setText("");

        chart.setData(lineData);
        chart.getLegend().setEnabled(false);
        // Touch is disabled here but re-enabled by setupMarker, which showData calls right after,
        // so the marker can appear on tap.
        chart.setTouchEnabled(false);
        chart.setDescription(description);

        chart.canScrollHorizontally(1);
        chart.invalidate();
        chart.notifyDataSetChanged();
    }

    private void styleDataSet(Context context, LineDataSet dataSet) {
        // Point values are not drawn, so the value formatter and the text settings below take
        // effect only if value drawing is turned on.
        dataSet.setDrawValues(false);
        dataSet.setLineWidth(1f);
        dataSet.setValueTextSize(12f);
        dataSet.setCircleHoleRadius(2.5f);
        dataSet.setCircleRadius(4f);
        dataSet.setValueFormatter(new AmountValueFormatter());

        final int chartColor = ContextCompat.getColor(context, R.color.color_bamboo_500);
        dataSet.setColor(chartColor);
        dataSet.setValueTextColor(chartColor);
        // A transparent highlight hides the highlight lines when a point is tapped to show the
        // marker.
        dataSet.setHighLightColor(Color.TRANSPARENT);
    }

    private void styleXAxis(Context context, XAxis xAxis, List<String> labels) {
        xAxis.setAxisLineWidth(1f);
        xAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.color_divider_line));
        xAxis.setTypeface(FontUtils.getMediumTypeface(context));
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // Maps x index i to labels[i], matching the index-based entries built in showData.
        IndexAxisValueFormatter dateFormatter = new IndexAxisValueFormatter(labels);
        xAxis.setValueFormatter(dateFormatter);
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary));
        // Starting the axis at -0.5 keeps the first point and its label off the left edge.
        xAxis.setAxisMinimum(-0.5f);
    }

    private void styleYAxis(Context context, YAxis yAxis, List<Float> amountList) {
        yAxis.setAxisLineWidth(1f);
        yAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.color_divider_line));
        yAxis.setTypeface(FontUtils.getMediumTypeface(context));
        yAxis.setDrawGridLines(false);

        float min = Collections.min(amountList);
        float max = Collections.max(amountList);
        // The value range divided by the number of gaps between points becomes the padding above
        // and below; for example, amounts 10, 20 and 40 give (40-10)/2 = 15, so the axis spans -5
        // to 55.
        float average = (max - min) / (amountList.size() - 1);
        // a single point gives 0 / 0, which is treated like a flat line
        if (average == 0 || Float.isNaN(average)) {
            // Flat or single-point data gets a fixed range of 1 below and above with two labels;
            // for example, an amount of 5 spans 4 to 6.
            yAxis.setLabelCount(2);
            yAxis.setAxisMinimum(min - 1);
            yAxis.setAxisMaximum(max + 1);
        } else {
            yAxis.setLabelCount(5);
            yAxis.setAxisMinimum(min - average);
            yAxis.setAxisMaximum(max + average);
        }
        yAxis.setValueFormatter(new DecimalAxisFormatter());

        yAxis.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary));
    }

    public void showData(Context context, List<InsuranceFundChart.DataBean> dataList) {
        ArrayList<Entry> values = new ArrayList<>();
        ArrayList<String> labels = new ArrayList<>();
        ArrayList<Float> amountList = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {
            // x is the list index, not the date, so the points are evenly spaced regardless of
            // gaps between dates.
            values.add(new Entry(i, Float.parseFloat(dataList.get(i).getAmount())));
            amountList.add(Float.parseFloat(dataList.get(i).getAmount()));
            labels.add(dataList.get(i).getDate());
        }

        LineDataSet dataSet = new LineDataSet(values, "Label");
        styleDataSet(context, dataSet);

        YAxis yAxis = lineChart.getAxisLeft();
        styleYAxis(context, yAxis, amountList);

        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

        XAxis xAxis = lineChart.getXAxis();
        styleXAxis(context, xAxis, labels);

        LineData lineData = new LineData(dataSet);

        applyChartData(context, lineChart, lineData);
        setupMarker(context, lineChart);
    }

    public void setupMarker(Context context, LineChart lineChart) {
        // A new marker is created on each showData call and replaces the previous one.
        MarkerView xyMarkerView = new XYMarkerView(context);
        xyMarkerView.setChartView(lineChart);
        lineChart.setMarker(xyMarkerView);
        lineChart.setTouchEnabled(true);
        // Touch stays on for marker taps, while zooming by scaling is switched off.
        lineChart.setScaleEnabled(false);
    }

}
