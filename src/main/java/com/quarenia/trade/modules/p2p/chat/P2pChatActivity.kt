/*
 * Runs the chat screen for one P2P order between the signed-in user and the order's counterparty,
 * exchanging messages through an ImWsController socket and showing them in a ChatAdapter. The
 * intent supplies the order and receiver ids, and initViews builds the input bar, the list and the
 * order status controller. applyTitleAndIcons then loads the text-info map and both user profiles,
 * and only once both profiles exist is the IM controller started. A connected state asks for the
 * conversation's sequence numbers, which trigger a sync of the newest page; later pushes are
 * appended, gaps are filled by range syncs, and scrolling to the top pages older history, while
 * adapter.oldestTime and adapter.latestTime hold the seq bounds already loaded. The same screen
 * confirms payment through a 2FA activity that ends in releaseCoin, and forwards uploaded vouchers
 * to the order controller.
 */
package com.quarenia.trade.modules.p2p.chat

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityP2pChatBinding
import com.quarenia.trade.datamanager.ImWsController
import com.quarenia.trade.model.common.LocalFileInfo
import com.quarenia.trade.model.common.RemoteFileInfo
import com.quarenia.trade.model.im.ImGetSeqsResponse
import com.quarenia.trade.model.im.ImMessage
import com.quarenia.trade.model.im.ImSendBody
import com.quarenia.trade.model.im.ImSendResponse
import com.quarenia.trade.model.im.ImSeqRange
import com.quarenia.trade.model.im.ImSyncMessageResponse
import com.quarenia.trade.model.p2p.P2pChatImageContent
import com.quarenia.trade.model.p2p.P2pChatTextInfoMessage
import com.quarenia.trade.model.p2p.P2pChatTextInfoText
import com.quarenia.trade.model.p2p.P2pChatVideoContent
import com.quarenia.trade.model.p2p.P2pMedia
import com.quarenia.trade.model.p2p.mine.P2pUserInfo
import com.quarenia.trade.modules.account.safety.captcha.CommonNoEmailVerifyActivity
import com.quarenia.trade.modules.p2p.mine.userinfo.P2pUserInfoActivity
import com.quarenia.trade.modules.p2p.orders.controller.P2pOrderStatusController
import com.quarenia.trade.modules.p2p.orders.dialog.PaymentConfirmDialog
import com.quarenia.trade.modules.p2p.orders.dialog.VoucherUploadDialog
import com.quarenia.trade.modules.p2p.orders.verify.P2pSubmitVerifyActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DeviceUtils
import com.quarenia.trade.utils.FilePickerHelper
import com.quarenia.trade.utils.FileUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.KycStatusManager
import com.quarenia.trade.utils.Logger
import com.quarenia.trade.utils.extensions.GsonHolder
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.isAtTop
import com.quarenia.trade.utils.extensions.loadAccountIcon
import com.quarenia.trade.utils.extensions.normalizeFancyUnicode
import com.quarenia.trade.utils.extensions.scrollToBottom
import com.quarenia.trade.widget.recyclerview.OnScrollToTopListener
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.KeyboardUtils
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.uicommon.utils.toast.Toaster
import com.google.gson.reflect.TypeToken
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.Pair

/**
 * Besides the chat, it answers the payment confirmation dialog by starting verification, and the
 * voucher dialog by passing the picked file on to the order controller.
 */
