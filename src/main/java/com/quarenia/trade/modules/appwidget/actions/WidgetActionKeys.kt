package com.quarenia.trade.modules.appwidget.actions

import androidx.glance.action.ActionParameters

/**
 * Widget 点击交互使用的 Glance action 参数 key。
 */
object WidgetActionKeys {
    /** 点击动作类型 */
    val actionKey = ActionParameters.Key<String>("widget_action")

    /** open_market_info 模式下携带的市场名。 */
    val marketKey = ActionParameters.Key<String>("widget_market")

    /** open_asset_profile 模式下携带的资产符号。 */
    val assetKey = ActionParameters.Key<String>("widget_asset")
}
