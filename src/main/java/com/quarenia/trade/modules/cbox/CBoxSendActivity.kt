/*
 * Builds and submits a request to send a C-box: the user picks random ("luck") or fixed ("normal")
 * mode, a coin, amount, share count, optional code, greeting, theme and validity, and the screen
 * passes a request body to CBoxVerificationActivity. Shared state lives in CBoxCreateViewModel,
 * and the observers registered in setupListeners redraw the form whenever that state changes. Each
 * text listener reformats its input, returns a warning pair or null, and calls refreshSendState,
 * which recomputes the displayed total and whether the create button is enabled. Code availability
 * is checked through a debounced Rx timer that is disposed in onDestroy. Page 0 hides the code
 * field and may offer a new-users-only checkbox, while other pages show the code field and ask the
 * model for a generated code.
 */
package com.quarenia.trade.modules.cbox

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Editable
import android.util.Pair
import android.view.View
import androidx.activity.viewModels
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.component.dialog.SingleChoiceDialog
import com.quarenia.trade.databinding.ActivityCBoxSendBinding
import com.quarenia.trade.model.cbox.CBoxCodeAvailableBean
import com.quarenia.trade.model.cbox.CBoxCodeBean
import com.quarenia.trade.model.cbox.CBoxCodeSendBody
import com.quarenia.trade.model.cbox.CBoxConfBean
import com.quarenia.trade.model.cbox.CBoxNormalSendBody
import com.quarenia.trade.model.cbox.CBoxThemeBean
import com.quarenia.trade.modules.account.refer.dialog.ShareImageDialog
import com.quarenia.trade.modules.assets.spot.CoinSearchActivity
import com.quarenia.trade.modules.assets.spot.deposit.DepositActivity
import com.quarenia.trade.modules.cbox.viewmodel.CBoxCreateViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.CBoxCache
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.TextSpanUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.widget.dialog.BottomListDialog
import com.quarenia.trade.modules.GlideWith
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.DensityUtils
import com.quarenia.uicommon.utils.SpanBuilder
import com.quarenia.uicommon.utils.toast.ToastUtils2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The page is taken from the "type" extra that launch puts on the intent.
 */
class CBoxSendActivity : BaseViewBindingActivity<ActivityCBoxSendBinding>() {

    private val model: CBoxCreateViewModel by viewModels()
    /**
     * Holds the pending debounced availability check. It is replaced on every new check and
     * disposed in onDestroy.
     */
    private var timerDisposable: Disposable? = null
    /**
     * Set by onCoinChanged. While it is true, refreshSendState keeps the create button disabled
     * and validateAmount reports the coin as unsupported.
     */
    private var coinUnsupported = false

    override fun getTitleRes(): Int = R.string.c_box_send

    override fun onIntentReceived(intent: Intent?) {
        // A missing extra gives page 0. A null intent leaves the page unset.
        intent?.getIntExtra("type", 0)?.let { model.setPage(it) }
    }

    override fun initViews() {
        super.initViews()
        // The hint shows the same 2000 cap that validateCount and refreshSendState enforce.
        binding.etCBoxCount.hint = SpanBuilder(this, getString(R.string.c_box_send_number_limit, 2000))
            .highlightFirst(getString(R.string.c_box_send_number_limit, 2000))
            .setAbsoluteSize(14)
            .setRegular()
        // Hints use the regular typeface, and the validators switch to bold once the field holds
        // text.
        binding.etCBoxCount.typeface = Typeface.DEFAULT
        // Sizes the theme preview from the screen width, capped as calcPreviewWidth describes.
        val width = calcPreviewWidth(this)
        binding.crContent.layoutParams.width = width
        binding.crContent.layoutParams.height = calcPreviewHeight(width)
        // All fields are empty at this point, so the button starts disabled and the total starts
        // hidden.
        refreshSendState()
        // Defaults are random mode, USDT and the two-day validity value.
        model.setCode("luck")
        model.setCoinType("USDT")
        model.boxType = 2 // 两天
        // Fills the validity label from the boxType set just above.
        updateDurationLabel()
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        model.loadThemes(this)
        model.loadConf(this)
        model.loadWithdrawalLimit(this)
        model.loadWithdrawalAmount(this)
    }

