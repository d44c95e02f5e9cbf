/*
 * Shows a Compose bottom sheet for tipping a comment's author in CET, backed by three server
 * requests. onViewCreated loads the tip amounts, the user's available CET balance and, when
 * UserSession.isDemoTradingEnabled() is true, a per-tip limit. Each result goes into Compose state
 * that CommentTipScreen reads. Asset, login and state events re-run the balance, limit or option
 * refresh while the fragment is registered on EventBus, which is from the end of onViewCreated to
 * onDestroyView. Confirming posts the tip, shows a success or failure dialog whose continue button
 * opens a fresh sheet for the same comment, and dismisses this one.
 */
package com.quarenia.trade.modules.comment.dialog.tip

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.widget.button.AppButton
import java.math.BigDecimal
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.core.os.BundleCompat
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.event.StateUpdateEvent
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.model.comment.CommentTipBody
import com.quarenia.trade.model.comment.CommentTipConfig
import com.quarenia.trade.model.comment.CommentTipLimit
import com.quarenia.trade.model.comment.CommentUser
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MarketAssetUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.showDialogFragment
import com.quarenia.trade.widget.dialog.base.BaseBottomComposeDialogFragment
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.toast.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CommentTipDialogFragment : BaseBottomComposeDialogFragment() {

    /**
     * Read from the arguments in onCreate; the !! throws if the bundle has no CommentUser, so the
     * sheet must be opened with arguments that contain one, as show builds them.
     */
    private lateinit var commentUser: CommentUser
    private var commentId: Long = 0
    /**
     * Raw CET amounts from the tip config; null until fetchTipConfig succeeds, which makes
     * updateTipOptionList return without doing anything before then.
     */
    private var tipAmountOptions: List<Int>? = null
    /**
     * Snapshot-state list, so clearing and refilling it in updateTipOptionList recomposes the
     * option row.
     */
    private val tipOptions = mutableStateListOf<TipAmountOption>()
    /**
     * Empty when demo trading is off, in which case the screen shows the balance label with
     * nothing after it.
     */
    private val balanceText = mutableStateOf("")
    /**
     * Null means no limit is known, and CommentTipScreen then never flags a pick as over the
     * limit.
     */
    private val tipLimit = mutableStateOf<CommentTipLimit?>(null)
    private var isFromCommunity: Boolean = false

    /**
     * A change in assets can change both the available CET and the server's limit, so both are
     * reloaded.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetUpdateEvent(assetUpdateEvent: AssetUpdateEvent) {
        refreshBalance()
        fetchTipLimit()
    }

    @Composable
    override fun ComposeContentView() {
        // Reads the .value of each state holder here, so the screen recomposes when the requests
        // update them.
        CommentTipScreen(
            userAvatar = commentUser,
            commentId = commentId,
            balanceText = balanceText.value,
            tipOptions = tipOptions,
            tipLimit = tipLimit.value,
            onConfirmTip = ::submitTip,
            onClose = { dismissAllowingStateLoss() },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments survive recreation of the fragment, so these fields are reread from the bundle
        // in each onCreate instead of being set directly by show.
        commentId = requireArguments().getLong(ARG_COMMENT_ID)
        commentUser = BundleCompat.getParcelable(requireArguments(), ARG_COMMENT_USER, CommentUser::class.java)!!
        isFromCommunity = requireArguments().getBoolean(ARG_IS_FROM_COMMUNITY)
        // The community entry point and every other caller record separate counter pairs, chosen
        // by the flag that show put in the arguments.
        if (isFromCommunity) {
            MetricsUtil.recordCounter(974)
            MetricsUtil.recordUniqueCounter(975)
        } else {
            MetricsUtil.recordCounter(872)
            MetricsUtil.recordUniqueCounter(873)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register at the end of onViewCreated, so events stop arriving once the
        // view is gone.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(loginEvent: LoginEvent) {
        // A new login can change the session's demo trading flag, so the balance text and the
        // limit are both recomputed.
        refreshBalance()
        fetchTipLimit()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStateUpdate(stateUpdateEvent: StateUpdateEvent) {
        // Only the options are rebuilt, because their converted values depend on
        // UserSession.getCurrencyUnit() and ExchangeRateUtils; the raw amounts are kept and not
        // refetched.
        updateTipOptionList()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The three loads start before EventBus registration, and subscribeUntilStop ties each
        // request to this fragment.
        fetchTipConfig()
        refreshBalance()
        fetchTipLimit()
        EventBus.getDefault().register(this)
    }

    private fun fetchTipConfig() {
        HttpRequestUtils.subscribeUntilStop(
            this,
            HttpRequestUtils.getApiService().fetchCommentTipConfig(),
            object : CommonObserver<HttpResult<CommentTipConfig>>() {
                override fun onSuccess(result: HttpResult<CommentTipConfig>) {
                    // Kept so later StateUpdateEvents can rebuild the list without another
                    // request.
                    tipAmountOptions = result.data.tipAmountOptions
                    updateTipOptionList()
                }

                override fun onFailure(e: ResponseError) {
                    // On failure the options stay as they were, which is empty on the first load,
                    // so nothing can be picked.
                    ToastUtils.showToast(e.message)
                }
            },
        )
    }

    private fun fetchTipLimit() {
        // The limit is requested only when UserSession.isDemoTradingEnabled() is true. Otherwise it
        // is reset to null, so a value from an earlier login is not kept after a LoginEvent.
        if (!UserSession.isDemoTradingEnabled()) {
            tipLimit.value = null
            return
        }
        HttpRequestUtils.subscribeUntilStop(
            this,
            HttpRequestUtils.getApiService().fetchCommentTipLimit(CET),
            object : CommonObserver<HttpResult<CommentTipLimit>>() {
                override fun onSuccess(result: HttpResult<CommentTipLimit>) {
                    tipLimit.value = result.data
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils.showToast(e.message)
                }
            },
        )
    }

    private fun submitTip(tip: String) {
        showComposeProgressDialog()
        // The tip goes to the comment author's userId, carrying the picked raw CET amount string
        // that the option displays.
        val tipBody = CommentTipBody(commentUser.userId, tip)
        // Taken from the activity before the request, because this sheet is dismissed when the
        // request finishes and the result dialogs reopen the sheet through a manager that outlives
        // it.
        val fragmentManager = requireActivity().supportFragmentManager
        HttpRequestUtils.subscribeUntilStop(
            this,
            HttpRequestUtils.getApiService().tipComment(commentId, tipBody),
            object : CommonObserver<HttpResult<Void?>>() {
                override fun onSuccess(result: HttpResult<Void?>) {
                    // The title repeats the amount with the CET code, and continue tip opens a new
                    // sheet for the same comment with the same entry flag.
                    CommonCenterDialog.ConfirmDialogBuilder(requireContext())
                        .setAlertWithIcon(true, R.drawable.ic_large_success)
                        .setTitle("$tip $CET")
                        .setContentResWithHighlight(R.string.tip_success)
                        .setOkResWithListener(R.string.continue_tip) { d: DialogInterface, which: Int ->
                            show(fragmentManager, commentId, commentUser, isFromCommunity)
                            d.dismiss()
                        }
                        .setCloseListener { d, _ -> d.dismiss() }
                        .setPositiveButtonResWithListener(R.string.finish)
                        .show()
                    MetricsUtil.recordCounter(876)
                    MetricsUtil.recordUniqueCounter(877)

                    // The parent fragment takes precedence over the hosting activity
                    val listener = parentFragment as? TipListener
                        ?: activity as? TipListener
                    // Null when neither the parent fragment nor the activity implements
                    // TipListener, and then no one is told of the tip.
                    listener?.onTipSuccess(commentId)
                }

                override fun onFailure(e: ResponseError) {
                    // The server's error message becomes the dialog body; no close or finish
                    // listener is set on this one.
                    CommonCenterDialog.ConfirmDialogBuilder(requireContext())
                        .setAlertWithIcon(true)
                        .setTitleRes(R.string.tip_failed)
                        .setContentWithHighlight(e.message)
                        .setOkResWithListener(R.string.continue_tip) { d: DialogInterface, which: Int ->
                            show(fragmentManager, commentId, commentUser, isFromCommunity)
                            d.dismiss()
                        }
                        .show()
                }

                override fun onFinish() {
                    // Closing here leaves only the result dialog on screen, and its continue
                    // button builds a new sheet instead of reusing this one.
                    hideComposeProgress()
                    dismissAllowingStateLoss()
                }
            },
        )
    }

    private fun refreshBalance() {
        val balanceValue = if (UserSession.isDemoTradingEnabled()) {
            // Only the spot available CET is shown, passed through roundDown with zero decimal
            // places.
            roundDown(MarketAssetUtils.getSpotAvailable(CET), 0)
        } else ""

        balanceText.value = balanceValue
    }

    private fun updateTipOptionList() {
        // Returns before touching tipOptions when the config hasn't loaded, so a StateUpdateEvent
        // that arrives first leaves the row empty.
        val options = tipAmountOptions ?: return

        // Cleared and refilled instead of replaced, because the screen holds this same state list.
        tipOptions.clear()

        tipOptions.addAll(
            options.map { option ->
                val value = option.toString()
                // Each CET amount is converted to the session's currency unit, then cut to two
                // decimals with roundDown and stripped of trailing zeros for the ≈ caption.
                val converted = ExchangeRateUtils.calcAmountByRate(
                    value,
                    CET,
                    UserSession.getCurrencyUnit(),
                )
                val roundedAmount = stripTrailingZeros(roundDown(converted, 2))

                // amount stays the raw CET string, which is what the tip request sends; value and
                // currency are only displayed.
                TipAmountOption(
                    amount = value,
                    value = roundedAmount,
                    currency = UserSession.getCurrencyUnit(),
                )
            },
        )
    }

    /**
     * Implemented by the parent fragment or the host activity to learn which comment was tipped.
     */
    fun interface TipListener {
        fun onTipSuccess(commentId: Long)
    }

    companion object {
        private const val ARG_COMMENT_ID = "arg_comment_id"
        private const val ARG_COMMENT_USER = "arg_comment_user"
        private const val ARG_IS_FROM_COMMUNITY = "arg_is_from_community"
        /**
         * Coin code used for the limit request, the balance, the conversion and the success title.
         */
        private const val CET = "CET"

        @JvmOverloads
        fun show(
            manager: FragmentManager,
            commentId: Long,
            commentUser: CommentUser,
            isFromCommunity: Boolean = false,
        ) {
            val dialogFragment = CommentTipDialogFragment()
            val args = Bundle()
            args.putLong(ARG_COMMENT_ID, commentId)
            args.putParcelable(ARG_COMMENT_USER, commentUser)
            args.putBoolean(ARG_IS_FROM_COMMUNITY, isFromCommunity)
            dialogFragment.arguments = args
            showDialogFragment(dialogFragment, manager)
        }
    }
}

