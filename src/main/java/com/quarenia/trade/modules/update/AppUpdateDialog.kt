/*
 * Builds the update prompt from the supplied update info. initViews binds the layout's views,
 * fills in the target version and release notes, and wires the close and update taps, while show
 * records an analytics event before displaying. The update tap either hands control to a listener
 * held by the base dialog or, when none is set, opens the store page for this app's own package.
 */
package com.quarenia.trade.modules.update

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.quarenia.trade.model.update.QuareNiaAppUpdateInfo
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppVersionUtils
import com.quarenia.trade.utils.DeviceUtils
import com.quarenia.trade.utils.FirebaseEventLogger
import com.quarenia.trade.widget.dialog.base.BaseDialog
import com.quarenia.uicommon.extension.setOnSafeClick

/**
 * Shows an available update. When updateInfo.isForceUpdate() is set, the dialog has no close button,
 * ignores outside touches and stays open after the update tap.
 */
class AppUpdateDialog(
    context: Context,
    private val updateInfo: QuareNiaAppUpdateInfo
) : BaseDialog(context, R.style.Base_Dialog) {

    private lateinit var ivClose: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvVersion: TextView
    private lateinit var tvContent: TextView
    private lateinit var tvUpdate: TextView
    private lateinit var progressBar: ProgressBar

    override fun getLayoutId(): Int = R.layout.dialog_app_update

    override fun isFullScreen(): Boolean = false

    override fun isCancelableOnTouchOutside(): Boolean = !updateInfo.isForceUpdate()

    override fun initViews() {
        super.initViews()

        ivClose = findViewById(R.id.iv_close)
        tvTitle = findViewById(R.id.tv_title)
        tvVersion = findViewById(R.id.tv_version)
        tvContent = findViewById(R.id.tv_content)
        tvUpdate = findViewById(R.id.tv_update)
        progressBar = findViewById(R.id.progress_bar)

        // The close listener below is still attached, so hiding the view is the only thing that
        // stops a forced update from being closed this way.
        if (updateInfo.isForceUpdate()) {
            ivClose.visibility = View.GONE
        }
        ivClose.setOnClickListener { dismiss() }

        tvVersion.text = context.getString(
            R.string.version_name_with_placeholder,
            updateInfo.upgradeVersion
        )
        tvContent.text =
            context.getString(R.string.app_update_content, updateInfo.upgradeDesc)

        // A set listener's onConfirm replaces the store launch, so one tap never does both.
        tvUpdate.setOnSafeClick {
            listener?.let {
                it.onConfirm(this)
            } ?: DeviceUtils.openGooglePlayStore(
                context,
                AppVersionUtils.getAppPackageName()
            )
            if (!updateInfo.isForceUpdate()) {
                dismiss()
            }
        }
    }

    override fun updateViews() {

    }

    override fun show() {
        // The event is logged on each show call, including repeated shows of the same instance.
        FirebaseEventLogger.logUserEvent("app_update_dialog_showed")
        super.show()
    }

}
