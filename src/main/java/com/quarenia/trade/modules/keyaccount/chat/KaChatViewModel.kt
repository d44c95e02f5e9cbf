/*
 * Backs a group chat screen between a key account and its manager: it keeps the message list as
 * Compose state and merges three sources into one list ordered by time. The sources are history
 * and catch-up pages from sync responses, live incoming messages, and the user's own outgoing
 * messages. `init` must run first, because it stores the group id, role and resolveOnEnter flag
 * that every later request reads. It then starts two requests side by side: one for the user's own
 * IM id and one for the group members. The seq window `minSeq..maxSeq` decides whether a page is
 * prepended or appended and whether a live message is dropped. Own sends carry a status that moves
 * from 1 to 2, 3 or 4. `pendingSendCount` and `latestSeq` limit how far back `isMessageLoaded`
 * searches for a send that came back from the server.
 */
package com.quarenia.trade.modules.keyaccount.chat

import android.content.Context
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.model.http.ResponseException
import com.quarenia.trade.model.http.ResponseExceptionHandler
import com.quarenia.trade.model.http.QuareNiaApiKt.executeSuspend
import com.quarenia.trade.model.im.ImMessage
import com.quarenia.trade.model.im.ImSendResponse
import com.quarenia.trade.model.im.ImSyncMessageResponse
import com.quarenia.trade.model.keyaccount.KaChatMessageItem
import com.quarenia.trade.model.keyaccount.KaImGroupMember
import com.quarenia.trade.model.keyaccount.KaManagerInfo
import com.quarenia.trade.model.keyaccount.KaPendingMessage
import com.quarenia.trade.model.keyaccount.KaSetImGroupTopBody
import com.quarenia.trade.model.keyaccount.KaTextInfoMessage
import com.quarenia.trade.model.keyaccount.ManagerKaInfo
import com.quarenia.trade.model.keyaccount.PinnedMessageUiModel
import com.quarenia.trade.model.keyaccount.displayName
import com.quarenia.trade.model.keyaccount.pinnedMessageFromImMessage
import com.quarenia.trade.model.p2p.P2pChatImageContent
import com.quarenia.trade.model.p2p.P2pChatVideoContent
import com.quarenia.trade.modules.keyaccount.KaMessageInputState
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KaUserManager
import com.quarenia.trade.utils.UserSession
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * `init` overwrites the ids and role but leaves `messages`, the seq window and the counters as
 * they are.
 */
class KaChatViewModel : ViewModel() {
    /**
     * Stays empty until `init`; `fetchPinnedMessage` does nothing while it is empty.
     */
    private var imGroupId: String = ""
    private var chatRole: String = ""
    /**
     * Decides whether `initializedFlow` waits for a membership check. It also decides whether a
     * failed user or member request is rethrown or turned into an emission on `scrollChannel`.
     */
    private var resolveOnEnter: Boolean = false
    /**
     * Null until `fetchImUserInfo` succeeds. `fetchGroupMembers` suspends on it, and
     * `buildPendingMessageItems` returns nothing while it is null.
     */
    private val imUserIdState = MutableStateFlow<String?>(null)
    val imUserIdFlow: StateFlow<String?> = imUserIdState.asStateFlow()
    private var selfAvatar: String = ""
    private var selfNickname: String = ""
    private val titleState = MutableStateFlow("")
    val titleFlow: StateFlow<String> = titleState.asStateFlow()
    /**
     * Used by the KEY_ACCOUNT role. The MANAGER role reads `managerInfoState` instead, so only one
     * of the two is expected to be filled.
     */
    private var managerInfo: KaManagerInfo? = null
    private val managerInfoState = MutableStateFlow<ManagerKaInfo?>(null)
    val managerInfoFlow: StateFlow<ManagerKaInfo?> = managerInfoState.asStateFlow()
    private val pinnedState = MutableStateFlow<PinnedMessageUiModel?>(null)
    val pinnedFlow: StateFlow<PinnedMessageUiModel?> = pinnedState.asStateFlow()
    /**
     * With `replay = 1`, a collector that subscribes after the emission still receives it.
     */
    private val scrollChannel = MutableSharedFlow<Unit>(replay = 1)
    val scrollToBottomEvents: SharedFlow<Unit> = scrollChannel.asSharedFlow()
    private val initializedState = MutableStateFlow(false)
    val initializedFlow: StateFlow<Boolean> = initializedState.asStateFlow()
    /**
     * Compose state, so composables that read the getters below recompose when these values
     * change.
     */
    private val reachedStartState = mutableStateOf(false)
    private val loadingState = mutableStateOf(false)
    private val jumpState = mutableStateOf(false)
    val reachedStart: Boolean get() = reachedStartState.value
    val isLoading: Boolean get() = loadingState.value
    val isShowJump: Boolean get() = jumpState.value
    /**
     * Ordered oldest first. The time and avatar flags are set on the items themselves, so any item
     * put in as a replacement must carry them over.
     */
    val messages = mutableStateListOf<KaChatMessageItem>()
    /**
     * 0 means nothing newer has been loaded yet. `handleSyncResponse` treats a first page as
     * "older" and then also takes that page's highest seq from it.
     */
    private val maxSeqState = mutableLongStateOf(0L)
    /**
     * Starts at `Long.MAX_VALUE`, so the first page, whatever its seqs, falls below it and is
     * prepended. For example, seqs 40..60 give minSeq 40 and maxSeq 60.
     */
    private val minSeqState = mutableLongStateOf(Long.MAX_VALUE)
    val minSeq: Long get() = minSeqState.longValue
    val maxSeq: Long get() = maxSeqState.longValue
    /**
     * Increased once per `appendMessage`. It is decreased when a sending item is marked failed, or
     * when a receipt settles an item that was still pending.
     */
    private var pendingSendCount: Int = 0
    /**
     * Seq of the newest synced item, recorded only while no sends are pending. `isMessageLoaded`
     * stops its backward scan when it reaches this seq.
     */
    private var latestSeq: Long = 0L

