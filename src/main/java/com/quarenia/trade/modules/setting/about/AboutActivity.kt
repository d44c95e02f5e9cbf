/*
 * Shows the app version, links to the about, contact, fee-rate, service and privacy pages, and
 * drives updating the app. A server call decides whether a newer build exists and stores
 * updateInfo, while the Play Core AppUpdateManager separately fetches playUpdateInfo. Tapping the
 * update row opens a dialog whose confirm either starts an immediate or flexible in-app update or
 * opens the Play Store. A listener registered for the activity's lifetime follows the install
 * state and, once a download finishes, offers to install it. Most steps also log an analytics
 * event.
 */
package com.quarenia.trade.modules.setting.about

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityAboutBinding
import com.quarenia.trade.model.update.QuareNiaAppUpdateInfo
import com.quarenia.trade.modules.QuareNiaApplication
import com.quarenia.trade.modules.update.AppUpdateDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppContext
import com.quarenia.trade.utils.AppVersionUtils
import com.quarenia.trade.utils.DeviceUtils
import com.quarenia.trade.utils.FirebaseEventLogger
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.dialog.base.BaseAlertDialog
import com.quarenia.trade.widget.dialog.base.BaseDialog
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import java.lang.ref.WeakReference

class AboutActivity : BaseViewBindingActivity<ActivityAboutBinding>() {

    companion object Launcher {
        private const val TAG = "AboutActivity"
        /**
         * Ties startUpdateFlowForResult to onActivityResult; a result is only handled when this
         * value comes back.
         */
        private const val REQUEST_CODE_PLAY_APP_UPDATE_FLOW = 9002

        fun start(context: Context) {
            context.startActivity(Intent(context, AboutActivity::class.java))
        }
    }

    /**
     * Set only by UpdateCheckCallback. Until the server reply arrives, or if the call fails, the
     * update row ignores taps.
     */
    private var hasNewVersion = false

    /**
     * The server's update description, null until a successful reply that carries data. Its
     * force-update flag picks the in-app update type and decides whether the install prompt
     * appears.
     */
    private var updateInfo: QuareNiaAppUpdateInfo? = null

    /**
     * Created in registerUpdateListener, which has to run before any other method reads this
     * field.
     */
    private lateinit var appUpdateManager: AppUpdateManager
    /**
     * The latest Play Core answer. It is null until the first successful fetch and keeps its old
     * value when a later fetch fails.
     */
    private var playUpdateInfo: AppUpdateInfo? = null

    override fun initViews() {
        binding.ivBack.setOnSafeClick { finish() }

        binding.tvCurrentVersion.text =
            getString(R.string.version_name_with_placeholder, AppVersionUtils.getVersionName(this))

        // Taps do nothing unless the server reported a newer build and its info was stored.
        binding.flUpdate.setOnSafeClick {
            if (hasNewVersion) {
                val currentUpdateInfo = updateInfo ?: return@setOnSafeClick
                showUpdateDialog(currentUpdateInfo)
            }
        }

        binding.txAboutUs.setOnSafeClick {
            CommonHybridActivity.jump(this, LinkUrls.aboutUs)
        }
        binding.txConnectUs.setOnSafeClick {
            CommonHybridActivity.jump(this, LinkUrls.aboutUsContact)
        }
        binding.txAboutRateStatement.setOnSafeClick {
            FeeRateDescriptionActivity.jump(this)
        }
        binding.txAboutServiceAgreement.setOnSafeClick {
            CommonHybridActivity.jump(this, LinkUrls.service)
        }
        binding.txAboutPrivacyAgreement.setOnSafeClick {
            CommonHybridActivity.jump(this, LinkUrls.privacy)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After the update flow returns, whatever the result, the Play info is fetched again so a
        // later tap sees the current availability and install status.
        if (requestCode == REQUEST_CODE_PLAY_APP_UPDATE_FLOW) {
            when (resultCode) {
                RESULT_OK -> {
                    Logger.logDebug(TAG, "onActivityResult: user accepted")
                    FirebaseEventLogger.logUserEvent("app_update_user_accepted")
                }

                RESULT_CANCELED -> {
                    Logger.logDebug(TAG, "onActivityResult: user denied_or_canceled")
                    FirebaseEventLogger.logUserEvent("app_update_user_denied_or_canceled")
                }

                else -> {
                    Logger.logDebug(TAG, "onActivityResult: user other error")
                    FirebaseEventLogger.logUserEvent("app_update_user_other_error")
                }
            }
            fetchPlayUpdateInfo()
        }
    }

    override fun onDestroy() {
        appUpdateManager.unregisterListener(installStateListener)
        super.onDestroy()
    }

    /**
     * Order matters: registerUpdateListener creates appUpdateManager, and fetchPlayUpdateInfo
     * reads it right after.
     */
    override fun applyTitleAndIcons() {
        registerUpdateListener()
        fetchPlayUpdateInfo()
        fetchUpdateInfo2()
    }

    private fun fetchUpdateInfo2() {
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().fetchUpdateInfo(),
            UpdateCheckCallback(WeakReference(this))
        )
    }

