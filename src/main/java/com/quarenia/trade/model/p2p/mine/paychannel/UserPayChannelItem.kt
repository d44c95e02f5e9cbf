/*
 * Serializable model of a user's saved payment channel as read by Gson. isUsable and isCheck are
 * @Transient, so Gson and Java serialization both skip them and they keep only local state.
 */
package com.quarenia.trade.model.p2p.mine.paychannel

import com.quarenia.trade.model.p2p.home.P2pConfig
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserPayChannelItem(
    @SerializedName("active_status")
    val activeStatus: String,
    @SerializedName("channel_id")
    val channelId: String,
    val color: String?,
    var form: List<P2pConfig.PayChannelItem.FormItem>,
    val id: String,
    @SerializedName("is_need_name")
    val isNeedName: Boolean,
    val name: String,
    val remark: String?,
    @SerializedName("user_name")
    val userName: String?,
    @Transient
    var isUsable: Boolean = false,
    @Transient
    var isCheck: Boolean = false,
    val alias: String?
) : Serializable {

    /**
     * Any value other than exactly "INACTIVE", including other casing or an unknown status, counts
     * as active.
     */
    fun isActive(): Boolean = activeStatus != "INACTIVE"

    companion object {
        /**
         * Type tags for form fields: plain text, QR code or file.
         */
        const val FILED_TYPE_TEXT = "TEXT"
        const val FILED_TYPE_QR_CODE = "QR_CODE"
        const val FILED_TYPE_FILE = "FILE"
    }
}
