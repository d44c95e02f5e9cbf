/*
 * Holds the fixed-term products offered for one asset and passes them between Android components
 * through Parcel, with Product fields mapped to snake_case JSON keys by Gson. The outer class
 * writes the asset, a product count and then each Product, so reading must follow exactly that
 * order. getMinAndMaxApr scans the products' baseApr strings for the lowest and highest.
 */
package com.quarenia.trade.model.invest.fixed

import android.os.Parcel
import android.os.Parcelable
import com.quarenia.uicommon.extension.isGreaterThan
import com.quarenia.uicommon.extension.isLessThan
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class FixedInvestProducts(
    val asset: String,
    val products: List<Product>
) : Parcelable {

    /**
     * Returns the extreme baseApr strings as given, both null when there are no products.
     * Comparisons are strict, so on a tie the first product seen is kept. Example, if the
     * extensions compare numerically: APRs 3, 5, 4 give (3, 5), because 3 sets both bounds, 5
     * raises the max and 4 changes neither.
     */
    fun getMinAndMaxApr(): Pair<String?, String?> {
        val aprs = products.map { it.baseApr }

        // Start from the widest bounds so any product APR replaces them
        var minValue = BigDecimal(Long.MAX_VALUE).toPlainString()
        var maxValue = BigDecimal(Long.MIN_VALUE).toPlainString()
        // Kept apart from minValue/maxValue so the result stays null until some APR passes a
        // comparison.
        var minApr: String? = null
        var maxApr: String? = null
        aprs.forEach {
            if (it.isLessThan(minValue)) {
                minValue = it
                minApr = it
            }
            if (it.isGreaterThan(maxValue)) {
                maxValue = it
                maxApr = it
            }
        }

        return Pair(minApr, maxApr)
    }

    data class Product(
        @SerializedName("product_id")
        val productId: Long,
        @SerializedName("lock_days")
        val lockDays: Int,
        @SerializedName("base_apr")
        val baseApr: String,
        @SerializedName("min_subscription_amount")
        val minSubscriptionAmount: String,
        @SerializedName("product_name")
        val productName: String,
        @SerializedName("is_sold_out")
        val isSoldOut: Boolean,
        @SerializedName("total_amount")
        val totalAmount: String,
        @SerializedName("subscribed_amount")
        val subscribedAmount: String
    ) : Parcelable {
        /**
         * Reads fields in the same order writeToParcel writes them; isSoldOut comes back true for
         * any nonzero int.
         */
        constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(productId)
            parcel.writeInt(lockDays)
            parcel.writeString(baseApr)
            parcel.writeString(minSubscriptionAmount)
            parcel.writeString(productName)
            // The flag travels as the int 1 or 0 to match the readInt() != 0 in the Parcel
            // constructor.
            parcel.writeInt(if (isSoldOut) 1 else 0)
            parcel.writeString(totalAmount)
            parcel.writeString(subscribedAmount)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android finds this object by the name CREATOR, and the outer Parcel constructor also
         * uses it for each product.
         */
        companion object CREATOR : Parcelable.Creator<Product> {
            override fun createFromParcel(parcel: Parcel): Product {
                return Product(parcel)
            }

            override fun newArray(size: Int): Array<Product?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Mirrors writeToParcel below: the asset, an int count, then that many products.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        mutableListOf<Product>().apply {
            repeat(parcel.readInt()) {
                add(Product.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(asset)
        // This count is the only way the Parcel constructor knows how many products to read back.
        parcel.writeInt(products.size)
        products.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FixedInvestProducts> {
        override fun createFromParcel(parcel: Parcel): FixedInvestProducts {
            return FixedInvestProducts(parcel)
        }

        override fun newArray(size: Int): Array<FixedInvestProducts?> {
            return arrayOfNulls(size)
        }
    }
}
