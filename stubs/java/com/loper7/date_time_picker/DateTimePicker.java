/*
 * Holds the chosen date in one Calendar. A change in any column rebuilds that date from the three
 * pickers, cuts the day to the month's length, clamps the date between the minimum and maximum,
 * sets every column's range around it and then tells the listener. The setters for the bounds and
 * for the default date clamp and refresh the same way but tell no listener.
 */
package com.loper7.date_time_picker;

// Stand-in for DateTimePicker of the loper7 library (not served by the registry): three number
// pickers (year, month, day) kept within a minimum and maximum date, read and set in epoch
// milliseconds. The date picker dialog calls setOnDateTimeChangedListener, which sets the listener
// told of each change, and getPicker, which returns the picker of one column (0 year, 1 month,
// 2 day).

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.loper7.date_time_picker.number_picker.NumberPicker;

import java.util.Calendar;

public class DateTimePicker extends LinearLayout {

    public interface OnDateTimeChangedListener {
        void onDateTimeChanged(long millisecond);
    }

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private long minMillisecond = 0L;
    private long maxMillisecond = Long.MAX_VALUE;
    private final Calendar calendar = Calendar.getInstance();
    private OnDateTimeChangedListener listener;

    public DateTimePicker(Context context) {
        this(context, null);
    }

    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearPicker = addPicker(context);
        monthPicker = addPicker(context);
        dayPicker = addPicker(context);
        Calendar max = Calendar.getInstance();
        max.set(2100, Calendar.DECEMBER, 31);
        maxMillisecond = max.getTimeInMillis();
        Calendar min = Calendar.getInstance();
        min.set(1900, Calendar.JANUARY, 1);
        minMillisecond = min.getTimeInMillis();
        refresh();
    }

    private NumberPicker addPicker(Context context) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener((p, oldVal, newVal) -> onPicked());
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private void onPicked() {
        int year = yearPicker.getValue();
        int month = monthPicker.getValue() - 1;
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(dayPicker.getValue(), maxDay));
        clamp();
        refresh();
        if (listener != null) {
            listener.onDateTimeChanged(calendar.getTimeInMillis());
        }
    }

    private void clamp() {
        long millis = calendar.getTimeInMillis();
        if (millis < minMillisecond) calendar.setTimeInMillis(minMillisecond);
        if (millis > maxMillisecond) calendar.setTimeInMillis(maxMillisecond);
    }

    private void refresh() {
        Calendar min = Calendar.getInstance();
        min.setTimeInMillis(minMillisecond);
        Calendar max = Calendar.getInstance();
        max.setTimeInMillis(maxMillisecond);
        int year = calendar.get(Calendar.YEAR);
        setRange(yearPicker, min.get(Calendar.YEAR), max.get(Calendar.YEAR), year);
        int firstMonth = year == min.get(Calendar.YEAR) ? min.get(Calendar.MONTH) + 1 : 1;
        int lastMonth = year == max.get(Calendar.YEAR) ? max.get(Calendar.MONTH) + 1 : 12;
        int month = calendar.get(Calendar.MONTH) + 1;
        setRange(monthPicker, firstMonth, lastMonth, month);
        boolean minMonth = year == min.get(Calendar.YEAR) && month == min.get(Calendar.MONTH) + 1;
        boolean maxMonth = year == max.get(Calendar.YEAR) && month == max.get(Calendar.MONTH) + 1;
        int firstDay = minMonth ? min.get(Calendar.DAY_OF_MONTH) : 1;
        int lastDay = maxMonth ? max.get(Calendar.DAY_OF_MONTH) : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        setRange(dayPicker, firstDay, lastDay, calendar.get(Calendar.DAY_OF_MONTH));
    }

    private static void setRange(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(Math.min(min, max));
        picker.setMaxValue(Math.max(min, max));
        picker.setValue(Math.max(picker.getMinValue(), Math.min(picker.getMaxValue(), value)));
    }

    /** Sets the listener told of each change. */
    public void setOnDateTimeChangedListener(OnDateTimeChangedListener listener) {
        this.listener = listener;
    }

    /** The picker of one column: 0 year, 1 month, 2 day; null for any other index. */
    public NumberPicker getPicker(int index) {
        switch (index) {
            case 0:
                return yearPicker;
            case 1:
                return monthPicker;
            case 2:
                return dayPicker;
            default:
                return null;
        }
    }

    public void setMinMillisecond(long millisecond) {
        minMillisecond = millisecond;
        clamp();
        refresh();
    }

    public void setMaxMillisecond(long millisecond) {
        maxMillisecond = millisecond;
        clamp();
        refresh();
    }

    public void setDefaultMillisecond(long millisecond) {
        calendar.setTimeInMillis(millisecond);
        clamp();
        refresh();
    }

    public long getMillisecond() {
        return calendar.getTimeInMillis();
    }
}