    val chatHelper: KaMessageInputState = KaMessageInputState()

    /**
     * Keyed by IM user id. `fetchGroupMembers` fills it and `getMemberInfo` reads it.
     */
    private val memberMap = mutableMapOf<String, KaImGroupMember>()

    /**
     * A missing previous item counts as a different sender, so the first item in a run always gets
     * an avatar.
     */
    private fun isSameSender(previous: KaChatMessageItem?, current: KaChatMessageItem): Boolean {
        if (previous == null) return false
        return previous.senderId == current.senderId
    }

    /**
     * Carries the time and avatar flags from the replaced item onto its copy, so the replacement
     * keeps the same layout in the list.
     */
    private fun <T : KaChatMessageItem> T.copyDisplayFlags(original: KaChatMessageItem): T {
        isShowTime = original.isShowTime
        isShowAvatar = original.isShowAvatar
        return this
    }

    private fun setMinSeq(value: Long) { minSeqState.longValue = value }
    private fun setMaxSeq(value: Long) { maxSeqState.longValue = value }

    fun getMemberInfo(senderImId: String): Pair<String, String> {
        if (senderImId == getImUserId()) return selfAvatar to selfNickname
        val member = memberMap[senderImId]
        val name = member?.nickname?.ifEmpty { null } ?: member?.account?.let { "@$it" } ?: ""
        return (member?.avatarUrl ?: "") to name
    }

    /**
     * MANAGER side: finds the key account whose group id matches this chat. If none matches, the
     * state stays null and the title stays empty. It is skipped when the state is already set.
     */
    private fun resolveKeyAccountInfoForDeepLink() {
        if (managerInfoState.value != null) return
        viewModelScope.launch(ResponseExceptionHandler()) {
            val accounts = executeSuspend(HttpRequestUtils.getApiService().fetchManagerKeyAccounts())
            val myAccount = accounts.find { it.imGroupId == getImGroupId() }
            if (myAccount != null) {
                setManagerKaInfo(myAccount)
            }
        }
    }

    private fun resolveKeyAccountFromUser() {
        if (managerInfo != null) return
        // Returns quietly when no key account user info is cached.
        val userInfo = KaUserManager.getKaUserInfo() ?: return
        // Cached info for a different group is ignored.
        if (userInfo.imGroupId == imGroupId) {
            userInfo.managerInfo?.let { setKeyAccountManagerInfo(it) }
        }
    }

    /**
     * Roles other than KEY_ACCOUNT and MANAGER resolve nothing.
     */
    private fun resolveInfoByRole() {
        when (chatRole) {
            "KEY_ACCOUNT" -> resolveKeyAccountFromUser()
            "MANAGER" -> resolveKeyAccountInfoForDeepLink()
        }
    }

