/*
 * Keeps one user's comment vote count for the UI and refreshes it from the server. fetchVoteCount
 * runs an Rx request on the io scheduler, handles the result on the main thread and publishes a
 * non-null payload through voteCount; a failure shows a toast instead. Subscriptions go into a
 * CompositeDisposable that onCleared clears.
 */
package com.quarenia.trade.modules.comment.component

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.comment.CommentUserVoteCountData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.quarenia.trade.base.server.http.ApiClient
import com.quarenia.trade.base.server.http.HttpCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import com.quarenia.uicommon.utils.toast.ToastUtils

class CommentUserInfoViewModel : ViewModel() {
    /**
     * Starts from a count of 0 so collectors have a value before any fetch returns.
     */
    private val mutableVoteCount = MutableStateFlow(CommentUserVoteCountData(0))
    val voteCount: StateFlow<CommentUserVoteCountData> = mutableVoteCount.asStateFlow()

    private val disposables = CompositeDisposable()

    fun fetchVoteCount(userId: String) {
        // The coroutine only starts the chain, since subscribe returns at once and the request
        // runs on Rx schedulers.
        viewModelScope.launch {
            ApiClient.getInstance()
                .api
                .fetchCommentUserVoteCount(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { disposables.add(it) }
                .subscribe(object : HttpCallback<HttpResult<CommentUserVoteCountData>>() {
                    override fun onFailure(responseError: ResponseError) {
                        ToastUtils.showToast(responseError.message)
                    }

                    override fun onSuccess(data: HttpResult<CommentUserVoteCountData>) {
                        // A null payload leaves the previous count unchanged.
                        data.data?.let {
                            mutableVoteCount.value = it
                        }
                    }
                })
        }
    }

    override fun onCleared() {
        // Clearing disposes pending requests so their callbacks don't fire after the ViewModel is
        // cleared.
        disposables.clear()
        super.onCleared()
    }
}
