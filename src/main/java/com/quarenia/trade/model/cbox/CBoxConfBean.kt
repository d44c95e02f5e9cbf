/*
 * Maps the JSON key has_new_user_conf to one mutable boolean flag.
 */
package com.quarenia.trade.model.cbox

import com.google.gson.annotations.SerializedName

data class CBoxConfBean(@SerializedName("has_new_user_conf")
                        var hasNewUserConf: Boolean)