    override fun setupListeners() {
        binding.tvAmountType.setOnDrawableEndClickListener { showAmountHelp() }
        binding.ivSendType.setOnSafeClick { showModePicker() }
        binding.ivUnitSelect.setOnSafeClick { openCoinSearch() }
        binding.tvAvailableAmountDeposit.setOnSafeClick { openDeposit() }
        binding.tvChangeTheme.setOnSafeClick { openShareDialog() }
        // Each validator returns Pair(true, message) to report a problem or null when the input is
        // acceptable.
        binding.wlAmount.setTextChangedListener { validateAmount(it) }
        binding.wlCount.setTextChangedListener { validateCount(it) }
        binding.wlPassword.setTextChangedListener { validateCode(it) }
        binding.tvCBoxValidityPeriod.setOnSafeClick { showDurationPicker() }
        binding.btnCreate.setOnSafeClick { submitSend() }
        // Page and conf both decide whether the new-user checkbox shows, so onPageChanged and
        // onConfChanged each read the other value, because either may arrive first.
        model.page.observe(this) { onPageChanged(it) }
        model.code.observe(this) { onSendTypeChanged(it) }
        model.coinType.observe(this) { onCoinChanged(it) }
        model.conf.observe(this) { onConfChanged(it) }
        model.themes.observe(this) { onThemesLoaded(it) }
        model.codeAvailable.observe(this) { onCodeAvailabilityChanged(it) }
        model.createdCode.observe(this) { onCodeChanged(it) }
        model.withdrawableAmount.observe(this) { showRemarkText(it) }
    }

    private fun onPageChanged(page: Int?) {
        // On page 0 the checkbox appears only when conf has already loaded with hasNewUserConf
        // set.
        if (page == 0) {
            binding.wlPassword.visibility = View.GONE
            binding.tvPasswordTitle.visibility = View.GONE
            val conf = model.conf.value
            if (conf != null) {
                binding.cbNewUserOnly.visibility = if (conf.hasNewUserConf) View.VISIBLE else View.GONE
            } else {
                binding.cbNewUserOnly.visibility = View.GONE
            }
        } else {
            binding.wlPassword.visibility = View.VISIBLE
            binding.tvPasswordTitle.visibility = View.VISIBLE
            binding.cbNewUserOnly.visibility = View.GONE
            // onCodeChanged puts whatever createdCode delivers into the password hint, and
            // submitSend falls back to that hint when the field is empty.
            model.postCode(this)
        }
    }

    private fun onSendTypeChanged(code: String?) {
        // Switching mode clears every input, so an amount typed as a total is not reused as a
        // per-share amount, or the reverse.
        resetInputs()
        // In "luck" mode the amount is the total. Any other code treats it as the per-share
        // amount, which refreshSendState and submitSend multiply by the count.
        if (code == "luck") {
            binding.tvAmountType.text = getString(R.string.invest_account_total_assets)
            binding.tvCBoxType.text = getString(R.string.c_box_random_amount)
            binding.etCBoxAmount.hint = getString(R.string.c_box_total_amount_send)
            binding.etCBoxAmount.hint = SpanBuilder(this, getString(R.string.c_box_total_amount_send))
                .highlightFirst(getString(R.string.c_box_total_amount_send)).setAbsoluteSize(14).setRegular()
        } else {
            binding.tvAmountType.text = getString(R.string.c_box_single_amount)
            binding.tvCBoxType.text = getString(R.string.c_box_fixed_amount)
            binding.etCBoxAmount.hint = SpanBuilder(this, getString(R.string.c_box_single_amount_receive))
                .highlightFirst(getString(R.string.c_box_single_amount_receive)).setAbsoluteSize(14).setRegular()
        }
        binding.etCBoxAmount.typeface = Typeface.DEFAULT
    }

    private fun onCoinChanged(coin: String) {
        // Changing the coin also clears the inputs, because amounts and precision depend on the
        // coin.
        resetInputs()
        binding.tvCBoxCoin.text = coin
        binding.tvAvailableAmountUnit.text = coin
        val supported = CBoxCache.getRateCoins()
        // A missing or empty supported list marks every coin as unsupported.
        if (!supported.isNullOrEmpty() && supported.contains(coin)) {
            coinUnsupported = false
            binding.wlAmount.hideWarning()
        } else {
            coinUnsupported = true
            binding.wlAmount.showWarning(getString(R.string.c_box_coin_not_supported))
        }
    }

