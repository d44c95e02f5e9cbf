/*
 * Wraps a pledge account with a hide-data flag that is stored per user in KvStore.
 */
package com.quarenia.trade.model.pledge

import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.UserSession

data class UIPledgeAccount(
    val pledgeAccount: PledgeAccount,
    /*是否隐藏数据*/
    val isSecret: Boolean = run {
        /**
         * This runs on each construction that passes no value; a missing key yields false.
         */
        KvStore.getBoolean2("hide_assets_data" + UserSession.getUserId(), false)
    },
)
