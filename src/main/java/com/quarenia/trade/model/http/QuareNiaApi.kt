/*
 * Turns RxJava requests from HttpRequestUtils.getApiService() into suspend functions for comment
 * and reward requests. Each function follows the same path: it builds the request Observable,
 * moves the subscription to an IO thread, ties cancellation of the calling coroutine to disposal
 * of the request, and subscribes a CommonObserver whose onSuccess returns HttpResult.data and
 * whose onFailure throws a ResponseException built from the ResponseError. The generic
 * executeSuspend also attaches caller stack frames to that exception, and the named wrappers do
 * not. Calls share no state; each invocation creates its own subscription and continuation, so
 * wrappers can run concurrently in any order.
 */
package com.quarenia.trade.model.http

import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.model.account.reward.RewardCashRewardsData
import com.quarenia.trade.model.account.reward.RewardCenterRewardItem
import com.quarenia.trade.model.account.reward.RewardCenterTaskItem
import com.quarenia.trade.model.account.reward.RewardTotal
import com.quarenia.trade.model.comment.CommentRootInfo
import com.quarenia.trade.model.comment.CommentTranslationBody
import com.quarenia.trade.model.comment.CommentTranslationTarget
import com.quarenia.trade.model.comment.CommentUnreadCount
import com.quarenia.trade.model.comment.CommentUser
import com.quarenia.trade.model.comment.CommentVoteBody
import com.quarenia.trade.model.comment.RemoteComment
import com.quarenia.trade.model.comment.RemoteCommentReplyList
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspend wrappers over the API service. Each call subscribes on Schedulers.io() and resumes its
 * continuation once, with the response data from onSuccess or with a ResponseException from
 * onFailure.
 */
object QuareNiaApiKt {

    /**
     * Generic form of the pattern that the named wrappers below repeat, usable on any
     * Observable<HttpResult<R>>. The calling coroutine stays suspended until the CommonObserver
     * reports success or failure, and the value it gets back is t.data with nothing further
     * unwrapped.
     */
    suspend fun <R> Observable<HttpResult<R>>.executeSuspend(): R {
        // Caller frames kept so a failure can point back to where the request was made
        val elements = Thread.currentThread().stackTrace.slice(2..6).toTypedArray()
        // Using the cancellable variant lets a cancelled caller stop waiting at once. If the
        // network call still completes after that, kotlinx.coroutines ignores the resume on the
        // already-cancelled continuation, so no second result or exception reaches the caller.
        return suspendCancellableCoroutine { continuation ->
            var disposable: Disposable? = null
            // The request is issued from the IO pool, not the caller's thread. Resuming the
            // continuation from an observer callback dispatches the rest of the coroutine back
            // onto its own dispatcher, whichever thread the callback runs on.
            subscribeOn(Schedulers.io())
                .doOnSubscribe { disposable = it }
                .subscribe(object : CommonObserver<HttpResult<R>>() {
                    override fun onSuccess(t: HttpResult<R>) {
                        // Only the data field of the envelope is handed back; any other HttpResult
                        // fields are dropped here.
                        continuation.resume(t.data)
                    }

                    override fun onFailure(e: ResponseError) {
                        // Resuming with an exception makes the suspended call throw at the
                        // caller's suspension point. The ResponseException carries the
                        // ResponseError together with the frames captured before suspending.
                        continuation.resumeWithException(ResponseException(e, elements))
                    }
                })
            // This handler is registered after subscribe returns. By then doOnSubscribe has
            // already stored the handle, because subscribeOn delivers onSubscribe synchronously
            // during subscribe. As a result, cancelling the coroutine disposes the in-flight
            // request, and the safe call skips disposal if no handle was stored.
            continuation.invokeOnCancellation { disposable?.dispose() }
        }
    }

    /**
     * The same call in the form QuareNiaApiKt.executeSuspend(observable), used from callers that
     * pass the request instead of calling it on the request.
     */
    @JvmName("executeSuspendOf")
    suspend fun <R> executeSuspend(observable: Observable<HttpResult<R>>): R = observable.executeSuspend()

