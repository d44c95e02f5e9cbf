/*
 * Runs one key-account group chat screen. The companion start methods put a group id, a role and a
 * JSON profile into the Intent, and onIntentReceived reads them back, falling back to a deep
 * link's query parameters when no group id extra is present. After the login and role checks,
 * initViews hands these values to KaChatViewModel. Once the view model reports both a user id and
 * readiness, one ImWsController is built, and its callbacks feed pushed, synced and acknowledged
 * messages into the view model and request seq ranges. Sends append a local item first, keyed by a
 * client message id; maxSyncedSeq stops lower seqs from being marked again.
 */
package com.quarenia.trade.modules.keyaccount.chat

import com.quarenia.uicommon.component.immersionbar.setCompatMode
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.widget.dialog.CenterDialogComposeContentViewAdapter
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.base.util.UriParamUtils
import com.quarenia.trade.datamanager.ImWsController
import com.quarenia.trade.datamanager.PendingMessageStore
import com.quarenia.trade.model.account.BigCustomerReceiveManagerMessageNoticeConfirmation
import com.quarenia.trade.model.common.LocalFileInfo
import com.quarenia.trade.model.common.RemoteFileInfo
import com.quarenia.trade.model.http.QuareNiaApiKt
import com.quarenia.trade.model.http.ResponseExceptionHandler
import com.quarenia.trade.model.im.ImGetSeqsResponse
import com.quarenia.trade.model.im.ImMessage
import com.quarenia.trade.model.im.ImReadReceiptContent
import com.quarenia.trade.model.im.ImSendBody
import com.quarenia.trade.model.im.ImSendResponse
import com.quarenia.trade.model.im.ImSeqRange
import com.quarenia.trade.model.im.ImSyncMessageResponse
import com.quarenia.trade.model.keyaccount.EditKaNicknameRemarkBody
import com.quarenia.trade.model.keyaccount.KaChatMessageItem
import com.quarenia.trade.model.keyaccount.KaManagerInfo
import com.quarenia.trade.model.keyaccount.ManagerKaInfo
import com.quarenia.trade.model.keyaccount.PinnedMessageUiModel
import com.quarenia.trade.model.keyaccount.PinnedType
import com.quarenia.trade.model.p2p.P2pChatImageContent
import com.quarenia.trade.model.p2p.P2pChatVideoContent
import com.quarenia.trade.model.p2p.P2pMedia
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.keyaccount.KaForegroundTracker
import com.quarenia.trade.modules.keyaccount.KaUtils
import com.quarenia.trade.modules.keyaccount.detail.KaDetailActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DeviceUtils
import com.quarenia.trade.utils.FileUtils
import com.quarenia.trade.utils.FilePickerHelper
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KaUserManager
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.MessageCountManager
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.dialog.ImageViewerDialogFragment
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.google.gson.Gson
import java.net.URLEncoder
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class KaChatActivity : BaseComposeActivity() {

    companion object {
        private const val TAG = "KaChatActivity"
        /**
         * The extra keys are written by startChat and read by onIntentReceived, so both sides must
         * use the same constants.
         */
        private const val EXTRA_GROUP_ID = "extra_group_id"
        private const val EXTRA_ROLE_TYPE = "extra_role_type"
        private const val EXTRA_MANAGER_INFO = "extra_manager_info"
        private const val EXTRA_KEY_ACCOUNT_INFO = "extra_key_account_info"
        /**
         * Passed to ImWsController as its activityName.
         */
        private const val ACTIVITY_NAME = "key_account"

        /**
         * Key-account side: the role is "KEY_ACCOUNT" and the KaManagerInfo goes under
         * EXTRA_MANAGER_INFO.
         */
        fun start(context: Context, groupId: String, info: KaManagerInfo) {
            startChat(context, groupId, "KEY_ACCOUNT", info, null)
        }

        /**
         * Manager side: the role is "MANAGER" and the ManagerKaInfo goes under
         * EXTRA_KEY_ACCOUNT_INFO. The key names look crossed, but they match the reads in
         * onIntentReceived.
         */
        fun start(context: Context, groupId: String, info: ManagerKaInfo) {
            startChat(context, groupId, "MANAGER", null, info)
        }

        private fun startChat(
            context: Context,
            groupId: String,
            roleType: String,
            kaInfo: KaManagerInfo?,
            managerInfo: ManagerKaInfo?,
        ) {
            // Profiles travel as Gson JSON strings, so the reader must parse them with the same
            // class. Each public start method sets exactly one of the two profile extras.
            context.startActivity(Intent(context, KaChatActivity::class.java).apply {
                putExtra(EXTRA_GROUP_ID, groupId)
                putExtra(EXTRA_ROLE_TYPE, roleType)
                kaInfo?.let { putExtra(EXTRA_MANAGER_INFO, Gson().toJson(it)) }
                managerInfo?.let { putExtra(EXTRA_KEY_ACCOUNT_INFO, Gson().toJson(it)) }
            })
        }
    }

    private val viewModel: KaChatViewModel by viewModels()

    /**
     * Set only inside initImClient. sendText, addMedia and the upload callback check isInitialized
     * before using it.
     */
    private lateinit var imClient: ImWsController
    /**
     * Makes initImClient run only once. The combine collector can emit true again, for example
     * each time repeatOnLifecycle restarts it on a return to STARTED.
     */
    private var listenerRegistered = false

    private var groupId: String = ""
    private var roleType: String = ""
    /**
     * True only when the group id came from intent.data; isRoleMismatch applies its role check
     * only in that case.
     */
    private var fromLink = false
    /**
     * Highest seq marked through markMessage's callback, or raised by updateMaxSeq from the
     * server's maxReadSeq. Example: at 40, syncToSeq(38) does nothing, while syncToSeq(45) calls
     * markMessage and the value becomes 45 once the callback runs.
     */
    private var maxSyncedSeq = 0L

    /**
     * Built as a property initializer so the picker's launchers are registered while the activity
     * is being constructed. Activity Result launchers must be registered before the activity
     * reaches STARTED.
     */
    private val mediaPicker = FilePickerHelper.FACTORY
        .create(this)
        .apply {
            setWithThumbnail(true)
            setVideoLimits(50, -1)
            registerTakePhotoLauncher()
            registerImagePicker()
            registerVideoPicker()
        }

    /**
     * The result is an optional new nickname; null leaves the view model untouched.
     */
    private val detailLauncher = KaDetailActivity.registerForResult(this) { newNickname ->
        newNickname?.let { viewModel.updateManagerNickname(it) }
    }

    override fun onIntentReceived(intent: Intent) {
        // Extras take priority. The deep link is read only when no group id extra was given, e.g.
        // query parameters im_group_id=g1 and role_type=MANAGER give groupId "g1", roleType
        // "MANAGER" and fromLink true.
        groupId = intent.getStringExtra(EXTRA_GROUP_ID) ?: ""
        roleType = intent.getStringExtra(EXTRA_ROLE_TYPE) ?: ""
        if (groupId.isEmpty()) {
            intent.data?.let { uri ->
                fromLink = true
                groupId = UriParamUtils.getStringParam(uri, "im_group_id", "")
                roleType = UriParamUtils.getStringParam(uri, "role_type", "")
            }
        }
        // The profile extras are parsed whether the group id came from extras or from a link.
        intent.getStringExtra(EXTRA_MANAGER_INFO)?.let { json ->
            viewModel.setKeyAccountManagerInfo(Gson().fromJson(json, KaManagerInfo::class.java))
        }
        intent.getStringExtra(EXTRA_KEY_ACCOUNT_INFO)?.let { json ->
            viewModel.setManagerKaInfo(Gson().fromJson(json, ManagerKaInfo::class.java))
        }
    }

    override fun onNewIntent(intent: Intent) {
        // The new id is read before super.onNewIntent runs and is compared with the current
        // groupId. An empty id counts as the same group, so a link without im_group_id keeps the
        // current chat.
        val newGroupId = getGroupIdFromIntent(intent)
        val sameGroup = newGroupId.isEmpty() || newGroupId == groupId
        super.onNewIntent(intent)
        // Repeats the login and role checks from initViews for the incoming intent.
        if (ensureLoggedIn()) return
        if (isRoleMismatch()) {
            ToastUtils.showWarningToast(R.string.key_account_switch_account_to_view)
            finish()
            return
        }
        if (sameGroup) return
        // For a different group, setIntent makes the recreated activity read the new intent.
        // viewModelStore.clear drops the old group's KaChatViewModel, which would otherwise
        // survive recreate() as it does a configuration change.
        setIntent(intent)
        viewModelStore.clear()
        recreate()
    }

    override fun setupImmersionBar() {
        applyToActivity { setCompatMode(true) }
    }

    override fun initViews() {
        // On either early return the view model is never initialised, but the activity is already
        // finishing.
        if (ensureLoggedIn()) return
        if (isRoleMismatch()) {
            ToastUtils.showWarningToast(R.string.key_account_switch_account_to_view)
            finish()
            return
        }
        viewModel.init(groupId, roleType, fromLink, this)
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        MessageCountManager.reset()
    }

    /**
     * Both collectors start whenever the activity reaches STARTED and are cancelled when it drops
     * below STARTED.
     */
    override fun registerListener() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The client is created once the user id is known and the chat is ready
                // (initializedFlow); initImClient ignores every call after the first.
                combine(
                    viewModel.imUserIdFlow,
                    viewModel.initializedFlow
                ) { id, initialized -> id != null && initialized }.collect { if (it) initImClient() }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.scrollToBottomEvents.collect {
                    ToastUtils.showWarningToast(R.string.key_account_switch_account_to_view)
                    finish()
                }
            }
        }
    }

    /**
     * Entry and exit calls to KaForegroundTracker are paired across onResume and onPause.
     */
    override fun onResume() {
        super.onResume()
        KaForegroundTracker.onKaScreenEntered()
    }

    override fun onPause() {
        super.onPause()
        KaForegroundTracker.onKaScreenExited()
    }

    @Composable
    override fun ComposeContentView() {
        // Image clicks pass width divided by height as the ratio, with 1.0 when either is 0; for
        // example 1080 by 720 gives 1.5. Video URLs are URL-encoded into the redirect link format
        // and opened in the hybrid screen. Title clicks do nothing while managerInfoFlow holds
        // null.
        KaChatScreen(
            viewModel = viewModel,
            onBackClick = { finish() },
            onSendClick = ::sendText,
            onMediaPickerClick = ::addMedia,
            onLoadMore = ::loadMore,
            onImageClick = { url, width, height ->
                val ratio = if (width != 0 && height != 0) width / height.toFloat() else 1.0f
                ImageViewerDialogFragment.showByUrl(supportFragmentManager, url, ratio)
            },
            onVideoClick = { url ->
                val encodedUrl = URLEncoder.encode(url, "UTF-8")
                CommonHybridActivity.jump(
                    this@KaChatActivity,
                    String.format(LinkUrls.ENCODED_LINK_REDIRECT, encodedUrl)
                )
            },
            onKeyAccountTitleClick = {
                viewModel.managerInfoFlow.value?.let { info ->
                    detailLauncher.launch(KaDetailActivity.createIntent(this@KaChatActivity, info.userId))
                }
            },
            onManagerTitleClick = {
                viewModel.managerInfoFlow.value?.let { info ->
                    showEditNicknameDialog(info.userId, info.nickname)
                }
            },
            onPinnedBannerClick = ::onPinnedBannerClick,
            isBigCustomerReceive = UserSession.isAppBigCustomerReceiveManagerMessageNotice2(),
            onConfirmNoticeRequested = { isChecked, onSuccess, onError ->
                confirmBigCustomerNotice(isChecked, onSuccess, onError)
            },
        )
    }

    /**
     * Sends the typed text over the socket, then shows it at once as a local item that has no seq
     * yet.
     */
    private fun sendText() {
        if (!::imClient.isInitialized || !imClient.isConnected()) {
            ToastUtils.showToast(R.string.im_connecting)
            return
        }
        // Text flagged as too long is neither sent nor cleared.
        if (viewModel.chatHelper.isLongText) return
        // The markup is normalised and then trimmed, so whitespace-only input sends nothing and
        // leaves the field as it is.
        val text = KaRichTextParser.normalizeMarkup(viewModel.chatHelper.fieldValue.text).trim()
        if (text.isEmpty()) return
        // In this file contentType 1 is used for text, 2 for images and 3 for videos.
        val sendBody = ImSendBody(
            sendId = viewModel.getImUserId(),
            groupId = groupId,
            contentType = 1,
            content = text
        )
        // The local item reuses sendBody.clientMsgId and createTime, so the outgoing message and
        // the shown item carry the same id and time.
        imClient.sendMessage(sendBody)
        val (senderPic, senderName) = viewModel.getSelfProfile()
        // The item's status comes from DeviceUtils.isNetworkAvailable() at send time: 1 when a
        // network is available, otherwise 2.
        viewModel.appendMessage(
            KaChatMessageItem.SendTextMessageItem(
                seq = null,
                messageId = sendBody.clientMsgId,
                sendTime = sendBody.createTime,
                senderId = viewModel.getImUserId(),
                senderAvatar = senderPic,
                senderName = senderName,
                message = text,
                status = if (DeviceUtils.isNetworkAvailable()) 1 else 2,
            )
        )
        // The input is cleared only after a message was actually sent.
        viewModel.chatHelper.fieldValue = TextFieldValue("")
    }

    private fun addMedia() {
        if (!::imClient.isInitialized || !imClient.isConnected()) {
            ToastUtils.showToast(R.string.im_connecting)
            return
        }
        // The callback object keeps per-pick state. onPicked sets clientMsgId, pickedTime and
        // imageSizes, which onUploaded and onFailure then read, so onPicked has to run first.
        mediaPicker.pickFiles(true, true, true, false, false, object : FilePickerHelper.UploadCallback {
            private var clientMsgId: String = ""
            private var pickedTime: Long = 0
            private var imageSizes: IntArray? = null

            override fun onPicked(localFileInfo: LocalFileInfo) {
                // pickedTime becomes createTime in the later ImSendBody, so the sent message keeps
                // the time the local item was shown.
                pickedTime = System.currentTimeMillis()
                clientMsgId = ImSendBody.generateClientMsgId(viewModel.getImUserId(), pickedTime)
                val (senderPic, senderName) = viewModel.getSelfProfile()
                // Before upload, the image shows from its local uri, used as both image and
                // thumbnail, with its measured size.
                if (localFileInfo.fileType == "image") {
                    imageSizes =
                        FileUtils.getImageSize(this@KaChatActivity, localFileInfo.uri)
                    viewModel.appendMessage(
                        KaChatMessageItem.SendImageMessageItem(
                            seq = null,
                            messageId = clientMsgId,
                            sendTime = pickedTime,
                            senderId = viewModel.getImUserId(),
                            senderAvatar = senderPic,
                            senderName = senderName,
                            imageUrl = localFileInfo.uri.toString(),
                            thumbnailUrl = localFileInfo.uri.toString(),
                            width = imageSizes!![0],
                            height = imageSizes!![1],
                            status = 1,
                        )
                    )
                } else {
                    // For video, the size comes from getVideoSize, which prefers fileUri over uri;
                    // that same uri also serves as the video and thumbnail paths.
                    imageSizes =
                        FileUtils.getVideoSize(this@KaChatActivity, localFileInfo.fileUri ?: localFileInfo.uri)
                    viewModel.appendMessage(
                        KaChatMessageItem.SendVideoMessageItem(
                            seq = null,
                            messageId = clientMsgId,
                            sendTime = pickedTime,
                            senderId = viewModel.getImUserId(),
                            senderAvatar = senderPic,
                            senderName = senderName,
                            videoUrl = (localFileInfo.fileUri ?: localFileInfo.uri).toString(),
                            thumbnailUrl = (localFileInfo.fileUri ?: localFileInfo.uri).toString(),
                            status = 1,
                        )
                    )
                }
            }

            // The connection is checked again because the socket may have dropped during the
            // upload. If it has, the local item is marked failed instead of being sent.
            override fun onUploaded(remoteFileInfo: RemoteFileInfo) {
                if (!this@KaChatActivity::imClient.isInitialized || !imClient.isConnected()) {
                    ToastUtils.showToast(R.string.im_connecting)
                    viewModel.markMessageFailed(clientMsgId)
                    return
                }
                val from = viewModel.getImUserId()
                val to = groupId
                // Width and height are the values measured at pick time, not values returned by
                // the upload.
                val media = P2pMedia(
                    key = remoteFileInfo.key,
                    url = remoteFileInfo.url,
                    width = imageSizes!!.get(0),
                    height = imageSizes!!.get(1),
                    largeThumbnailKey = remoteFileInfo.largeThumbnailKey,
                    largeThumbnailUrl = remoteFileInfo.largeThumbnailUrl,
                    mediumThumbnailKey = remoteFileInfo.mediumThumbnailKey,
                    mediumThumbnailUrl = remoteFileInfo.mediumThumbnailUrl,
                    smallThumbnailKey = remoteFileInfo.smallThumbnailKey,
                    smallThumbnailUrl = remoteFileInfo.smallThumbnailUrl
                )
                // Image or video is decided here by the remote file type, while onPicked used the
                // local file type.
                if (remoteFileInfo.fileType == "image") {
                    val imageContent = P2pChatImageContent(media).toJson()
                    imClient.sendMessage(
                        ImSendBody(
                            sendId = from,
                            groupId = to,
                            contentType = 2,
                            content = imageContent,
                            createTime = pickedTime,
                            clientMsgId = clientMsgId
                        )
                    )
                } else {
                    val videoContent = P2pChatVideoContent(media).toJson()
                    imClient.sendMessage(
                        ImSendBody(
                            sendId = from,
                            groupId = to,
                            contentType = 3,
                            content = videoContent,
                            createTime = pickedTime,
                            clientMsgId = clientMsgId
                        )
                    )
                    // Only for video are the local paths swapped for the uploaded URL and its
                    // small thumbnail.
                    viewModel.updateVideoPaths(
                        clientMsgId,
                        remoteFileInfo.url,
                        remoteFileInfo.smallThumbnailUrl
                    )
                }
            }

            // The error text is shown and the item created in onPicked is marked failed.
            override fun onFailure(error: String) {
                ToastUtils.showToast(error)
                viewModel.markMessageFailed(clientMsgId)
            }
        })
    }

    /**
     * No request is made when the name is unchanged or both names are empty.
     */
    private fun showEditNicknameDialog(keyAccountId: String, nickName: String) {
        KaUtils.showEditNicknameDialog(this, nickName) { newName ->
            if ((nickName.isEmpty() && newName.isEmpty()) || nickName == newName) return@showEditNicknameDialog
            // If executeSuspend throws, the lines after it do not run, so the local nickname and
            // the success toast change only after the request returns normally.
            lifecycleScope.launch(ResponseExceptionHandler()) {
                QuareNiaApiKt.executeSuspend(
                    HttpRequestUtils.getApiService()
                        .editKaNicknameRemark(keyAccountId, EditKaNicknameRemarkBody(newName, null))
                )
                viewModel.updateManagerNickname(newName)
                ToastUtils.showSuccessToast(R.string.save_success)
            }
        }
    }

    private fun initImClient() {
        // Set before the controller is built, so a second emission arriving later returns at once.
        if (listenerRegistered) return
        listenerRegistered = true

        // The controller receives this activity's lifecycle. State 1 triggers a seq query for the
        // group channel.
        imClient = ImWsController(
            activity = this,
            lifecycle = lifecycle,
            activityName = ACTIVITY_NAME,
            onStateChanged = { state ->
                when (state) {
                    // connected
                    1 -> imClient.getUserSeqs(viewModel.getGroupChannelId())
                    // disconnected
                    -1 -> {
                        // On disconnect every in-flight send is marked failed.
                        // PendingMessageStore.markProcessed is called only when the device also
                        // reports no network.
                        viewModel.markSendingAsFailed()
                        if (!DeviceUtils.isNetworkAvailable()) {
                            PendingMessageStore.markProcessed()
                        }
                    }
                }
            },
            listener = object : ImWsController.ImWsListener {
                // The pin check runs before the gap check, so a pin change is fetched even when
                // the message itself is deferred.
                override fun onMessage(pushMessage: ImMessage) {
                    if (viewModel.isPinUpdateMessage(pushMessage)) viewModel.fetchPinnedMessage()
                    // When a seq gap is found, the message is not handled directly; the range from
                    // the local maxSeq + 1 up to its seq is requested instead. Example: local 10
                    // and pushed 14 request seqs 11 to 14.
                    if (viewModel.hasSeqGap(pushMessage)) {
                        syncOnMessageLost(pushMessage)
                        return
                    }
                    viewModel.handleIncomingMessage(pushMessage)
                    syncToSeq(pushMessage.seq)
                }

                override fun onSyncMessage(syncMessageResponse: ImSyncMessageResponse?) {
                    syncMessageResponse?.let {
                        // Captured before handleSyncResponse fills the list. Only a first load or
                        // the jump state marks the batch's highest seq as read, so older pages
                        // from loadMore do not.
                        val init = viewModel.messages.isEmpty()
                        viewModel.handleSyncResponse(it)
                        if (init || viewModel.isShowJump) {
                            if (it.messageList.isNotEmpty()) {
                                syncToSeq(it.messageList.maxOf { mess -> mess.seq })
                            }
                        }
                    }
                    // Loading is turned off even when the response is null.
                    viewModel.setLoading(false)
                }

                override fun onReadReceipt(receiptContent: ImReadReceiptContent) {
                    viewModel.markPeerRead(
                        senderId = receiptContent.readUserId,
                        imGroupId = receiptContent.convoId,
                        seq = receiptContent.hasReadSeq,
                    )
                }

                override fun onSendResponse(sendResponse: ImSendResponse) {
                    viewModel.handleSendResponse(sendResponse)
                }

                // Reply to the seq query sent on connect. It fetches at most the latest 30 seqs,
                // never below 1 and never below what is already held locally.
                override fun onUserSeqs(imGetSeqsResponse: ImGetSeqsResponse?) {
                    Logger.logDebug(TAG, "onGetSeqsResponse $imGetSeqsResponse")
                    imGetSeqsResponse?.let {
                        if (it.maxSeq > viewModel.maxSeq) {
                            // Worked examples: server 100 and local 0 give 71..100; server 100 and
                            // local 90 give 91..100; server 20 and local 0 give 1..20.
                            val minSeq = maxOf(1L, maxOf(it.maxSeq - 30 + 1L, viewModel.maxSeq + 1L))
                            imClient.syncMessages(
                                ImSeqRange(
                                    convoId = viewModel.getGroupChannelId(),
                                    minSeq = minSeq,
                                    maxSeq = it.maxSeq
                                )
                            )
                        } else {
                            // When nothing newer exists on the server, the view model is asked to
                            // ensure a welcome message.
                            viewModel.ensureWelcomeMessage()
                        }
                        // Runs before syncToSeq, so if the server already reports maxReadSeq equal
                        // to maxSeq, no markMessage call is made.
                        updateMaxSeq(it.maxReadSeq)
                        syncToSeq(it.maxSeq)
                    }
                }
            },
        )
    }

    /**
     * Pages backward by up to 30 seqs below the oldest loaded one, e.g. oldest 71 requests 41..70
     * and oldest 10 requests 1..9. It stops once reachedStart is true or the list is empty.
     */
    private fun loadMore() {
        if (viewModel.messages.isEmpty() || viewModel.reachedStart) return
        val minSeq = viewModel.minSeq - 1
        val fromSeq = maxOf(1L, minSeq - 30 + 1L)
        viewModel.setLoading(true)
        imClient.syncMessages(
            ImSeqRange(
                convoId = viewModel.getGroupChannelId(),
                minSeq = fromSeq,
                maxSeq = minSeq
            )
        )
    }

    /**
     * maxSyncedSeq moves only in markMessage's callback, so two calls made before the callback
     * runs can both send a mark.
     */
    private fun syncToSeq(maxSeq: Long) {
        if (maxSeq <= maxSyncedSeq) return
        imClient.markMessage(viewModel.getGroupChannelId(), maxSeq) { maxSyncedSeq = maxSeq }
    }

    private fun syncOnMessageLost(message: ImMessage) {
        Logger.logDebug(TAG, "syncOnMessageLost")
        imClient.syncMessages(
            ImSeqRange(
                convoId = viewModel.getGroupChannelId(),
                minSeq = viewModel.maxSeq + 1,
                maxSeq = message.seq
            )
        )
    }

    /**
     * Only raises the value, so a lower maxReadSeq never undoes a mark already recorded.
     */
    private fun updateMaxSeq(maxReadSeq: Long) {
        if (maxSyncedSeq < maxReadSeq) maxSyncedSeq = maxReadSeq
    }

    /**
     * Text opens a dialog showing the full annotated text, images open the viewer, and videos go
     * through the encoded redirect link, as with chat clicks.
     */
    private fun onPinnedBannerClick(pinnedMessage: PinnedMessageUiModel) {
        when (pinnedMessage.type) {
            PinnedType.TEXT -> {
                CommonCenterDialog.SimpleDialogBuilder(this)
                    .setTitleRes(R.string.key_account_pin_message)
                    .setPositiveLight(true)
                    .setContentViewFactory(
                        CenterDialogComposeContentViewAdapter(
                            content = {
                                val keyNames = pinnedMessage.fullText ?: ""
                                val keyNameText = KaUtils.rememberKaMessageAnnotated(keyNames, isDetailSender = true)
                                val typography = AppTheme.typography
                                Text(
                                    text = keyNameText,
                                    color = AppTheme.colors.textPrimary,
                                    style = typography.body,
                                )
                            }
                        )
                    )
                    .show()
            }

            PinnedType.IMAGE -> {
                // Uses the same ratio rule as chat image clicks: width over height, or 1.0 if
                // either is 0.
                val ratio = if (pinnedMessage.imageWidth != 0 && pinnedMessage.imageHeight != 0) {
                    pinnedMessage.imageWidth / pinnedMessage.imageHeight.toFloat()
                } else {
                    1.0f
                }
                ImageViewerDialogFragment.showByUrl(
                    supportFragmentManager,
                    pinnedMessage.imageUrl ?: "",
                    ratio
                )
            }

            PinnedType.VIDEO -> {
                // A null video URL is encoded as an empty string.
                val encodedUrl = URLEncoder.encode(pinnedMessage.videoUrl ?: "", "UTF-8")
                CommonHybridActivity.jump(
                    this,
                    String.format(LinkUrls.ENCODED_LINK_REDIRECT, encodedUrl)
                )
            }
        }
    }

    /**
     * Returns true when it has sent the user to login and finished this screen, so callers stop at
     * once.
     */
    private fun ensureLoggedIn(): Boolean {
        if (UserSession.hasToken(this)) return false
        LoginActivity.jump(this)
        finish()
        return true
    }

    /**
     * Only deep-linked chats are checked. A missing KaUserInfo or an unknown role never counts as
     * a mismatch.
     */
    private fun isRoleMismatch(): Boolean {
        if (!fromLink) return false
        val info = KaUserManager.getKaUserInfo() ?: return false
        return when (roleType) {
            "MANAGER" -> !info.isManager
            "KEY_ACCOUNT" -> !info.isKeyAccount
            else -> false
        }
    }

    private fun getGroupIdFromIntent(intent: Intent): String {
        // A non-empty group id extra wins; an empty one falls through to the link's im_group_id
        // parameter.
        intent.getStringExtra(EXTRA_GROUP_ID)?.takeIf { it.isNotEmpty() }?.let { return it }
        val uri = intent.data ?: return ""
        return UriParamUtils.getStringParam(uri, "im_group_id", "") ?: ""
    }

    private fun confirmBigCustomerNotice(
        isChecked: Boolean,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
    ) {
        // The session flag is saved only after the server confirms. On failure only onError gets
        // the message, and the flag stays unchanged.
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService()
                .confirmBigCustomerReceiveManagerMessageNotice(
                    BigCustomerReceiveManagerMessageNoticeConfirmation(isChecked)
                ),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onSuccess(httpResult: HttpResult<Void>) {
                    UserSession.setAppBigCustomerReceiveManagerMessageNotice2(isChecked)
                    onSuccess()
                }

                override fun onFailure(e: ResponseError) {
                    onError(e.message)
                }
            }
        )
    }
}
