/*
 * Models a key-account text info message decoded with Gson: a message enum plus optional params
 * carrying supported roles and a manager id. Both companion parsers catch any exception and return
 * null rather than throwing.
 */
package com.quarenia.trade.model.keyaccount

import com.quarenia.trade.utils.extensions.GsonHolder
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class KaTextInfoMessage(
    @SerializedName("message_enum")
    val messageEnum: String,
    val params: Params?,
) {
    data class Params(
        @SerializedName("supported_roles")
        val supportedRoles: List<String>,
        @SerializedName("ka_manager_id")
        val kaManagerId: Long? = null,
    )

    companion object {
        /**
         * 解析消息内容，提取移除 supported_roles 后剩余参数为 JSON 字符串；
         * 若 params 为 null、移除后无剩余参数或解析失败，返回 null。
         *
         * @param content 原始 content JSON
         *
         * @return 剩余参数的 JSON 字符串，或 null
         */
        fun paramsWithoutSupportedRolesFromContent(content: String): String? {
            return try {
                val root = GsonHolder.gson.fromJson(content, JsonObject::class.java)
                // A missing params key yields null here; a params value that is not an object
                // throws and is caught below.
                val params = root.getAsJsonObject("params") ?: return null
                params.remove("supported_roles")
                // Example: params {"supported_roles":["x"],"ka_manager_id":5} becomes
                // {"ka_manager_id":5}, while params holding only supported_roles gives null.
                if (params.size() == 0) null else params.toString()
            } catch (e: Exception) {
                null
            }
        }

        fun fromJson(json: String): KaTextInfoMessage? {
            return try {
                GsonHolder.gson.fromJson(json, KaTextInfoMessage::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