    /**
     * Holds the activity weakly, so a reply that arrives after the screen is gone is dropped
     * instead of touching it. Replies without data are ignored as well.
     */
    private class UpdateCheckCallback(private val activityRef: WeakReference<AboutActivity>) :
        CommonObserver<HttpResult<QuareNiaAppUpdateInfo>>() {
        override fun onSuccess(result: HttpResult<QuareNiaAppUpdateInfo>) {
            val activity = activityRef.get() ?: return
            val quareNiaAppUpdateInfo = result.data ?: return
            val upgradeBuild = quareNiaAppUpdateInfo.upgradeBuild
            val tvNewestVersion = activity.binding.tvNewestVersion

            // The flag is set first and cleared in the else branch, so it ends true only when
            // DeviceUtils.isSystemVersionBelow(upgradeBuild) returns true. In that case the row
            // shows the target version with a leading drawable and an arrow; otherwise it shows
            // the already-newest text with the arrow alone.
            activity.hasNewVersion = true
            if (DeviceUtils.isSystemVersionBelow(upgradeBuild)) {
                tvNewestVersion.text = activity.getString(
                    R.string.update_to_version,
                    quareNiaAppUpdateInfo.upgradeVersion
                )
                tvNewestVersion.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.shape_circle_solid_s6_volcano,
                    0,
                    R.drawable.ic_arrow_end_s12_text_color_quaternary,
                    0
                )
            } else {
                tvNewestVersion.setText(R.string.already_newest_version)
                tvNewestVersion.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_end_s12_text_color_quaternary,
                    0
                )
                activity.hasNewVersion = false
            }

