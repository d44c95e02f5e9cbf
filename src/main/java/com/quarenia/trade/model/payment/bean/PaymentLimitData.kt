/*
 * Holds 24-hour payment and withdrawal limits and remaining amounts in USD, kept as strings
 * exactly as received in JSON. It is passed between Android components as a Parcelable.
 */
package com.quarenia.trade.model.payment.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class PaymentLimitData(
        /**
         * 24小时支付限额，单位：USD
         */
        @SerializedName("daily_payment_limit_usd")
        var dailyPaymentLimitUsd: String = "",
        /**
         * 24小时支付限额，用户自定义，单位：USD
         */
        @SerializedName("daily_custom_limit_usd")
        var dailyCustomLimitUsd: String = "",
        /**
         * 24小时支付剩余额度，USD
         */
        @SerializedName("daily_remain_usd")
        var dailyRemainUsd: String = "",
        /**
         * 24小时提币限额，单位：USD
         */
        @SerializedName("withdrawal_limit_usd")
        var withdrawalLimitUsd: String = "",
        /**
         * 24小时提币剩余额度，单位：usd
         */
        @SerializedName("withdrawal_remain_usd")
        var withdrawalRemainUsd: String = ""
) : Parcelable {

    /**
     * Writes the five strings in constructor order; createFromParcel reads them back by position,
     * so reordering, adding or removing a field must change both methods together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(dailyPaymentLimitUsd)
        parcel.writeString(dailyCustomLimitUsd)
        parcel.writeString(dailyRemainUsd)
        parcel.writeString(withdrawalLimitUsd)
        parcel.writeString(withdrawalRemainUsd)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentLimitData> {
            // Each read asserts non-null to match the non-null properties, so a parcel that holds
            // a null string makes this throw instead of building the object.
            override fun createFromParcel(parcel: Parcel): PaymentLimitData = PaymentLimitData(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!)
            // Supplies a typed array for parcelled arrays; every slot starts null.
            override fun newArray(size: Int): Array<PaymentLimitData?> = arrayOfNulls(size)
        }
    }
}
