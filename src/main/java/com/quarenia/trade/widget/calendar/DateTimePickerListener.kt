package com.quarenia.trade.widget.calendar

import com.loper7.date_time_picker.DateTimePicker

/**
 * Told of each date the picker moves to; keeps the last one, so the dialog can tell whether the
 * user has moved the picker.
 */
class DateTimePickerListener : DateTimePicker.OnDateTimeChangedListener {

    var lastMillisecond: Long? = null
        private set

    override fun onDateTimeChanged(millisecond: Long) {
        lastMillisecond = millisecond
    }
}