            // Stored in both branches, but the update row only uses it while hasNewVersion is
            // true.
            activity.updateInfo = quareNiaAppUpdateInfo
        }

        /**
         * A failed check only shows the error text. hasNewVersion stays false, so the update row
         * stays inert.
         */
        override fun onFailure(error: ResponseError) {
            ToastUtils2.showDefault(error.message)
        }
    }

    private fun fetchPlayUpdateInfo() {
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        FirebaseEventLogger.logUserEvent("app_update_fetch_info")
        Logger.logDebug(TAG, "fetch play app update info")
        // The task completes asynchronously. playUpdateInfo is replaced only on success, so after
        // a failure the previous value, or null, stays in use.
        appUpdateInfoTask.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                playUpdateInfo = task.result
                FirebaseEventLogger.logUserEvent("app_update_fetch_info_success")
                Logger.logDebug(
                    TAG,
                    "fetch play app update info success. ${playUpdateInfo?.updateAvailability()}--${playUpdateInfo?.installStatus()}"
                )
            } else {
                FirebaseEventLogger.logUserEvent("app_update_fetch_info_failed")
                Logger.logDebug(TAG, "fetch play app update info failed.")
            }
        }
    }

    private val installStateListener = object : InstallStateUpdatedListener {
        // Starts at 0, so the first status seen counts as a change. It is updated after every
        // callback, including statuses the when below does not handle.
        private var lastInstallStatus = 0
        override fun onStateUpdate(state: InstallState) {
            val installStatus = state.installStatus()
            Logger.logDebug(TAG, "state = $installStatus")

            when (installStatus) {
                // Shows the install error code in a toast and logs it with the user id.
                InstallStatus.FAILED -> {
                    Logger.logDebug(TAG, "install failed. error code = ${state.installErrorCode()}")
                    val msg =
                        getString(R.string.app_update_failed, state.installErrorCode().toString())
                    ToastUtils2.showDefault(msg)

                    val bundle = Bundle().apply {
                        putString(
                            "user_id",
                            UserSession.getUserId()
                        )
                        putString(
                            "content",
                            state.installErrorCode().toString()
                        )
                    }
                    FirebaseEventLogger.logEventWithParams(
                        "app_update_install_failed",
                        bundle
                    )
                }

                InstallStatus.PENDING -> {
                    // Toasts only when entering PENDING. For example, updates PENDING, PENDING,
                    // DOWNLOADING, PENDING give two toasts, one for each time PENDING is entered.
                    if (lastInstallStatus != installStatus) {
                        ToastUtils2.showDefault(getString(R.string.app_update_pending))
                    }
                }

                InstallStatus.DOWNLOADING -> Logger.logDebug(
                    TAG,
                    "downloading: ${state.bytesDownloaded()}/${state.totalBytesToDownload()}"
                )

                InstallStatus.DOWNLOADED -> {
                    FirebaseEventLogger.logUserEvent("app_update_downloaded")
                    // The install prompt appears only when updateInfo is present and not a forced
                    // update. A null updateInfo makes the comparison false, so no dialog is shown.
                    // Forced updates go through the immediate flow in startPlayUpdate instead.
                    if (updateInfo?.isForceUpdate() == false) {
                        showInstallDialog()
                    }
                }

                InstallStatus.CANCELED -> {
                    FirebaseEventLogger.logUserEvent("app_update_install_canceled")
                }

                InstallStatus.INSTALLING -> {
                    FirebaseEventLogger.logUserEvent("app_update_installing")
                }
            }
            lastInstallStatus = installStatus
        }
    }

    /**
     * The listener added here is removed in onDestroy; fetchPlayUpdateInfo, startPlayUpdate and
     * onDestroy all rely on the manager created here.
     */
    private fun registerUpdateListener() {
        appUpdateManager = AppUpdateManagerFactory.create(this)
        appUpdateManager.registerListener(installStateListener)
    }

    /**
     * Reached only from the update dialog's confirm, after Play info has been fetched and the
     * server allows in-app update. It starts an immediate flow for forced updates and a flexible
     * one otherwise, each only if Play reports that type as allowed. When the needed type is not
     * allowed, a step throws, or no update is available, it opens the Play Store page instead and
     * logs the reason.
     */
    private fun startPlayUpdate() {
        Logger.logDebug(TAG, "updateAvailability = ${playUpdateInfo?.updateAvailability()}")
        Logger.logDebug(TAG, "installStatus = ${playUpdateInfo?.installStatus()}")
        Logger.logDebug(TAG, "availableVersionCode = ${playUpdateInfo?.availableVersionCode()}")
        //富文本更新弹窗确认后再调起更新
        if (playUpdateInfo?.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            try {
                // Example: a forced update where Play allows only FLEXIBLE matches neither branch
                // and falls through to the Play Store with content "update_type_not_allowed".
                if (updateInfo!!.isForceUpdate()
                    && playUpdateInfo?.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) == true
                ) {
                    appUpdateManager.startUpdateFlowForResult(
                        playUpdateInfo!!,
                        AppUpdateType.IMMEDIATE,
                        this,
                        REQUEST_CODE_PLAY_APP_UPDATE_FLOW
                    )
                    FirebaseEventLogger.logUserEvent("app_update_start_immediate_update")
                } else if (!updateInfo!!.isForceUpdate()
                    && playUpdateInfo?.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) == true
                ) {
                    appUpdateManager.startUpdateFlowForResult(
                        playUpdateInfo!!,
                        AppUpdateType.FLEXIBLE,
                        this,
                        REQUEST_CODE_PLAY_APP_UPDATE_FLOW
                    )
                    FirebaseEventLogger.logUserEvent("app_update_start_flexible_update")
                } else {
                    //跳转 Google Play
                    val bundle = Bundle().apply {
                        putString(
                            "user_id",
                            UserSession.getUserId()
                        )
                        putString("content", "update_type_not_allowed")
                    }
                    FirebaseEventLogger.logEventWithParams(
                        "app_update_start_in_app_update_error",
                        bundle
                    )
                    DeviceUtils.openGooglePlayStore(this, packageName)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                //跳转 Google Play
                val bundle = Bundle().apply {
                    putString(
                        "user_id",
                        UserSession.getUserId()
                    )
                    putString("content", "update_exception")
                }
                FirebaseEventLogger.logEventWithParams("app_update_start_in_app_update_error", bundle)
                DeviceUtils.openGooglePlayStore(this, packageName)
            }
        } else {
            //跳转 Google Play
            val bundle = Bundle().apply {
                putString(
                    "user_id",
                    UserSession.getUserId()
                )
                // The logged reason reflects Play's availability. A null playUpdateInfo, or any
                // value other than the two checked, is logged as "update_unknown_error".
                if (playUpdateInfo?.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    putString("content", "update_in_progress")
                } else if (playUpdateInfo?.updateAvailability() == UpdateAvailability.UPDATE_NOT_AVAILABLE) {
                    putString("content", "update_not_available")
                } else {
                    putString("content", "update_unknown_error")
                }
            }
            FirebaseEventLogger.logEventWithParams(
                "app_update_start_in_app_update_error",
                bundle
            )
            DeviceUtils.openGooglePlayStore(this, packageName)
        }
    }

    /**
     * Cancel does nothing. Confirm goes in-app only when Play info has been fetched and the server
     * marks in-app update as supported; otherwise it goes straight to the store.
     */
    private fun showUpdateDialog(info: QuareNiaAppUpdateInfo) {
        val dialog = AppUpdateDialog(this, info)
        dialog.setListener(object : BaseDialog.ButtonClickListener {
            override fun onCancel(dialog: BaseDialog?) {}
            override fun onConfirm(dialog: BaseDialog?) {
                //升级 play 版本并且具备应用内更新条件时直接调起应用内更新，否则跳转 play
                if (playUpdateInfo != null && info.supportAppUpdate) {
                    FirebaseEventLogger.logUserEvent("app_update_dialog_confirm_start_update")
                    startPlayUpdate()
                } else {
                    FirebaseEventLogger.logUserEvent("app_update_dialog_confirm_jump_to_play")
                    DeviceUtils.openGooglePlayStore(
                        this@AboutActivity,
                        this@AboutActivity.packageName
                    )
                }
            }
        })
        dialog.show()
    }

    /**
     * Runs from the install listener, which may fire while another screen is showing, so the
     * dialog is built on the application's current activity. It is skipped when there is no
     * current activity, or when the activity count is zero, which the log treats as the app not
     * being in the foreground.
     */
    private fun showInstallDialog() {
        val currentActivity = QuareNiaApplication.getCurrentActivity() ?: return
        if (AppContext.getInstance().getActivityCount() == 0) {
            Logger.logDebug(TAG, "app not in foreground, return!")
            return
        }

        val dialog = BaseAlertDialog(currentActivity)
        dialog.setContentText(resources.getString(R.string.app_update_install_now))
        dialog.setShowTitle(false)
        dialog.setCancelableOnTouchOutside(true)
        dialog.setListener(object : BaseDialog.ButtonClickListener {
            override fun onCancel(dialog: BaseDialog?) {

            }

            override fun onConfirm(dialog: BaseDialog?) {
                // Asks Play Core to install the downloaded flexible update, which restarts the
                // app.
                appUpdateManager.completeUpdate()
            }
        })
        dialog.show()
    }
}
