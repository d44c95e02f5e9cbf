/*
 * Broadcasts one text or media message to several target groups from a Compose screen. The view
 * model emits effects on its event flow, and the collector in ComposeContentView passes each one
 * to handleUiAction. That handler switches a local SELECT/EDIT mode, shows confirm dialogs, opens
 * the media picker, finishes the activity or starts the send. In the media path, the picker
 * callback hands local media to the view model when a file is picked, then hands it JSON content
 * after the upload. Sending builds one body per target, stores them all as pending messages, and
 * enqueues them only when the network is available.
 */
package com.quarenia.trade.modules.keyaccount.broadcast

import com.quarenia.uicommon.component.immersionbar.setCompatMode
import android.content.Context
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.datamanager.PendingMessageStore
import com.quarenia.trade.datamanager.PendingSendQueue
import com.quarenia.trade.model.common.LocalFileInfo
import com.quarenia.trade.model.common.RemoteFileInfo
import com.quarenia.trade.model.im.ImSendBody
import com.quarenia.trade.model.keyaccount.KaPendingMessage
import com.quarenia.trade.model.p2p.P2pChatImageContent
import com.quarenia.trade.model.p2p.P2pChatVideoContent
import com.quarenia.trade.model.p2p.P2pMedia
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DeviceUtils
import com.quarenia.trade.utils.FilePickerHelper
import com.quarenia.trade.utils.FilePickerNotifier
import com.quarenia.trade.utils.FileUtils
import com.quarenia.trade.widget.dialog.ImageViewerDialogFragment
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.utils.toast.ToastUtils
import java.net.URLEncoder

/**
 * Holds no broadcast data itself: selection, text and media live in the view model, and this class
 * only turns its effects into dialogs, navigation and send calls.
 */
