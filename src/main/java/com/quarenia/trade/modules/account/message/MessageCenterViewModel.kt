package com.quarenia.trade.modules.account.message

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import androidx.paging.map
import com.quarenia.trade.base.model.Page
import com.quarenia.uicommon.utils.StringResources
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.event.UnreadMessageEvent
import com.quarenia.trade.model.account.message.InteractiveFilterData
import com.quarenia.trade.model.account.message.InteractiveItem
import com.quarenia.trade.model.account.message.InteractiveMarkReadBody
import com.quarenia.trade.model.account.message.MessageBean
import com.quarenia.trade.model.account.message.MessageChannelBean
import com.quarenia.trade.model.account.message.MessageFilterData
import com.quarenia.trade.model.account.message.PopupReadBody
import com.quarenia.trade.model.comment.CommentUnreadCount
import com.quarenia.trade.modules.account.message.pagingsource.InteractivePagingSource
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.widget.compose.paging.PagedFlowProvider
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.trello.rxlifecycle2.LifecycleProvider
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class MessageCenterViewModel : ViewModel() {

    private val messageListState = MutableStateFlow<MutableList<MessageBean>>(mutableListOf())

    private val interactiveListState = MutableStateFlow<MutableList<InteractiveItem>>(mutableListOf())

    private val _channelsFlow = MutableStateFlow<List<MessageChannelBean>>(emptyList())
    val channelsFlow: StateFlow<List<MessageChannelBean>> = _channelsFlow.asStateFlow()

    private val _messageFilterFlow = MutableStateFlow(MessageFilterData())
    val messageFilterFlow: StateFlow<MessageFilterData> = _messageFilterFlow.asStateFlow()

    private val _interactiveFilterFlow = MutableStateFlow(InteractiveFilterData())
    val interactiveFilterFlow: StateFlow<InteractiveFilterData> = _interactiveFilterFlow.asStateFlow()

    private val _refreshDoneFlow = MutableStateFlow(false)
    val refreshDoneFlow: StateFlow<Boolean> = _refreshDoneFlow.asStateFlow()

    private val _readAllDoneFlow = MutableStateFlow(false)
    val readAllDoneFlow: StateFlow<Boolean> = _readAllDoneFlow.asStateFlow()

    var interactivePagingFlow: Flow<PagingData<InteractiveItem>> =
        MutableStateFlow(PagingData.empty<InteractiveItem>())
        private set

    private val _unreadMessageCountFlow = MutableStateFlow(0)
    val unreadMessageCountFlow: StateFlow<Int> = _unreadMessageCountFlow.asStateFlow()

    private val _markReadIdsLiveData = MutableLiveData<List<Long>>()
    val markReadIdsLiveData: LiveData<List<Long>> = _markReadIdsLiveData

    private val _unreadInteractiveCountFlow = MutableStateFlow(0)
    val unreadInteractiveCountFlow: StateFlow<Int> = _unreadInteractiveCountFlow.asStateFlow()

    var pendingMarkReadCount: Int = 0

    private val pendingMarkReadIds = mutableListOf<Long>()

    fun finishRefresh() {
        _refreshDoneFlow.value = false
    }

    private var markReadJob: Job? = null

    private fun fetchMessagePage(
        message: MessageFilterData,
        page: Int,
        limit: Int
    ) = HttpRequestUtils.getApiService().fetchMessage(
        message.reportStatus,
        message.reportMessageType, message.startTime,
        message.endTime, page, limit
    )

    private fun fetchCommentPage(
        page: Long?,
        limit: Int
    ) = HttpRequestUtils.getApiService().fetchCommentMessageList(
        interactiveFilterFlow.value.reportStatus,
        interactiveFilterFlow.value.reportType,
        interactiveFilterFlow.value.reportSource,
        interactiveFilterFlow.value.startTime,
        interactiveFilterFlow.value.endTime,
        limit,
        page
    )

    private fun createInteractivePagingSource(): PagingSource<Long, InteractiveItem> {
        return InteractivePagingSource(::fetchCommentPage)
    }

    fun fetchMessageChannels2(lifecycle: LifecycleProvider<ActivityEvent>) {
        val observer = object : CommonObserver<HttpResult<List<MessageChannelBean>>>() {
            override fun onSuccess(bean: HttpResult<List<MessageChannelBean>>) {
                bean.data?.let { _channelsFlow.value = it }
            }

            override fun onFailure(error: ResponseError) {
                ToastUtils2.showDefault(error.message)
            }
        }

        HttpRequestUtils.subscribeUntilDestroy(
            lifecycle,
            HttpRequestUtils.getApiService().fetchMessageChannels(),
            observer
        )
    }

    fun fetchInteractiveMessages() {
        interactivePagingFlow = Pager(
            config = PagingConfig(pageSize = 30, initialLoadSize = 30),
            pagingSourceFactory = ::createInteractivePagingSource
        )
            .flow
            .cachedIn(viewModelScope)
            .combine(interactiveListState) { pagingDate, updateList ->
                // Swap in locally updated copies and drop them from the pending list
                pagingDate.map {
                    for (item in updateList) {
                        if (it.messageId == item.messageId) {
                            interactiveListState.value.remove(item)
                            return@map item
                        }
                    }
                    it
                }
            }
    }

    fun fetchMessages(filter: MessageFilterData): Flow<PagingData<MessageBean>> {
        return PagedFlowProvider<MessageBean>(viewModelScope).pagingDataFlow { page, limit ->
            fetchMessagePage(filter, page, limit)
        }.combine(messageListState) { pagingDate, updateList ->
            pagingDate.map {
                for (item in updateList) {
                    if (it.messageId == item.messageId) {
                        messageListState.value.remove(item)
                        return@map item
                    }
                }
                it
            }
        }
    }

    fun fetchUnreadCounts(lifecycle: LifecycleProvider<ActivityEvent>) {
        val msgUnread = HttpRequestUtils.getApiService().fetchMessage(
            "not_view",
            null, null, null, 1, 1
        )
        val commentUnread = HttpRequestUtils.getApiService().fetchCommentUnreadCount()
        Observable.zip(msgUnread, commentUnread) { msgResult, commentResult ->
            combineCounts(msgResult, commentResult)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(lifecycle.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : CommonObserver<Pair<Int, Int>>() {
                override fun onSuccess(bean: Pair<Int, Int>) {
                    _unreadMessageCountFlow.value = bean.first
                    _unreadInteractiveCountFlow.value = bean.second
                    EventBus.getDefault().post(UnreadMessageEvent(bean.first + bean.second))
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }
            })
    }

    private fun combineCounts(
        msgResult: HttpResult<Page<MessageBean>>,
        commentResult: HttpResult<CommentUnreadCount>,
    ): Pair<Int, Int> {
        val msgUnreadCount =
            if (msgResult.code == 0) msgResult.data?.total ?: 0 else 0
        val interactiveCount =
            if (commentResult.code == 0) commentResult.data?.unreadCount ?: 0 else 0
        return Pair(msgUnreadCount, interactiveCount)
    }

    fun markMessageRead(
        lifecycle: LifecycleProvider<ActivityEvent>,
        messageBean: MessageBean
    ) {
        val observer = object : CommonObserver<HttpResult<Void>>() {
            override fun onSuccess(bean: HttpResult<Void>) {
                replaceWithViewedMessage(messageBean)
                _unreadMessageCountFlow.value = _unreadMessageCountFlow.value - 1
                EventBus.getDefault().post(UnreadMessageEvent(1, false))
            }

            override fun onFailure(error: ResponseError) {
                ToastUtils2.showDefault(error.message)
            }
        }

        HttpRequestUtils.subscribeUntilDestroy(
            lifecycle,
            HttpRequestUtils.getApiService().readMessage(messageBean.messageId.toString()),
            observer
        )
    }

    fun markInteractiveItemRead(item: InteractiveItem) {
        if (item.readStatus == "UNREAD") {
            interactiveListState.update { old -> (old + item.copy(readStatus = "READ")).toMutableList() }
            _unreadInteractiveCountFlow.value = _unreadInteractiveCountFlow.value - 1
            EventBus.getDefault().post(UnreadMessageEvent(1, false))
        }
    }

    fun markInteractiveIdsRead(lifecycle: LifecycleProvider<ActivityEvent>) {
        val ids = markReadIdsLiveData.value
        if (ids != null) {
            val observer = object : CommonObserver<HttpResult<Void>>() {
                override fun onSuccess(bean: HttpResult<Void>) {
                    pendingMarkReadIds.clear()
                }

                override fun onFailure(error: ResponseError) {
                }
            }

            HttpRequestUtils.subscribeUntilDestroy(
                lifecycle,
                HttpRequestUtils.getApiService().postCommentMessageMarkRead(
                    InteractiveMarkReadBody(
                        ids
                    )
                ),
                observer
            )
        }
    }

    fun addInteractiveMarkReadId(id: Long) {
        if (pendingMarkReadIds.size == 0) {
            pendingMarkReadCount = 0
        }
        if (pendingMarkReadIds.contains(id)) {
            return
        }
        pendingMarkReadIds.add(id)
        markReadJob?.cancel()
        // Debounce: publish the collected ids once no new id arrives for a second
        markReadJob = CoroutineScope(Dispatchers.Main).launch {
            delay(1000)
            pendingMarkReadCount = pendingMarkReadIds.size
            _markReadIdsLiveData.value = pendingMarkReadIds
        }
    }

    private fun replaceWithViewedMessage(message: MessageBean) {
        messageListState.update { old -> (old + message.copy(status = "viewed")).toMutableList() }
    }

    fun markAllMessagesRead(lifecycle: LifecycleProvider<ActivityEvent>) {
        val observer = object : CommonObserver<HttpResult<Void>>() {
            override fun onSuccess(bean: HttpResult<Void>) {
                ToastUtils2.showDefault(StringResources.getString(R.string.all_read))
                val versionBadge = _unreadMessageCountFlow.value
                EventBus.getDefault().post(UnreadMessageEvent(if (versionBadge < 0) 0 else versionBadge))
                _unreadInteractiveCountFlow.value = 0
                _readAllDoneFlow.value = true
            }

            override fun onFailure(error: ResponseError) {
                ToastUtils2.showDefault(error.message)
            }
        }

        HttpRequestUtils.subscribeUntilDestroy(
            lifecycle,
            HttpRequestUtils.getApiService().postCommentMessageMarkAllRead(),
            observer
        )
    }

    fun reportReadAllMessages(lifecycle: LifecycleProvider<ActivityEvent>) {
        val observer = object : CommonObserver<HttpResult<Void>>() {
            override fun onSuccess(bean: HttpResult<Void>) {
                ToastUtils2.showDefault(StringResources.getString(R.string.all_read))
                val versionBadge = _unreadInteractiveCountFlow.value
                EventBus.getDefault().post(UnreadMessageEvent(if (versionBadge < 0) 0 else versionBadge))
                _unreadMessageCountFlow.value = 0
                _refreshDoneFlow.value = true
            }

            override fun onFailure(error: ResponseError) {
                ToastUtils2.showDefault(error.message)
            }
        }

        HttpRequestUtils.subscribeUntilDestroy(
            lifecycle,
            HttpRequestUtils.getApiService().reportReadAllMessage(PopupReadBody(null)),
            observer
        )
    }

    fun setInteractiveFilter(filter: InteractiveFilterData) {
        _interactiveFilterFlow.value = filter
    }

    fun setReadAllDoneState(done: Boolean) {
        _readAllDoneFlow.value = done
    }

    fun setUnreadInteractiveCount(count: Int) {
        _unreadInteractiveCountFlow.value = count
    }

    fun setMessageFilter(filter: MessageFilterData) {
        _messageFilterFlow.value = filter
    }
}