/**
 * A data class, so the screen's option == selected check compares by value and a pick still
 * matches an equal option after the list is rebuilt.
 */
private data class TipAmountOption(
    val amount: String,
    val value: String,
    val currency: String,
)

/**
 * The tip sheet: the author, the amounts to pick from (each with its value in the user's
 * currency), the balance and, when the server sent one, the limit; confirm tips the picked amount.
 */
@Composable
private fun CommentTipScreen(
    userAvatar: CommentUser,
    commentId: Long,
    balanceText: String,
    tipOptions: List<TipAmountOption>,
    tipLimit: CommentTipLimit?,
    onConfirmTip: (String) -> Unit,
    onClose: () -> Unit,
) {
    // Keyed on the comment, so another comment's sheet starts with nothing picked.
    var selected by remember(commentId) { mutableStateOf<TipAmountOption?>(null) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .navigationBarsPadding()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.tip_author),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.title,
                modifier = Modifier.weight(1f),
            )
            Image(
                painter = painterResource(R.drawable.ic_uniform_stroke_close_s24),
                contentDescription = null,
                colorFilter = ColorFilter.tint(AppTheme.colors.textPrimary),
                modifier = Modifier
                    .size(24.dp)
                    .clickable { onClose() },
            )
        }
        // userName falls back to accountName when it is null.
        Text(
            text = userAvatar.userName ?: userAvatar.accountName,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.body,
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            tipOptions.forEach { option ->
                val isSelected = option == selected
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .border(
                            1.dp,
                            if (isSelected) AppTheme.colors.primary else AppTheme.colors.border,
                            RoundedCornerShape(8.dp),
                        )
                        .clickable { selected = option }
                        .padding(vertical = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The label adds CET to the raw config amount, while the caption below shows
                    // the converted value.
                    Text(
                        text = option.amount + " CET",
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.body,
                    )
                    Text(
                        text = "≈" + option.value + " " + option.currency,
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.caption,
                    )
                }
            }
        }
        Text(
            text = stringResource(R.string.available_balance) + " " + balanceText,
            color = AppTheme.colors.textSecondary,
            style = AppTheme.typography.caption,
        )
        // A pick above the limit the server reported can't be sent.
        val overLimit = tipLimit != null && selected != null &&
            (selected!!.amount.toBigDecimalOrNull() ?: BigDecimal.ZERO) >
            (tipLimit.amount.toBigDecimalOrNull() ?: BigDecimal.ZERO)
        // For example a pick of 100 against a limit of 50 is over. An amount that doesn't parse
        // counts as 0, so an unparsable limit makes every positive pick over the limit.
        if (overLimit) {
            Text(
                text = stringResource(R.string.comment_tip_tips),
                color = AppTheme.colors.alert,
                style = AppTheme.typography.caption,
            )
        }
        // Disabled when nothing is picked or the pick is over the limit; onClick still guards
        // against a null selection.
        AppButton(
            text = stringResource(R.string.confirm),
            onClick = { selected?.let { onConfirmTip(it.amount) } },
            modifier = Modifier.fillMaxWidth(),
            enabled = selected != null && !overLimit,
        )
    }
}
