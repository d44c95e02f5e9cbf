/*
 * Keeps the deposit screen's notification banner and notification dialog in step with the selected
 * asset and chain. A change of selectedAsset fetches the push notifications for that asset and
 * chain and stores them in the DepositNotificationManager cache. The shown list is then rebuilt
 * from that cache, with a local deflation notice at the front when the asset has a non-zero
 * deflation rate. The banner shows that list followed by a QR code warning once a deposit address
 * exists and deposits are enabled. A dialog queue pages through a list; it opens on a banner
 * click, and by itself when the chain name changes, the list is not empty and the activity state
 * is not saved.
 */
package com.quarenia.trade.modules.assets.spot.deposit.controller

import android.view.LayoutInflater
import androidx.core.text.HtmlCompat
import androidx.lifecycle.Observer
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityDepositBinding
import com.quarenia.trade.databinding.LayoutNotificationContentBinding
import com.quarenia.trade.model.assets.WalletAssetConfig
import com.quarenia.trade.model.assets.deposit.DepositPushNotification
import com.quarenia.trade.modules.assets.spot.deposit.DepositActivity
import com.quarenia.trade.modules.assets.spot.deposit.viewmodel.DepositViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.component.dialog.CommonCenterDialog.BaseDialogBuilder
import com.quarenia.uicommon.component.dialog.CommonCenterDialog.DialogQueueBuilder
import com.quarenia.uicommon.extension.isNonZero
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.global.AppContextHolder
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.uicommon.utils.toast.ToastUtils2

