/*
 * Holds an order card shown in chat, mapped from snake_case JSON keys, and works out for a given
 * chat id which amount and asset that participant pays and receives.
 */
package com.quarenia.trade.model.p2p

import com.google.gson.annotations.SerializedName

data class P2pChatOrderCardContent(
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("created_at")
    val createdAt: Long,
    @SerializedName("buyer_im_id")
    val buyerImId: String,
    @SerializedName("seller_im_id")
    val sellerImId: String,
    @SerializedName("customer_im_id")
    val customerImId: String,
    @SerializedName("merchant_im_id")
    val merchantImId: String,
    val side: String,
    val quote: String,
    @SerializedName("quote_amount")
    val quoteAmount: String,
    val base: String,
    @SerializedName("user_base_amount")
    val userBaseAmount: String,
    @SerializedName("merchant_base_amount")
    val merchantBaseAmount: String,
    @SerializedName("merchant_fee_amount")
    val merchantFeeAmount: String,
    val price: String,
    @SerializedName("lang_data")
    val langData: Map<String, Lang>,
) {
    data class Lang(
        val name: String,
    )

    /**
     * Only an exact match with buyerImId counts, so any other id is handled as the selling side.
     */
    fun isBuyer(imId: String): Boolean = imId == buyerImId

    private fun isMerchant(imId: String): Boolean = imId == merchantImId

    /**
     * The buyer pays quoteAmount in quote; anyone else pays base, using merchantBaseAmount if the
     * id is the merchant and userBaseAmount otherwise.
     */
    fun getPayment(imId: String): Pair<String, String> {
        return if (isBuyer(imId)) {
            Pair(quoteAmount, quote)
        } else {
            Pair(
                if (isMerchant(imId)) merchantBaseAmount else userBaseAmount,
                base
            )
        }
    }

    /**
     * Mirrors getPayment: a buyer receives base, taking merchantBaseAmount when the buyer is also
     * the merchant, while any other id receives quoteAmount in quote.
     */
    fun getReceive(imId: String): Pair<String, String> {
        return if (isBuyer(imId)) {
            Pair(
                if (isMerchant(imId)) merchantBaseAmount else userBaseAmount,
                base
            )
        } else {
            Pair(quoteAmount, quote)
        }
    }
}
