/*
 * Drives a payment to a receiver identified by a QR code key. It loads the receiver's QR info, the
 * user's payment limit and the safety status, then lets the user pick a pay asset; when that asset
 * differs from the receive asset, a conversion quote is requested. Pressing pay first tries a
 * fingerprint with a stored password, otherwise a verification dialog calls back
 * onPasswordVerified, which submits the payment. The view model holds all page state: its mode
 * moves from NONE to LOADING to SUCCESS or FAILED, and the Compose content turns those states into
 * dialogs and navigation, while its loading flag decides which request hides the progress
 * indicator. EventBus delivers logout and limit-edit events, and an activity-result launcher
 * brings back a reset withdraw password.
 */
package com.quarenia.trade.modules.payment.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.bold
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.model.assets.withdraw.WithdrawPasswordForPaymentBody
import com.quarenia.trade.model.payment.bean.PaymentLimitData
import com.quarenia.trade.model.payment.bean.PaymentPayAssetInfo
import com.quarenia.trade.model.payment.bean.PaymentPayData
import com.quarenia.trade.model.payment.bean.PaymentPayQuoteData
import com.quarenia.trade.model.payment.bean.PaymentPayQuotePayableAssetData
import com.quarenia.trade.model.payment.bean.PaymentReceiverQrcodeInfo
import com.quarenia.trade.model.payment.bean.PaymentRecordDetail
import com.quarenia.trade.model.payment.bean.PaymentSafetyData
import com.quarenia.trade.model.payment.body.PaymentPayBody
import com.quarenia.trade.model.payment.body.PaymentPayQuoteBody
import com.quarenia.trade.modules.account.safety.captcha.CommonNoEmailVerifyActivity
import com.quarenia.trade.modules.account.safety.withdrawpassword.WithdrawPasswordInputActivity
import com.quarenia.trade.modules.payment.pay.components.PaymentPayAssetBottomSheet
import com.quarenia.trade.modules.payment.pay.components.PaymentPayPage
import com.quarenia.trade.modules.payment.pay.config.PayResultState
import com.quarenia.trade.modules.payment.pay.config.PaySettingState
import com.quarenia.trade.modules.payment.pay.event.PayEvent
import com.quarenia.trade.modules.payment.pay.verify.PayVerifyDialog
import com.quarenia.trade.modules.payment.pay.viewmodel.PayViewModel
import com.quarenia.trade.modules.payment.receive.detail.PaymentRecordDetailActivity
import com.quarenia.trade.modules.payment.receive.dialog.PaymentReceiveSecurityDialog
import com.quarenia.trade.modules.payment.receive.edit.PaymentLimitEditEvent
import com.quarenia.trade.modules.payment.receive.PaymentSecurityStore
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.FingerprintHelper
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.compose.common.alertCenterDialog
import com.quarenia.trade.widget.compose.common.loadingDialog
import com.quarenia.uicommon.component.immersionbar.ImmersionBar
import com.quarenia.uicommon.extension.isNotNullOrEmpty
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.utils.toast.ToastUtils2
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements PasswordVerifiedListener so that PayVerifyDialog, shown from showQuoteExpiryDialog,
 * hands the entered password back through onPasswordVerified.
 */
class PaymentPayActivity : BaseComposeActivity(), PayVerifyDialog.PasswordVerifiedListener {

    /**
     * Activity-scoped state shared by every request callback and by the Compose content; it
     * survives configuration changes.
     */
    private val viewModel: PayViewModel by viewModels()
    /**
     * Registered as a property because the Activity Result API requires registration before the
     * activity is started; results are routed to onWithdrawPasswordResult.
     */
    private val withdrawPasswordLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { activityResult -> onWithdrawPasswordResult(activityResult) }
    /**
     * Filled from the intent in onIntentReceived, or "" when the extra is missing, and sent as the
     * key of the receive-QR request.
     */
    private var qrcodeKey: String? = null
    /**
     * Response of the last successful payment; ComposeContentView reads it when the mode turns
     * SUCCESS to open the record detail.
     */
    private var payData: PaymentPayData? = null

