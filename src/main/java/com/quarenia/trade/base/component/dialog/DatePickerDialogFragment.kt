/*
 * Wraps the platform DatePickerDialog in a DialogFragment whose start date and optional bounds
 * come from an InitInfo stored in the fragment arguments. onCreate reads the InitInfo;
 * onCreateDialog converts its 1-based months to the picker's 0-based months and applies the min
 * and max dates; onDateSet converts the result back into a DateInfo. The date goes to the parent
 * fragment if it implements OnDateSelectedListener, otherwise to the activity, otherwise to a
 * listener set through setDateSelectListener. The fragment tag is passed along with the date, so
 * one host can tell several pickers apart.
 */
package com.quarenia.trade.base.component.dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import com.quarenia.trade.utils.TimeUtils

class DatePickerDialogFragment : DialogFragment() {

    private lateinit var initInfo: InitInfo
    /**
     * Held only in memory, so it is lost when the system recreates the fragment; hosts reached
     * through findDateSelectListener are looked up again on each call.
     */
    private var listener: OnDateSelectedListener? = null

    fun setDateSelectListener(listener: OnDateSelectedListener) {
        this.listener = listener
    }

    fun findDateSelectListener(): OnDateSelectedListener? {
        val result = parentFragment as? OnDateSelectedListener
        if (result != null) {
            return result
        }

        return activity as? OnDateSelectedListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = requireArguments()
        // requireArguments throws when no arguments were set, and the !! throws when the bundle
        // holds no InitInfo under this key.
        initInfo = arguments.getParcelable<InitInfo>(ARG_DATE_PICKER_INIT_INFO)!!
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The picker counts months from 0, so month - 1 converts from DateInfo: DateInfo month 3
        // opens the picker on month 2.
        val dialog = DatePickerDialog(
            requireContext(),
            { picker, year, month, day -> onDateSet(picker, year, month, day) },
            initInfo.initDate.year,
            initInfo.initDate.month - 1,
            initInfo.initDate.day
        )

        val datePicker = dialog.datePicker

        // Bounds are applied only when present; a null maxDate or minDate leaves the picker's own
        // limit in place.
        initInfo.maxDate?.let { date ->
            datePicker.maxDate = TimeUtils.createCalendarDate(
                date.year, date.month, date.day
            ).timeInMillis
        }

        initInfo.minDate?.let { date ->
            datePicker.minDate = TimeUtils.createCalendarDate(
                date.year, date.month, date.day
            ).timeInMillis
        }

        return dialog
    }

    private fun onDateSet(picker: DatePicker, year: Int, month: Int, day: Int) {
        val date = DateInfo(
            year = year,
            month = month + 1,
            day = day
        )

        val listener = findDateSelectListener()
        if (listener != null) {
            // The local field is used only when neither the parent fragment nor the activity
            // implements the listener.
            listener.onDateSelected(tag, date)
        } else {
            this.listener?.onDateSelected(tag, date)
        }
    }

    fun interface OnDateSelectedListener {
        fun onDateSelected(tag: String?, date: DateInfo)
    }

    class InitInfo(
        val initDate: DateInfo,
        val maxDate: DateInfo?,
        val minDate: DateInfo?
    ) : Parcelable {

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is InitInfo) {
                return false
            }

            if (initDate != other.initDate) {
                return false
            }

            if (maxDate != other.maxDate) {
                return false
            }

            if (minDate != other.minDate) {
                return false
            }

            return true
        }

        override fun hashCode(): Int {
            var result = initDate.hashCode()
            // Kotlin's hashCode on a null value returns 0, so an absent bound adds nothing at its
            // step.
            result = 31 * result + maxDate.hashCode()
            result = 31 * result + minDate.hashCode()
            return result
        }

        override fun toString(): String {
            return "DatePickerInitInfo(initDateInfo=$initDate, maxDateInfo=$maxDate, minDateInfo=$minDate)"
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Layout is three ints for initDate, then, for each bound, a flag int: 0 for null, or 1
         * followed by the bound's three ints. With no maxDate and a minDate set, the ints are y,
         * m, d, 0, 1, y, m, d.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            initDate.writeToParcel(parcel, flags)
            if (maxDate == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                maxDate.writeToParcel(parcel, flags)
            }
            if (minDate == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                minDate.writeToParcel(parcel, flags)
            }
        }

        class InitInfoCreator : Parcelable.Creator<InitInfo> {
            override fun createFromParcel(parcel: Parcel): InitInfo {
                return InitInfo(
                    initDate = DateInfo.CREATOR.createFromParcel(parcel),
                    maxDate = if (parcel.readInt() == 0) null else DateInfo.CREATOR.createFromParcel(
                        parcel
                    ),
                    minDate = if (parcel.readInt() == 0) null else DateInfo.CREATOR.createFromParcel(
                        parcel
                    )
                )
            }

            override fun newArray(size: Int): Array<InitInfo?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<InitInfo> = InitInfoCreator()
        }
    }

    companion object {

        private const val ARG_DATE_PICKER_INIT_INFO = "arg_date_picker_init_info"
    }
}
