/*
 * Shows a bottom-sheet dialog with a comment author's profile: their avatar, an optional VIP
 * badge, their display and account names, and the number of upvotes they have received. show()
 * puts the CommentUser into the fragment arguments. onCreate reads it back and either dismisses
 * with a toast for a signed-off user or passes it to the view model through loadUser.
 * ComposeContentView then renders from the view model's user state and vote count. When the view
 * model reports the current user, an edit button and a VIP-visibility switch appear, and the
 * switch writes back through updateCommentUserInfo.
 */
package com.quarenia.trade.modules.comment.dialog

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.placeholder
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.RoundedButtonShape
import com.quarenia.composeui.theme.subtitleStyle
import com.quarenia.composeui.theme.titleStyle
import com.quarenia.trade.model.comment.CommentUser
import com.quarenia.trade.model.comment.CommentUserState
import com.quarenia.trade.modules.account.basicinfo.BasicUserInfoActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.appClickable
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.widget.compose.setting.SettingSwitchItem
import com.quarenia.trade.widget.dialog.ImageViewerDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseBottomComposeDialogFragment
import com.quarenia.uicommon.extension.isNotNullOrEmpty
import com.quarenia.uicommon.utils.toast.showDefault

class CommentUserInfoDialogFragment : BaseBottomComposeDialogFragment() {
    /**
     * Scoped to this fragment by viewModels(), so the user passed to loadUser is held by the view
     * model rather than by the fragment's fields.
     */
    private val viewModel by viewModels<CommentUserInfoViewModel>()

