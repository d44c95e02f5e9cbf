/*
 * Shows the payment receive screen: a QR code built from the user's receive data, the recent
 * receive history, and a blurred safety page over the content until the safety settings are
 * complete. The view model drives the screen through four LiveData streams observed in
 * setupListeners. An integer state picks the screen mode, and the receive data, recent history and
 * safety data streams each redraw their own part. Safety data is built here from UserSession and
 * pushed into the view model, which sends it back through its stream. EventBus events, registered
 * in setupListeners, close the screen on logout, replace the payment limit and reload the recent
 * history after a payment.
 */
package com.quarenia.trade.modules.payment.receive

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.QuareNiaTheme
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.base.link.LinkUrls
import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityPaymentReceiveBinding
import com.quarenia.trade.databinding.LayoutPaymentShareContentBinding
import com.quarenia.trade.event.account.LogoutEvent
import com.quarenia.trade.model.assets.withdraw.WithdrawPasswordForPaymentBody
import com.quarenia.trade.model.payment.bean.PaymentLimitData
import com.quarenia.trade.model.payment.bean.PaymentReceiveData
import com.quarenia.trade.model.payment.bean.PaymentSafetyData
import com.quarenia.trade.model.payment.bean.RecentHistoryItem
import com.quarenia.trade.modules.account.safety.captcha.CommonNoEmailVerifyActivity
import com.quarenia.trade.modules.account.safety.withdrawpassword.WithdrawPasswordInputActivity
import com.quarenia.trade.modules.glide.model.qrocde.QrCodeModel
import com.quarenia.trade.modules.payment.pay.PaymentActivateActivity
import com.quarenia.trade.modules.payment.pay.components.PaymentSafetyPage
import com.quarenia.trade.modules.payment.pay.config.PaySettingState
import com.quarenia.trade.modules.payment.pay.event.PayEvent
import com.quarenia.trade.modules.payment.receive.dialog.PaymentReceiveSecurityDialog
import com.quarenia.trade.modules.payment.receive.dialog.PaymentReceiveSettingDialog
import com.quarenia.trade.modules.payment.receive.dialog.PaymentReceiveShareDialog
import com.quarenia.trade.modules.payment.receive.edit.PaymentLimitEditEvent
import com.quarenia.trade.modules.payment.receive.history.PaymentHistoryActivity
import com.quarenia.trade.modules.payment.receive.recent.RecentHistoryAdapter
import com.quarenia.trade.modules.qrcode.ScanQrCodeLauncher
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.utils.extensions.loadAccountIcon
import com.quarenia.trade.utils.extensions.loadCoinIcon
import com.quarenia.trade.utils.extensions.captureViewBitmap
import com.quarenia.trade.utils.extensions.saveImage
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.NightModeUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.google.zxing.EncodeHintType
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PaymentReceiveActivity : BaseViewBindingActivity<ActivityPaymentReceiveBinding>() {

    private val viewModel: PaymentReceiveViewModel by viewModels()
    /**
     * Lazy, so the launcher is built on first use: resetQrCode, or the result and permission
     * callbacks that forward to it.
     */
    private val qrCodeHelper: ScanQrCodeLauncher by lazy { ScanQrCodeLauncher(this) }

    /**
     * Registered as a property initializer, so registration runs while the activity is being
     * constructed; the Activity Result API rejects registration once the activity is started.
     */
    private val noEmailVerifyLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> this.onNoEmailVerifyResult(result) }

    /**
     * Wiring of the click targets: the security icon opens the security dialog, scan restarts the
     * scanner, the setting text opens the settings dialog, saveText saves a share image, shareText
     * opens the share dialog, and both history entries open the full history.
     */
    override fun initViews() {
        super.initViews()
        // Makes the window behind the layout transparent.
        window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        binding.includeActionBar.ivBack.setOnSafeClick { this.closeScreen() }
        binding.includeActionBar.ivClose.setOnSafeClick { this.closeScreenFromAction() }
        binding.includeActionBar.ivSecurity.setOnSafeClick { this.openLimitEdit() }
        binding.includeActionBar.ivHelp.setOnSafeClick { this.openHelpLink() }
        binding.includeContent.scan.setOnSafeClick { this.resetQrCode() }
        binding.receiveSettingText.setOnSafeClick { this.onEditLimitClick() }
        binding.saveText.setOnSafeClick { this.reloadReceiveData() }
        binding.shareText.setOnSafeClick { this.showLimitDialog() }
        binding.includeRecentHistory.allArrowEntry.setOnSafeClick { this.openPaymentHistory() }
        binding.allReceivePaymentText.setOnSafeClick { this.openPaymentHistoryFromList() }
    }

    /**
     * Retry reloads the whole screen with the same call that applyTitleAndIcons uses for the first
     * load.
     */
    override fun onRetryLoad() {
        super.onRetryLoad()
        viewModel.loadReceiveScreen(this)
    }

    /**
     * Lets the scanner started by qrCodeHelper.launch receive its result; the verification result
     * arrives through noEmailVerifyLauncher instead.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        qrCodeHelper.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Delivered on the main thread and only after the EventBus.register call in setupListeners.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutEvent(event: LogoutEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentLimitChanged(event: PaymentLimitEditEvent) {
        // Replaces the limit held by the view model with the edited data carried by the event.
        viewModel.setPaymentLimit(event.limitData)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentPaySuccess(event: PayEvent?) {
        // A null event is ignored; otherwise only the recent history is reloaded, and the QR data
        // is left as it is.
        if (event == null) return
        viewModel.loadRecentHistory(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards permission results to the scanner launcher so it can continue after the user
        // answers its request.
        qrCodeHelper.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // In state 2 the safety data is derived again on each resume, so changes the user made on
        // screens opened from the safety page reach the overlay.
        if (viewModel.getStateLiveData().value == 2) {
            requestSafetyData()
        }
    }

    override fun setupListeners() {
        super.setupListeners()
        EventBus.getDefault().register(this)
        // The activity is the lifecycle owner, so these observers receive values only while it is
        // started and are removed when it is destroyed.
        viewModel.getStateLiveData().observe(this) { state -> this.handleStatusChange(state) }
        viewModel.getReceiveDataLiveData().observe(this) { data -> this.bindReceiveData(data) }
        viewModel.getRecentHistoryLiveData().observe(this) { page -> this.updateRecentHistory(page) }
        viewModel.getSafetyLiveData().observe(this) { data -> this.updatePaySafetyView(data) }
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        // The first load of the screen starts here.
        viewModel.loadReceiveScreen(this)
    }

    /**
     * Runs for state 2: it shows the help icon, derives the safety data again and refreshes the
     * security icon, whose visibility also requires state 2.
     */
    override fun showLoadingProgress() {
        super.showLoadingProgress()
        binding.includeActionBar.ivHelp.visibility = View.VISIBLE
        requestSafetyData()
        updateShareButtonVisibility()
    }

    override fun showContentProgress() {
        super.showContentProgress()
        // Runs for state 1, where the help icon is hidden.
        binding.includeActionBar.ivHelp.visibility = View.GONE
    }

    private fun updateRecentHistory(page: Page<RecentHistoryItem>?) {
        val items = page?.data
        // A null page and a page with no items are treated the same: the list is hidden and the
        // plain all-payments text is shown instead.
        if (items.isNullOrEmpty()) {
            binding.allReceivePaymentText.visibility = View.VISIBLE
            binding.includeRecentHistory.root.visibility = View.GONE
        } else {
            binding.allReceivePaymentText.visibility = View.GONE
            binding.includeRecentHistory.root.visibility = View.VISIBLE
            // A new layout manager and adapter are created for every page; this manager turns off
            // scrolling in both directions.
            binding.includeRecentHistory.recentList.layoutManager = object : LinearLayoutManager(this) {
                override fun canScrollHorizontally(): Boolean = false
                override fun canScrollVertically(): Boolean = false
            }
            binding.includeRecentHistory.recentList.adapter = RecentHistoryAdapter(this, items)
        }
    }

    private fun bindReceiveData(data: PaymentReceiveData?) {
        val content = binding.includeContent
        // The content binding is read first, but nothing is touched when the data is null.
        if (data == null) return
        // The hint map, with ZXing error correction level M, goes to QrCodeModel together with the
        // code text and a size of 132 dp, and Glide loads that model.
        val hints = mapOf(EncodeHintType.ERROR_CORRECTION to "M")
        // The transforms run in order, so the 2 dp rounded corners are cut from the center-cropped
        // image.
        Glide.with(this)
            .load(QrCodeModel(data.qrCode, pxFromDpInt(132), hints))
            .transform(CenterCrop(), RoundedCorners(pxFromDpInt(2)))
            .into(content.qrCode)
        // The avatar and name come from UserSession, not from the receive data.
        loadAccountIcon(content.userAvatar, UserSession.getAvatar())
        content.userName.text = UserSession.getOriginEmail()
        loadCoinIcon(content.qrCodeCoinIcon, data.asset)
        loadCoinIcon(content.coinIcon, data.asset)
        content.coinType.text = data.asset
        // A non-empty amount is shown formatted with the asset through space_middle; an empty
        // amount clears the text.
        if (data.amount.isNotEmpty()) {
            content.amount.text = getString(R.string.space_middle, data.amount, data.asset)
        } else {
            content.amount.text = null
        }
        // Visibility follows the text, so an empty amount hides the view.
        content.amount.visibility =
            if (content.amount.text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    private fun updateShareButtonVisibility() {
        // All four conditions must hold. In state 1 the icon stays hidden even when the password
        // is set, enabled and verified.
        val visible = viewModel.getStateLiveData().value == 2 &&
            UserSession.isOpeningWithdrawPasswordForPayment() &&
            UserSession.hasWithdrawPassword() &&
            UserSession.hasAnyVerification()
        binding.includeActionBar.ivSecurity.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // 1 and 2 are the screen states; anything else is treated as an error
    private fun handleStatusChange(state: Int?) {
        // A null value also reaches the else branch.
        when (state) {
            1 -> showContentProgress()
            2 -> showLoadingProgress()
            else -> showErrorProgress()
        }
    }

    // Renders the share layout off-screen, captures it as a bitmap and saves it
    private fun shareQrCode() {
        // Does nothing until receive data has loaded.
        val value = viewModel.getReceiveDataLiveData().value ?: return
        // The layout is built on the calling thread. After the 300 ms delay, capture and save run
        // on RxJava's computation scheduler, which is the default for delay. The progress shown on
        // subscribe is dismissed on completion, and bindUntilEvent ends the chain when the
        // activity is destroyed.
        Observable.just(value)
            .map { data -> createShareLayout(this, value, data) }
            .delay(300L, TimeUnit.MILLISECONDS)
            .map { layout -> layoutToBitmap(layout) }
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .doOnSubscribe { showProgress() }
            .doOnNext { bitmap -> saveBitmapToGallery(bitmap) }
            .doOnComplete { hideShareLoading() }
            .subscribe()
    }

    private fun createShareLayout(
        activity: PaymentReceiveActivity,
        data: PaymentReceiveData,
        data1: PaymentReceiveData
    ): ConstraintLayout {
        // Inflated without a parent, so this view is never attached to the window;
        // PaymentSharePresenter refreshes it and binds the receive data before it is returned for
        // capture.
        val shareBinding =
            LayoutPaymentShareContentBinding.inflate(LayoutInflater.from(activity), null, false)
        PaymentSharePresenter(activity, shareBinding).apply {
            refresh()
            bindReceiveData(data)
        }
        return shareBinding.root
    }

    private fun layoutToBitmap(layout: ConstraintLayout): Bitmap =
        layout.captureViewBitmap()

    private fun saveBitmapToGallery(bitmap: Bitmap) {
        // saveImage reports the outcome through the callback as a boolean.
        saveImage(bitmap) { success -> this.onSaveResult(success) }
    }

    private fun onSaveResult(success: Boolean) {
        // The callback can run off the main thread because the share chain runs on the computation
        // scheduler, so the toast is posted back to the main thread.
        AppExecutors.postToMain { showSaveToast(success) }
    }

    private fun showSaveToast(success: Boolean) {
        val message = getString(
            if (success) R.string.save_success else R.string.save_failed
        )
        ToastUtils2.showDefault(message)
    }

    private fun hideShareLoading() {
        dismissProgress()
    }

    /**
     * Sends the wanted enabled state with the password. A null password is sent as an empty
     * string, and the request is tied to this activity through subscribeUntilDestroy.
     */
    private fun updateWithdrawPasswordStatus(enabled: Boolean, password: String?) {
        // This call pairs with dismissProgress in WithdrawPasswordCallback.onFinish, which runs
        // after either success or failure.
        showProgress()
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService()
                .setWithdrawPasswordForPaymentStatus(WithdrawPasswordForPaymentBody(password.orEmpty(), enabled)),
            WithdrawPasswordCallback(enabled, this)
        )
    }

    /**
     * A nested class, not inner, so it reaches the screen only through the activity passed in.
     */
    private class WithdrawPasswordCallback(
        private val withdrawPasswordOpen: Boolean,
        private val activity: PaymentReceiveActivity
    ) : CommonObserver<HttpResult<Void>>() {

        override fun onFinish() {
            activity.dismissProgress()
        }

        override fun onSuccess(result: HttpResult<Void>?) {
            // When no user info is cached, the flag is not stored, and requestSafetyData then
            // reads the old value from the session.
            val info = UserSession.getUserInfo()
            if (info != null) {
                info.setOpeningWithdrawPasswordForPayment(withdrawPasswordOpen)
                UserSession.setUserInfo(info)
            }
            // Derives the safety data again so the overlay and the security icon reflect the new
            // setting.
            activity.requestSafetyData()
        }

        override fun onFailure(e: ResponseError?) {
            // On failure the session is left unchanged and only the server message is shown.
            ToastUtils2.showDefault(e?.message)
        }
    }

    private fun updatePaySafetyView(data: PaymentSafetyData) {
        // The overlay is removed only when 2FA is set, the password is set and the password is
        // required for payment. For example, with both set but the requirement off, the safety
        // page and a blur radius of 25 stay visible.
        if (data.twoFaStatus != PaySettingState.NO_SETTING &&
            data.passwordStatus != PaySettingState.NO_SETTING &&
            data.passwordOpen
        ) {
            binding.composeView.visibility = View.GONE
            binding.blurLayout.setRadius(0)
        } else {
            binding.composeView.visibility = View.VISIBLE
            binding.blurLayout.setRadius(25)
            // setContent replaces any earlier composition each time safety data arrives, and the
            // theme follows the night mode in effect at that moment.
            binding.composeView.setContent {
                QuareNiaTheme(
                    theme = if (NightModeUtils.isDarkMode()) {
                        AppTheme.ThemeColors.Dark
                    } else {
                        AppTheme.ThemeColors.Light
                    }
                ) {
                    // The 2FA action shows a prompt dialog, the add-password action opens the
                    // password screen, and the toggle action opens verification, whose result
                    // flips the requirement.
                    PaymentSafetyPage(
                        data = data,
                        onTwoFaClick = { this.showTwoFaDialog() },
                        onOpenPasswordClick = { this.openWithdrawPasswordInput() },
                        onPasswordToggle = { this.openNoEmailVerify() }
                    )
                }
            }
        }
        // The security icon depends on the same session flags, so it is refreshed with every
        // safety update.
        updateShareButtonVisibility()
    }

    private fun showTwoFaDialog() {
        DialogUtil.showPromptDialog(
            this,
            getString(R.string.setting_2fa),
            getString(R.string.please_select_following_methods_open_2fa),
            null
        )
    }

    private fun openWithdrawPasswordInput() {
        // The string argument selects the add-password mode of the input screen.
        WithdrawPasswordInputActivity.start(this, "type_add_password")
    }

    private fun openNoEmailVerify() {
        noEmailVerifyLauncher.launch(CommonNoEmailVerifyActivity.createPasswordIntent(this))
    }

    private fun requestSafetyData() {
        // Each setting is derived from UserSession: 2FA from hasAnyVerification, the password from
        // hasWithdrawPassword, and the open flag as stored; the result comes back through
        // getSafetyLiveData to updatePaySafetyView.
        viewModel.setPaymentSafety(
            PaymentSafetyData(
                if (UserSession.hasAnyVerification()) PaySettingState.HAS_SETTING else PaySettingState.NO_SETTING,
                if (UserSession.hasWithdrawPassword()) PaySettingState.HAS_SETTING else PaySettingState.NO_SETTING,
                UserSession.isOpeningWithdrawPasswordForPayment()
            )
        )
    }

    // Toggles the withdraw password requirement with the password returned by the verification screen
    private fun onNoEmailVerifyResult(result: ActivityResult) {
        // Cancelled results and results without an intent are ignored.
        if (result.resultCode != Activity.RESULT_OK) return
        // A missing password extra yields null, which updateWithdrawPasswordStatus sends as an
        // empty string.
        val intent = result.data ?: return
        val withdrawPassword = intent.getStringExtra("result_withdraw_password")
        // The requested state is the inverse of the stored flag: if it is currently on, the
        // request turns it off with the entered password.
        updateWithdrawPasswordStatus(!UserSession.isOpeningWithdrawPasswordForPayment(), withdrawPassword)
    }

    private fun onEditLimitClick() {
        // Ignored until receive data has loaded; the view model then supplies the limit before the
        // settings dialog is shown.
        if (viewModel.getReceiveDataLiveData().value == null) return
        viewModel.requirePaymentLimit(this) { data -> showEditLimitDialog(data) }
    }

    private fun showEditLimitDialog(data: PaymentLimitData) {
        showRxDialogFragment(
            PaymentReceiveSettingDialog(),
            supportFragmentManager
        )
    }

    private fun reloadReceiveData() {
        // The save text ends here, which saves the rendered share image to the gallery.
        shareQrCode()
    }

    private fun showLimitDialog() {
        // The share dialog opens only after receive data has loaded.
        if (viewModel.getReceiveDataLiveData().value == null) return
        showRxDialogFragment(
            PaymentReceiveShareDialog(),
            supportFragmentManager
        )
    }

    private fun openPaymentHistory() {
        // Both history entry points open the same screen with no extras.
        startActivity(Intent(this, PaymentHistoryActivity::class.java))
    }

    private fun openPaymentHistoryFromList() {
        startActivity(Intent(this, PaymentHistoryActivity::class.java))
    }

    private fun closeScreen() {
        finish()
    }

    private fun closeScreenFromAction() {
        finish()
    }

    private fun openLimitEdit() {
        // Unlike onEditLimitClick, this asks for the limit without first checking that receive
        // data has loaded, then shows it in the security dialog.
        viewModel.requirePaymentLimit(this@PaymentReceiveActivity) { limitData ->
            this@PaymentReceiveActivity.showLimitEditDialog(limitData)
        }
    }

    private fun showLimitEditDialog(data: PaymentLimitData) {
        PaymentReceiveSecurityDialog.show(supportFragmentManager, data)
    }

    private fun openHelpLink() {
        CommonHybridActivity.jump(this, LinkUrls.PAYMENT_RECEIVE_HELP_URL)
    }

    private fun resetQrCode() {
        // The scanner is started and the view model's limit is cleared at once, without waiting
        // for the scan result.
        qrCodeHelper.launch()
        viewModel.clearPaymentLimit()
    }

    companion object {
        // Opens the receive screen, or the activation screen when payment is not opened yet
        fun launch(context: Context?) {
            // A null context starts nothing.
            if (context == null) {
                return
            }
            // While payment is not opened, the activation screen is started instead and this
            // screen is skipped.
            if (!UserSession.isOpeningPayment()) {
                PaymentActivateActivity.jump(context)
                return
            }
            context.startActivity(Intent(context, PaymentReceiveActivity::class.java))
        }

        /**
         * Same behaviour as launch, including the activation redirect.
         */
        fun jump(context: Context?) = launch(context)

        /** The entry the home popup starts the screen through. */
        @Suppress("ClassName")
        object launcher {
            // Delegates to launch, so the null check and the activation redirect apply here as
            // well.
            fun start(context: Context?) = launch(context)
        }
    }
}