    fun setManagerKaInfo(info: ManagerKaInfo) {
        managerInfoState.value = info
        updateTitle()
    }
    fun setKeyAccountManagerInfo(info: KaManagerInfo) {
        this.managerInfo = info
        updateTitle()
    }

    fun getImUserId(): String = imUserIdState.value ?: ""
    fun getSelfProfile(): Pair<String, String> = selfAvatar to selfNickname

    /**
     * The fields must be assigned before the fetches start, because both coroutines read the group
     * id, the role and resolveOnEnter. Without resolveOnEnter the chat counts as initialized at
     * once. With it, initialization waits for `fetchGroupMembers`.
     */
    fun init(imGroupId: String, chatRole: String, resolveOnEnter: Boolean, context: Context) {
        this.imGroupId = imGroupId
        this.chatRole = chatRole
        this.resolveOnEnter = resolveOnEnter
        if (!resolveOnEnter) {
            initializedState.value = true
        } else {
            resolveInfoByRole()
        }
        fetchImUserInfo(context)
        fetchGroupMembers()
    }

    private fun fetchGroupMembers() {
        viewModelScope.launch(ResponseExceptionHandler()) {
            try {
                val api = HttpRequestUtils.getApiService()
                // Members are stored before the wait below, so `getMemberInfo` can serve names
                // even while the own id is still unknown.
                val groupInfo = executeSuspend(api.fetchKeyAccountImGroupInfo(getImGroupId(), getRole()))
                groupInfo.members.forEach { member ->
                    memberMap[member.imUserId] = member
                }
                updateTitle()
                if (resolveOnEnter) {
                    // Wait until the own IM user id is known
                    val myId = imUserIdFlow.filterNotNull().first()
                    // Only when the user's own id is among the group members does
                    // `initializedFlow` become true. Otherwise the flow stays false and a single
                    // emission goes to `scrollChannel`.
                    if (memberMap.containsKey(myId)) {
                        initializedState.value = true
                    } else {
                        scrollChannel.tryEmit(Unit)
                    }
                }
            } catch (e: ResponseException) {
                // With resolveOnEnter, a failed member request is reported like a non-member.
                // Otherwise it goes to the `ResponseExceptionHandler`.
                if (resolveOnEnter) {
                    scrollChannel.tryEmit(Unit)
                } else {
                    throw e
                }
            }
        }
    }

    /**
     * For example, group "42" gives "sg_42". `markPeerRead` compares incoming group ids against
     * this string.
     */
    fun getGroupChannelId(): String = "sg_${imGroupId}"

    private fun fetchImUserInfo(context: Context) {
        viewModelScope.launch(ResponseExceptionHandler()) {
            try {
                val token = UserSession.getToken(context)
                val api = HttpRequestUtils.getApiService()
                val response = executeSuspend(api.fetchImUserInfo(token, "key_account"))
                // Setting the id releases the wait in `fetchGroupMembers`.
                imUserIdState.value = response.imUserId
                response.userInfo?.let {
                    selfAvatar = it.avatar ?: ""
                    selfNickname = it.nickname ?: ""
                }
                updateTitle()
            } catch (e: ResponseException) {
                // With resolveOnEnter a request failure is reported like a non-member. Otherwise it
                // is rethrown to the ResponseExceptionHandler.
                if (resolveOnEnter) {
                    scrollChannel.tryEmit(Unit)
                } else {
                    throw e
                }
            }
        }
    }

    /**
     * The title comes from the role-specific manager info and is "" until that info is resolved.
     * Every setter of that info calls this method again.
     */
    private fun updateTitle() {
        val title = when (chatRole) {
            "KEY_ACCOUNT" -> managerInfo?.nickname
            "MANAGER" -> managerInfoState.value?.displayName
            else -> null
        }
        titleState.value = title ?: ""
    }

    fun getRole(): String = chatRole
    fun getImGroupId(): String = imGroupId
    val isManagerRole: Boolean get() = chatRole == "MANAGER"

    /**
     * Uses the same role split as the title, with "" as the fallback.
     */
    val headerAvatarUrl: String
        get() = when (chatRole) {
            "KEY_ACCOUNT" -> managerInfo?.avatarUrl
            "MANAGER" -> managerInfoState.value?.avatarUrl
            else -> null
        } ?: ""

    // Text info messages that set, update or cancel the pinned message of the group.
    fun isPinUpdateMessage(message: ImMessage): Boolean {
        // Any other content type returns false without parsing. If the content cannot be parsed,
        // the enum is null and the result is also false.
        if (message.contentType != 2001) return false
        val messageEnum = KaTextInfoMessage.fromJson(message.content)?.messageEnum
        return messageEnum == "GROUP_TOP_SET" ||
            messageEnum == "GROUP_TOP_UPDATE" ||
            messageEnum == "GROUP_TOP_CANCEL"
    }

