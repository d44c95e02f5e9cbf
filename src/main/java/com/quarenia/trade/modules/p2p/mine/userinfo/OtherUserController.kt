/*
 * A controller drives the follow button on another user's profile and handles follow and block
 * actions for that user. It keeps userInfo, supplied through setUserInfo, and relationStatus,
 * fetched from the server. canFollowUser and updateFollowButton render the button from those two
 * values. A successful follow request posts P2pFollowUserChangedEvent, and this controller's own
 * subscriber then updates relationStatus, as it does for block events from elsewhere. init
 * registers on EventBus, so the owner must call unregisterEvents when done.
 */
package com.quarenia.trade.modules.p2p.mine.userinfo

import android.view.View
import com.quarenia.trade.base.component.activity.BaseActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityP2pOtherUserDetailBinding
import com.quarenia.trade.model.account.relations.P2pBlockUserBody
import com.quarenia.trade.model.account.relations.P2pFollowUserBody
import com.quarenia.trade.model.account.relations.P2pUserRelationStatus
import com.quarenia.trade.model.p2p.mine.P2pUserInfo
import com.quarenia.trade.modules.account.login.LoginActivity
import com.quarenia.trade.modules.p2p.home.dialog.SignContractDialogFragment
import com.quarenia.trade.modules.p2p.mine.userinfo.reason.P2pBlockReasonActivity
import com.quarenia.trade.modules.p2p.relations.event.P2pBlockUserChangedEvent
import com.quarenia.trade.modules.p2p.relations.event.P2pFollowUserChangedEvent
import com.quarenia.trade.modules.p2p.utils.P2pUserInfoManager
import com.quarenia.trade.modules.p2p.utils.P2pUserInfoUpdatedEvent
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.getTintedDrawable
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OtherUserController(
    private val activity: BaseActivity,
    private val binding: ActivityP2pOtherUserDetailBinding,
    private val userId: String
) {

    private var userInfo: P2pUserInfo? = null
    /**
     * relationStatus is null until a fetch succeeds, and while it is null, follow and block clicks
     * do nothing.
     */
    private var relationStatus: P2pUserRelationStatus? = null

    init {
        EventBus.getDefault().register(this)
        // The checks run in order: without demo trading enabled the user goes to login, and
        // without P2P opened a sign-contract dialog appears. An unknown relation status ignores
        // the tap, and only then does the button toggle follow.
        binding.includeUserInfo.tvFollow.setOnSafeClick {
            if (!UserSession.isDemoTradingEnabled()) {
                LoginActivity.jump(activity)
                return@setOnSafeClick
            }
            if (!UserSession.isOpeningP2pFunction()) {
                SignContractDialogFragment.show(activity.supportFragmentManager)
                return@setOnSafeClick
            }
            val followStatus = relationStatus ?: return@setOnSafeClick
            // A followed user is unfollowed directly. A blocked user needs a confirmation first,
            // and the follow event then clears isBlock in onP2pFollowUserChangedEvent.
            if (followStatus.isFollow) {
                followUser(userId, false)
            } else if (followStatus.isBlock) {
                DialogUtil.showConfirmDialog(
                    activity,
                    activity.getString(R.string.confirm_follow),
                    activity.getString(R.string.p2p_follow_confirm_content_if_block),
                    { _, _ -> followUser(userId, true) }
                )
            } else {
                followUser(userId, true)
            }
        }
    }

    /**
     * This is true only when userInfo is set, belongs to a different IM user than the current one,
     * and isMerchant is true.
     */
    private fun canFollowUser(): Boolean =
        userInfo?.run {
            imUserId != P2pUserInfoManager.imUserId && isMerchant
        } ?: false

    private fun fetchRelationStatus(userId: String) {
        // Without the P2P function no request is made, so relationStatus keeps its previous value.
        if (!UserSession.isOpeningP2pFunction()) return

        HttpRequestUtils.getApiService()
            .fetchP2pUserRelationStatus(userId)
            .subscribeWithLifecycle(activity)
            .subscribe(object : CommonObserver<HttpResult<P2pUserRelationStatus>>() {

                override fun onSuccess(result: HttpResult<P2pUserRelationStatus>?) {
                    // A null result clears relationStatus, and the button then renders as "follow"
                    // if canFollowUser allows it.
                    relationStatus = result?.data
                    updateFollowButton()
                }

                override fun onFailure(e: ResponseError?) {
                    // On failure the previous relationStatus is kept, but the button is still
                    // re-rendered.
                    ToastUtils.showToast(e?.message)
                    updateFollowButton()
                }

            })
    }

    /**
     * canFollowUser alone decides visibility. A null relationStatus counts as not followed when
     * the style is chosen.
     */
    private fun updateFollowButton() {
        with(binding.includeUserInfo) {
            if (canFollowUser()) {
                tvFollow.visibility = View.VISIBLE
                if (relationStatus?.isFollow == true) {
                    tvFollow.text = activity.getString(R.string.followed)
                    tvFollow.setTextColor(activity.getColor(R.color.color_text_secondary))
                    tvFollow.background = activity.getTintedDrawable(
                        R.drawable.shape_round_stroke_w1_r6, R.color.color_divider_line
                    )
                } else {
                    tvFollow.text = activity.getString(R.string.follow)
                    tvFollow.setTextColor(activity.getColor(R.color.color_text_white_primary))
                    tvFollow.background = activity.getTintedDrawable(
                        R.drawable.shape_round_solid_r6, R.color.color_positive
                    )
                }
            } else {
                tvFollow.visibility = View.GONE
            }
        }
    }

    /**
     * Blocking always goes through a confirmation dialog and then P2pBlockReasonActivity; the
     * message differs only when the user is currently followed. Unblocking calls the server
     * directly.
     */
    fun onBlockClick(block: Boolean, hasFilledBlockForm: Boolean) {
        val followStatus = relationStatus ?: return
        if (block) {
            if (followStatus.isFollow) {
                DialogUtil.showConfirmDialog(
                    activity,
                    activity.getString(R.string.confirm_block),
                    activity.getString(R.string.p2p_block_confirm_content_if_follow),
                    { _, _ ->
                        P2pBlockReasonActivity.start(activity, userId, hasFilledBlockForm)
                    }
                )
            } else {
                DialogUtil.showConfirmDialog(
                    activity,
                    activity.getString(R.string.confirm_block),
                    activity.getString(R.string.p2p_block_confirm_content),
                    { _, _ ->
                        P2pBlockReasonActivity.start(activity, userId, hasFilledBlockForm)
                    }
                )
            }
        } else {
            blockUser(userId, false)
        }
    }

    private fun blockUser(userId: String, isBlock: Boolean) {
        activity.showProgress()
        HttpRequestUtils.getApiService()
            .setP2pBlockUser(userId, P2pBlockUserBody(isBlock))
            .subscribeWithLifecycle(activity)
            .subscribe(object : CommonObserver<HttpResult<Void>>() {

                override fun onSuccess(result: HttpResult<Void>?) {
                    // Blocking also clears follow and re-renders the button; unblocking only
                    // updates isBlock and leaves the button as it is.
                    relationStatus?.isBlock = isBlock
                    if (isBlock) {
                        relationStatus?.isFollow = false
                        updateFollowButton()
                    }
                }

                override fun onFailure(e: ResponseError?) {
                    ToastUtils2.showError(e?.message)
                }

                override fun onFinish() {
                    super.onFinish()
                    activity.dismissProgress()
                }

            })
    }

    /**
     * On success this does not change relationStatus itself; the posted event reaches
     * onP2pFollowUserChangedEvent here and any other subscriber.
     */
    private fun followUser(userId: String, isFollow: Boolean) {
        if (relationStatus == null) return
        activity.showProgress()
        HttpRequestUtils.getApiService()
            .setP2pFollowUser(userId, P2pFollowUserBody(isFollow))
            .subscribeWithLifecycle(activity)
            .subscribe(object : CommonObserver<HttpResult<Void>>() {

                override fun onSuccess(result: HttpResult<Void>?) {
                    EventBus.getDefault().post(P2pFollowUserChangedEvent(userId, isFollow))
                }

                override fun onFailure(e: ResponseError?) {
                    ToastUtils2.showError(e?.message)
                }

                // This dismissal pairs with the showProgress call made before the request.
                override fun onFinish() {
                    super.onFinish()
                    activity.dismissProgress()
                }

            })
    }

    fun isUserBlocked(): Boolean = relationStatus?.isBlock == true

    /**
     * This balances the register call in init, and without it EventBus keeps a reference to this
     * controller.
     */
    fun unregisterEvents() {
        EventBus.getDefault().unregister(this)
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onP2pBlockUserChangedEvent(event: P2pBlockUserChangedEvent) {
        // Events are matched by comparing this screen's userId with the event's imUserId.
        if (userId == event.imUserId) {
            // A blocked user is kept unfollowed, and onP2pFollowUserChangedEvent keeps the reverse
            // rule that a followed user is not blocked.
            relationStatus?.isBlock = event.isBlocked
            if (event.isBlocked) {
                relationStatus?.isFollow = false
            }
            updateFollowButton()
        }
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onP2pFollowUserChangedEvent(event: P2pFollowUserChangedEvent) {
        if (userId == event.imUserId) {
            relationStatus?.isFollow = event.isFollow
            if (event.isFollow) {
                relationStatus?.isBlock = false
            }
            updateFollowButton()
        }
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onP2pUserInfoChangedEvent(event: P2pUserInfoUpdatedEvent) {
        // Any user info update triggers a full refresh.
        refresh()
    }

    fun refresh() {
        // The button is rendered first from the current state, then the refetch re-renders it when
        // the response arrives.
        updateFollowButton()
        fetchRelationStatus(userId)
    }

    fun setUserInfo(userInfo: P2pUserInfo) {
        // This only stores the value; the button changes on the next refresh or fetch callback.
        this.userInfo = userInfo
    }

}
