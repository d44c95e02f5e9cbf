/*
 * Builds the status filters, status labels and tab titles for the P2P order lists, keyed by the
 * order-type strings "processing", "all" and "appeal". createFilter wraps an order type and its
 * preset statuses from getStatusesFor into a Filter. getStatusLabel does the reverse: it turns a
 * chosen status list back into a label by exact list equality. getTabTitles and isActiveStatus use
 * the same status and string sets, so the three order types must be changed together across these
 * methods.
 */
package com.quarenia.trade.modules.p2p.orders

import com.quarenia.trade.model.p2p.orders.P2pOrdersBody
import com.quarenia.trade.play.R
import com.quarenia.uicommon.utils.StringResources

/**
 * P2P 订单筛选配置帮助类
 *
 * 负责管理订单页面相关的业务逻辑：
 * - 根据 orderType 返回对应的筛选初始状态
 * - 根据状态列表返回对应的状态标签
 * - 根据 orderType 返回对应的 Tab 标题列表
 * - 判断订单状态是否属于活跃状态
 *
 * 使用 object 提供全局单例访问。
 */
object P2pOrderFilterHelper {

    /**
     * 根据订单类型创建筛选对象
     *
     * @param orderType 订单类型（全部订单/处理中/申诉记录）
     * @return 包含初始状态的筛选对象
     */
    fun createFilter(orderType: String): P2pOrdersBody.Filter {
        // Positional arguments: the order type goes first and the preset statuses go last; the
        // five fields between them start as null.
        return P2pOrdersBody.Filter(
            orderType,
            null,
            null,
            null,
            null,
            null,
            getStatusesFor(orderType)
        )
    }

    /**
     * 获取指定订单类型的初始状态配置
     *
     * @param orderType 订单类型
     * @return 初始状态列表，如果为 null 表示不过滤
     */
    fun getStatusesFor(orderType: String): List<String>? {
        // Only "processing" gets a preset. "all", "appeal" and any unknown key return null, which
        // means no status restriction.
        return when (orderType) {
            // 处理中订单：只显示创建中、待付款、已付款
            "processing" -> listOf(
                "CREATED",
                "CONFIRMED",
                "PAID",
            )
            else -> null
        }
    }

    /**
     * 根据状态列表获取对应的状态标签文本
     *
     * @param orderType 订单类型
     * @param statuses 状态列表
     * @return 状态标签文本（如 "待付款"、"已完成"、"全部" 等）
     */
    fun getStatusLabel(orderType: String, statuses: List<String>): String {
        // Any order type other than the three known keys always gets the "all" label.
        return when (orderType) {
            "all", "processing" -> {
                // These comparisons use List equality, which checks each element in order.
                // ["PAID"] matches the already_paid branch. The processing preset
                // ["CREATED","CONFIRMED","PAID"] matches no branch and falls through to the "all"
                // label.
                when {
                    statuses == listOf("CONFIRMED") ->
                        StringResources.getString(R.string.waiting_for_pay)
                    statuses == listOf("PAID") ->
                        StringResources.getString(R.string.already_paid)
                    statuses == listOf("FINISHED") ->
                        StringResources.getString(R.string.have_finished)
                    statuses == listOf("CANCELED") ->
                        StringResources.getString(R.string.cancelled)
                    else -> StringResources.getString(R.string.all)
                }
            }

            "appeal" -> {
                when {
                    // Both statuses must appear in exactly this order. ["PENDING","CREATED"] or
                    // ["CREATED"] alone gives the "all" label.
                    statuses == listOf("CREATED", "PENDING") ->
                        StringResources.getString(R.string.appealing)
                    statuses == listOf("FINISHED") ->
                        StringResources.getString(R.string.appeal_finished)
                    statuses == listOf("CANCELED") ->
                        StringResources.getString(R.string.appeal_cancel)
                    else -> StringResources.getString(R.string.all)
                }
            }

            else -> StringResources.getString(R.string.all)
        }
    }

    /**
     * 获取指定订单类型的 Tab 标题列表
     *
     * @param orderType 订单类型
     * @return Tab 标题列表
     */
    fun getTabTitles(orderType: String): List<String> {
        // An unknown order type yields an empty title list. The processing titles are the first
        // three entries of the "all" titles.
        return when (orderType) {
            "processing" -> listOf(
                StringResources.getString(R.string.all),
                StringResources.getString(R.string.waiting_for_pay),
                StringResources.getString(R.string.already_paid),
            )

            "all" -> listOf(
                StringResources.getString(R.string.all),
                StringResources.getString(R.string.waiting_for_pay),
                StringResources.getString(R.string.already_paid),
                StringResources.getString(R.string.have_finished),
                StringResources.getString(R.string.cancelled),
            )

            "appeal" -> listOf(
                StringResources.getString(R.string.all),
                StringResources.getString(R.string.appealing),
                StringResources.getString(R.string.appeal_finished),
                StringResources.getString(R.string.appeal_cancel),
            )

            else -> emptyList()
        }
    }

    /**
     * 判断订单状态是否属于活跃状态
     */
    fun isActiveStatus(status: String): Boolean {
        // Uses the same three statuses as the processing preset in getStatusesFor. A new list is
        // built on each call.
        return status in listOf(
            "CREATED",
            "CONFIRMED",
            "PAID",
        )
    }
}
