/*
 * Holds a comment author as Compose snapshot state, so UI that reads its fields recomposes when
 * they change. Each editable field is backed by a private mutableStateOf delegate behind a public
 * property, while userId and userSignOff stay fixed. canShowVip is derived from showVip and vip,
 * and toCommentUser copies the current values back into an immutable CommentUser.
 */
package com.quarenia.trade.model.comment

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.quarenia.trade.play.R
import com.quarenia.trade.utils.VipTagIcons
import com.quarenia.uicommon.utils.StringResources

class CommentUserState(
    val userId: Long,
    val userSignOff: Boolean,
    userName: String?,
    accountName: String,
    avatarUrl: String?,
    showVip: Int?,
    vip: Int?
) {
    /**
     * Constructor parameters seed the state. The public property only forwards to it, so every
     * write goes through the observable delegate.
     */
    private var userNameDelegate by mutableStateOf<String?>(userName)
    var userName: String?
        get() = userNameDelegate
        set(value) {
            userNameDelegate = value
        }

    private var accountNameDelegate by mutableStateOf(accountName)
    var accountName: String
        get() = accountNameDelegate
        set(value) {
            accountNameDelegate = value
        }

    private var avatarUrlDelegate by mutableStateOf<String?>(avatarUrl)
    var avatarUrl: String?
        get() = avatarUrlDelegate
        set(value) {
            avatarUrlDelegate = value
        }

    private var showVipDelegate by mutableStateOf<Int?>(showVip)
    var showVip: Int?
        get() = showVipDelegate
        set(value) {
            showVipDelegate = value
        }

    private var vipDelegate by mutableStateOf<Int?>(vip)
    var vip: Int?
        get() = vipDelegate
        set(value) {
            vipDelegate = value
        }

    val userNameDisplay: String
        get() = userName.takeIf { !it.isNullOrEmpty() }
            ?: StringResources.getString4(R.string.double_dash_placeholder)

    /**
     * derivedStateOf caches the result and re-evaluates only when showVip or vip change. It is
     * true only for showVip 1 with vip above 0, so showVip 1 with vip 0 or null gives false.
     */
    private val canShowVipDelegate = derivedStateOf {
        this.showVip == 1 && this.vip != null && this.vip!! > 0
    }
    val canShowVip: Boolean
        get() = canShowVipDelegate.value

    val vipIcon: Int
        get() = VipTagIcons.getVipLargeIcon(vip)

    fun toCommentUser(): CommentUser = CommentUser(
        userId = userId,
        userSignOff = userSignOff,
        userName = userName,
        accountName = accountName,
        avatarUrl = avatarUrl,
        showVip = showVip,
        vip = vip
    )
}
