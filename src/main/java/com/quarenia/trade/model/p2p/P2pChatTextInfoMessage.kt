/*
 * Turns a chat notification message into the text the current user should see, by picking an entry
 * from a two-level translation map: first keyed by the message enum, then by a role key such as
 * BUYER or PLAINTIFF. The role is chosen by comparing the caller's IM id with the ids in Params.
 * parseContent pairs the chosen text with its warning flag, while parseCert pairs it with the
 * image URLs. Both return null when the map is empty, params are missing, the enum has no entry,
 * or the chosen role key is absent.
 */
package com.quarenia.trade.model.p2p

import com.google.gson.annotations.SerializedName

data class P2pChatTextInfoMessage(
    @SerializedName("message_enum") val messageEnum: String,
    val params: Params?
) {
    companion object {
        /**
         * 解析操作说明通知
         */
        fun parseContent(
            message: P2pChatTextInfoMessage,
            currentImId: String,
            textMap: Map<String, Map<String, P2pChatTextInfoText>>
        ): Pair<String, Boolean>? {
            // 没有获取到翻译直接返回null
            if (textMap.isEmpty()) return null
            val params = message.params ?: return null
            val texts = textMap[message.messageEnum] ?: return null
            // 通知不同的方式基本上也是配置上的差异
            return when (message.messageEnum) {
                // 申诉
                "CREATED_COMPLAINT", "FINISHED_COMPLAINT" -> {
                    // A user who is not the plaintiff gets the DEFENDANT text, even if they are
                    // neither party to the complaint.
                    if (params.plaintiffImId == currentImId) {
                        val text = texts["PLAINTIFF"]
                        text?.let { it.message to it.isWarning }
                    } else {
                        val text = texts["DEFENDANT"]
                        text?.let { it.message to it.isWarning }
                    }
                }
                "CREATED" -> {
                    // CREATED yields text only for the merchant; any other viewer gets null.
                    if (params.merchantImId == currentImId) {
                        // A merchant who is also the buyer gets the SELL entry; a merchant who is
                        // not the buyer gets BUY.
                        if (params.buyerImId == params.merchantImId) {
                            val text = texts["SELL"]
                            text?.let { it.message to it.isWarning }
                        } else {
                            val text = texts["BUY"]
                            text?.let { it.message to it.isWarning }
                        }
                    } else {
                        null
                    }
                }

                "CANCELED_BY_MERCHANT",
                "CANCELED_BY_CREATED_CUSTOMER" -> {
                    // Cancellations split the merchant from everyone else, who all receive the
                    // CUSTOMER text.
                    if (params.merchantImId == currentImId) {
                        val text = texts["MERCHANT"]
                        text?.let { it.message to it.isWarning }
                    } else {
                        val text = texts["CUSTOMER"]
                        text?.let { it.message to it.isWarning }
                    }
                }
                // 其余通知按买卖方区分
                else -> {
                    // Any enum not matched above uses the buyer/seller split, so a viewer who is
                    // not the buyer, even an unrelated one, receives SELLER.
                    if (params.buyerImId == currentImId) {
                        val text = texts["BUYER"]
                        text?.let { it.message to it.isWarning }
                    } else {
                        val text = texts["SELLER"]
                        text?.let { it.message to it.isWarning }
                    }
                }
            }
        }

        /**
         * 解析申诉说明通知信息
         */
        fun parseCert(
            message: P2pChatTextInfoMessage,
            currentImId: String,
            textMap: Map<String, Map<String, P2pChatTextInfoText>>
        ): Pair<String, List<String>>? {
            // 没有获取到翻译，直接返回null
            if (textMap.isEmpty()) return null
            val params = message.params ?: return null
            val texts = textMap[message.messageEnum] ?: return null
            // The role split matches the default branch of parseContent. A null imgUrls becomes an
            // empty list, so a null result comes only from missing params, enum or text.
            return if (params.buyerImId == currentImId) {
                val text = texts["BUYER"]
                text?.let { it.message to (params.imgUrls ?: arrayListOf()) }
            } else {
                val text = texts["SELLER"]
                text?.let { it.message to (params.imgUrls ?: arrayListOf()) }
            }
        }
    }

    /**
     * Ids from the notification payload: merchant, buyer and plaintiff ids are compared with the
     * viewer's id to choose a role key, and imgUrls supplies the list returned by parseCert.
     */
    data class Params(
        @SerializedName("merchant_im_id") val merchantImId: String = "",
        @SerializedName("customer_id") val customerImId: String = "",
        @SerializedName("seller_im_id") val sellerImId: String = "",
        @SerializedName("buyer_im_id") val buyerImId: String = "",
        @SerializedName("plaintiff_im_id") val plaintiffImId: String = "",
        @SerializedName("defendant_im_id") val defendantImId: String = "",
        @SerializedName("img_urls") val imgUrls: List<String>?,
    )
}
