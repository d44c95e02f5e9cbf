package com.valnetia.mobilewidget.model.local

import android.os.Parcel
import android.os.Parcelable

/**
 * The cool-off pause of the onboarding questionnaire. A step that carries no data.
 */
object QuestionnaireCoolOff : PaymentResult() {
    @JvmField
    val CREATOR = object : Parcelable.Creator<QuestionnaireCoolOff> {
        override fun createFromParcel(source: Parcel): QuestionnaireCoolOff {
            source.readInt()
            return QuestionnaireCoolOff
        }

        override fun newArray(size: Int): Array<QuestionnaireCoolOff?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