    companion object {
        private const val ARG_COMMENT_USER = "arg_comment_user"

        // onCreate reads the same ARG_COMMENT_USER key and force-unwraps it, so an instance
        // created without going through this method has no user and crashes in onCreate.
        fun show(fragmentManager: FragmentManager, commentUser: CommentUser) {
            val fragment = CommentUserInfoDialogFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_COMMENT_USER, commentUser)
            fragment.arguments = bundle
            fragment.showRxDialogFragment(fragmentManager)
        }
    }

    @OptIn(ExperimentalGlideComposeApi::class)
    @Composable
    override fun ComposeContentView() {
        val context = LocalContext.current

        // userState is read as a plain value, while voteCount is read through a property delegate,
        // so reading it here makes the composable recompose when the count changes.
        val userState = viewModel.getUserState()
        val voteCount by viewModel.getVoteCountState()

        // This one flag gates both the edit (pencil) button and the VIP switch section further
        // down.
        val showUnderlineState = viewModel.isCurrentUser()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = AppTheme.colorScheme.bgPrimary,
                    shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                )
                .padding(bottom = 24.dp)
                .navigationBarsPadding(),
        ) {
            Row(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 28.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Balances the close button so the title stays centered
                Spacer(modifier = Modifier.width(48.dp))

                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = R.string.user_information),
                    color = AppTheme.colorScheme.textPrimary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.t1(),
                )

                // The icon takes 8 + 24 + 16 = 48dp of width, which matches the 48dp spacer on the
                // left, so the weighted title sits centred. The background is drawn before the 5dp
                // padding, giving a 24dp circle with a 14dp glyph inside it.
                Icon(
                    modifier = Modifier
                        .padding(start = 8.dp, end = 16.dp)
                        .size(24.dp)
                        .background(
                            color = AppTheme.colorScheme.bgSecondary,
                            shape = CircleShape,
                        )
                        .padding(5.dp)
                        .appClickable { dismissDialog() },
                    painter = painterResource(R.drawable.ic_uniform_stroke_close_s24),
                    contentDescription = "",
                    tint = AppTheme.colorScheme.textPrimary,
                )
            }

            Column(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.Center,
            ) {
                Row(
                    modifier = Modifier.padding(bottom = 16.dp),
                ) {
                    // Both the loading and failure states fall back to ic_account, so a null or
                    // unreachable avatar URL still shows the default account image.
                    GlideImage(
                        model = userState.avatarUrl,
                        contentDescription = null,
                        modifier = Modifier
                            .size(48.dp)
                            .appClickable {
                                openAvatarPreview(userState, context)
                            }
                            .clip(CircleShape),
                        loading = placeholder(R.drawable.ic_account),
                        failure = placeholder(R.drawable.ic_account),
                    )

                    Column(
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .weight(1f),
                    ) {
                        // The badge is shown only when canShowVip is set, and its drawable comes
                        // from vipIcon in the state rather than from a fixed resource.
                        if (userState.canShowVip) {
                            Image(
                                modifier = Modifier
                                    .padding(bottom = 4.dp)
                                    .size(40.dp, 13.dp),
                                painter = painterResource(userState.vipIcon),
                                contentDescription = null,
                            )
                        }

                        // A long display name wraps to at most two lines and then ends with an
                        // ellipsis. The account name below it has no line limit and is prefixed
                        // with "@".
                        Text(
                            text = userState.userNameDisplay,
                            style = titleStyle(AppTheme.typographyV2.t14B()),
                            color = AppTheme.colorScheme.textPrimary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                        )

                        Text(
                            modifier = Modifier.padding(top = 2.dp),
                            text = "@${userState.accountName}",
                            style = subtitleStyle(AppTheme.typographyV2.t6()),
                            color = AppTheme.colorScheme.textSecondary,
                        )
                    }

                    // The edit button appears only for the current user and leads to openUserInfo,
                    // which also closes this dialog.
                    if (showUnderlineState) {
                        Icon(
                            modifier = Modifier
                                .padding(start = 12.dp)
                                .size(36.dp)
                                .appClickable { openUserInfo(context) }
                                .background(
                                    color = AppTheme.colorScheme.bgSecondary,
                                    shape = RoundedButtonShape,
                                )
                                .padding(8.dp),
                            painter = painterResource(R.drawable.ic_uniform_stroke_pencil_s24),
                            contentDescription = "",
                            tint = AppTheme.colorScheme.textPrimary,
                        )
                    }
                }

                HorizontalDivider(
                    thickness = 0.5.dp,
                    color = AppTheme.colorScheme.divider,
                )

                // Fixed 52dp row: the weighted spacer pushes the like icon and the up count to the
                // trailing edge, whatever the label's length.
                Row(
                    modifier = Modifier.height(52.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = stringResource(id = R.string.comment_received_up),
                        style = AppTheme.typography.b16(),
                        color = AppTheme.colorScheme.textPrimary,
                    )

                    Spacer(
                        modifier = Modifier.weight(1f),
                    )

                    Icon(
                        modifier = Modifier.size(20.dp),
                        painter = painterResource(id = R.drawable.ic_uniform_stroke_like_s24),
                        contentDescription = "",
                        tint = AppTheme.colorScheme.textTertiary,
                    )

                    Text(
                        modifier = Modifier.padding(start = 4.dp),
                        text = voteCount.up.toString(),
                        style = AppTheme.typography.b24(),
                        color = AppTheme.colorScheme.textTertiary,
                    )
                }

                // The VIP switch and its divider show only on the current user's own profile.
                if (showUnderlineState) {
                    HorizontalDivider(
                        thickness = 0.5.dp,
                        color = AppTheme.colorScheme.divider,
                    )

                    // The switch's checked value comes from userState.showVip, not from local
                    // state. A toggle therefore only shows as flipped once the view model's update
                    // is reflected in the state it returns.
                    UserInfoHideItem(
                        userState,
                        { viewModel.updateCommentUserInfo(it) },
                    )
                }
            }
        }
    }

    /** The switch that shows or hides the user's VIP badge on their comments. */
    @Composable
    private fun UserInfoHideItem(userState: CommentUserState, onShowVipChanged: (Boolean) -> Unit) {
        // Only showVip == 1 counts as on, so 0 or any other value, for example 2, renders the
        // switch off.
        SettingSwitchItem(
            title = stringResource(R.string.comment_user_info_show_vip),
            checked = userState.showVip == 1,
            onCheckedChange = { onShowVipChanged(it) },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments() throws if the fragment has no arguments, and the !! throws if the
        // parcelable is missing, so this dialog must be opened through show().
        val commentUser = BundleCompat.getParcelable(requireArguments(), ARG_COMMENT_USER, CommentUser::class.java)!!

        // For a signed-off user the dialog closes at once and a toast explains why. The return
        // keeps loadUser from running, so the view model is never given this user.
        if (commentUser.userSignOff) {
            dismissAllowingStateLoss()
            showDefault(getString(R.string.comment_user_sign_off))
            return
        }

        // From here on, ComposeContentView reads everything it shows from the view model, not from
        // the arguments.
        viewModel.loadUser(commentUser)
    }

    /**
     * The context comes from LocalContext and is cast to AppCompatActivity. The viewer is shown on
     * the activity's fragment manager rather than this dialog's child manager, so it stays open
     * after the dismiss at the end.
     */
    private fun openAvatarPreview(state: CommentUserState, context: Context) {
        // With a non-empty URL the remote avatar is previewed. Otherwise the same ic_account
        // drawable used as the image placeholder is shown. The ?: "" only satisfies the nullable
        // type, since this branch already checked the value.
        if (state.avatarUrl.isNotNullOrEmpty()) {
            ImageViewerDialogFragment.showByUrl(
                (context as AppCompatActivity).supportFragmentManager,
                state.avatarUrl ?: "",
            )
        } else {
            ImageViewerDialogFragment.showById(
                (context as AppCompatActivity).supportFragmentManager,
                R.drawable.ic_account,
            )
        }
        // Dismissed after the viewer is shown, so the preview replaces this sheet instead of
        // stacking above it.
        dismissAllowingStateLoss()
    }

    private fun openUserInfo(context: Context) {
        // Opens the basic user info screen with the setting_user_info title. This path is only
        // reachable from the edit button shown to the current user.
        BasicUserInfoActivity.Launcher.launch(
            context = context,
            title = context.getString(R.string.setting_user_info),
        )
        // Closed so that returning from the edit screen does not land back on this sheet.
        dismissAllowingStateLoss()
    }

    /**
     * Close-icon handler. It dismisses with state loss allowed, the same way as the avatar and
     * edit paths.
     */
    private fun dismissDialog() {
        dismissAllowingStateLoss()
    }
}
