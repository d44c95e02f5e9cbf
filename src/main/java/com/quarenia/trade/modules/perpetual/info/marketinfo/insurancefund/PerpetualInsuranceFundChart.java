/*
 * Wraps an MPAndroidChart LineChart for the insurance fund header. showData turns a list of
 * records into one line of total balances plotted against MM-dd dates: it styles the data set and
 * both axes, sets the data and then attaches a marker. Until data arrives the chart shows a
 * loading text, which setEmptyText can replace. The caller supplies the records in drawing order
 * and at most six of them, to fit the fixed x range.
 */
package com.quarenia.trade.modules.perpetual.info.marketinfo.insurancefund;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.quarenia.trade.model.perpetual.PerpetualInsuranceFund;
import com.quarenia.trade.modules.insurancefund.chart.AmountValueFormatter;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.TimeUtils;
import com.quarenia.uicommon.utils.FontUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PerpetualInsuranceFundChart {
    private final LineChart chart;

    public PerpetualInsuranceFundChart(Context context, LineChart chart) {
        this.chart = chart;

        // Shown while the chart has no data, that is, before the first showData.
        chart.setNoDataText(context.getResources().getString(R.string.refresh_footer_loading)); //设置没数据时显示的内容
        chart.invalidate();
    }

    private void applyChartData(Context context, LineChart chart, LineData lineData) {
        Description description = new Description();
        description.setText("");
        chart.setData(lineData); //设置数据
        chart.getLegend().setEnabled(false);
        // Touch is turned off here, but showData calls setupMarker afterwards, which turns it back
        // on; reversing that order would leave the marker unreachable.
        chart.setTouchEnabled(false);
        chart.setDescription(description); //设置描述
        chart.canScrollHorizontally(1);
        chart.invalidate(); //更新图表
        chart.notifyDataSetChanged();
    }

    private void styleDataSet(Context context, LineDataSet lineDataSet) {
        lineDataSet.setDrawValues(false);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setValueTextSize(12f);//显示的文字大小
        lineDataSet.setCircleHoleRadius(2.5f);
        lineDataSet.setCircleRadius(4f);
        lineDataSet.setValueFormatter(new AmountValueFormatter());
        lineDataSet.setColor(ContextCompat.getColor(context, R.color.color_bamboo_500));
        lineDataSet.setValueTextColor(ContextCompat.getColor(context, R.color.color_bamboo_500));
        // A transparent highlight hides the selection line, so only the marker shows the chosen
        // point.
        lineDataSet.setHighLightColor(Color.TRANSPARENT);
    }

    private void styleXAxis(Context context, XAxis xAxis, List<String> xValues) {
        xAxis.setAxisLineWidth(1f);
        xAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.color_divider_line));
        xAxis.setTypeface(FontUtils.getMediumTypeface(context));
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // X values are the indices 0 to n-1, and this formatter maps each index to its date label.
        xAxis.setValueFormatter(new IndexAxisValueFormatter(xValues));
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary));
        xAxis.setLabelCount(xValues.size());
        // The fixed range -0.5 to 5.5 fits six points with half a step of margin on each side;
        // fewer points fill only the left part.
        xAxis.setAxisMinimum(-0.5f);
        xAxis.setAxisMaximum(5.5f);
    }

    private void styleYAxis(Context context, YAxis leftAxis, List<Float> yValues) {
        leftAxis.setAxisLineWidth(1f);
        leftAxis.setAxisLineColor(ContextCompat.getColor(context, R.color.color_divider_line));
        leftAxis.setTypeface(FontUtils.getMediumTypeface(context));
        leftAxis.setDrawGridLines(false);
        // Collections.min and max throw on an empty list, so showData needs at least one record.
        float localMinValue = Collections.min(yValues);
        float localMaxValue = Collections.max(yValues);
        // Padding is the range divided by the number of gaps; e.g. 10, 20 and 40 give (40 - 10) /
        // 2 = 15, so the axis runs from -5 to 55 with 5 labels.
        float delta = yValues.size() == 1 ? 0 : (localMaxValue - localMinValue) / (yValues.size() - 1);
        // One value, or all values equal, gives delta 0; the axis then spans one unit on each
        // side, e.g. 100 gives 99 to 101 with 2 labels.
        if (delta == 0) {
            leftAxis.setLabelCount(2);
            leftAxis.setAxisMinimum(localMinValue - 1);
            leftAxis.setAxisMaximum(localMaxValue + 1);
        } else {
            leftAxis.setLabelCount(5);
            leftAxis.setAxisMinimum(localMinValue - delta); //设置Y轴的最小值
            leftAxis.setAxisMaximum(localMaxValue + delta); //设置Y轴的最大值
        }
        leftAxis.setValueFormatter(new ValueAxisFormatter());
        leftAxis.setTextColor(ContextCompat.getColor(context, R.color.color_text_primary));
    }

    public void showData(Context context, List<PerpetualInsuranceFund> list) {
        List<Entry> yValues = new ArrayList<>();//曲线可定位点的Y轴坐标
        List<String> xValues = new ArrayList<>(); //曲线可定位点的X轴坐标文字
        List<Float> yFloatValues = new ArrayList<>(); //曲线可定位点的float型Y轴坐标
        for (int i = 0, size = list.size(); i < size; i++) { //遍历数据
            // getTotalBalance is parsed as a float: a non-numeric string throws
            // NumberFormatException, and long decimals lose precision.
            yValues.add(new Entry(i, Float.parseFloat(list.get(i).getTotalBalance())));//曲线数据
            yFloatValues.add(Float.parseFloat(list.get(i).getTotalBalance())); //填充float型Y值数据
            xValues.add(TimeUtils.formatSecondsString(list.get(i).getCreateTime(), "MM-dd"));
        }
        LineDataSet lineDataSet = new LineDataSet(yValues, "Label");
        styleDataSet(context, lineDataSet);

        YAxis leftAxis = chart.getAxisLeft();
        styleYAxis(context, leftAxis, yFloatValues);

        YAxis rightYAxis = chart.getAxisRight();
        // Only the left axis carries labels.
        rightYAxis.setEnabled(false);

        XAxis xAxis = chart.getXAxis(); //得到X轴
        styleXAxis(context, xAxis, xValues);

        LineData lineData = new LineData(lineDataSet); //data数据融合
        applyChartData(context, chart, lineData);

        // Must come after applyChartData so touch is enabled again for the marker, with zooming
        // off.
        setupMarker(context, chart);
    }

    public void setupMarker(Context context, LineChart chart) {
        PerpetualInsuranceFundMarkerView marker = new PerpetualInsuranceFundMarkerView(context);
        marker.setChartView(chart);
        chart.setMarker(marker); //点击出现选中的布局
        chart.setTouchEnabled(true);
        chart.setScaleEnabled(false);//设置是否可以缩放
    }

    public void setEmptyText(String text) {
        // This text is visible only while the chart holds no data.
        chart.setNoDataText(text);
        chart.invalidate(); //进行更新
    }

    public void setVisibility(int visibility) {
        chart.setVisibility(visibility);
    }
}
