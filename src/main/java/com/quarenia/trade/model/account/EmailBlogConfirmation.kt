package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

/**
 * 最新产品消息
 * */
data class EmailBlogConfirmation(
    @SerializedName("allows_blog_emails")
    var allowsBlogEmail: Boolean
)