    /**
     * Runs after the user typed the password and chose fingerprint; the password is stored only
     * once the payment itself succeeds, so a rejected password is never saved for later
     * fingerprint payments.
     */
    private fun onPayWithFingerprint(password: String) {
        submitPayment(password) { savePayPassword(password) }
    }

    /**
     * Marks fingerprint payment as enabled and stores the password, which onFingerprintSuccess
     * later reads to pay without the dialog.
     */
    private fun savePayPassword(password: String) {
        PaymentSecurityStore.setFingerprintOpened(true)
        PaymentSecurityStore.saveWithdrawalPassword(password)
    }

    /**
     * Only warns; no payment is submitted and no fallback is run.
     */
    private fun onFingerprintFailed(result: Boolean) {
        ToastUtils2.showWarning(getString(R.string.fingerprint_verify_failed))
    }

    /**
     * Runs the fingerprint path only when the device supports it and the user enabled it;
     * otherwise the fallback, which is the password dialog, runs directly. The one-element arrays
     * act as mutable flags shared by the two fingerprint callbacks and the expiry timer.
     */
    private fun verifyFingerprintThen(function: () -> Unit) {
        if (FingerprintHelper.canUseFingerprint && PaymentSecurityStore.isFingerprintOpened()) {
            // Set as soon as either fingerprint callback fires, so the timer will not cancel a
            // prompt that has already answered.
            val verified = BooleanArray(1)
            // Set by the timer when the quote expired before the user answered.
            val quoteExpired = BooleanArray(1)
            FingerprintHelper.authenticate(this, { onFingerprintSuccess(verified, function) }) { success ->
                onFingerprintResult(
                    verified,
                    function,
                    quoteExpired,
                    success
                )
            }
            // Same-asset payments have no quote, so no expiry timer is scheduled for them.
            if (!viewModel.isSameAsset()) {
                // Cancel the fingerprint prompt once the quote expires (20 s when no quote is loaded)
                val quote = viewModel.payQuote.value
                // Seconds left on the quote, treating expiredAt as epoch seconds; for example,
                // expiredAt 1000 with the clock at 990 gives 10, scheduled as 10000 ms.
                val remaining = if (quote != null) quote.expiredAt - System.currentTimeMillis() / 1000L else 20L
                AppExecutors.schedule2({
                    onFingerprintTimeout(verified, quoteExpired)
                }, remaining * 1000)
            }
        } else {
            function()
        }
    }

    /**
     * Pays with the stored password; if none is stored, warns and falls back to the password
     * dialog so the user can still pay.
     */
    private fun onFingerprintSuccess(verified: BooleanArray, fallback: () -> Unit) {
        verified[0] = true
        val savedPassword = PaymentSecurityStore.getWithdrawalPassword()
        if (savedPassword.isNotNullOrEmpty()) {
            submitPayment(savedPassword, null)
        } else {
            ToastUtils2.showWarning(getString(R.string.fingerprint_verify_failed))
            fallback()
        }
    }

    /**
     * Handles the helper's result callback. A failure warns and opens the password dialog; a
     * success after the timer already fired only tells the user the quote changed and to pay
     * again, and submits nothing.
     */
    private fun onFingerprintResult(
        verified: BooleanArray,
        function: () -> Unit,
        quoteExpired: BooleanArray,
        success: Boolean
    ) {
        verified[0] = true
        if (!success) {
            ToastUtils2.showWarning(getString(R.string.fingerprint_verify_failed))
            function()
        } else if (quoteExpired[0]) {
            ToastUtils2.showInfo(getString(R.string.payment_quote_upgrade_please_repayment))
        }
    }

    /**
     * Acts only while no callback has fired: records the expiry, then cancels the prompt so a
     * stale quote cannot be paid with.
     */
    private fun onFingerprintTimeout(verified: BooleanArray, quoteExpired: BooleanArray) {
        if (!verified[0]) {
            quoteExpired[0] = true
            FingerprintHelper.cancelAuthentication()
        }
    }

