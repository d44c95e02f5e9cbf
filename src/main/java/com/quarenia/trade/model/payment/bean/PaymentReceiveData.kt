/*
 * Holds editable receive-request fields bound to Gson keys, each defaulting to an empty string.
 * Equality and hashing compare all four fields, and clone copies them into a new instance so that
 * the copy can change apart from its source.
 */
package com.quarenia.trade.model.payment.bean

import com.google.gson.annotations.SerializedName

class PaymentReceiveData : Cloneable {

    @SerializedName("qr_code")
    var qrCode = ""

    @SerializedName("remark")
    var remark = ""

    @SerializedName("amount")
    var amount = ""

    @SerializedName("asset")
    var asset = ""

    /**
     * The javaClass check makes an instance of a subclass unequal to an instance of this class.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PaymentReceiveData

        if (qrCode != other.qrCode) return false
        if (remark != other.remark) return false
        if (amount != other.amount) return false
        if (asset != other.asset) return false

        return true
    }

    /**
     * Mixes the same four fields as equals with the multiplier 31, so equal objects get equal
     * hashes.
     */
    override fun hashCode(): Int {
        var result = qrCode.hashCode()
        result = 31 * result + remark.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + asset.hashCode()
        return result
    }

    /**
     * Only qrCode and asset are required, so an empty amount or remark still counts as valid.
     */
    fun isValid(): Boolean {
        return qrCode.isNotEmpty() && asset.isNotEmpty()
    }

    override fun toString(): String {
        return "PaymentReceiveData(qrCode='$qrCode', remark='$remark', amount='$amount', asset='$asset')"
    }

    /**
     * Builds a fresh object instead of calling super.clone; the copied strings are immutable, so
     * the copy stays independent.
     */
    public override fun clone(): PaymentReceiveData {
        val data = PaymentReceiveData()
        data.qrCode = qrCode
        data.remark = remark
        data.amount = amount
        data.asset = asset
        return data
    }
}