    /**
     * For example, with maxSeq 10, seq 11 is not a gap but seq 12 is. While maxSeq is still 0, any
     * seq above 1 counts as a gap.
     */
    fun hasSeqGap(message: ImMessage): Boolean = message.seq - maxSeq > 1L

    /**
     * Used for the user's own outgoing items. A time header is shown when the item is more than 5
     * minutes from the last item that shows one. For example, with the last header at 10:00, an
     * item at 10:04 gets no header and one at 10:06 does. An item with no seq leaves maxSeq
     * unchanged. Each call counts one more pending send.
     */
    fun appendMessage(msg: KaChatMessageItem) {
        val lastTimeShown = messages.findLast { it.isShowTime }
        val lastSeenTime = lastTimeShown?.sendTime ?: 0L
        msg.isShowTime = Math.abs(msg.sendTime - lastSeenTime) > TimeUnit.MINUTES.toMillis(5L)
        msg.isShowAvatar = msg.isShowTime || !isSameSender(messages.lastOrNull(), msg)
        messages.add(msg)
        setMaxSeq(maxOf(maxSeq, msg.seq ?: 0L))
        pendingSendCount++
        jumpState.value = true
    }

    /**
     * Turns stored pending sends into items, oldest first. Entries whose client id is already in
     * the list are skipped. It returns nothing until the user's own id is known, and it does not
     * add anything to `messages`.
     */
    fun buildPendingMessageItems(pending: List<KaPendingMessage>): List<KaChatMessageItem> {
        if (pending.isEmpty()) return emptyList()
        val myId = imUserIdState.value ?: return emptyList()
        val existingIds = messages.mapNotNull { it.messageId }.toSet()
        val (myAvatar, myNickname) = getSelfProfile()
        val newPending = pending.filter { it.clientMsgId !in existingIds }.sortedBy { it.createTime }
        return newPending.mapNotNull { pm ->
            when (pm.contentType) {
                // Content type 1 becomes a text item, 2 an image and 3 a video. Other types, and
                // image or video content without its media part, are dropped.
                1 -> KaChatMessageItem.SendTextMessageItem(
                    seq = null,
                    messageId = pm.clientMsgId,
                    sendTime = pm.createTime,
                    senderId = myId,
                    senderAvatar = myAvatar,
                    senderName = myNickname,
                    message = pm.content,
                    status = pm.status
                )
                2 -> {
                    val media = P2pChatImageContent.fromJson(pm.content).pic
                        ?: return@mapNotNull null
                    KaChatMessageItem.SendImageMessageItem(
                        seq = null,
                        messageId = pm.clientMsgId,
                        sendTime = pm.createTime,
                        senderId = myId,
                        senderAvatar = myAvatar,
                        senderName = myNickname,
                        imageUrl = media.url,
                        thumbnailUrl = media.smallThumbnailUrl,
                        width = media.width,
                        height = media.height,
                        status = pm.status
                    )
                }
                3 -> {
                    val media = P2pChatVideoContent.fromJson(pm.content).vid
                        ?: return@mapNotNull null
                    KaChatMessageItem.SendVideoMessageItem(
                        seq = null,
                        messageId = pm.clientMsgId,
                        sendTime = pm.createTime,
                        senderId = myId,
                        senderAvatar = myAvatar,
                        senderName = myNickname,
                        videoUrl = media.url,
                        thumbnailUrl = media.smallThumbnailUrl,
                        status = pm.status
                    )
                }
                else -> null
            }?.apply { isShowAvatar = true }
        }
    }