    /**
     * Removes a vote of the given type from comment id. Here the cancellation handler is
     * registered inside doOnSubscribe, at the moment the Disposable exists, rather than through a
     * captured variable as in executeSuspend. The Void? result can only be null because Void has
     * no instances, so callers learn only completion or a thrown ResponseException.
     */
    suspend fun cancelVoteComment(id: Long, type: Int): Void? = suspendCancellableCoroutine { continuation ->
        HttpRequestUtils.getApiService().cancelVoteComment(id, type)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> continuation.invokeOnCancellation { d.dispose() } }
            .subscribe(object : CommonObserver<HttpResult<Void>>() {
                override fun onSuccess(t: HttpResult<Void>) {
                    // Result.success passed to resumeWith is equivalent to the resume call used in
                    // executeSuspend.
                    continuation.resumeWith(Result.success(t.data))
                }

                override fun onFailure(e: ResponseError) {
                    // The exception is built from the error alone, without the caller frames that
                    // executeSuspend attaches.
                    continuation.resumeWithException(ResponseException(e))
                }
            })
    }

    /**
     * Sends the address string unchanged and returns the CommentUser taken from the envelope.
     */
    suspend fun checkCommentUser(address: String): CommentUser = suspendCancellableCoroutine { continuation ->
        HttpRequestUtils.getApiService().checkCommentUser(address)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> continuation.invokeOnCancellation { d.dispose() } }
            .subscribe(object : CommonObserver<HttpResult<CommentUser>>() {
                override fun onSuccess(t: HttpResult<CommentUser>) {
                    continuation.resumeWith(Result.success(t.data))
                }

                override fun onFailure(e: ResponseError) {
                    continuation.resumeWithException(ResponseException(e))
                }
            })
    }

    /**
     * Takes no parameters; the list from the envelope is returned as received, with no filtering
     * in this wrapper.
     */
    suspend fun fetchCommentAtUserList(): List<CommentUser> = suspendCancellableCoroutine { continuation ->
        HttpRequestUtils.getApiService().fetchCommentAtUserList()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> continuation.invokeOnCancellation { d.dispose() } }
            .subscribe(object : CommonObserver<HttpResult<List<CommentUser>>>() {
                override fun onSuccess(t: HttpResult<List<CommentUser>>) {
                    continuation.resumeWith(Result.success(t.data))
                }

                override fun onFailure(e: ResponseError) {
                    continuation.resumeWithException(ResponseException(e))
                }
            })
    }

    /**
     * Calls fetchPrimaryCommentFirstPageList with the literal "COIN" fixed as its first argument,
     * so callers supply only type, cardId, space and page. No cursor is sent, unlike
     * fetchCommentList.
     */
    suspend fun fetchCommentFirstPageList(
        type: String,
        cardId: String,
        space: String,
        page: Int
    ): List<RemoteComment> =
        suspendCancellableCoroutine { continuation ->
            HttpRequestUtils.getApiService()
                .fetchPrimaryCommentFirstPageList("COIN", type, cardId, space, page)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> continuation.invokeOnCancellation { d.dispose() } }
                .subscribe(object : CommonObserver<HttpResult<List<RemoteComment>>>() {
                    // The list comes back as received, in the server's order.
                    override fun onSuccess(t: HttpResult<List<RemoteComment>>) {
                        continuation.resumeWith(Result.success(t.data))
                    }

                    override fun onFailure(e: ResponseError) {
                        continuation.resumeWithException(ResponseException(e))
                    }
                })

        }

    /**
     * Follow-up page request. It adds a last cursor and a size to the same arguments as the
     * first-page call, with the same fixed "COIN" first argument. Here last is forwarded
     * unchanged, whereas the reply-list wrappers pass their last through
     * DecimalUtils.toPlainStringSafe.
     */
    suspend fun fetchCommentList(
        type: String,
        cardId: String,
        space: String,
        last: String,
        size: Long,
        page: Int
    ): List<RemoteComment> =
        suspendCancellableCoroutine { continuation ->
            HttpRequestUtils.getApiService()
                .fetchPrimaryCommentList("COIN", type, cardId, space, last, size, page)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> continuation.invokeOnCancellation { d.dispose() } }
                .subscribe(object : CommonObserver<HttpResult<List<RemoteComment>>>() {
                    override fun onSuccess(t: HttpResult<List<RemoteComment>>) {
                        continuation.resumeWith(Result.success(t.data))
                    }

                    override fun onFailure(e: ResponseError) {
                        continuation.resumeWithException(ResponseException(e))
                    }
                })
        }

    /**
     * Replies under the root comment rootId. This two-argument overload sends no size; the
     * overload further down that takes a Long size forwards one.
     */
    suspend fun fetchCommentReplyFirstPageList(rootId: Long, page: Int): RemoteCommentReplyList =
        suspendCancellableCoroutine { continuation ->
            HttpRequestUtils.getApiService()
                .fetchCommentReplyFirstPageList(rootId, page)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> continuation.invokeOnCancellation { d.dispose() } }
                .subscribe(object : CommonObserver<HttpResult<RemoteCommentReplyList>>() {
                    override fun onSuccess(t: HttpResult<RemoteCommentReplyList>) {
                        continuation.resumeWith(Result.success(t.data))
                    }

                    override fun onFailure(e: ResponseError) {
                        continuation.resumeWithException(ResponseException(e))
                    }
                })
        }

    /**
     * Here last is passed through DecimalUtils.toPlainStringSafe before it is sent, while
     * fetchCommentList sends its last as given. The reply id travels alongside rootId, and this
     * overload sends no size.
     */
    suspend fun fetchCommentReplyList(
        rootId: Long,
        id: Long,
        last: String,
        page: Int
    ): RemoteCommentReplyList =
        suspendCancellableCoroutine { continuation ->
            HttpRequestUtils.getApiService()
                .fetchCommentReplyList(rootId, id, DecimalUtils.toPlainStringSafe(last), page)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> continuation.invokeOnCancellation { d.dispose() } }
                .subscribe(object : CommonObserver<HttpResult<RemoteCommentReplyList>>() {
                    override fun onSuccess(t: HttpResult<RemoteCommentReplyList>) {
                        continuation.resumeWith(Result.success(t.data))
                    }

                    override fun onFailure(e: ResponseError) {
                        continuation.resumeWithException(ResponseException(e))
                    }
                })
        }

    /**
     * Uses the same fixed "COIN" first argument as the primary comment list calls, keyed by type
     * and cardId.
     */
    suspend fun fetchCommentRootInfo(type: String, cardId: String): CommentRootInfo =
        suspendCancellableCoroutine { continuation ->
            HttpRequestUtils.getApiService()
                .fetchCommentRootInfo("COIN", type, cardId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> continuation.invokeOnCancellation { d.dispose() } }
                .subscribe(object : CommonObserver<HttpResult<CommentRootInfo>>() {
                    override fun onSuccess(t: HttpResult<CommentRootInfo>) {
                        continuation.resumeWith(Result.success(t.data))
                    }

                    override fun onFailure(e: ResponseError) {
                        continuation.resumeWithException(ResponseException(e))
                    }
                })
        }

    /**
     * Unlike the other wrappers, this one unwraps below data: it reduces the CommentUnreadCount
     * object to its unreadCount before resuming, so callers receive a plain Int rather than the
     * model.
     */
    suspend fun fetchCommentUnreadCount(): Int = suspendCancellableCoroutine { continuation ->
        HttpRequestUtils.getApiService()
            .fetchCommentUnreadCount()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> continuation.invokeOnCancellation { d.dispose() } }
            .subscribe(object : CommonObserver<HttpResult<CommentUnreadCount>>() {
                override fun onSuccess(t: HttpResult<CommentUnreadCount>) {
                    continuation.resumeWith(Result.success(t.data.unreadCount))
                }

                override fun onFailure(e: ResponseError) {
                    continuation.resumeWithException(ResponseException(e))
                }
            })
    }

    /**
     * Forwards coinType unchanged and returns the envelope data as RewardCashRewardsData.
     */
    suspend fun fetchRewardCenterCashbackRewards(coinType: String): RewardCashRewardsData =
        suspendCancellableCoroutine { continuation ->
            HttpRequestUtils.getApiService()
                .fetchRewardCenterCashbackRewards(coinType)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> continuation.invokeOnCancellation { d.dispose() } }
                .subscribe(object : CommonObserver<HttpResult<RewardCashRewardsData>>() {
                    override fun onSuccess(t: HttpResult<RewardCashRewardsData>) {
                        continuation.resumeWith(Result.success(t.data))
                    }

                    override fun onFailure(e: ResponseError) {
                        continuation.resumeWithException(ResponseException(e))
                    }
                })
        }

    /**
     * The wrapper name is singular, while the service method it calls is
     * fetchRewardCenterRewardsDetail; the id is forwarded unchanged.
     */
    suspend fun fetchRewardCenterRewardDetail(id: Long): RewardCenterRewardItem = suspendCancellableCoroutine { continuation ->
        HttpRequestUtils.getApiService()
            .fetchRewardCenterRewardsDetail(id)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> continuation.invokeOnCancellation { d.dispose() } }
            .subscribe(object : CommonObserver<HttpResult<RewardCenterRewardItem>>() {
                override fun onSuccess(t: HttpResult<RewardCenterRewardItem>) {
                    continuation.resumeWith(Result.success(t.data))
                }

                override fun onFailure(e: ResponseError) {
                    continuation.resumeWithException(ResponseException(e))
                }
            })
    }

    /**
     * Forwards the id to fetchRewardCenterTaskDetail and returns a single RewardCenterTaskItem.
     */
    suspend fun fetchRewardCenterTaskDetail(id: Long): RewardCenterTaskItem = suspendCancellableCoroutine { continuation ->
        HttpRequestUtils.getApiService()
            .fetchRewardCenterTaskDetail(id)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> continuation.invokeOnCancellation { d.dispose() } }
            .subscribe(object : CommonObserver<HttpResult<RewardCenterTaskItem>>() {
                override fun onSuccess(t: HttpResult<RewardCenterTaskItem>) {
                    continuation.resumeWith(Result.success(t.data))
                }

                override fun onFailure(e: ResponseError) {
                    continuation.resumeWithException(ResponseException(e))
                }
            })
    }

    /**
     * Takes no parameters and returns the RewardTotal from the envelope.
     */
    suspend fun fetchRewardCenterTotalRewards(): RewardTotal = suspendCancellableCoroutine { continuation ->
        HttpRequestUtils.getApiService()
            .fetchRewardCenterTotalRewards()
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> continuation.invokeOnCancellation { d.dispose() } }
            .subscribe(object : CommonObserver<HttpResult<RewardTotal>>() {
                override fun onSuccess(t: HttpResult<RewardTotal>) {
                    continuation.resumeWith(Result.success(t.data))
                }

                override fun onFailure(e: ResponseError) {
                    continuation.resumeWithException(ResponseException(e))
                }
            })
    }

    /**
     * Sends the CommentTranslationBody as given, together with the comment id, and returns the
     * CommentTranslationTarget from the envelope.
     */
    suspend fun translateComment(id: Long, body: CommentTranslationBody): CommentTranslationTarget =
        suspendCancellableCoroutine { continuation ->
            HttpRequestUtils.getApiService()
                .translateComment(id, body)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> continuation.invokeOnCancellation { d.dispose() } }
                .subscribe(object : CommonObserver<HttpResult<CommentTranslationTarget>>() {
                    override fun onSuccess(t: HttpResult<CommentTranslationTarget>) {
                        continuation.resumeWith(Result.success(t.data))
                    }

                    override fun onFailure(e: ResponseError) {
                        continuation.resumeWithException(ResponseException(e))
                    }
                })
        }

    /**
     * Wraps the Int type in CommentVoteBody before sending, whereas cancelVoteComment passes id
     * and type as separate arguments.
     */
    suspend fun voteComment(id: Long, type: Int): Void? = suspendCancellableCoroutine { continuation ->
        HttpRequestUtils.getApiService().voteComment(id, CommentVoteBody(type))
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { d -> continuation.invokeOnCancellation { d.dispose() } }
            .subscribe(object : CommonObserver<HttpResult<Void>>() {
                override fun onSuccess(t: HttpResult<Void>) {
                    continuation.resumeWith(Result.success(t.data))
                }

                override fun onFailure(e: ResponseError) {
                    continuation.resumeWithException(ResponseException(e))
                }
            })
    }

    /**
     * Differs from the two-argument version only by the trailing Long size. Kotlin picks the
     * overload by argument count, so calls that pass only rootId and page still reach the version
     * without size.
     */
    suspend fun fetchCommentReplyFirstPageList(rootId: Long, page: Int, size: Long): RemoteCommentReplyList =
        suspendCancellableCoroutine { continuation ->
            HttpRequestUtils.getApiService()
                .fetchCommentReplyFirstPageList(rootId, page, size)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> continuation.invokeOnCancellation { d.dispose() } }
                .subscribe(object : CommonObserver<HttpResult<RemoteCommentReplyList>>() {
                    override fun onSuccess(t: HttpResult<RemoteCommentReplyList>) {
                        continuation.resumeWith(Result.success(t.data))
                    }

                    override fun onFailure(e: ResponseError) {
                        continuation.resumeWithException(ResponseException(e))
                    }
                })
        }

    /**
     * Five-argument overload of fetchCommentReplyList. It handles last through
     * DecimalUtils.toPlainStringSafe in the same way and forwards size as the final service
     * argument.
     */
    suspend fun fetchCommentReplyList(
        rootId: Long,
        id: Long,
        last: String,
        page: Int,
        size: Long
    ): RemoteCommentReplyList =
        suspendCancellableCoroutine { continuation ->
            HttpRequestUtils.getApiService()
                .fetchCommentReplyList(rootId, id, DecimalUtils.toPlainStringSafe(last), page, size)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { d -> continuation.invokeOnCancellation { d.dispose() } }
                .subscribe(object : CommonObserver<HttpResult<RemoteCommentReplyList>>() {
                    override fun onSuccess(t: HttpResult<RemoteCommentReplyList>) {
                        continuation.resumeWith(Result.success(t.data))
                    }

                    override fun onFailure(e: ResponseError) {
                        continuation.resumeWithException(ResponseException(e))
                    }
                })
        }
}
