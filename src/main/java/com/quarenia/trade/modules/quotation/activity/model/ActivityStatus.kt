/*
 * Defines the five status tags of an activity item, each tied to a label resource. From the status
 * it also derives which action the item offers and whether it counts as ended.
 */
package com.quarenia.trade.modules.quotation.activity.model

import com.quarenia.trade.play.R

// 活动项状态 Tag 的类型
enum class ActivityStatus(val labelResId: Int) {

    // 未开始
    PENDING(R.string.to_be_started),

    // 预热中
    PREHEAT(R.string.preheating),

    // 进行中
    ONGOING(R.string.in_progressing),

    // 开奖中
    DRAWING(R.string.drawing_lots),

    // 已结束
    ENDED(R.string.finished);

    // 该状态对应的操作项
    val action: ActivityAction
        get() = when (this) {
            // DRAWING offers details rather than participation, even though isEnded is false for
            // it.
            DRAWING, ENDED -> ActivityAction.VIEW_DETAIL
            else -> ActivityAction.GO_PARTICIPATE
        }

    // 是否为已结束状态
    val isEnded: Boolean
        get() = this == ENDED
}