    private fun onConfChanged(conf: CBoxConfBean) {
        val page = model.page.value
        if (conf.hasNewUserConf && page != null && page == 0) {
            binding.cbNewUserOnly.visibility = View.VISIBLE
        } else {
            binding.cbNewUserOnly.visibility = View.GONE
        }
    }

    /**
     * The image comes from CBoxCache's theme config. When that config has no thumbnail URL, the
     * current image stays.
     */
    private fun onThemesLoaded(themes: List<CBoxThemeBean>?) {
        val conf = CBoxCache.loadThemeConfig()
        if (conf != null && !StringMaskUtils.isNullOrEmpty(conf.thumbnailImgSrc)) {
            GlideWith.with(this).loadString(conf.thumbnailImgSrc).into(binding.ivTheme)
        }
    }

    private fun onCodeAvailabilityChanged(bean: CBoxCodeAvailableBean) {
        // Availability is judged only while the field still holds at least 6 characters, since a
        // response can arrive after the user has shortened the code. The button state is refreshed
        // in every case.
        if (binding.etCBoxPassword.text.length >= 6) {
            if (bean.status) {
                binding.wlPassword.hideWarning()
            } else {
                binding.wlPassword.showWarning(getString(R.string.c_box_send_code_error_unavailable))
            }
        }
        refreshSendState()
    }

    private fun onCodeChanged(cbox: CBoxCodeBean) {
        // The generated code is shown as a hint rather than as text, so the field stays empty for
        // the user's own code. Submit and share both fall back to this hint.
        binding.etCBoxPassword.hint = SpanBuilder(this, cbox.code)
            .highlightFirst(cbox.code)
            .setAbsoluteSize(14)
            .setRegular()
        binding.etCBoxPassword.typeface = Typeface.DEFAULT
    }

    private fun showRemarkText(text: String) {
        binding.tvAvailableAmount.text = text
    }

    private fun showAmountHelp() {
        // The title and its explanation both follow the current mode.
        val title = getString(if (model.code.value == "luck") R.string.invest_account_total_assets else R.string.c_box_single_amount)
        val content = getString(if (model.code.value == "luck") R.string.c_box_total_amount_definition else R.string.c_box_single_amount_definition)
        DialogUtil.showSimpleDialog(this, title, content)
    }

