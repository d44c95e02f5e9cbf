/*
 * Holds an app update record that Gson reads from snake_case keys and that is Parcelable so it can
 * pass between Android components. The ad fields and platform default to empty strings; the other
 * fields must be supplied.
 */
package com.quarenia.trade.model.update

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class QuareNiaAppUpdateInfo(
    @SerializedName("ad_end_time")
    var adEndTime: String = "",

    @SerializedName("ad_start_time")
    var adStartTime: String = "",

    @SerializedName("ad_url")
    var adUrl: String = "",

    @SerializedName("download_url")
    var downloadUrl: String,

    var platform: String = "",

    @SerializedName("upgrade_build")
    var upgradeBuild: String,

    @SerializedName("upgrade_desc")
    var upgradeDesc: String,

    @SerializedName("upgrade_level")
    var upgradeLevel: String,

    @SerializedName("upgrade_version")
    var upgradeVersion: String,

    @SerializedName("support_app_update")
    var supportAppUpdate: Boolean
) : Parcelable {

    fun isForceUpdate(): Boolean {
        // Only the exact, case-sensitive level "force" counts as forced. Any other value,
        // including an empty string, means the update is optional.
        return upgradeLevel == "force"
    }
}
