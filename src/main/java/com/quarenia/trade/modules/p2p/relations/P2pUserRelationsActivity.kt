/*
 * Hosts the Compose relations screen and wires its back, item-click, unfollow and unblock
 * callbacks to activity methods. Item clicks open the user info page by imUserId. Unfollow and
 * unblock first show a confirm dialog, and the view model is called only from that dialog's
 * callback, so nothing is sent unless the user confirms.
 */
package com.quarenia.trade.modules.p2p.relations

import com.quarenia.uicommon.component.immersionbar.applyToActivity
import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.model.account.relations.BlockUserInfo
import com.quarenia.trade.model.account.relations.FollowUserInfo
import com.quarenia.trade.modules.p2p.mine.userinfo.P2pUserInfoActivity
import com.quarenia.trade.play.R
import com.quarenia.uicommon.component.immersionbar.ImmersionBarConfig

class P2pUserRelationsActivity : BaseComposeActivity() {

    /**
     * Created lazily by viewModels() and scoped to this activity, so it survives configuration
     * changes.
     */
    private val viewModel: P2pUserRelationsViewModel by viewModels()

    @Composable
    override fun ComposeContentView() {
        // Each function reference resolves to the openUserInfo overload matching the parameter
        // type: FollowUserInfo for follow rows and BlockUserInfo for block rows.
        UserRelationsScreen(
            viewModel = viewModel,
            onBack = ::finishActivity,
            onFollowItemClick = ::openUserInfo,
            onUnfollow = ::showUnfollowConfirmDialog,
            onBlockItemClick = ::openUserInfo,
            onUnblock = ::showUnblockConfirmDialog
        )
    }

    override fun setupImmersionBar() {
        applyToActivity {
            compatMode = true
        }
    }

    private fun finishActivity() {
        finish()
    }

    private fun openUserInfo(userInfo: FollowUserInfo) {
        P2pUserInfoActivity.start(this, userInfo.imUserId)
    }

    private fun openUserInfo(userInfo: BlockUserInfo) {
        P2pUserInfoActivity.start(this, userInfo.imUserId)
    }

    /**
     * Only the imUserId captured here reaches the view model once the user confirms.
     */
    private fun showUnblockConfirmDialog(userInfo: BlockUserInfo) {
        DialogUtil.showConfirmDialog(
            this,
            getString(R.string.unblock),
            getString(R.string.p2p_confirm_unblock_content)
        ) { _, _ ->
            viewModel.unBlockUser(userInfo.imUserId)
        }
    }

    private fun showUnfollowConfirmDialog(userInfo: FollowUserInfo) {
        DialogUtil.showConfirmDialog(
            this,
            getString(R.string.unfollow),
            getString(R.string.confirm_unfollow_user)
        ) { _, _ ->
            viewModel.unFollowUser(userInfo.imUserId)
        }
    }

    companion object {

        /**
         * Builds an explicit intent with no extras, so the screen takes no arguments from the
         * caller.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, P2pUserRelationsActivity::class.java))
        }
    }
}