    private fun showModePicker() {
        val items = listOf(getString(R.string.c_box_random_amount), getString(R.string.c_box_fixed_amount))
        val current = if (model.code.value == "luck") getString(R.string.c_box_random_amount) else getString(R.string.c_box_fixed_amount)
        val dialog = SingleChoiceDialog(this, items, current, null, false)
        dialog.setOnItemSelectedListener { _, selectedText ->
            model.setCode(if (selectedText == getString(R.string.c_box_random_amount)) "luck" else "normal")
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun openCoinSearch() {
        CoinSearchActivity.launch(this, 2, true)
    }

    private fun openDeposit() {
        val coin = model.coinType.value
        // Deposit opens only once a coin is set.
        if (coin != null) {
            DepositActivity.startDepositActivity(this, coin)
        }
    }

    private fun openShareDialog() {
        // Sharing needs the loaded themes. The greeting and the code fall back to their hints, in
        // the same way as in submitSend.
        val theme = model.themes.value
        if (theme != null) {
            var remark = binding.etCBoxGreeting.text.toString()
            if (remark.isEmpty()) remark = binding.etCBoxGreeting.hint.toString()
            var password: String? = binding.etCBoxPassword.text.toString()
            if (password.isNullOrEmpty()) password = binding.etCBoxPassword.hint?.toString()
            // The dialog callback reloads the theme image from the cached config and shows a local
            // placeholder while it loads.
            ShareImageDialog.showCBox(supportFragmentManager, theme, remark, password, "c_box") {
                shareTheme()
            }
        }
    }

    private fun shareTheme() {
        val url = CBoxCache.loadThemeConfig()?.thumbnailImgSrc ?: ""
        GlideWith.with(this).loadString(url).placeholder(R.drawable.img_c_box_theme).into(binding.ivTheme)
    }

    private fun resetInputs() {
        binding.etCBoxCount.setText(null)
        binding.etCBoxAmount.setText(null)
        binding.etCBoxPassword.setText(null)
        binding.etCBoxGreeting.setText(null)
        // Unchecking the box keeps an earlier new-user choice from carrying over into a new mode
        // or coin.
        binding.cbNewUserOnly.isChecked = false
        refreshSendState()
    }

    /**
     * Fraction digits are limited to the count after the dot in the coin's cached rate string, or
     * to 8 when there is no rate. With rate "0.01", "1.2345" becomes "1.23". With rate "5", "12.7"
     * becomes "12".
     */
    private fun validateAmount(text: Editable): Pair<Boolean, String>? {
        var amount = text.toString()
        binding.etCBoxAmount.typeface = if (StringMaskUtils.isNullOrEmpty(amount)) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
        val rates = CBoxCache.loadRateConfig()?.rates
        val maxText = rates?.get(model.coinType.value)
        val maxFraction = maxText?.let {
            val dot = it.indexOf(".")
            if (dot >= 0) it.length - dot - 1 else 0
        } ?: 8
        if (maxFraction == 0) {
            if (amount.contains(".")) {
                amount = amount.substring(0, amount.indexOf("."))
                binding.etCBoxAmount.setText(amount)
                // After a rewrite the cursor moves to the end, so typing continues after the
                // trimmed value.
                binding.etCBoxAmount.setSelection(binding.etCBoxAmount.length())
            }
        } else if (amount.contains(".") && amount.substring(amount.indexOf(".")).length - 1 > maxFraction) {
            amount = amount.substring(0, amount.indexOf(".") + 1 + maxFraction)
            binding.etCBoxAmount.setText(amount)
            binding.etCBoxAmount.setSelection(binding.etCBoxAmount.length())
        }
        // The total returned by refreshSendState (amount × count in fixed mode) is compared with
        // the displayed available balance. The balance error takes precedence over the
        // unsupported-coin message.
        val available = binding.tvAvailableAmount.text.toString()
        val amountVal = refreshSendState()
        return when {
            DecimalUtils.compareTo2(amountVal, available) > 0 ->
                Pair(true, getString(R.string.c_box_insufficient_balance))
            coinUnsupported -> Pair(true, getString(R.string.c_box_coin_not_supported))
            else -> null
        }
    }

    private fun validateCount(text: Editable): Pair<Boolean, String>? {
        var num = text.toString()
        binding.etCBoxCount.typeface = if (StringMaskUtils.isNullOrEmpty(num)) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
        // Only one leading zero is removed per call, so "05" becomes "5".
        if (num.length > 1 && num.startsWith("0")) {
            num = num.substring(1, num.length)
            binding.etCBoxCount.setText(num)
            binding.etCBoxCount.setSelection(binding.etCBoxCount.length())
        }
        // The count is limited to 4 characters. Values such as "2500" still pass this check and
        // are caught by the 2000 comparison below.
        if (num.length > 4) {
            num = num.substring(0, 4)
            binding.etCBoxCount.setText(num)
            binding.etCBoxCount.setSelection(binding.etCBoxCount.length())
        }
        refreshSendState()
        return if (DecimalUtils.compareTo2(num, "2000") > 0) {
            Pair(true, getString(R.string.c_box_send_number_error_limit))
        } else null
    }

    private fun validateCode(text: Editable): Pair<Boolean, String>? {
        val code = text.toString()
        binding.etCBoxPassword.typeface = if (StringMaskUtils.isNullOrEmpty(code)) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
        // Only codes of at least 6 characters are checked for availability. Shorter non-empty
        // codes get a length warning. An empty code is allowed because the generated hint is used
        // instead.
        if (code.length >= 6) {
            scheduleCodeCheck(code)
        }
        refreshSendState()
        return when {
            code.isEmpty() -> null
            code.length < 6 -> Pair(true, getString(R.string.c_box_send_code_error_limit))
            else -> null
        }
    }

    // Debounces the code availability check by 300 ms
    private fun scheduleCodeCheck(code: String) {
        // Cancelling the pending timer means only the last code typed within 300 ms reaches the
        // model.
        if (timerDisposable != null && !timerDisposable!!.isDisposed) {
            timerDisposable!!.dispose()
        }
        // The timer runs on the io scheduler, and the model call is made on the main thread.
        timerDisposable = Observable.timer(300, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { model.checkCodeAvailable(this, code) }
    }

    /**
     * Returns the total to send: the amount alone in "luck" mode, otherwise amount × count, with
     * empty fields read as "0". In fixed mode, amount 1.5 and count 4 give a total of 6. The total
     * is hidden when it is not positive.
     */
    private fun refreshSendState(): String {
        var amountStr = binding.etCBoxAmount.text.toString()
        if (amountStr.isEmpty()) amountStr = "0"
        var countStr = binding.etCBoxCount.text.toString()
        if (countStr.isEmpty()) countStr = "0"
        var availableStr = binding.tvAvailableAmount.text.toString()
        if (availableStr.isEmpty()) availableStr = "0"
        if (model.code.value != "luck") {
            amountStr = DecimalUtils.multiply2(amountStr, countStr).toPlainString()
        }
        if (DecimalUtils.signum(amountStr) <= 0) {
            binding.tvSendAmount.visibility = View.INVISIBLE
        } else {
            binding.tvSendAmount.visibility = View.VISIBLE
            binding.tvSendAmount.text = TextSpanUtils.buildDualSizeSpan(amountStr, " ${model.coinType.value}", 32, 14)
        }
        when {
            coinUnsupported -> binding.btnCreate.isEnabled = false
            DecimalUtils.signum(amountStr) <= 0 -> binding.btnCreate.isEnabled = false
            DecimalUtils.signum(countStr) <= 0 -> binding.btnCreate.isEnabled = false
            DecimalUtils.compareTo2(countStr, "2000") > 0 -> binding.btnCreate.isEnabled = false
            binding.etCBoxPassword.text.isNullOrEmpty() -> binding.btnCreate.isEnabled = DecimalUtils.compareTo2(amountStr, availableStr) <= 0
            binding.etCBoxPassword.text.length >= 6 -> binding.btnCreate.isEnabled = model.codeAvailable.value?.status == true && DecimalUtils.compareTo2(amountStr, availableStr) <= 0
            else -> binding.btnCreate.isEnabled = false
        }
        return amountStr
    }

    /**
     * Keeps a 343:64 aspect ratio, so a width of 686 px gives a height of 128 px.
     */
    private fun calcPreviewHeight(width: Int): Int = width * 64 / 343

    private fun calcPreviewWidth(context: Context): Int {
        // The screen width minus a 32 dp margin, capped at 448 dp.
        val w = DensityUtils.screenWidth(context) - DensityUtils.dpToPx(32f)
        return if (w > DensityUtils.dpToPx(448f)) DensityUtils.dpToPx(448f) else w
    }

    private fun updateDurationLabel() {
        // Any value other than 2, 3 or 5 shows the two-day label.
        binding.tvCBoxValidityPeriod.text = when (model.boxType) {
            2 -> getString(R.string.two_day)
            3 -> getString(R.string.three_day)
            5 -> getString(R.string.five_day)
            else -> getString(R.string.two_day)
        }
    }

    private fun showDurationPicker() {
        val items = listOf(getString(R.string.two_day), getString(R.string.three_day), getString(R.string.five_day))
        val current = when (model.boxType) {
            2 -> getString(R.string.two_day)
            3 -> getString(R.string.three_day)
            5 -> getString(R.string.five_day)
            else -> getString(R.string.two_day)
        }
        val dialog = BottomListDialog(this)
        dialog.setItems(items)
        dialog.setSelectedItem(current)
        dialog.setOnItemSelectedListener { _, selected ->
            dialog.dismiss()
            // The chosen label is mapped back to 2, 3 or 5, and unknown text falls back to 2.
            model.boxType = (
                when (selected) {
                    getString(R.string.two_day) -> 2
                    getString(R.string.three_day) -> 3
                    getString(R.string.five_day) -> 5
                    else -> 2
                }
            )
            updateDurationLabel()
        }
        dialog.show()
    }

    /**
     * Checks run in this order: two-factor setup, the withdrawal-limit flag, the per-share minimum
     * against the rate, and then the remaining USD allowance. The first failure shows a toast and
     * stops the submit.
     */
    private fun submitSend() {
        if (!UserSession.hasTwoFactorAuth()) {
            ToastUtils2.showDefault(getString(R.string.please_complete_set_fa))
            return
        }
        if (model.limitExceeded.value == true) {
            ToastUtils2.showDefault(getString(R.string.c_box_create_error_withdraw_forbid))
            return
        }
        val coin = model.coinType.value
        val code = model.code.value
        // The cached rate serves as the per-share minimum. A missing rate becomes "0".
        val rate = CBoxCache.loadRateConfig()?.rates?.get(coin) ?: "0"
        var amount = binding.etCBoxAmount.text.toString()
        val count = binding.etCBoxCount.text.toString()
        var remark = binding.etCBoxGreeting.text.toString()
        // When no greeting is typed, the greeting hint becomes the remark.
        if (remark.isEmpty()) remark = binding.etCBoxGreeting.hint.toString()
        val themeId = CBoxCache.loadThemeConfig()?.themeId ?: 0L
        // The new-user flag counts only while the checkbox is visible, so a hidden checkbox's
        // state is ignored.
        val isNewUser = if (binding.cbNewUserOnly.visibility == View.VISIBLE) binding.cbNewUserOnly.isChecked else false
        var password: String? = binding.etCBoxPassword.text.toString()
        if (password.isNullOrEmpty()) password = binding.etCBoxPassword.hint?.toString()
        val days = model.boxType
        var usdAmount: String
        // In random mode the average per share is amount / count. With amount 10, count 4 and rate
        // "3", the average 2.5 is below 3, so the send is rejected.
        if (code == "luck") {
            usdAmount = DecimalUtils.multiply2(amount, ExchangeRateUtils.getExchangeRate(coin, "USD")).toPlainString()
            val avg = DecimalUtils.divide(amount, count).toPlainString()
            if (DecimalUtils.compareTo2(avg, rate) < 0) {
                ToastUtils2.showDefault(getString(R.string.c_box_create_error_single_limit, rate + coin))
                return
            }
        } else {
            // In fixed mode the per-share amount is checked against the rate. The amount is then
            // replaced by the total, so both request bodies carry a total.
            val total = DecimalUtils.multiply2(amount, count).toPlainString()
            usdAmount = DecimalUtils.multiply2(total, ExchangeRateUtils.getExchangeRate(coin, "USD")).toPlainString()
            if (DecimalUtils.compareTo2(amount, rate) < 0) {
                ToastUtils2.showDefault(getString(R.string.c_box_create_error_single_limit, rate + coin))
                return
            }
            amount = total
        }
        // If the remaining allowance is below the USD value of this send, the error shows the
        // limit and send figures from the rate config.
        val restInfo = CBoxCache.getRestInfo()
        if (DecimalUtils.compareTo2(restInfo, usdAmount) < 0) {
            val limit24h = CBoxCache.loadRateConfig()?.limit ?: "0"
            ToastUtils2.showError(getString(R.string.c_box_create_error_send_limit, limit24h, CBoxCache.loadRateConfig()?.send ?: "0"))
            return
        }
        // Page 0 builds the request body without a code. Other pages build it with the typed code
        // or the hint code.
        val pageVal = model.page.value
        if (pageVal != null && pageVal == 0) {
            CBoxVerificationActivity.startForNormal(
                this,
                CBoxNormalSendBody(
                    coin ?: "", code ?: "", amount, Integer.parseInt(count), remark, themeId, isNewUser, days, "", ""))
        } else {
            CBoxVerificationActivity.startForCode(
                this,
                CBoxCodeSendBody(
                    coin ?: "", code ?: "", amount, Integer.parseInt(count), remark, themeId, password ?: "", days, "", ""))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Request 1001 returns the chosen coin in the "coin" extra. Setting it lets
            // onCoinChanged reset the form, and the withdrawable amount is then reloaded for that
            // coin. Request 2001 closes this screen.
            when (requestCode) {
                1001 -> {
                    val coin = data?.getStringExtra("coin")
                    if (coin != null) {
                        model.setCoinType(coin)
                        model.loadWithdrawalAmount(this)
                    }
                }
                2001 -> finish()
                else -> Unit
            }
        }
    }

    override fun onDestroy() {
        // Disposing here stops a pending timer from calling the model after the activity is gone.
        timerDisposable?.dispose()
        super.onDestroy()
    }

    companion object {
        /**
         * The type becomes the page read in onIntentReceived, where 0 hides the code field.
         */
        fun launch(context: Context, type: Int) {
            val intent = Intent(context, CBoxSendActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
