/*
 * Chooses the name and description text shown for three verify-item model types. Each public
 * function takes the type, key and API text from its item and passes them to resolveName or
 * resolveDescription. When the type is SYSTEM, the key selects a local string resource. For any
 * other type, the API text is returned unchanged. A SYSTEM name with no mapping falls back to the
 * API text and logs a warning. A SYSTEM description with no mapping becomes an empty string.
 */
package com.quarenia.trade.modules.p2p.ad.verifyitem

import android.content.Context
import com.quarenia.trade.model.p2p.ad.AdvertisementVerifyItem
import com.quarenia.trade.model.p2p.verify.OrderVerifyAdvItem
import com.quarenia.trade.model.p2p.verify.VerifyItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.Logger

/**
 * 验证项 name / desc 的展示：
 * 系统验证项（type 为 SYSTEM）按 key 使用本地字符串资源，其余验证项使用接口返回的文本。
 */
object VerifyItemDisplay {

    fun getVerifyItemName(context: Context, item: VerifyItem): String =
        resolveName(context, item.type, item.key, item.name)

    fun describeVerifyItem(context: Context, item: VerifyItem): String =
        resolveDescription(context, item.type, item.key, item.desc)

    fun getAdvertisementItemName(context: Context, item: AdvertisementVerifyItem): String =
        resolveName(context, item.type, item.key, item.name.orEmpty())

    fun describeAdvertisementItem(context: Context, item: AdvertisementVerifyItem): String =
        resolveDescription(context, item.type, item.key, item.desc.orEmpty())

    fun getOrderItemName(context: Context, item: OrderVerifyAdvItem): String =
        resolveName(context, item.type, item.key, item.name)

    fun describeOrderItem(context: Context, item: OrderVerifyAdvItem): String {
        // A fund-flow item with days, for example days = 30, has that value formatted into
        // p2p_verify_order_fund_flow_desc. Without days, it falls through to the generic system
        // description.
        if (item.type == "SYSTEM" && item.key == "FUND_FLOW_VERIFY") {
            val days = item.params?.days
            if (days != null) {
                return context.getString(R.string.p2p_verify_order_fund_flow_desc, days)
            }
        }
        return resolveDescription(context, item.type, item.key, item.desc)
    }

    private fun resolveName(context: Context, type: String?, key: String?, fromApi: String): String {
        // Any type other than exactly SYSTEM, including null, returns the API text.
        if (type != "SYSTEM") return fromApi
        // Example: the key FACE_VERIFY maps to a name resource, so the API name is ignored.
        getNameResId(key)?.let { return context.getString(it) }
        Logger.logWarn(
            "VerifyItemDisplay",
            "未配置系统验证项 name 映射，回退 API name；key=$key",
        )
        return fromApi
    }

    private fun resolveDescription(context: Context, type: String?, key: String?, fromApi: String): String {
        if (type != "SYSTEM") return fromApi
        getDescResId(key)?.let { return context.getString(it) }
        // Unlike names, there is no fallback to the API text here. For example, FACE_VERIFY has no
        // description resource and yields an empty string.
        return ""
    }

    /**
     * Null or unknown keys map to null, which the callers treat as unmapped.
     */
    private fun getDescResId(key: String?): Int? = when (key) {
        "REAL_NAME_VERIFY" -> R.string.p2p_verify_system_real_name_desc
        "FUND_FLOW_VERIFY" -> R.string.p2p_verify_system_fund_flow_desc
        else -> null
    }

    private fun getNameResId(key: String?): Int? = when (key) {
        "REAL_NAME_VERIFY" -> R.string.p2p_verify_system_real_name_name
        "FACE_VERIFY" -> R.string.p2p_verify_system_face_name
        "FUND_FLOW_VERIFY" -> R.string.p2p_verify_system_fund_flow_name
        else -> null
    }

}