    /**
     * The order of checks matters. Gaps are rejected first, then an own message that came back is
     * merged into its pending item, and only then are old seqs dropped. For example, with maxSeq
     * 10: seq 12 is ignored until a sync fills the gap, an own seq 11 already pending is updated
     * in place, and anything at or below 10 is dropped.
     */
    fun handleIncomingMessage(msg: ImMessage) {
        if (hasSeqGap(msg)) return // Gap detected, wait for a sync to fill it
        // `isMessageLoaded` can only be true while sends are pending, so with none pending an own
        // message is added like any other.
        if (msg.sendId == getImUserId() && isMessageLoaded(msg.clientMsgId)) {
            handleReadReceipt(msg)
            return
        }
        if (msg.seq <= maxSeq) return
        val item = KaChatMessageItem.fromImMessage(
            message = msg,
            currentUserId = getImUserId(),
            getSenderInfo = ::getMemberInfo,
            role = chatRole
        ) ?: return
        val lastTimeShown = messages.findLast { it.isShowTime }
        val lastSeenTime = lastTimeShown?.sendTime ?: 0L
        item.isShowTime = Math.abs(item.sendTime - lastSeenTime) > TimeUnit.MINUTES.toMillis(5L)
        item.isShowAvatar = item.isShowTime || !isSameSender(messages.lastOrNull(), item)
        messages.add(item)
        // Here msg.seq is above maxSeq, so assigning it directly only moves the window forward.
        setMaxSeq(msg.seq)
        jumpState.value = true
        // System info items get their display text in a later request.
        if (item is KaChatMessageItem.SystemTextInfoMessageItem) {
            fetchSystemMessageDisplay(item)
        }
    }

    // Mark own sent messages as read by the peer, up to the given sequence number.
    fun markPeerRead(senderId: String, imGroupId: String, seq: Long) {
        if (senderId == imUserIdState.value) return
        if (imGroupId != getGroupChannelId()) return
        // Searches from the newest item for the newest item whose seq is at most the given seq.
        // Items without a seq count as `Long.MAX_VALUE` and are passed over.
        for (i in messages.indices.reversed()) {
            if ((messages[i].seq ?: Long.MAX_VALUE) <= seq) {
                // Walks back from that item, marking own sends as read. Other senders' items are
                // skipped, and the walk stops at the first own send that is already read. For
                // example, with own 5, other 6 and own 7 and a given seq of 7: 7 and 5 are marked.
                for (j in i downTo 0) {
                    when (val msg = messages[j]) {
                        is KaChatMessageItem.SendTextMessageItem -> {
                            if (msg.isPeerRead) break
                            messages[j] = msg.copy(isPeerRead = true).copyDisplayFlags(msg)
                        }
                        is KaChatMessageItem.SendImageMessageItem -> {
                            if (msg.isPeerRead) break
                            messages[j] = msg.copy(isPeerRead = true).copyDisplayFlags(msg)
                        }
                        is KaChatMessageItem.SendVideoMessageItem -> {
                            if (msg.isPeerRead) break
                            messages[j] = msg.copy(isPeerRead = true).copyDisplayFlags(msg)
                        }
                        else -> {}
                    }
                }
                // Only the first matching start point is processed.
                return
            }
        }
    }

    // Mark the given own message as failed (status 2) if it is still sending (status 1).
    fun markMessageFailed(clientMsgId: String) {
        // Uses the newest item with this id.
        val idx = messages.indexOfLast { it.messageId == clientMsgId }
        if (idx == -1) return
        when (val msg = messages[idx]) {
            is KaChatMessageItem.SendTextMessageItem -> {
                // Only items still sending (status 1) change; that also decreases the pending
                // count. Other statuses are left as they are.
                if (msg.status == 1) {
                    messages[idx] = msg.copy(status = 2).copyDisplayFlags(msg)
                    pendingSendCount--
                }
            }
            is KaChatMessageItem.SendImageMessageItem -> {
                if (msg.status == 1) {
                    messages[idx] = msg.copy(status = 2).copyDisplayFlags(msg)
                    pendingSendCount--
                }
            }
            is KaChatMessageItem.SendVideoMessageItem -> {
                if (msg.status == 1) {
                    messages[idx] = msg.copy(status = 2).copyDisplayFlags(msg)
                    pendingSendCount--
                }
            }
            else -> {}
        }
    }