class KaBroadcastActivity : BaseComposeActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, KaBroadcastActivity::class.java))
        }
    }

    /**
     * The viewModels() delegate scopes the view model to this activity, so uiStateFlow,
     * searchController and imUserId survive configuration changes while the local step state does
     * not.
     */
    private val viewModel: KaBroadcastViewModel by viewModels()

    // ── Media picker ──
    private val mediaPicker = FilePickerHelper.create(this).apply {
        setWithThumbnail(true)
        setVideoLimits(50, -1)
        // These calls run in a property initializer, so they happen while the activity is being
        // constructed, before initViews or any composition.
        registerTakePhotoLauncher()
        registerImagePicker()
        registerVideoPicker()
    }

    override fun initViews() {
        // Loading starts from initViews, and the screen first renders whatever uiStateFlow holds
        // until that load updates it.
        viewModel.loadData(this)
    }

    override fun setupImmersionBar() {
        applyToActivity(this) {
            setCompatMode(true)
        }
    }

    // ── Compose Content ──
    @Composable
    override fun ComposeContentView() {
        val uiState by viewModel.uiStateFlow.collectAsState()
        // The step is kept with remember rather than rememberSaveable, so a recreated activity
        // starts again in SELECT even though the view model keeps its data.
        val step = remember { mutableStateOf(KaBroadcastMode.SELECT) }

        // Keyed on Unit, this collector starts once when the content enters composition and stays
        // suspended on the flow until it leaves, so every effect passes through handleUiAction.
        LaunchedEffect(Unit) {
            viewModel.eventFlow.collect { effect ->
                handleUiAction(effect) { s ->
                    step.value = s
                }
            }
        }

        // Back is intercepted only in EDIT, where it returns to SELECT; in SELECT the handler is
        // disabled and the default back behaviour applies.
        BackHandler(enabled = step.value == KaBroadcastMode.EDIT) {
            step.value = KaBroadcastMode.SELECT
        }

        KaBroadcastScreen(
            uiState = uiState,
            mode = step.value,
            inputState = viewModel.searchController,
            onAction = viewModel::onAction,
        )
    }

    // ──────────────────────────────────────────────
    // Compose ↔ Activity bridge
    // ──────────────────────────────────────────────

    private fun handleUiAction(
        effect: BroadcastEditEffect,
        onStepChange: (KaBroadcastMode) -> Unit,
    ) {
        when (effect) {
            BroadcastEditEffect.NavigateToEdit -> onStepChange(KaBroadcastMode.EDIT)
            BroadcastEditEffect.NavigateBackToSelect -> onStepChange(KaBroadcastMode.SELECT)
            is BroadcastEditEffect.ShowTextConfirm -> {
                // Sending text goes back through the view model as ConfirmSendText, which is
                // expected to emit a Broadcast effect that reaches sendMessages.
                showKaBroadcastTextConfirmDialog(
                    context = this,
                    text = effect.text,
                    onSend = { viewModel.onAction(BroadcastAction.ConfirmSendText) },
                    onReEdit = {},
                )
            }
            is BroadcastEditEffect.ShowMediaConfirm -> {
                // The dialog receives the same KaComposeMedia that showMediaPreview reads, so
                // preview only works once its content JSON has been set after upload.
                showKaBroadcastMediaConfirmDialog(
                    context = this,
                    media = effect.media,
                    onVideoPreview = { showMediaPreview(effect.media) },
                    onSend = { viewModel.onAction(BroadcastAction.ConfirmSendMedia) },
                    onReEdit = { viewModel.onAction(BroadcastAction.ReEditMedia) },
                )
            }
            BroadcastEditEffect.PickMedia -> openMediaPicker()
            is BroadcastEditEffect.Broadcast -> {
                // The targets, type and content arrive together in the effect, so sendMessages
                // needs no view model state except imUserId.
                sendMessages(effect.targets, effect.contentType, effect.content)
            }
            BroadcastEditEffect.FinishToConversationList -> finish()
            is BroadcastEditEffect.ToastError -> ToastUtils.showToast(effect.message)
        }
    }

    // ──────────────────────────────────────────────
    // Core actions
    // ──────────────────────────────────────────────

    /**
     * 调用媒体选择器。
     *
     *   1) onPicked — 通过 FileUtils 拿本地宽高，记录下来并交给 viewModel.selectTarget。
     *   2) onStart2 — 显示上传进度弹窗。
     *   3) onUploaded — 关闭进度弹窗，用 RemoteFileInfo 拼装 P2pChatImageContent/VideoContent
     *      的 JSON，交给 viewModel.updateSelectedName。
     *   4) onFailure — 关闭进度弹窗 + Toast 错误文案 + viewModel.resetFilters()。
     *   5) onFinish — 通知 FilePickerNotifier。
     */
    private fun openMediaPicker() {
        // Only one file is picked per call, and camera capture, images and videos are all allowed,
        // so a single media item replaces the previous one.
        mediaPicker.pickFiles(
            captureImageFromCamera = true,
            allowImages = true,
            allowVideos = true,
            allowMultiPick = false,
            withThumbnail = false,
            callback = object : FilePickerHelper.UploadCallback {
                // 本地拿到的图片/视频宽高，onPicked 时填入
                private var pendingWidth: Int = 0
                // Both dimensions are written in onPicked and read again in onUploaded, so the
                // uploaded JSON carries the sizes measured locally; they stay 0 if no pick
                // preceded the upload.
                private var pendingHeight: Int = 0

                override fun onPicked(info: LocalFileInfo) {
                    // Any fileType other than "image" is treated as video, with contentType 3.
                    if (info.fileType == "image") {
                        // The returned array is read as width at index 0 and height at index 1;
                        // the video branch reads it the same way.
                        val size = FileUtils.getImageSize(this@KaBroadcastActivity, info.uri)
                        pendingWidth = size[0]
                        pendingHeight = size[1]
                        // Only the local URI, type and size are set here; the content JSON is
                        // added later through updateSelectedName once the upload succeeds.
                        viewModel.selectTarget(
                            KaComposeMedia(
                                localUri = info.uri.toString(),
                                contentType = 2,
                                width = pendingWidth,
                                height = pendingHeight,
                            )
                        )
                    } else {
                        // fileUri is preferred and uri is the fallback, and the same choice is
                        // stored as localUri, so size and preview refer to one file.
                        val size = FileUtils.getVideoSize(this@KaBroadcastActivity, info.fileUri ?: info.uri)
                        pendingWidth = size[0]
                        pendingHeight = size[1]
                        viewModel.selectTarget(
                            KaComposeMedia(
                                localUri = (info.fileUri ?: info.uri).toString(),
                                contentType = 3,
                                width = pendingWidth,
                                height = pendingHeight,
                            )
                        )
                    }
                }

                override fun onUploadStart() {
                    // 显示上传进度弹窗
                    showComposeProgressDialog()
                }

                override fun onUploaded(info: RemoteFileInfo) {
                    // 隐藏上传进度弹窗
                    hideComposeProgressDialog()

                    // 媒体字段直接序列化为 JSON 保存
                    val content = if (info.fileType == "image") {
                        // Remote key, URL and thumbnail fields come from the upload result, while
                        // width and height come from the local measurement.
                        val media = P2pMedia(
                            key = info.key,
                            url = info.url,
                            width = pendingWidth,
                            height = pendingHeight,
                            largeThumbnailKey = info.largeThumbnailKey,
                            largeThumbnailUrl = info.largeThumbnailUrl,
                            mediumThumbnailKey = info.mediumThumbnailKey,
                            mediumThumbnailUrl = info.mediumThumbnailUrl,
                            smallThumbnailKey = info.smallThumbnailKey,
                            smallThumbnailUrl = info.smallThumbnailUrl,
                        )
                        P2pChatImageContent(pic = media).toJson()
                    } else {
                        val media = P2pMedia(
                            key = info.key,
                            url = info.url,
                            width = pendingWidth,
                            height = pendingHeight,
                            largeThumbnailKey = info.largeThumbnailKey,
                            largeThumbnailUrl = info.largeThumbnailUrl,
                            mediumThumbnailKey = info.mediumThumbnailKey,
                            mediumThumbnailUrl = info.mediumThumbnailUrl,
                            smallThumbnailKey = info.smallThumbnailKey,
                            smallThumbnailUrl = info.smallThumbnailUrl,
                        )
                        P2pChatVideoContent(vid = media).toJson()
                    }
                    // The JSON stored here is what showMediaPreview later parses with the matching
                    // fromJson, chosen by contentType 2 or otherwise.
                    viewModel.updateSelectedName(content)
                }

                override fun onFailure(error: String) {
                    hideComposeProgressDialog()
                    // The toast shows the picker's error string unchanged.
                    ToastUtils.showToast(error)

                    // 数据重置
                    viewModel.resetFilters()
                }

                override fun onFinish() {
                    // This runs after success or failure alike, and passes the callback object
                    // itself.
                    FilePickerNotifier.notifyFileStart(this)
                }
            },
        )
    }

    /**
     * 预览已选中的图片或视频。
     *
     * - 图片：由 ImageViewerDialogFragment 按 pic.url 展示；
     *   宽高任一为 0 时比例取 1.0。
     * - 视频：vid.url 编码后跳转 CommonHybridActivity 播放。
     */
    private fun showMediaPreview(media: KaComposeMedia) {
        // While content is still null, for example before the upload finishes, preview does
        // nothing.
        media.content?.run {
            // 2：图片，其余按视频处理
            if (media.contentType == 2) {
                val pic = P2pChatImageContent.fromJson(this).pic ?: return@run
                // For a 1080×1920 image the ratio is 0.5625. If either side is 0, 1f is used
                // instead, which avoids an Infinity or NaN result from the float division.
                val ratio = if (pic.width != 0 && pic.height != 0) {
                    pic.width.toFloat() / pic.height
                } else {
                    1f
                }
                ImageViewerDialogFragment.showByUrl(supportFragmentManager, pic.url, ratio)
            } else {
                // A missing vid or vid.url ends the preview silently.
                P2pChatVideoContent.fromJson(this).vid?.let {
                    val url = it.url ?: return@run
                    // Form encoding is used (a space becomes "+"), so the URL can be placed as a
                    // single argument in the LinkUrls.appVideoPlay format string.
                    val encodedUrl = URLEncoder.encode(url, "UTF-8")
                    CommonHybridActivity.jump(this@KaBroadcastActivity,
                        String.format(LinkUrls.appVideoPlay, encodedUrl))
                }
            }
        }
    }

    // ──────────────────────────────────────────────
    // 发送消息
    // ──────────────────────────────────────────────

    private fun sendMessages(
        targets: List<String>,
        contentType: Int,
        content: String,
    ) {
        // Without an IM user id the method returns before anything is stored or queued.
        val submitterUserId = viewModel.imUserId ?: return
        // Network state is checked once, so every message in the batch gets the same status and
        // the same queue decision.
        val isOnline = DeviceUtils.isNetworkAvailable()
        // 2：图片，3：视频，其余直接展示内容
        val previewText = when (contentType) {
            // Text messages use the content itself as preview, while media messages use a fixed
            // localized label instead of their JSON.
            2 -> getString(R.string.message_preview_image)
            3 -> getString(R.string.message_preview_video)
            else -> content
        }

        // 转 ImSendBody 列表
        val bodies = targets.map { targetId ->
            ImSendBody(
                sendId = submitterUserId,
                groupId = targetId,
                contentType = contentType,
                content = content,
            )
        }

        // 存入 PendingMessageStore
        val storedMessages = bodies.map { body ->
            KaPendingMessage(
                clientMsgId = body.clientMsgId,
                groupId = body.groupId,
                contentType = contentType,
                content = content,
                previewText = previewText,
                createTime = body.createTime,
                status = if (isOnline) 1 else 2,
            )
        }
        // Each stored record copies clientMsgId and createTime from its body, so store entries
        // match queued bodies one to one. Status is 1 when online and 2 when offline, and an empty
        // target list passes an empty list.
        PendingMessageStore.replaceAll(storedMessages)

        // 仅在有网络时加入发送队列
        if (isOnline) {
            // Offline messages are only written to the store with status 2 and are not queued
            // here.
            PendingSendQueue.addPending(bodies)
        }
    }

}
