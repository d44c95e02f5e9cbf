package com.loper7.date_time_picker.number_picker;

// Stand-in for the NumberPicker of the loper7 DateTimePicker library (not served by the
// registry): the platform NumberPicker with the colour setters the date picker dialog calls.

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

public class NumberPicker extends android.widget.NumberPicker {

    private int selectedTextColor;

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The colour of the values above and below the selected one. */
    public void setTextColorResource(int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextColor(ContextCompat.getColor(getContext(), colorRes));
        }
    }

    /** The colour of the selected value. */
    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextColor(color);
        }
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }
}