    // Mark all currently sending messages as failed.
    fun markSendingAsFailed() {
        // Skips the scan when nothing is pending. Each item still sending becomes failed, and the
        // count goes down with it.
        if (pendingSendCount == 0) return
        messages.forEachIndexed { index, msg ->
            when (msg) {
                is KaChatMessageItem.SendTextMessageItem -> {
                    if (msg.status == 1) {
                        messages[index] = msg.copy(status = 2).copyDisplayFlags(msg)
                        pendingSendCount--
                    }
                }
                is KaChatMessageItem.SendImageMessageItem -> {
                    if (msg.status == 1) {
                        messages[index] = msg.copy(status = 2).copyDisplayFlags(msg)
                        pendingSendCount--
                    }
                }
                is KaChatMessageItem.SendVideoMessageItem -> {
                    if (msg.status == 1) {
                        messages[index] = msg.copy(status = 2).copyDisplayFlags(msg)
                        pendingSendCount--
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Acts only for the KEY_ACCOUNT role with an empty list: it marks the start as reached and
     * inserts the welcome item. In every other case nothing changes.
     */
    fun markReachedStart() {
        if (reachedStartState.value) return
        if (messages.isEmpty() && chatRole == "KEY_ACCOUNT") {
            reachedStartState.value = true
            addWelcomeMessage()
        }
    }

    fun setReachedStart(value: Boolean) {
        reachedStartState.value = value
    }

    fun setLoading(value: Boolean) {
        loadingState.value = value
    }

    fun setShowJump(value: Boolean) {
        jumpState.value = value
    }

    /** Puts the manager's welcome item at the head of the list unless it is already there. */
    fun ensureWelcomeMessage() = addWelcomeMessage()

    /**
     * Safe to call repeatedly, because a welcome item already at the head stops it. The avatar and
     * greeting are read at insert time, so later manager info does not update them.
     */
    private fun addWelcomeMessage() {
        if (messages.firstOrNull() is KaChatMessageItem.ManagerWelcomeMessageItem) return
        val welcomeMsg = KaChatMessageItem.ManagerWelcomeMessageItem(
            senderAvatar = headerAvatarUrl,
            greeting = managerInfo?.greeting ?: ""
        )
        // The former first item is forced to show its time and avatar, so it starts a new block
        // after the welcome.
        messages.firstOrNull()?.let {
            it.isShowTime = true
            it.isShowAvatar = true
        }
        messages.add(0, welcomeMsg)
    }

    /**
     * `prevTime` moves only when a header is shown, so each gap is measured from the last header,
     * not the previous item. For example, starting at 0 with items at 10:00, 10:03 and 10:06:
     * 10:00 shows a header, 10:03 does not, and 10:06 does because it is 6 minutes after 10:00.
     * `nextItem` is compared with the first new item for the avatar rule.
     */
    private fun updateShowTimes(
        initialTime: Long,
        newItems: List<KaChatMessageItem>,
        nextItem: KaChatMessageItem?
    ) {
        var prevTime = initialTime
        var prevMessage: KaChatMessageItem? = nextItem
        newItems.forEach { current ->
            if (Math.abs(current.sendTime - prevTime) > TimeUnit.MINUTES.toMillis(5L)) {
                current.isShowTime = true
                prevTime = current.sendTime
            } else {
                current.isShowTime = false
            }
            current.isShowAvatar = current.isShowTime || !isSameSender(prevMessage, current)
            prevMessage = current
        }
    }

    /**
     * Pages wholly below `minSeq` are prepended and pages wholly above `maxSeq` are appended. An
     * overlapping page adds nothing, but it still runs the steps after the branches.
     */
    fun handleSyncResponse(syncMsg: ImSyncMessageResponse) {
        val loadedItems = syncMsg.messageList.mapNotNull {
            KaChatMessageItem.fromImMessage(
                message = it,
                currentUserId = getImUserId(),
                getSenderInfo = ::getMemberInfo,
                role = chatRole
            )
        }
        if (loadedItems.isEmpty()) {
            // An empty page that the server marks as the end also marks the start as reached.
            if (!reachedStartState.value && syncMsg.isEnd) {
                setReachedStart(true)
                if (chatRole == "KEY_ACCOUNT") addWelcomeMessage()
            }
            loadingState.value = false
            return
        }
        // Taken from the raw list, which cannot be empty here because at least one message
        // converted.
        val minRemoteSeq = syncMsg.messageList.minBy { it.seq }.seq
        val maxRemoteSeq = syncMsg.messageList.maxBy { it.seq }.seq
        if (maxRemoteSeq < minSeq) {
            // Load older messages
            updateShowTimes(0L, loadedItems, null)
            if (messages.isNotEmpty() && loadedItems.isNotEmpty()) {
                val firstMsg = messages.first()
                // The old first item now follows the page's last item, so its avatar is recomputed
                // while its time flag is kept.
                firstMsg.isShowAvatar = firstMsg.isShowTime || !isSameSender(loadedItems.last(), firstMsg)
            }
            messages.addAll(0, loadedItems)
            setMinSeq(minRemoteSeq)
            // A maxSeq of 0 means this is the first page. For example, seqs 40..60 set maxSeq to
            // 60, so later live messages from 61 are accepted.
            if (maxSeq == 0L) {
                setMaxSeq(maxRemoteSeq)
                jumpState.value = true
            }
            loadedItems
                .filterIsInstance<KaChatMessageItem.SystemTextInfoMessageItem>()
                .forEach { fetchSystemMessageDisplay(it) }
        } else if (minRemoteSeq > maxSeq) {
            // Load newer messages
            val lastShownTimeItem = messages.findLast { it.isShowTime }
            // Continues from the last header and the last item currently in the list.
            updateShowTimes(
                initialTime = lastShownTimeItem?.sendTime ?: 0L,
                newItems = loadedItems,
                nextItem = messages.lastOrNull()
            )
            
            val finalAppendList = mutableListOf<KaChatMessageItem>()
            // Own sends that are already shown as pending are updated in place through
            // `handleReadReceipt` instead of being appended a second time.
            loadedItems.forEach { newItem ->
                val existsInExisting = newItem.messageId?.let { isMessageLoaded(it) } ?: false
                if (existsInExisting) {
                    // Already shown as an own pending message: update it from the synced message
                    val originalMsg = syncMsg.messageList.first { it.clientMsgId == newItem.messageId }
                    handleReadReceipt(originalMsg)
                }
                if (!existsInExisting) {
                    finalAppendList.add(newItem)
                }
            }
            
            messages.addAll(finalAppendList)
            // Takes the page's highest seq, even for raw messages that did not convert.
            setMaxSeq(maxRemoteSeq)
            jumpState.value = true
            finalAppendList
                .filterIsInstance<KaChatMessageItem.SystemTextInfoMessageItem>()
                .forEach { fetchSystemMessageDisplay(it) }
        }
        // `latestSeq` is refreshed only while no sends are pending, which keeps the scan in
        // `isMessageLoaded` reaching back to before every pending item.
        if (pendingSendCount == 0) {
            messages.findLast { it.seq != null }?.seq?.let { latestSeq = it }
        }
        // The start also counts as reached once seq 1 or lower is loaded. For example, a page
        // starting at seq 1 reaches the start even when the server does not flag the end.
        if (!reachedStartState.value && (syncMsg.isEnd || minSeq <= 1L)) {
            setReachedStart(true)
            if (chatRole == "KEY_ACCOUNT") addWelcomeMessage()
        }
        loadingState.value = false
    }

    // --- Message action handling ---

    /**
     * Sets this message as the current pinned top for the group.
     */
    fun pinMessage(item: KaChatMessageItem) {
        // Items without a seq, such as pending sends, cannot be pinned. After the server call, the
        // pin is read back.
        if (!item.isPinnable()) return
        val dialogId = getImGroupId()
        val seq = item.seq ?: return
        viewModelScope.launch(ResponseExceptionHandler()) {
            executeSuspend(
                HttpRequestUtils.getApiService().setKaImGroupTop(
                    dialogId,
                    KaSetImGroupTopBody(dialogId, seq)
                )
            )
            fetchPinnedMessage()
        }
    }

    fun unpinMessage() {
        val dialogId = getImGroupId()
        viewModelScope.launch(ResponseExceptionHandler()) {
            // The pin is fetched again after deleting it, instead of clearing the state locally.
            executeSuspend(HttpRequestUtils.getApiService().deleteKaImGroupTop(dialogId))
            fetchPinnedMessage()
        }
    }

    // --- Fetch system message display content ---

    private fun fetchSystemMessageDisplay(item: KaChatMessageItem.SystemTextInfoMessageItem) {
        // The item is looked up again after the request, because the list may have shifted
        // meanwhile. A removed item, or a role with no text, leaves the list unchanged.
        viewModelScope.launch(ResponseExceptionHandler()) {
            val apiResult = executeSuspend(
                HttpRequestUtils.getApiService().fetchKaImMessage(
                    item.messageEnum,
                    item.paramsForApi
                )
            )
            val content = apiResult.messageForRole(getRole()) ?: return@launch
            val index = messages.indexOfFirst { it.messageId == item.messageId }
            if (index < 0) return@launch
            val current = messages[index]
            if (current is KaChatMessageItem.SystemTextInfoMessageItem) {
                val updated = current.copy(displayMessage = content)
                updated.isShowTime = current.isShowTime
                updated.isShowAvatar = current.isShowAvatar
                messages[index] = updated
            }
        }
    }

    // --- Fetch pinned message ---

    fun fetchPinnedMessage() {
        val dialogId = imGroupId
        if (dialogId.isEmpty()) return
        viewModelScope.launch(ResponseExceptionHandler()) {
            // Shows the first top message, or null when there is none.
            val response = executeSuspend(HttpRequestUtils.getApiService().fetchKaImGroupTop(dialogId))
            pinnedState.value = response.topMsgs.firstOrNull()?.let { pinnedMessageFromImMessage(it) }
        }
    }

    fun updateManagerNickname(nickname: String) {
        // Has no effect while the MANAGER-side info is null.
        managerInfoState.value = managerInfoState.value?.copy(nickname = nickname)
        updateTitle()
    }

    // --- Video path update ---

    fun updateVideoPaths(messageId: String, localPath: String, localSmallPath: String) {
        // Swaps the video URLs of an own video item for local file paths; other item types are
        // untouched.
        val index = messages.indexOfLast { it.messageId == messageId }
        if (index == -1) return
        val msg = messages[index]
        if (msg is KaChatMessageItem.SendVideoMessageItem) {
            messages[index] = msg.copy(videoUrl = localPath, thumbnailUrl = localSmallPath).copyDisplayFlags(msg)
        }
    }


    // Looks for the message among those added after the last synced sequence number.
    fun isMessageLoaded(messageId: String): Boolean {
        // Scans from the newest item back to the one with seq `latestSeq`, or over the whole list
        // if no item has it. For example, with `latestSeq` 50 and two pending items after it, only
        // those items are checked.
        if (pendingSendCount == 0) return false
        for (i in messages.indices.reversed()) {
            val message = messages[i]
            if (message.messageId == messageId) return true
            if (message.seq == latestSeq) break
        }
        return false
    }
    /**
     * Sets status 3 whatever the current status is. The pending count is settled later, in
     * `handleReadReceipt`.
     */
    fun handleSendResponse(response: ImSendResponse) {
        val index = messages.indexOfLast { it.messageId == response.clientMsgId }
        if (index == -1) return
        val msg = messages[index]
        when (msg) {
            is KaChatMessageItem.SendTextMessageItem -> {
                messages[index] = msg.copy(status = 3).copyDisplayFlags(msg)
            }
            is KaChatMessageItem.SendImageMessageItem -> {
                messages[index] = msg.copy(status = 3).copyDisplayFlags(msg)
            }
            is KaChatMessageItem.SendVideoMessageItem -> {
                messages[index] = msg.copy(status = 3).copyDisplayFlags(msg)
            }
            else -> {}
        }
    }

    /**
     * Merges the server's copy of an own send into its pending item. The item takes the server
     * seq, status 4 and the read flag from the copy.
     */
    private fun handleReadReceipt(message: ImMessage) {
        val index = messages.indexOfLast { it.messageId == message.clientMsgId }
        if (index == -1) return
        val isRead = message.readStatus?.isReadByAny() == true
        val msg = messages[index]
        
        var wasPending = false
        when (msg) {
            is KaChatMessageItem.SendTextMessageItem -> {
                // Only status 1 or 3 counts as still pending. A failed item (status 2) was already
                // subtracted when it failed, and status 4 was already settled.
                wasPending = msg.status != 2 && msg.status != 4
                messages[index] = msg.copy(seq = message.seq, status = 4, isPeerRead = isRead).copyDisplayFlags(msg)
            }
            is KaChatMessageItem.SendImageMessageItem -> {
                wasPending = msg.status != 2 && msg.status != 4
                messages[index] = msg.copy(seq = message.seq, status = 4, isPeerRead = isRead).copyDisplayFlags(msg)
            }
            is KaChatMessageItem.SendVideoMessageItem -> {
                wasPending = msg.status != 2 && msg.status != 4
                messages[index] = msg.copy(seq = message.seq, status = 4, isPeerRead = isRead).copyDisplayFlags(msg)
            }
            else -> {}
        }

        // Widens the window to include this seq, so `hasSeqGap` and the page branches take it into
        // account.
        minSeqState.longValue = minOf(minSeq, message.seq)
        maxSeqState.longValue = maxOf(maxSeq, message.seq)
        // Each receipt for a still-pending send settles it. Once none remain, latestSeq moves to
        // the newest seq in the list.
        if (wasPending) pendingSendCount--
        if (pendingSendCount == 0) {
            messages.findLast { it.seq != null }?.seq?.let { latestSeq = it }
        }
    }
}
