/*
 * Shows a bottom sheet with a date wheel picker, set up from a parcelable argument, and reports
 * the confirmed date to a listener. show() stores a DatePickerInitInfo in the fragment arguments.
 * initViews() reads it back, binds the views, applies the optional bounds and the default date,
 * and styles the wheels. The confirm handler turns the picker's milliseconds into a DateInfo,
 * passes it to the parent fragment, the activity or the listener field, then dismisses. DateInfo
 * and DatePickerInitInfo parcel themselves by hand, so their write and read orders must stay in
 * step.
 */
package com.quarenia.trade.widget.calendar

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.component.fragment.BaseBottomSheetFragment
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.showDialogFragment
import com.quarenia.uicommon.extension.getColor
import com.loper7.date_time_picker.DateTimePicker
import java.util.Calendar

class DatePickerBottomSheet : BaseBottomSheetFragment() {

    private lateinit var initInfo: DatePickerInitInfo
    private lateinit var dateTimePicker: DateTimePicker
    private lateinit var closeView: ImageView
    private lateinit var confirmView: TextView
    private var listener: OnDateSelectedListener? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_date_time_picker_dialog
    }

    /**
     * Returning WRAP_CONTENT lets the sheet take the height of its laid-out content.
     */
    override fun getScreenHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun initViews() {
        // The !! throws if the argument is absent; show() always puts it, so the sheet must be
        // opened through show() rather than constructed directly.
        initInfo = requireArguments().getParcelable<DatePickerInitInfo>(ARG_DATE_PICKER_INIT_INFO)!!
        dateTimePicker = contentView.findViewById(R.id.dtp_time_picker)
        closeView = contentView.findViewById(R.id.iv_close)
        confirmView = contentView.findViewById(R.id.tv_confirm)
        dateTimePicker.apply picker@{
            setOnDateTimeChangedListener(DateTimePickerListener())
            // Each bound is applied only when present; a null max or min leaves the picker's own
            // limit in place.
            initInfo.maxDateInfo?.run {
                setMaxMillisecond(TimeUtils.createCalendarDate(year, month, day).timeInMillis)
            }
            initInfo.minDateInfo?.run {
                setMinMillisecond(TimeUtils.createCalendarDate(year, month, day).timeInMillis)
            }
            setDefaultMillisecond(
                TimeUtils.createCalendarDate(
                    initInfo.initDateInfo.year,
                    initInfo.initDateInfo.month,
                    initInfo.initDateInfo.day,
                ).timeInMillis
            )
            // The same unselected and selected colors go to three wheels by index; getPicker may
            // return null, which skips that wheel.
            getPicker(0)?.apply {
                setTextColorResource(R.color.color_text_quaternary)
                setSelectedTextColor(this@picker.getColor(R.color.color_text_primary))
            }
            getPicker(2)?.apply {
                setTextColorResource(R.color.color_text_quaternary)
                setSelectedTextColor(this@picker.getColor(R.color.color_text_primary))
            }
            getPicker(1)?.apply {
                setTextColorResource(R.color.color_text_quaternary)
                setSelectedTextColor(this@picker.getColor(R.color.color_text_primary))
            }
        }
    }

    override fun initListeners() {
        closeView.setOnClickListener {
            dismiss()
        }
        confirmView.setOnClickListener {
            // The picker's current millisecond value is read only at confirm time, so wheel
            // changes before that need no tracking here.
            val calendar = Calendar.getInstance().apply {
                timeInMillis = dateTimePicker.getMillisecond()
            }
            // Calendar.MONTH is 0-based, so the +1 makes DateInfo months 1 to 12; a March
            // selection gives 2 + 1 = 3.
            val dateInfo = DateInfo(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DATE)
            )
            // A parent fragment or activity implementing the interface wins over the listener
            // field, which is used only when neither does.
            val dateSelectedListener = findListener() ?: listener
            // The fragment tag is passed back so one host can tell apart several pickers that
            // share its callback.
            dateSelectedListener?.onDateSelected(tag, dateInfo)
            dismiss()
        }
        dateTimePicker.getMillisecond()
    }

    override fun initData() {
    }

    // The parent fragment takes precedence over the hosting activity
    private fun findListener(): OnDateSelectedListener? {
        // The parent fragment is checked first, then the hosting activity; null when neither
        // implements the interface.
        return parentFragment as? OnDateSelectedListener ?: activity as? OnDateSelectedListener
    }

    interface OnDateSelectedListener {
        fun onDateSelected(tag: String?, dateInfo: DateInfo)
    }

    data class DatePickerInitInfo(
        val initDateInfo: DateInfo,
        val maxDateInfo: DateInfo?,
        val minDateInfo: DateInfo?,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * The layout is the initial date, then a 0/1 presence flag before each of max and min;
         * createFromParcel reads in exactly this order, so the two must change together.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            initDateInfo.writeToParcel(dest, flags)
            if (maxDateInfo == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                maxDateInfo.writeToParcel(dest, flags)
            }
            if (minDateInfo == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                minDateInfo.writeToParcel(dest, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<DatePickerInitInfo> {
            override fun createFromParcel(parcel: Parcel): DatePickerInitInfo {
                val initDateInfo = DateInfo.createFromParcel(parcel)
                val maxDateInfo =
                    if (parcel.readInt() == 0) null else DateInfo.createFromParcel(parcel)
                val minDateInfo =
                    if (parcel.readInt() == 0) null else DateInfo.createFromParcel(parcel)
                return DatePickerInitInfo(initDateInfo, maxDateInfo, minDateInfo)
            }

            override fun newArray(size: Int): Array<DatePickerInitInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Equality and hashing cover year, month and day, so two instances of the same date compare
     * equal.
     */
    class DateInfo(
        val year: Int,
        val month: Int,
        val day: Int,
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is DateInfo) return false

            if (year != other.year) return false
            if (month != other.month) return false
            if (day != other.day) return false

            return true
        }

        override fun hashCode(): Int {
            // For 2024-3-5: (2024 × 31 + 3) × 31 + 5 = 1945162.
            var result = year
            result = 31 * result + month
            result = 31 * result + day
            return result
        }

        override fun toString(): String {
            val calendar =
                TimeUtils.createCalendarDate(year, month, day)
            // Milliseconds are divided by 1000 because formatSeconds takes seconds; the result
            // uses the yyyy-MM-dd pattern.
            return TimeUtils.formatSeconds(calendar.timeInMillis / 1000, "yyyy-MM-dd")
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Three ints written in year, month, day order, matched by createFromParcel below.
            dest.writeInt(year)
            dest.writeInt(month)
            dest.writeInt(day)
        }

        companion object CREATOR : Parcelable.Creator<DateInfo> {
            override fun createFromParcel(parcel: Parcel): DateInfo {
                val year = parcel.readInt()
                val month = parcel.readInt()
                val day = parcel.readInt()
                return DateInfo(year, month, day)
            }

            override fun newArray(size: Int): Array<DateInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {

        private const val ARG_DATE_PICKER_INIT_INFO = "arg_date_picker_init_info"

        /**
         * Putting the init info into the arguments Bundle, rather than a field, keeps it available
         * when the fragment is recreated.
         */
        fun show(fm: FragmentManager, initInfo: DatePickerInitInfo) {
            val dialog = DatePickerBottomSheet()
            dialog.arguments = Bundle().apply {
                putParcelable(ARG_DATE_PICKER_INIT_INFO, initInfo)
            }
            showDialogFragment(dialog, fm)
        }
    }

}
