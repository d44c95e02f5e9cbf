/*
 * Wraps one mutable Boolean that Gson maps to allows_blog_app.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class PushBlogConfirmation(
    @SerializedName("allows_blog_app")
    var allowsBlogApp: Boolean
)
