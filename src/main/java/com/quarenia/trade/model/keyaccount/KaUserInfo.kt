package com.quarenia.trade.model.keyaccount

import com.google.gson.annotations.SerializedName

/**
 * KA 用户信息
 * User KA information.
 */
data class KaUserInfo(
    /**
     * 当前用户是否是KA用户
     * Indicates whether the current user is a KA (Key Account) user
     */
    @SerializedName("is_key_account")
    val isKeyAccount: Boolean,

    /**
     * 是否已经查看公告
     * Whether the announcement has been viewed
     */
    @SerializedName("has_read_notice")
    var hasReadNotice: Boolean,

    /**
     * 信息系统用户ID
     * IM system user ID
     */
    @SerializedName("im_user_id")
    val imUserId: String?,

    /**
     * 信息系统用户组ID
     * IM system user group ID
     */
    @SerializedName("im_group_id")
    val imGroupId: String?,

    /**
     * KA 管理者信息
     * KA manager information
     */
    @SerializedName("manager_info")
    val managerInfo: KaManagerInfo?,

    /**
     * 当前用户是否是管理者
     * Whether the current user is a manager
     */
    @SerializedName("is_manager")
    val isManager: Boolean
)