    /**
     * Shows progress only when the view model's loading flag is false; the `!!` throws if that
     * flag is null.
     */
    private fun fetchPaymentLimit2() {
        if (!viewModel.loading.value!!) {
            showProgress()
        }
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService()
                .fetchPaymentLimit(), object : CommonObserver<HttpResult<PaymentLimitData>>() {
                // A response without data leaves the current limit untouched.
                override fun onSuccess(result: HttpResult<PaymentLimitData>) {
                    if (result.data != null) {
                        viewModel.setLimitData(result.data)
                    }
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showWarning(e.message)
                }

                // With loading false, this request showed the progress and dismisses it; with
                // loading true, it only clears the flag, so the next request finishing dismisses
                // it instead.
                override fun onFinish() {
                    super.onFinish()
                    if (!(viewModel.loading.value as Boolean)) {
                        this@PaymentPayActivity.dismissProgress()
                    } else {
                        viewModel.setLoading(false)
                    }
                }
            })
    }

    /**
     * Asks the server which assets can pay for the current quote asset, so quoteAsset must be set
     * first; failures only toast and show no progress.
     */
    private fun fetchPayableAssets() {
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService()
                .fetchPaymentPayQuotePayableAsset(viewModel.quoteAsset.value),
            object : CommonObserver<HttpResult<List<PaymentPayQuotePayableAssetData>>>() {
                // Null data keeps the previous list.
                override fun onSuccess(result: HttpResult<List<PaymentPayQuotePayableAssetData>>) {
                    if (result.data != null) {
                        viewModel.setPayableAssets(result.data)
                    }
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showWarning(e.message)
                }
            })
    }

    /**
     * Starts the three initial loads; the refresh callback from PaymentPayPage calls this again
     * through loadPageData.
     */
    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        fetchReceiveQrcodeInfo()
        fetchPaymentLimit2()
        refreshSafetyStatus()
    }

    /**
     * Uses the same loading-flag handshake as fetchPaymentLimit2 to decide who shows and hides
     * progress.
     */
    private fun fetchReceiveQrcodeInfo() {
        if (!(viewModel.loading.value as Boolean)) {
            showProgress()
        }
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService()
                .fetchPaymentReceiveQrcodeInfo(qrcodeKey), object :
                CommonObserver<HttpResult<PaymentReceiverQrcodeInfo>>() {
                override fun onSuccess(result: HttpResult<PaymentReceiverQrcodeInfo>) {
                    if (result.data != null) {
                        // Only on the first load: preselect the receive asset as the pay asset,
                        // making the payment same-asset, and prefill a fixed positive amount such
                        // as 25. A refresh keeps the user's choices.
                        if (viewModel.receiverQrcode.value == null) {
                            viewModel.setSelectedPayAsset(result.data.receiveAsset)
                            val amount = result.data.receiveAmount
                            if (amount != null && amount.isPositive()) {
                                viewModel.setInputAmount(amount)
                                viewModel.setPayAmount(amount)
                            }
                        }
                        // The QR info and quote asset are stored before fetchPayableAssets runs,
                        // because that request reads quoteAsset.
                        viewModel.setReceiverQrcode(result.data)
                        viewModel.setQuoteAsset(result.data.receiveAsset)
                        fetchPayableAssets()
                    }
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showWarning(e.message)
                }

                override fun onFinish() {
                    if (!(viewModel.loading.value as Boolean)) {
                        this@PaymentPayActivity.dismissProgress()
                    } else {
                        viewModel.setLoading(false)
                    }
                }
            })
    }

    /**
     * A cancelled result or missing data does nothing. On success the reset password is sent with
     * the opposite of the current "withdraw password for payment" flag, so each result toggles
     * that setting.
     */
    private fun onWithdrawPasswordResult(activityResult: ActivityResult) {
        if (activityResult.resultCode == Activity.RESULT_OK) {
            activityResult.data?.let {
                val password = it.getStringExtra("result_withdraw_password")
                setWithdrawPasswordStatus(!UserSession.isOpeningWithdrawPasswordForPayment(), password)
            }
        }
    }

    /**
     * Re-reads the safety flags from UserSession every time the page returns to the foreground,
     * for example after WithdrawPasswordInputActivity closes.
     */
    override fun onResume() {
        super.onResume()
        refreshSafetyStatus()
    }

    override fun setupListeners() {
        super.setupListeners()
        EventBus.getDefault().register(this)
        viewModel.retryCount.observe(this) { integer ->
            if ((integer ?: 0) > 0) {
                fetchPaymentQuote(null)
            }
        }
    }

    /**
     * Leaves the payment page when the account logs out.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(logoutEvent: LogoutEvent?) {
        finish()
    }

    override fun setupImmersionBar() {
        ImmersionBar.with(this).apply()
    }

    /**
     * Applies a limit edited in another screen without refetching.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentLimitChanged(paymentLimitEditEvent: PaymentLimitEditEvent) {
        viewModel.setLimitData(paymentLimitEditEvent.limitData)
    }

    override fun onIntentReceived(intent: Intent) {
        qrcodeKey = intent.getStringExtra("qrcode_key") ?: ""
    }

    /**
     * With fingerprint chosen, the password is submitted only after the fingerprint succeeds and
     * is then saved; without it, fingerprint payment is turned off before paying with the typed
     * password.
     */
    override fun onPasswordVerified(password: String, useFingerprint: Boolean) {
        if (useFingerprint) {
            FingerprintHelper.authenticate(this, { onPayWithFingerprint(password) }) { result ->
                onFingerprintFailed(
                    result
                )
            }
        } else {
            PaymentSecurityStore.setFingerprintOpened(false)
            submitPayment(password, null)
        }
    }

    /**
     * Builds the body from view-model state. Same-asset payments take the input and pay amounts
     * directly and send a null quoteId. Cross-asset payments take both amounts from the quote,
     * with receive amount "0", pay amount from the view model and quoteId "" as fallbacks. Each
     * `as String` cast throws if the value is null. The optional function runs only after a
     * successful payment.
     */
    private fun submitPayment(password: String, function: (() -> Unit)? = null) {
        val receiveAmount: String = if (viewModel.isSameAsset()) {
            viewModel.inputAmount.value as String
        } else {
            val payQuote = viewModel.payQuote.value
            if (payQuote != null) payQuote.receiveAmount ?: "0" else "0"
        }
        val payAmount: String = if (viewModel.isSameAsset()) {
            viewModel.payAmount.value as String
        } else {
            val payQuote = viewModel.payQuote.value
            if (payQuote != null) payQuote.payAmount ?: (viewModel.payAmount.value as String) else (viewModel.payAmount.value as String)
        }
        val payAsset = viewModel.selectedPayAsset.value as String
        val quoteAsset = viewModel.quoteAsset.value as String
        val quoteId: String? = if (viewModel.isSameAsset()) {
            null
        } else {
            val payQuote = viewModel.payQuote.value
            if (payQuote != null) payQuote.quoteId ?: "" else ""
        }
        val receiverQrcode = viewModel.receiverQrcode.value
        val receiverId = receiverQrcode?.receiverId ?: ""
        val remark = viewModel.receiverQrcode.value?.remark ?: ""
        val body = PaymentPayBody(
            payAsset, payAmount, quoteId, quoteAsset, receiveAmount, receiverId, remark, password
        )
        // LOADING makes ComposeContentView show the loading dialog until a result arrives.
        viewModel.setMode(PayResultState.LOADING)
        HttpRequestUtils.subscribeUntilDestroy(this, HttpRequestUtils.getApiService().postPaymentPay(body), object : CommonObserver<HttpResult<PaymentPayData>>() {
            override fun onSuccess(result: HttpResult<PaymentPayData>) {
                // Stored before switching to SUCCESS because the composition triggered by SUCCESS
                // reads payData.
                payData = result.data
                viewModel.setMode(PayResultState.SUCCESS)
                function?.invoke()
            }

            override fun onFailure(e: ResponseError) {
                viewModel.setMode(PayResultState.FAILED)
                // The notice becomes the message in PayErrorDialog.
                viewModel.setNotice(e.message.orEmpty())
            }
        })
    }

    /**
     * Same-asset payments need no quote, so the function runs at once. Otherwise a quote is
     * requested for the typed amount, and the function runs only after a quote with data arrives.
     */
    private fun fetchPaymentQuote(function: (() -> Unit)? = null) {
        if (viewModel.isSameAsset()) {
            function?.invoke()
        } else {
            // No quote is requested for an empty or zero amount
            var inputAmount = viewModel.inputAmount.value as String
            if (inputAmount.isEmpty() || inputAmount.isZero()) {
                inputAmount = ""
            }
            // An amount such as "0" or "" returns here without calling the function and without
            // clearing an existing quote.
            if (inputAmount.isEmpty()) return
            HttpRequestUtils.subscribeUntilDestroy(this, HttpRequestUtils.getApiService()
                .postPaymentPayQuote(PaymentPayQuoteBody(
                    viewModel.selectedPayAsset.value as String,
                    viewModel.quoteAsset.value as String,
                    inputAmount,
                    null)), object : CommonObserver<HttpResult<PaymentPayQuoteData>>() {
                override fun onSuccess(result: HttpResult<PaymentPayQuoteData>) {
                    if (result.data != null) {
                        viewModel.setPayQuote(result.data)
                        function?.invoke()
                    }
                }

                override fun onFailure(e: ResponseError) {
                    // Clearing the quote makes a later submitPayment fall back to receive amount
                    // "0" and quoteId "".
                    viewModel.setPayQuote(null)
                    viewModel.setNotice(e.message)
                }
            })
        }
    }

    /**
     * The four remembered flags keep dialog visibility across recompositions, while payState
     * follows the view model's mode.
     */
    @Composable
    override fun ComposeContentView() {
        val showAssetSheet: MutableState<Boolean> = remember {
            mutableStateOf(false)
        }
        val showPayError: MutableState<Boolean> = remember {
            mutableStateOf(false)
        }
        val showLoading: MutableState<Boolean> = remember {
            mutableStateOf(false)
        }
        val paySucceeded: MutableState<Boolean> = remember {
            mutableStateOf(false)
        }
        val payState = viewModel.mode.collectAsState()
        // Every page action is routed to a helper in this activity, which receives the activity as
        // its argument.
        PaymentPayPage(
            onPay = { onPayClicked(this) },
            onBack = { finishActivity(this) },
            onSetting = { showPaymentLimitDialog(this) },
            onHelp = { openHelpPage(this) },
            onRefresh = { loadPageData(this) },
            onSetSafety = { show2faSetupDialog(this) },
            onVerifySafety = { openAddWithdrawPassword(this) },
            onResetPassword = { openNoEmailVerify(this) },
            onSelectAsset = { setFlagTrue(showAssetSheet) })
        // While the sheet is open, payable assets are requested each time this branch composes,
        // and the list is shown highest exchange value first.
        if (showAssetSheet.value) {
            fetchPayableAssets()
            val assets = viewModel.payableAssetInfos.collectAsState().value
                .sortedWith { paymentPayAssetInfo, paymentPayAssetInfo2 ->
                    compareByExchangeRate(paymentPayAssetInfo, paymentPayAssetInfo2)
                }
            PaymentPayAssetBottomSheet(showAssetSheet, assets) { paymentPayInfo ->
                onAssetSelected(paymentPayInfo)
            }
        }
        // Turns the mode into local flags. The flags outlive the reset to NONE below, so the error
        // dialog stays open until dismissed.
        when (payState.value) {
            PayResultState.FAILED -> {
                showLoading.value = false
                showPayError.value = true
            }

            PayResultState.LOADING -> {
                showLoading.value = true
            }

            PayResultState.SUCCESS -> {
                showLoading.value = false
                paySucceeded.value = true
            }

            else -> {}
        }
        // Cross-asset payments get the conversion wording and an extra quote tip; same-asset ones
        // get the plain wait message with an empty tip.
        if (showLoading.value) {
            loadingDialog(
                Modifier, if (!viewModel.isSameAsset()) stringResource(
                    R.string.convert_status_processing
                ) else stringResource(
                    R.string.payment_is_in_progress_please_wait_patiently
                ), if (!viewModel.isSameAsset()) stringResource(
                    R.string.payment_pay_quote_loading_tip
                ) else ""
            )
        }
        if (showPayError.value) {
            PayErrorDialog(showPayError)
        }
        // The flag is cleared first so the success is handled once. With payment data present, the
        // record detail opens and this page finishes; PayEvent is posted in both cases.
        if (paySucceeded.value) {
            paySucceeded.value = false
            val data = payData
            if (data != null) {
                PaymentRecordDetailActivity.start(
                    LocalContext.current, PaymentRecordDetail.from(1, data, UserSession.getName())
                )
                finish()
            }
            EventBus.getDefault().post(PayEvent())
        }
        // Sets the mode back to NONE after every composition, so a state is acted on only once;
        // the recomposition that follows falls into the empty branch.
        viewModel.setMode(PayResultState.NONE)
    }

    /**
     * Reverses the usual order, giving a descending sort: rates "1.5" and "2" put the "2" asset
     * first. exchangeToCurrency must be a numeric string, otherwise BigDecimal throws
     * NumberFormatException.
     */
    private fun compareByExchangeRate(first: PaymentPayAssetInfo, second: PaymentPayAssetInfo): Int {
        val firstRate = BigDecimal(first.exchangeToCurrency)
        val secondRate = BigDecimal(second.exchangeToCurrency)
        return secondRate.compareTo(firstRate)
    }

    /**
     * Choosing the receive asset again restores the QR's fixed positive amount; any other asset
     * lets the view model recalculate its state for the new pair.
     */
    private fun onAssetSelected(assetInfo: PaymentPayAssetInfo) {
        viewModel.setSelectedPayAsset(assetInfo.asset)
        if (viewModel.isSameAsset()) {
            val receiverQrcodeInfo = viewModel.receiverQrcode.value
            if (receiverQrcodeInfo != null) {
                val receiveAmount = receiverQrcodeInfo.receiveAmount
                if (receiveAmount != null && receiveAmount.isPositive()) {
                    viewModel.setInputAmount(receiveAmount)
                    viewModel.setPayAmount(receiveAmount)
                }
            }
        } else {
            viewModel.recalculateStatus()
        }
    }

    /**
     * The fallback for a missing or failed fingerprint is the password verification dialog.
     */
    private fun onPayClicked(activity: PaymentPayActivity) {
        activity.verifyFingerprintThen { showQuoteExpiryDialogAction(activity) }
    }

    private fun showQuoteExpiryDialogAction(activity: PaymentPayActivity) {
        activity.showQuoteExpiryDialog()
    }

    private fun finishActivity(activity: PaymentPayActivity) {
        activity.finish()
    }

    /**
     * Does nothing until the payment limit has loaded.
     */
    private fun showPaymentLimitDialog(activity: PaymentPayActivity) {
        val paymentLimitData = activity.viewModel.limitData.value as? PaymentLimitData
        if (paymentLimitData != null) {
            PaymentReceiveSecurityDialog.show(activity.supportFragmentManager, paymentLimitData)
        }
    }

    private fun openHelpPage(activity: PaymentPayActivity) {
        CommonHybridActivity.jump(activity, LinkUrls.PAYMENT_HELP)
    }

    /**
     * Reruns the same loads as the first display, including the QR info, which keeps the user's
     * asset and amount.
     */
    private fun loadPageData(activity: PaymentPayActivity) {
        activity.applyTitleAndIcons()
    }

    /**
     * Only informs the user about enabling 2FA; no action is attached.
     */
    private fun show2faSetupDialog(activity: PaymentPayActivity) {
        DialogUtil.showPromptDialog(
            activity, activity.getString(R.string.setting_2fa), activity.getString(
                R.string.please_select_following_methods_open_2fa
            ), null
        )
    }

    /**
     * No result is awaited; onResume re-reads the safety status when the user comes back.
     */
    private fun openAddWithdrawPassword(activity: PaymentPayActivity) {
        WithdrawPasswordInputActivity.start(activity, "type_add_password")
    }

    /**
     * The result, carrying the new password, arrives in onWithdrawPasswordResult.
     */
    private fun openNoEmailVerify(activity: PaymentPayActivity) {
        activity.withdrawPasswordLauncher.launch(CommonNoEmailVerifyActivity.createPasswordIntent(activity))
    }

    private fun setFlagTrue(flag: MutableState<Boolean>) {
        flag.value = true
    }

    /**
     * Confirming hides the dialog and sets the mode to NONE so the failure is not shown again.
     */
    @Composable
    private fun PayErrorDialog(showPayError: MutableState<Boolean>) {
        alertCenterDialog(
            showPayError,
            confirmText = stringResource(R.string.i_know),
            onConfirm = {
                showPayError.value = false
                this@PaymentPayActivity.viewModel.setMode(PayResultState.NONE)
            },
            cancelText = "",
            content = { PayErrorContent(this@PaymentPayActivity) })
    }

    /**
     * Shows the server's failure message when there is one, otherwise a generic tip.
     */
    @Composable
    private fun PayErrorContent(activity: PaymentPayActivity) {
        Text(
            text = stringResource(R.string.payment_pay_failed),
            color = AppTheme.colors.textPrimary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title.bold()
        )
        // Reads the notice state directly, so a later setNotice recomposes this text.
        val notice = if (activity.viewModel.notice.value.isNotEmpty())
            activity.viewModel.notice.value
        else
            stringResource(R.string.payment_pay_failed_tip)
        Text(
            text = notice,
            modifier = Modifier.padding(top = 8.dp),
            color = AppTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body
        )
    }

    /**
     * Rebuilds the safety data from the cached session: 2FA set or not, withdraw password set or
     * not, and whether that password is required for payments.
     */
    private fun refreshSafetyStatus() {
        viewModel.setSafety(
            PaymentSafetyData(
                if (UserSession.isHasTotpAuth()) PaySettingState.HAS_SETTING
                else PaySettingState.NO_SETTING,
                if (UserSession.hasWithdrawPassword()) PaySettingState.HAS_SETTING
                else PaySettingState.NO_SETTING,
                UserSession.isOpeningWithdrawPasswordForPayment()
            )
        )
    }

    /**
     * A same-asset payment has no quote, so the dialog receives 0 as the expiry.
     */
    private fun showQuoteExpiryDialog() {
        val payQuote = viewModel.payQuote.value
        PayVerifyDialog.show(
            supportFragmentManager,
            payQuote?.expiredAt ?: 0L
        )
    }

    /**
     * Progress is shown here and dismissed by the callback's onFinish, whatever the outcome.
     */
    private fun setWithdrawPasswordStatus(opening: Boolean, password: String?) {
        showProgress()
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService()
                .setWithdrawPasswordForPaymentStatus(WithdrawPasswordForPaymentBody(password.orEmpty(), opening)),
            SetWithdrawPasswordCallback(opening, this)
        )
    }

    /**
     * On success the new setting is written into the cached user info before the safety status is
     * rebuilt, because refreshSafetyStatus reads UserSession.
     */
    class SetWithdrawPasswordCallback(
        private val opening: Boolean,
        private val activity: PaymentPayActivity
    ) : CommonObserver<HttpResult<Void>>() {

        override fun onSuccess(result: HttpResult<Void>) {
            // Without cached user info, the server change is not reflected locally until the
            // session is reloaded.
            val userInfo = UserSession.getUserInfo()
            if (userInfo != null) {
                userInfo.setOpeningWithdrawPasswordForPayment(opening)
                UserSession.setUserInfo(userInfo)
            }
            activity.refreshSafetyStatus()
        }

        override fun onFailure(e: ResponseError) {
            ToastUtils2.show(e.message)
        }

        override fun onFinish() {
            activity.dismissProgress()
        }
    }

    companion object {
        /**
         * Passes the key under "qrcode_key", the extra onIntentReceived reads.
         */
        fun start(context: Context, qrcodeKey: String) {
            val intent = Intent(context, PaymentPayActivity::class.java)
            intent.putExtra("qrcode_key", qrcodeKey)
            context.startActivity(intent)
        }
    }
}
