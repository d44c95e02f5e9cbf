package com.valnetia.mobilewidget.ui.payments.processing

import android.os.Parcel
import android.os.Parcelable

/**
 * The outcome the result screen shows, handed to it under "arg.status". Parcelled by name
 * (ProcessingStepCreator reads it back with valueOf); the order follows StepSwitchMap.
 */
enum class ProcessingStep : Parcelable {
    SUCCESS,
    UNKNOWN_ERROR,
    CANCEL,
    USER_BLOCKED;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProcessingStep> =
            @Suppress("UNCHECKED_CAST") (ProcessingStepCreator() as Parcelable.Creator<ProcessingStep>)
    }
}