class DepositNotificationController(
    private val binding: ActivityDepositBinding,
    private val viewModel: DepositViewModel,
    private val activity: DepositActivity
) {
    /**
     * Last config whose fetched notifications were accepted; its chainName decides whether a new
     * result opens the dialog by itself.
     */
    private var currentConfig: WalletAssetConfig? = null
    /**
     * List currently shown in the banner, without the QR warning; showNotifications pages through
     * this list.
     */
    private var notifications = emptyList<DepositNotification>()

    init {
        binding.includeDepositEnabled.notificationBanner.setLifeCycle(activity.lifecycle)
        // The banner passes back the list to page through.
        binding.includeDepositEnabled.notificationBanner.setOnNotificationClickListener {
            onNotificationClick(it)
        }
        viewModel.selectedAsset.observe(activity, Observer { onConfigChanged(it) })
        // An address change only affects whether the QR warning is appended, so the list itself is
        // not rebuilt.
        viewModel.depositAddress.observe(
            activity,
            Observer {
                // When the deposit address has been updated, update the display of banners.
                refreshBinding()
            }
        )
    }

    private fun onNotificationClick(list: List<DepositNotification>) {
        showDialog(list)
    }

    private fun onConfigChanged(config: WalletAssetConfig?) {
        // When the asset is changed, update the display of banners.
        if (config != null) {
            // The result of fetching push notification list is saved to the cache.
            fetchPushNotifications(config)
        } else {
            // With no asset the cache is cleared and the list rebuilt; the deflation rate then
            // counts as 0, so no deflation notice is added.
            DepositNotificationManager.setCachedNotifications(null)
            notifications = buildNotificationList()
            refreshBinding()
        }
    }

    private fun fetchPushNotifications(config: WalletAssetConfig) {
        val alias = viewModel.message.value
        val asset = viewModel.message.value
        val chain = config.chain
        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            HttpRequestUtils.getApiService().fetchDepositPushNotificationList(asset, chain),
            object : CommonObserver<HttpResult<List<DepositPushNotification>>>() {

                override fun onFailure(error: ResponseError) {
                    // The alias is captured when the request is sent, so replies for an earlier
                    // asset or network are ignored.
                    if (viewModel.message.value != alias || viewModel.selectedAsset.value?.chain != chain) {
                        // The selected asset or network has changed since the request was sent.
                        return
                    }

                    ToastUtils2.showDefault(error.message)

                    // set cache to null
                    DepositNotificationManager.setCachedNotifications(null)
                    // A failure never opens the dialog; the banner is rebuilt from the emptied
                    // cache.
                    updateNotifications(false)
                }

                override fun onSuccess(t: HttpResult<List<DepositPushNotification>>) {
                    if (viewModel.message.value != alias || viewModel.selectedAsset.value?.chain != chain) {
                        // The selected asset or network has changed since the request was sent.
                        return
                    }

                    // first check the result is for the same asset and chain.
                    if (t.data.isNotEmpty()) {
                        // Only the first item is compared; an empty list skips the check and is
                        // cached as is.
                        val pushNotification = t.data[0]
                        val isSame = pushNotification.asset == viewModel.message.value &&
                            pushNotification.chain == config.chain
                        if (!isSame) {
                            DepositNotificationManager.setCachedNotifications(null)
                            updateNotifications(false)
                            return
                        }
                    }

                    DepositNotificationManager.setCachedNotifications(t.data)
                    // Example: moving from chain name A to B gives true and opens the dialog; a
                    // new result with the same chainName gives false, even for another asset. With
                    // no earlier config, changed is true unless chainName is null.
                    val changed = config.chainName != currentConfig?.chainName
                    currentConfig = config
                    updateNotifications(changed)
                }
            }
        )
    }

    /**
     * A single banner item whose title and content are the same QR code warning text, marked
     * unread.
     */
    private fun defaultWarnings(): List<DepositNotification> {
        return listOf(
            DepositNotification(
                title = activity.getString(R.string.deposit_address_qr_code_warning),
                content = activity.getString(R.string.deposit_address_qr_code_warning),
                url = null,
                isRead = false
            )
        )
    }

    private fun buildPage(
        dialogBuilder: DialogQueueBuilder<DepositNotification>,
        notification: DepositNotification,
        index: Int,
        count: Int
    ): BaseDialogBuilder<*> {
        // Example with 3 notifications: pages 0 and 1 use admin_notification_next with (1, 3) and
        // (2, 3); page 2 uses i_know.
        val positiveText = if (index == count - 1) {
            StringResources.getString(R.string.i_know)
        } else {
            StringResources.getFormattedString(R.string.admin_notification_next, index + 1, count)
        }
        return dialogBuilder.newConfirmBuilder()
            .setAlertWithIcon(true)
            .setTitle(notification.title)
            .setContentText("")
            .setPositiveButton(positiveText)
            .setCloseListener { dialog, _ ->
                dialog.dismiss()
            }.apply {
                // The first page has no previous button; later pages step back within the same
                // queue dialog.
                if (index > 0) {
                    setOkResWithListener(R.string.admin_notification_previous) { dialog, _ ->
                        (dialog as CommonCenterDialog).showPrevious()
                    }
                }
            }
            .apply {
                // Render the HTML content and drop its trailing line breaks.
                val content = HtmlCompat.fromHtml(notification.content, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    .trimEnd { it == '\n' }
                val url = notification.url
                // With a url the content gets a custom view with an announcement button; without
                // one the rendered HTML is set as clickable span content.
                if (!url.isNullOrEmpty()) {
                    setContentViewFactory { parent, dialog ->
                        val binding = LayoutNotificationContentBinding.inflate(
                            LayoutInflater.from(parent.context),
                            parent,
                            false
                        )
                        binding.content.text = content
                        binding.goDetail.setText(R.string.view_announcement)
                        binding.goDetail.setOnSafeClick {
                            // linkHandler may be null, in which case the click only dismisses the
                            // dialog.
                            AppContextHolder.linkHandler?.handleLink(activity, url)
                            dialog.dismiss()
                        }
                        binding.root
                    }
                } else {
                    setClickableSpanContent(content)
                }
            }
    }

    private fun buildNotificationList(): List<DepositNotification> {
        val notifications = mutableListOf<DepositNotification>()
        // Manager notifications come first; a null result adds nothing.
        notifications += DepositNotificationManager.getNotificationsToShow()
            ?.map {
                DepositNotification(
                    title = it.title,
                    content = it.content,
                    url = it.url
                )
            }.orEmpty()
        // We need to assemble the message due to the local deflation notification which is not
        // part of the admin notifications.
        val depositRate = viewModel.selectedAsset.value?.let {
            // Disabled deposits or no selected asset count as rate 0, so no deflation notice is
            // added.
            if (it.depositsEnabled) it.deflationRate else "0"
        } ?: "0"
        if (depositRate.isNonZero()) {
            val asset = viewModel.message.value
            val title = activity.getString(R.string.deflation_title, asset)

            // The rate is turned into a percentage, rounded down to two decimals and stripped of
            // trailing zeros for the message.
            val depositPercent = depositRate.toPercent().roundDown(2).stripTrailingZeros()
            val content = activity.getString(R.string.deflation_content, asset, depositPercent)
            val url = LinkUrls.helpArticle4415202344345
            // Ensures that the deflation notification is always at the top of the list.
            notifications.add(0, DepositNotification(title, content, url))
        }
        return notifications
    }

    private fun updateNotifications(shouldShowDialog: Boolean) {
        notifications = buildNotificationList()
        refreshBinding()

        // Once the activity state is saved, the banner is still updated but no dialog is opened.
        if (activity.isStateSaved) {
            return
        }

        if (shouldShowDialog && notifications.isNotEmpty()) {
            // Showing is deferred through runWhenGuideDone; showNotifications reads the field when
            // it runs, so a later rebuild changes what is shown.
            activity.runWhenGuideDone { showNotifications() }
        }
    }

    private fun showNotifications() {
        showDialog(notifications)
    }

    private fun refreshBinding() {
        val config = viewModel.selectedAsset.value
        // The QR warning needs both a known deposit address and deposits enabled for the selected
        // config; it is always placed after the notifications.
        val warnings = if (viewModel.depositAddress.value != null && config?.depositsEnabled == true) {
            defaultWarnings()
        } else {
            emptyList()
        }
        binding.includeDepositEnabled.notificationBanner.setItems(notifications + warnings)
    }

    private fun showDialog(
        list: List<DepositNotification>,
        onDismiss: () -> Unit = {}
    ) {
        // One dialog page is built per list item, in list order.
        val dialog = DialogQueueBuilder(activity, list)
            .addBuilders { dialogBuilder, notification, index, count ->
                buildPage(dialogBuilder, notification, index, count)
            }
            .create()
        // onDismiss defaults to a no-op, and neither caller in this class passes one.
        dialog.setOnDismissListener {
            onDismiss.invoke()
        }
        dialog.show()
    }

    fun clearCache() {
        // Clears only the shared cache; the banner and the notifications list keep their contents
        // until the next rebuild.
        DepositNotificationManager.setCachedNotifications(null)
    }
}