class P2pChatActivity : BaseViewBindingActivity<ActivityP2pChatBinding>(),
    PaymentConfirmDialog.PaymentConfirmListener,
    VoucherUploadDialog.VoucherSelectionListener {
    /**
     * Read from the intent in onIntentReceived; initViews passes it to the order status
     * controller, so it must be set before initViews runs.
     */
    private lateinit var orderId: String
    private lateinit var receiverUserId: String
    /**
     * Created once by initImListener; the scroll listener checks isInitialized because paging can
     * be attempted before both profiles have loaded.
     */
    private lateinit var imManager: ImWsController
    /**
     * Guards initImListener so a second successful profile fetch cannot create a second socket
     * controller.
     */
    private var imStarted: Boolean = false

    private lateinit var adapter: ChatAdapter
    private lateinit var orderController: P2pChatOrderStatusController

    /**
     * Both profiles are filled by fetchUserInfos; selfImUserId, peerImUserId and sessionId
     * dereference them with !!, so any code reading those must run after both requests succeeded.
     */
    private var selfUserInfo: P2pUserInfo? = null
    private var peerUserInfo: P2pUserInfo? = null

    /**
     * Highest seq known to be read, either reported by the server in onUserSeqs or confirmed
     * through markMessage; syncReadSeq ignores anything at or below it.
     */
    private var maxReadSeq = 0L
    /**
     * Nested lookup passed to the text-info parsers; it starts from the cached JSON and is
     * replaced by the server copy when that arrives.
     */
    private lateinit var textInfoMap: Map<String, Map<String, P2pChatTextInfoText>>

    /**
     * Lazy because it needs both IM user ids; the first access must therefore come after the
     * profiles load, and the value is then fixed for the activity's life.
     */
    private val sessionId: String by lazy { buildSessionId() }
    /**
     * Pages older history: adapter.oldestTime is treated as a seq, and the page is the up to
     * pageSize seqs just below it. For example, oldestTime 75 requests 45..74, while oldestTime 10
     * requests 1..9 because start is clamped to 1.
     */
    private val scrollListener = object : OnScrollToTopListener() {
        override fun onReachTop() {
            if (this@P2pChatActivity::imManager.isInitialized && imManager.isConnected()) {
                var seq = adapter.oldestTime
                if (seq >= 1) {
                    seq -= 1
                    val end = seq
                    val start = maxOf(1L, end - pageSize + 1)
                    imManager.syncMessages(
                        ImSeqRange(
                            convoId = sessionId,
                            minSeq = start,
                            maxSeq = end,
                        )
                    )
                }
                // While connected this returns whether or not a request was sent, so clearing the
                // loading state is left to onSyncMessage.
                return
            }
            // Without a live connection the loading state is cleared at once, so a later scroll to
            // the top can try again.
            resetLoading()
        }
    }
    /**
     * Bridge handed to every ChatMessageItem.fromMessage call; it parses text-info messages
     * against the current user's IM id and whatever textInfoMap holds at that moment.
     */
    private val textInfoCallback = object : P2pChatTextInfoParser {
        override fun parseBooleanInfo(message: P2pChatTextInfoMessage): Pair<String, Boolean>? {
            return P2pChatTextInfoMessage.parseContent(message, selfImUserId, textInfoMap)
        }

        override fun parseListInfo(message: P2pChatTextInfoMessage): Pair<String, List<String>>? {
            return P2pChatTextInfoMessage.parseCert(message, selfImUserId, textInfoMap)
        }
    }
    private val peerImUserId get() = peerUserInfo!!.imUserId
    private val selfImUserId get() = selfUserInfo!!.imUserId

    private val filePicker = FilePickerHelper.create(this).apply {
        withThumbnail = true
        setVideoLimits(50, -1)

        registerTakePhotoLauncher()
        registerImagePicker()
        registerVideoPicker()
    }

    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the activity is started; results from the 2FA screen launched in onConfirm
     * arrive in onWithdrawResult.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> onWithdrawResult(result) }

    /**
     * The adapter's three callbacks are the seq of a message reaching the top, a tap on the user's
     * own avatar, which opens their own profile, and a tap on the peer, which opens the receiver's
     * profile.
     */
    private fun initRecyclerView() {
        binding.chatContentRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.chatContentRecyclerView.addItemDecoration(P2pChatItemDecoration())
        adapter = ChatAdapter(
            this,
            supportFragmentManager,
            { onTopReached(it) },
            { P2pUserInfoActivity.start(this, UserSession.getUserId().orEmpty()) },
            { openUserInfo() },
        )
        binding.chatContentRecyclerView.adapter = adapter
        binding.chatContentRecyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * Seq 1 is the first message of a conversation, so once it is at the top there is nothing
     * older and paging is switched off.
     */
    private fun onTopReached(seq: Long) {
        if (seq == 1L) {
            scrollListener.setEnabled(false)
        }
    }

    private fun openUserInfo() {
        P2pUserInfoActivity.start(this, receiverUserId)
    }

    /**
     * Called only from fetchUserInfos once both profiles exist. State code -1 marks pending sends
     * as failed, and code 1 asks for the session's seq numbers; other codes are ignored.
     */
    private fun initImListener() {
        if (imStarted) return
        imStarted = true
        imManager = ImWsController(this, lifecycle, P2P_APP_TYPE, onStateChanged = { code ->
            when (code) {
                -1 -> {
                    adapter.markSendingFailed()
                }

                1 -> {
                    imManager.getUserSeqs(sessionId)
                }
            }
        }, listener = object : ImWsController.ImWsListener {
            override fun onMessage(message: ImMessage) {
                // Pushes for any other conversation on the same socket are dropped here.
                if (!isChatMessage(message)) return

                // A gap exists when the pushed seq is more than one past the newest loaded seq.
                // Then the whole range up to and including this message is requested, and
                // onSyncMessage inserts it. For example, latestTime 40 with a push of 44 syncs
                // 41..44.
                val lostSeq = message.seq - (adapter.latestTime) > 1
                if (lostSeq) { // 丢失了消息，拉取缺失的消息
                    Logger.logDebug(TAG, "onReceiveMessage message lost")
                    val minLostSeq = adapter.latestTime + 1
                    val maxLostSeq = message.seq
                    imManager.syncMessages(
                        ImSeqRange(
                            convoId = sessionId,
                            minSeq = minLostSeq,
                            maxSeq = maxLostSeq,
                        )
                    )

                    return
                }

                // A push of a message this user sent, whose clientMsgId is already in the list, is
                // the server echo of a local bubble, so that bubble is updated instead of adding a
                // duplicate.
                if (message.sendId == selfImUserId
                    && adapter.hasMessage(message.clientMsgId)
                ) {
                    // 自己发送的消息的响应
                    Logger.logDebug(TAG, "onReceiveMessage sender message: $message")

                    adapter.onMessageAcknowledged(message)
                    return
                }

                Logger.logDebug(TAG, "onReceiveMessage receiver message: $message")

                // Drops a seq that is already loaded, such as one delivered by both a sync and a
                // push.
                if (message.seq <= adapter.latestTime) { // 双重检测
                    return
                }

                // The list position is read before the insert so that it reflects where the user
                // was, not the layout after the new item.
                val bottom = binding.chatContentRecyclerView.isAtTop()
                adapter.addMessage(
                    ChatMessageItem.fromMessage(
                        message,
                        selfImUserId,
                        textInfoCallback,
                    )
                )
                if (bottom) {
                    binding.chatContentRecyclerView.scrollToBottom()
                }

                // Only displayable messages advance the read marker; see isDisplayableMessage.
                if (isDisplayableMessage(message)) {
                    syncReadSeq(message.seq)
                }
            }

            // Sorts a batch by comparing its ends with the loaded bounds, taking the first element
            // as its lowest seq and the last as its highest. A batch wholly older than oldestTime
            // becomes history, and one wholly newer than latestTime is inserted as new messages; a
            // batch overlapping the loaded range inserts nothing and only raises latestTime.
            override fun onSyncMessage(response: ImSyncMessageResponse?) {
                if (response != null) {
                    val messageList = response.messageList
                    if (messageList.isNotEmpty()) {
                        val first = messageList[0]
                        // Membership is checked on the first message only, and this return also
                        // skips the resetLoading call at the end.
                        if (!isChatMessage(first)) return

                        val minSeq = messageList[0].seq
                        val maxSeq = messageList[messageList.size - 1].seq
                        if (maxSeq < adapter.oldestTime) { // old message
                            Logger.logDebug(TAG, "onSyncResponse sync message max seq is $maxSeq and list min seq is ${adapter.oldestTime}")

                            // An empty list means this is the first page, so the view jumps to the
                            // bottom and the newest displayable message is reported as read.
                            val bottom = adapter.itemCount == 0

                            adapter.addMessages(
                                response.messageList.map {
                                    ChatMessageItem.fromMessage(it, selfImUserId, textInfoCallback)
                                }
                            )

                            if (bottom) {
                                binding.chatContentRecyclerView.scrollToBottom()

                                // On the ascending batch, asReversed().firstOrNull picks the
                                // highest displayable seq, so one markMessage call covers the
                                // whole page.
                                messageList.asReversed().firstOrNull { msg ->
                                    isDisplayableMessage(msg)
                                }?.let { message ->
                                    syncReadSeq(message.seq)
                                }
                            }

                            // The lower bound moves only in this branch, after the items are in
                            // place.
                            adapter.oldestTime = minSeq
                        } else if (minSeq > adapter.latestTime) { // new message
                            Logger.logDebug(TAG, "onSyncResponse sync message min seq is $minSeq and list max seq is ${adapter.latestTime}")

                            // Echoes of the user's own pending sends only acknowledge their
                            // bubbles; everything else is collected for insertion.
                            val result = mutableListOf<ImMessage>()
                            messageList.forEach { message ->
                                if (message.sendId == selfImUserId
                                    && adapter.hasMessage(message.clientMsgId)
                                ) {
                                    // 自己发送的消息的响应
                                    adapter.onMessageAcknowledged(message)
                                } else {
                                    result.add(message)
                                }
                            }

                            if (result.isNotEmpty()) {
                                val bottom1 = binding.chatContentRecyclerView.isAtTop()
                                adapter.prependMessages(
                                    result.map {
                                        ChatMessageItem.fromMessage(
                                            it,
                                            selfImUserId,
                                            textInfoCallback,
                                        )
                                    }
                                )
                                if (bottom1) {
                                    binding.chatContentRecyclerView.scrollToBottom()
                                }

                                // Reports the highest displayable seq among the inserted messages
                                // only, not among the acknowledged echoes.
                                result.asReversed().firstOrNull { message ->
                                    isDisplayableMessage(message)
                                }?.let { message ->
                                    syncReadSeq(message.seq)
                                }
                            }
                        }

                        // Runs for every non-empty batch that passed the membership check,
                        // including overlapping ones, and never lowers latestTime.
                        adapter.latestTime = maxOf(adapter.latestTime, maxSeq)
                    }
                }

                // Clears the scroll listener's loading state so the next scroll to the top can
                // request another page.
                scrollListener.resetLoading()
            }

            override fun onSendResponse(response: ImSendResponse) {
                adapter.onSendResponse(response)
            }

            // Fetches only the newest page, and only what is not yet loaded. For example, server
            // maxSeq 100 with latestTime 0 gives min max(71, 1) = 71 and syncs 71..100; with
            // latestTime 90 it syncs 91..100.
            override fun onUserSeqs(response: ImGetSeqsResponse?) {
                Logger.logDebug(TAG, "onGetSeqsResponse $response")
                if (response != null) {
                    if (response.maxSeq > adapter.latestTime) {
                        val min = maxOf(response.maxSeq - pageSize + 1, adapter.latestTime + 1)
                        val end = response.maxSeq
                        imManager.syncMessages(
                            ImSeqRange(
                                convoId = sessionId,
                                minSeq = maxOf(1L, min),
                                maxSeq = end,
                            )
                        )
                    }
                    // The server's read marker can only raise the local one, never lower it.
                    updateMaxReadSeq(response.maxReadSeq)
                }
            }
        })
    }

    /**
     * True only for a message exchanged between exactly these two IM users, in either direction.
     */
    private fun isChatMessage(message: ImMessage): Boolean {
        return (message.sendId == selfImUserId && message.recvId == peerImUserId) ||
                (message.recvId == selfImUserId && message.sendId == peerImUserId)
    }

    /**
     * maxReadSeq changes only when the controller invokes the completion callback, so repeated
     * calls before that may each reach markMessage.
     */
    private fun syncReadSeq(seq: Long) {
        if (seq <= maxReadSeq) return

        imManager.markMessage(sessionId, seq) {
            maxReadSeq = seq
        }
    }

    /**
     * Content types 1 and 2, which this file sends for text and images, count only when this user
     * is the receiver; every other type counts in both directions.
     */
    private fun isDisplayableMessage(message: ImMessage): Boolean {
        return if (message.contentType in arrayOf(1, 2)) {
            message.recvId == selfImUserId
        } else {
            true
        }
    }

    /**
     * Does nothing until both profiles are loaded. The bubble is added right after handing the
     * body to the controller, with no seq and the body's clientMsgId, so the later echo or send
     * response can find it. Its status is 1 when the network is available and 2 otherwise.
     */
    private fun sendTextMessage(binding: ActivityP2pChatBinding) {
        selfUserInfo ?: return
        peerUserInfo ?: return

        // The same normalized string is sent and shown, so the local bubble matches what the peer
        // receives.
        val content = binding.messageEditText.text.toString().normalizeFancyUnicode()
        val message = ImSendBody(selfImUserId, peerImUserId, contentType = 1, content = content)
        imManager.sendMessage(message)
        adapter.addMessage(
            ChatMessageItem.SendTextMessageItem(
                seq = null,
                clientMsgId = message.clientMsgId,
                sendTime = message.createTime,
                message = content,
                status = if (DeviceUtils.isNetworkAvailable()) {
                    1
                } else {
                    2
                },
            )
        )
        // Clearing the field fires afterTextChanged with blank text, which disables the send
        // buttons again.
        binding.messageEditText.setText("")
        binding.chatContentRecyclerView.scrollToBottom()
    }

    private fun updateMaxReadSeq(seq: Long) {
        maxReadSeq = maxOf(maxReadSeq, seq)
    }

    /**
     * Shows the source chooser for images, photos and videos only. The callback object carries
     * clientMsgId, sendTime and the measured size from onPicked to onUploaded or onFailure, so the
     * final send reuses the placeholder's id and time and the echo matches it.
     */
    private fun openMediaPicker() {
        selfUserInfo ?: return
        peerUserInfo ?: return
        filePicker.showSourceDialog(supportImagePick = true, supportTakePhoto = true, supportVideoPick = true,
            supportVideoRecord = false, supportPdfPick = false, callback = object : FilePickerHelper.UploadCallback {
            // Shared by the three callbacks; each new pick through this object overwrites them.
            var clientMsgId = ""
            var sendTime = 0L
            var imageSize: IntArray? = null

            override fun onPicked(info: LocalFileInfo) {
                sendTime = System.currentTimeMillis()
                clientMsgId = ImSendBody.generateClientMsgId(selfImUserId, sendTime)
                // Any file type other than image takes the video path.
                val isImage = info.fileType == FILE_TYPE_IMAGE
                if (isImage) {
                    imageSize = FileUtils.getImageSize(this@P2pChatActivity, info.uri)
                    adapter.addMessage(
                        ChatMessageItem.SendImgMessageItem(
                            seq = null,
                            clientMsgId = clientMsgId,
                            sendTime = sendTime,
                            imageUrl = info.uri.toString(),
                            thumbnailUrl = info.uri.toString(),
                            width = imageSize!![0],
                            height = imageSize!![1],
                            status = 1,
                        )
                    )
                } else {
                    // For videos the size comes from the file uri when present, otherwise the
                    // content uri; it fills the width and height of the video media sent in
                    // onUploaded.
                    imageSize = FileUtils.getVideoSize(this@P2pChatActivity, info.fileUri ?: info.uri)
                    adapter.addMessage(
                        ChatMessageItem.SendVideoMessageItem(
                            seq = null,
                            clientMsgId = clientMsgId,
                            sendTime = sendTime,
                            videoUrl = (info.fileUri ?: info.uri).toString(),
                            thumbnailUrl = (info.fileUri ?: info.uri).toString(),
                            status = 1,
                        )
                    )
                }

                binding.chatContentRecyclerView.scrollToBottom()
            }

            // Sends type 2 for images and type 3 for videos, with the uploaded keys, URLs and
            // thumbnails serialized as JSON content, under the clientMsgId and createTime chosen
            // in onPicked.
            override fun onUploaded(info: RemoteFileInfo) {
                val isImage = info.fileType == FILE_TYPE_IMAGE
                if (isImage) {
                    imManager.sendMessage(
                        ImSendBody(
                            selfImUserId,
                            peerImUserId,
                            contentType = 2,
                            content = P2pChatImageContent(
                                pic = P2pMedia(
                                    key = info.key,
                                    url = info.url,
                                    width = imageSize!![0],
                                    height = imageSize!![1],
                                    largeThumbnailKey = info.largeThumbnailKey,
                                    largeThumbnailUrl = info.largeThumbnailUrl,
                                    mediumThumbnailKey = info.mediumThumbnailKey,
                                    mediumThumbnailUrl = info.mediumThumbnailUrl,
                                    smallThumbnailKey = info.smallThumbnailKey,
                                    smallThumbnailUrl = info.smallThumbnailUrl,
                                ),
                            ).toJson(),
                            createTime = sendTime,
                            clientMsgId = clientMsgId,
                        )
                    )
                } else {
                    imManager.sendMessage(
                        ImSendBody(
                            selfImUserId,
                            peerImUserId,
                            contentType = 3,
                            content = P2pChatVideoContent(
                                vid = P2pMedia(
                                    key = info.key,
                                    url = info.url,
                                    width = imageSize!![0],
                                    height = imageSize!![1],
                                    largeThumbnailKey = info.largeThumbnailKey,
                                    largeThumbnailUrl = info.largeThumbnailUrl,
                                    mediumThumbnailKey = info.mediumThumbnailKey,
                                    mediumThumbnailUrl = info.mediumThumbnailUrl,
                                    smallThumbnailKey = info.smallThumbnailKey,
                                    smallThumbnailUrl = info.smallThumbnailUrl,
                                ),
                            ).toJson(),
                            createTime = sendTime,
                            clientMsgId = clientMsgId,
                        )
                    )
                    // Only the video bubble is repointed from the local uri to the remote URL and
                    // small thumbnail; the image bubble keeps its local uri.
                    adapter.updateMessageContent(clientMsgId, info.url, info.smallThumbnailUrl)
                }
            }

            // Marks the placeholder added in onPicked as failed, using the id stored there.
            override fun onFailure(message: String) {
                ToastUtils.show(message)
                adapter.markFailedById(clientMsgId)
            }
        })
    }

    /**
     * Sorting the two ids makes both participants build the same id. For example, ids b7 and a3
     * give si_a3_b7 from either side.
     */
    private fun buildSessionId(): String {
        val ids = arrayOf(selfImUserId, peerImUserId).sortedArray()
        return "si_" + ids[0] + "_" + ids[1]
    }

    /**
     * Both requests run in parallel through merge, and each doOnNext stores its profile on the
     * main thread and pushes the details into the adapter or header. The IM controller starts only
     * when both profiles are present in onFinish; otherwise pull-to-refresh stays enabled so the
     * user can retry.
     */
    private fun fetchUserInfos() {
        val source1 = HttpRequestUtils.getApiService()
            .fetchP2pUserInfo()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                selfUserInfo = result.data
                adapter.selfAvatarUrl = selfUserInfo!!.avatar
                adapter.nameHidden = selfUserInfo!!.isMerchant
                // A merchant's own name is hidden in the list, and the same flag is passed to the
                // order status controller.
                orderController.setMerchantAccepted(selfUserInfo!!.isMerchant)
            }

        val source2 = HttpRequestUtils.getApiService()
            .fetchUserInfoById(receiverUserId)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { result ->
                peerUserInfo = result.data
                binding.receiverAvatarIcon.loadAccountIcon(peerUserInfo!!.avatar)
                binding.receiverNameText.text = peerUserInfo!!.nickname
                binding.receiverAccountText.text =
                    getString(R.string.at_sign_with_placeholder, peerUserInfo!!.accountName)
                adapter.peerAvatarUrl = peerUserInfo!!.avatar
                adapter.merchantName = peerUserInfo!!.nickname ?: ""
                // The peer's nickname is shown in the list only when the peer is a merchant.
                adapter.showMerchantName = peerUserInfo!!.isMerchant
            }

        Observable.merge(source1, source2)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : CommonObserver<HttpResult<P2pUserInfo>>() {
                override fun onFailure(e: ResponseError?) {
                    ToastUtils.show(e!!.message)
                }

                // Nothing to do here, because each doOnNext has already applied its own result.
                override fun onSuccess(result: HttpResult<P2pUserInfo>) {
                }

                override fun onFinish() {
                    binding.refreshLayout.isRefreshing = false
                    if (selfUserInfo != null && peerUserInfo != null) {
                        initImListener()
                        // Once the chat is live, pull-to-refresh is turned off, since there is
                        // nothing left to reload.
                        binding.refreshLayout.isEnabled = false
                    }
                }
            })
    }

    /**
     * The cached copy, or an empty object when none is stored, is parsed first so the parsers have
     * a map before the network answers; a successful response replaces it in memory and in
     * KvStore.
     */
    private fun loadTextInfoMap() {
        textInfoMap = GsonHolder.getGson().fromJson(
            KvStore.getString(KV_KEY_TEXT_INFO_MAP, "{}"),
            object : TypeToken<Map<String, Map<String, P2pChatTextInfoText>>>() {}.type
        )

        HttpRequestUtils.subscribeUntilDestroy(this, HttpRequestUtils.getApiService().fetchP2pChatTextInfoTextMap(),
            object : CommonObserver<HttpResult<Map<String, Map<String, P2pChatTextInfoText>>>>() {
                override fun onFailure(e: ResponseError?) {
                    ToastUtils.show(e!!.message)
                }

                override fun onSuccess(result: HttpResult<Map<String, Map<String, P2pChatTextInfoText>>>) {
                    textInfoMap = result.data
                    KvStore.putString(KV_KEY_TEXT_INFO_MAP, GsonHolder.getGson().toJson(result.data))
                }
            }
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initTouchListener(binding: ActivityP2pChatBinding) {
        // Hides the keyboard on any finger down over the list, and returns false so the list still
        // scrolls and handles taps.
        binding.chatContentRecyclerView.setOnTouchListener { _, event ->
            if ((event.actionMasked == MotionEvent.ACTION_DOWN || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN)
                && KeyboardUtils.isKeyboardShown(this)) {
                KeyboardUtils.hideSoftInput(this, binding.chatContentRecyclerView)
            }
            false
        }
    }

    /**
     * Both extras are required and dereferenced with !!; start() puts both.
     */
    override fun onIntentReceived(intent: Intent) {
        orderId = intent.getStringExtra(EXTRA_ORDER_ID)!!
        receiverUserId = intent.getStringExtra(EXTRA_RECEIVER_USER_ID)!!
    }

    /**
     * Sending stays disabled until the field holds non-blank text. The order status controller is
     * built here, so anything that calls it, including fetchUserInfos, must not run before this
     * method.
     */
    override fun initViews() {
        binding.closeIcon.setOnClickListener {
            finish()
        }

        setOnSafeClick(binding.receiverAvatarIcon) { openUserInfo() }
        setOnSafeClick(binding.receiverNameText) { openUserInfo() }

        binding.sendLayout.isEnabled = false
        binding.sendIcon.isEnabled = false

        binding.messageEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrBlank()) {
                    if (!binding.sendLayout.isEnabled) {
                        binding.sendLayout.isEnabled = true
                        binding.sendIcon.isEnabled = true
                    }
                } else {
                    if (binding.sendLayout.isEnabled) {
                        binding.sendLayout.isEnabled = false
                        binding.sendIcon.isEnabled = false
                    }
                }
            }
        })

        setOnSafeClick(binding.sendIcon) { sendTextMessage(binding) }
        setOnSafeClick(binding.mediumAddIcon) { openMediaPicker() }

        initTouchListener(binding)

        // When the reported keyboard value exceeds 100, the list jumps to the bottom so the newest
        // messages stay visible above the keyboard.
        KeyboardUtils.addKeyboardListener(this) {
            if (it > 100) {
                binding.chatContentRecyclerView.scrollToBottom()
            }
        }

        initRecyclerView()

        // Reloads both profiles and the text-info map; this is the retry path while the chat has
        // not started.
        binding.refreshLayout.setOnRefreshListener {
            fetchUserInfos()
            loadTextInfoMap()
        }
        orderController = P2pChatOrderStatusController(this, orderId, binding.chartOrderStatusBinding, binding.chatOrderWarningBinding)
        orderController.setOrderIdClickListener { orderId ->
            openSubmitVerify(orderId)
        }
    }

    private fun openSubmitVerify(orderId: String) {
        P2pSubmitVerifyActivity.start(this, orderId)
    }

    /**
     * Starts the data loads that lead to initImListener.
     */
    override fun applyTitleAndIcons() {
        loadTextInfoMap()
        fetchUserInfos()
    }

    override fun setupImmersionBar() {
        applyToActivity(this) {
            fitMode = 1
            statusBarColor = ContextCompat.getColor(this@P2pChatActivity, R.color.color_bg_primary)
        }
    }

    /**
     * With KYC passed, it opens two-factor verification for the p2p_finish action and handles the
     * result in onWithdrawResult; otherwise it only shows the expiry message.
     */
    override fun onConfirm() {
        val kycStatus = KycStatusManager.isKycPassed()
        if (kycStatus) {
            val intent = CommonNoEmailVerifyActivity.createTwoFaIntent(this, "p2p_finish")
            resultLauncher.launch(intent)
        } else {
            Toaster.showSuccess(getString(R.string.kyc_has_expired_please_verify))
        }
    }

    /**
     * Acts only on RESULT_OK with extras. The single captcha value goes into a different
     * releaseCoin slot depending on the reported type: second for totp, third for mobile, fourth
     * for webauthn. Any other type, including an empty one, releases nothing.
     */
    private fun onWithdrawResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data ?: return
            val extras = data.extras ?: return

            val passwordFromExtras =
                extras.getString(RESULT_KEY_WITHDRAW_PASSWORD, null)

            val type =
                extras.getString(
                    RESULT_KEY_2FA_TYPE,
                    ""
                ).orEmpty()

            val captchaCode =
                extras.getString(RESULT_KEY_2FA_CAPTCHA, null)

            when (type) {
                "mobile" -> {
                    // 手机验证码
                    orderController.releaseCoin(
                        passwordFromExtras,
                        null,
                        captchaCode,
                        null
                    )
                }

                "totp" -> {
                    // TOTP 验证码
                    orderController.releaseCoin(
                        passwordFromExtras,
                        captchaCode,
                        null,
                        null
                    )
                }

                "webauthn" -> {
                    // 安全密钥
                    orderController.releaseCoin(
                        passwordFromExtras,
                        null,
                        null,
                        captchaCode
                    )
                }
            }
        }
    }

    /**
     * A null file is passed through unchanged to the order controller.
     */
    override fun onVoucherSelected(file: RemoteFileInfo?) {
        orderController.submitRemoteFile(file)
    }

    companion object {
        private val TAG = "P2pChatActivity"
        /** The IM app type of P2P order chats. */
        private const val P2P_APP_TYPE = "p2p"
        private val EXTRA_ORDER_ID = "extra_order_id"
        private val EXTRA_RECEIVER_USER_ID = "extra_receiver_user_id"
        private val KV_KEY_TEXT_INFO_MAP = "sp_p2p_chat_text_info_text"
        private val FILE_TYPE_IMAGE = "image"
        private val RESULT_KEY_WITHDRAW_PASSWORD = "result_withdraw_password"
        private val RESULT_KEY_2FA_TYPE = "result_2fa_type"
        private val RESULT_KEY_2FA_CAPTCHA = "result_2fa_captcha"

        /**
         * Page size shared by history paging and by the initial sync in onUserSeqs.
         */
        private val pageSize = 30

        /**
         * Entry point; it supplies both extras that onIntentReceived requires.
         */
        fun start(context: Context, orderId: String, receiverId: String) {
            val intent = Intent(context, P2pChatActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            intent.putExtra(EXTRA_RECEIVER_USER_ID, receiverId)
            context.startActivity(intent)
        }
    }
}
