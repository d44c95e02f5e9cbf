/*
 * Runs the amount section of the on-chain exchange screen in two directions. View model LiveData
 * drives the UI: it clears or fills the amount field, swaps the decimal-limit watcher, and
 * refreshes the unit label, the title, the expected-total text and the error remark. User actions
 * go the other way: each edit of the amount field asks the view model for a quote, the two unit
 * labels open a coin picker dialog, and the preset buttons push a ratio. A Boolean tag on the
 * amount field marks text set by code, so only real typing clears the preset highlight.
 */
package com.quarenia.trade.modules.exchange.onchain.controller

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.quarenia.trade.databinding.FragmentOnChainExchangeBinding
import com.quarenia.trade.model.onchain.OnChainDetailToken
import com.quarenia.trade.modules.exchange.onchain.OnChainExchangeFragment
import com.quarenia.trade.modules.exchange.onchain.OnChainExchangeViewModel
import com.quarenia.trade.modules.exchange.onchain.dialog.OnChainPayCoinSelectDialog
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.OnChainUtils
import com.quarenia.uicommon.extension.addDecimalWatcher
import com.quarenia.uicommon.extension.addLeadingZeroWatcher
import com.quarenia.uicommon.extension.disablePasteMenu
import com.quarenia.uicommon.extension.FontWeight
import com.quarenia.trade.widget.BuySellRadioGroup
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setTextWithCursorDefaults
import com.quarenia.uicommon.extension.setTypefaceWeight
import com.quarenia.uicommon.utils.KeyboardUtils
import com.quarenia.uicommon.utils.SpanBuilder

/**
 * OnChain exchange controller: amount input, money selection and preset ratio buttons.
 */
class OnChainAmountController(
    fragment: OnChainExchangeFragment,
    binding: FragmentOnChainExchangeBinding,
    viewModel: OnChainExchangeViewModel
) : OnChainBaseController(fragment, binding, viewModel) {

    /**
     * The decimal watcher now attached to the amount field, kept so updateInputWatcher can remove
     * it before adding a new one; without the removal, watchers for earlier decimal counts would
     * pile up on the field.
     */
    private var textWatcher: TextWatcher? = null

    /**
     * Pairs each preset button with the ratio it passes to setPresetRatio, for example the 50
     * button sends 0.5f; the same list is walked again to restyle every button on a click.
     */
    private val presetButtons by lazy {
        listOf(
            binding.includeContent.tvExchangeAmountPercent25 to 0.25f,
            binding.includeContent.tvExchangeAmountPercent50 to 0.50f,
            binding.includeContent.tvExchangeAmountPercent75 to 0.75f,
            binding.includeContent.tvExchangeAmountPercent100 to 1.0f
        )
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Any tab emission empties the field, which in turn runs afterTextChanged with an empty
        // string, so a quote request for "" is made and the presets are deselected.
        viewModel.tab.observe(fragment.viewLifecycleOwner) {
            clearInput()
        }
        // 货币列表加载完成后，优先选中 USDT，否则选中第一个
        viewModel.filteredMonies.observe(fragment.viewLifecycleOwner) { moneyList ->
            val usdt = moneyList?.firstOrNull { it.asset == "USDT" }
                ?: moneyList?.firstOrNull()
            // The same pick, which is null when the list is null or empty, becomes both the
            // selected money and the sell money; the labels are refreshed after that because their
            // enabled state depends on the list size.
            viewModel.setSelectedMoneyValue(usdt)
            viewModel.setSellMoneyAndRefresh(usdt)
            updateMoneyLabel()
            updatePayAmountState()
        }
        // 程序化填入金额，并清除比例选中状态
        viewModel.amountFilled.observe(fragment.viewLifecycleOwner) { filledText ->
            filledText?.let {
                val binding = binding.includeContent
                // The tag stays true only while the text is set, so afterTextChanged sees a
                // programmatic change and keeps the preset highlight; it is reset to false so
                // later typing counts as manual again.
                binding.etExchangeAmount.setTagFlag(true)
                binding.etExchangeAmount.setTextWithCursorDefaults(it)
                binding.etExchangeAmount.setTagFlag(false)
                // Clears the ratio in the view model only; the button styles are left as they are.
                viewModel.setPresetRatio(null)
            }
        }
        // 切换货币时更新输入状态及标签，买入时清空输入
        viewModel.selectedMoney.observe(fragment.viewLifecycleOwner) { money ->
            binding.includeContent.etExchangeAmount.isEnabled = money != null
            // On the buy side the field is labelled with the selected money and limited to its
            // decimals, so a new money empties the old amount; on the sell side the amount is
            // kept.
            if (viewModel.isBuySide()) {
                clearInput()
            }
            updateMoneyLabel()
            updatePayAmountState()
        }
        viewModel.error.observe(fragment.viewLifecycleOwner) {
            updateRemarkText()
        }
        viewModel.expectedAmount.observe(fragment.viewLifecycleOwner) {
            updateTotalText()
        }
        viewModel.amountSymbol.observe(fragment.viewLifecycleOwner) {
            updateTotalText()
        }
        viewModel.tab.observe(fragment.viewLifecycleOwner) {
            clearInput()
        }
        // A separate observer on selectedMoney that swaps the decimal watcher, because on the buy
        // side the decimal limit comes from the selected money.
        viewModel.selectedMoney.observe(fragment.viewLifecycleOwner) {
            // 金额输入控件的小数位数
            updateInputWatcher()
        }
    }

    override fun bindListeners() {
        val binding = binding.includeContent
        super.bindListeners()
        with(binding) {
            etExchangeAmount.addLeadingZeroWatcher()
            etExchangeAmount.disablePasteMenu()
            // 输入框输入监听
            etExchangeAmount.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Runs for every change, including programmatic fills and the empty string
                    // written by clearInput, so each one becomes a quote request.
                    viewModel.setAmountAndFetchQuote(s.toString())
                    // 只有手动输入时取消比例选中状态
                    if (!binding.etExchangeAmount.isTagged()) {
                        deselectPresets()
                    }
                }
            })

            rgBuyOrSell.apply {
                buyView.setTextSize(12f)
                shellView.setTextSize(12f)
                buyView.setTypefaceWeight(FontWeight.MEDIUM)
                shellView.setTypefaceWeight(FontWeight.MEDIUM)
                // A buy or sell choice goes straight to the view model; the UI refresh for the
                // side change happens in onTradeSideChanged.
                setBuySellChangedListener(object : BuySellRadioGroup.OnBuySellChangedListener {
                    override fun onBuySelected(selected: Boolean) {
                        viewModel.setBuySideValue(selected)
                    }
                })
            }
            // 初始禁用买入/卖出切换
            rgBuyOrSell.isEnabled = false
            // 选择货币（次要货币）
            tvExchangeMoneyUnit.setOnSafeClick {
                // Without a selected token the money picker does not open at all.
                if (!viewModel.hasSelectedToken()) {
                    return@setOnSafeClick
                }
                viewModel.checkThenRun(fragment, fragment) {
                    val moneyList = viewModel.filteredMonies.value
                    // A null or empty money list means no dialog is shown.
                    val coinNames = moneyList?.map { it.asset } ?: return@checkThenRun
                    if (coinNames.isEmpty()) {
                        return@checkThenRun
                    }
                    // The dialog lists asset names only, so a selection is mapped back with find,
                    // which returns the first money with that asset, or null if none matches.
                    OnChainPayCoinSelectDialog(context, ArrayList(coinNames)).apply {
                        setOnCoinSelectedListener { selected ->
                            viewModel.setSelectedMoneyValue(moneyList.find { it.asset == selected })
                        }
                        setOnDismissListener {
                            ArrowRotateAnimator.rotateArrowDown(ivExchangeMoneyUnitArrow)
                        }
                        show()
                    }
                    // The arrow turns up once the dialog is shown and turns down again in the
                    // dismiss listener.
                    ArrowRotateAnimator.rotateArrowUp(ivExchangeMoneyUnitArrow)
                }
            }
            // 选择货币
            tvExpectReceiveAmount.setOnSafeClick {
                // Unlike the money picker, this picker does not check for a selected token; a
                // selection here changes the sell money instead of the selected money.
                viewModel.checkThenRun(fragment, fragment) {
                    val moneyList = viewModel.filteredMonies.value
                    val coinNames = moneyList?.map { it.asset } ?: return@checkThenRun
                    if (coinNames.isEmpty()) {
                        return@checkThenRun
                    }
                    OnChainPayCoinSelectDialog(context, ArrayList(coinNames)).apply {
                        setOnCoinSelectedListener { selected ->
                            viewModel.setSellMoneyAndRefresh(moneyList.find { it.asset == selected })
                        }
                        setOnDismissListener {
                            ArrowRotateAnimator.rotateArrowDown(ivExpectReceiveAmountArrow)
                        }
                        show()
                    }
                    ArrowRotateAnimator.rotateArrowUp(ivExpectReceiveAmountArrow)
                }
            }
            // 绑定预设比例按钮的点击事件
            bindPresetButtons()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Stops any arrow animations still running so none outlive the view.
        ArrowRotateAnimator.cancelAnimators()
    }

    override fun onReset() {
        super.onReset()
        clearInput()
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        super.onLoadingChanged(isLoading)
        // Loading true starts a quote request; false stops the quote timers and closes the soft
        // keyboard.
        if (isLoading) {
            viewModel.requestOrderQuote()
        } else {
            viewModel.stopQuoteTimers()
            // 隐藏软键盘
            KeyboardUtils.hideKeyboard(fragment.requireActivity())
        }
    }

    override fun onTradeSideChanged(gateSkin: String) {
        val binding = binding.includeContent
        super.onTradeSideChanged(gateSkin)
        // 启用买入/卖出切换并同步当前方向
        binding.rgBuyOrSell.isEnabled = true
        binding.rgBuyOrSell.setBuySelected(viewModel.isBuySide())
        // 切换买入/卖出时，需要刷新界面及重置输入
        clearInput()
        updateInputWatcher()
        updateMoneyLabel()
        updatePayAmountState()
    }

    override fun onTokenChanged(token: OnChainDetailToken?) {
        super.onTokenChanged(token)
        // A null token empties the field. The watcher is rebuilt in every case, so on the sell
        // side with no token the old watcher is removed and none takes its place.
        if (token == null) {
            clearInput()
        }
        updateInputWatcher()
    }

    private fun clearInput() {
        binding.includeContent.etExchangeAmount.setText("")
    }

    private fun EditText.isTagged(): Boolean {
        // True only when the tag is the Boolean true; a null tag or any other object counts as not
        // tagged.
        return tag == true
    }

    private fun bindPresetButtons() {
        presetButtons.forEach { (view, ratio) ->
            view.setOnSafeClick {
                // 未输入金额时先清理
                if (viewModel.amount.value.isNullOrEmpty()) {
                    viewModel.stopQuoteTimers()
                }
                viewModel.setPresetRatio(ratio)
                // Restyles every preset so that only the clicked one shows as selected.
                presetButtons.forEach { (button, _) ->
                    OnChainUtils.setSelectedStyle(button, button == view)
                }
            }
        }
    }

    private fun updateRemarkText() {
        val binding = binding.includeContent
        val hintText = viewModel.error.value
        // A null or empty error hides both the remark text and its indicator view; any other text
        // shows both.
        if (hintText.isNullOrEmpty()) {
            binding.tvExchangeAmountAttention.text = null
            binding.viewInputAttention.visibility = View.GONE
            binding.tvExchangeAmountAttention.visibility = View.GONE
        } else {
            binding.tvExchangeAmountAttention.text = hintText
            binding.viewInputAttention.visibility = View.VISIBLE
            binding.tvExchangeAmountAttention.visibility = View.VISIBLE
        }
    }

    private fun updateMoneyLabel() {
        val binding = binding.includeContent
        // Buy side: the label shows the selected money and is clickable, with its arrow, only when
        // there is more than one money; a list of one, or a null list counted as 0, disables it.
        // Sell side: it shows the token's base symbol and is never clickable.
        if (viewModel.isBuySide()) {
            binding.tvExchangeMoneyUnit.text = viewModel.selectedMoney.value?.asset
            binding.tvExchangeMoneyUnit.isEnabled = true
            val moneySize = viewModel.filteredMonies.value?.size ?: 0
            binding.tvExchangeMoneyUnit.isEnabled = moneySize > 1
            binding.ivExchangeMoneyUnitArrow.visibility = if (moneySize > 1) View.VISIBLE else View.GONE
        } else {
            binding.tvExchangeMoneyUnit.text = viewModel.token.value?.base?.symbol
            binding.tvExchangeMoneyUnit.isEnabled = false
            binding.ivExchangeMoneyUnitArrow.visibility = View.GONE
        }
    }

    private fun updateTotalText() {
        val binding = binding.includeContent
        val moneyUnit = viewModel.amountSymbol.value
        val token = viewModel.expectedAmount.value
        // There are three outcomes. With no unit the text is just the dash placeholder. With a
        // unit but no amount it is the placeholder and the unit joined by space_middle. With both
        // it is the formatted amount and the unit.
        if (moneyUnit.isNullOrEmpty()) {
            binding.tvExpectReceiveAmount.setText(R.string.double_dash_placeholder)
            return
        }
        if (token.isNullOrEmpty()) {
            // 金额为空时显示 "-- 单位"
            val text = context.getString(
                R.string.space_middle,
                context.getString(R.string.double_dash_placeholder),
                moneyUnit
            )
            binding.tvExpectReceiveAmount.text = text
            return
        }
        // 金额和单位之间用空格隔开
        val text = context.getString(
            R.string.space_middle,
            OnChainUtils.formatAmount(token),
            moneyUnit
        )
        // A zero amount gets its first "0" character shown in the negative colour; other amounts
        // are plain text.
        if (token.isZero()) {
            binding.tvExpectReceiveAmount.text = SpanBuilder(context, text)
                .highlightFirst("0")
                .setColorRes(R.color.color_negative)
        } else {
            binding.tvExpectReceiveAmount.text = text
        }
    }

    private fun updateInputWatcher() {
        val binding = binding.includeContent
        // The old watcher is removed before the new one is chosen. If the needed money or token is
        // null, no new watcher is added, and textWatcher still points at the removed one, so
        // removing it again later does nothing.
        textWatcher?.let {
            binding.etExchangeAmount.removeTextChangedListener(it)
        }
        if (viewModel.isBuySide()) {
            viewModel.selectedMoney.value?.let {
                // Buy side limits input to the selected money's decimals; sell side uses the token
                // base's decimals.
                textWatcher = binding.etExchangeAmount.addDecimalWatcher(it.decimals)
            }
        } else {
            viewModel.token.value?.let {
                textWatcher = binding.etExchangeAmount.addDecimalWatcher(it.base.decimals)
            }
        }
    }

    /** 根据买入/卖出更新标题及货币选择状态。*/
    private fun updatePayAmountState() {
        val binding = binding.includeContent
        if (viewModel.isBuySide()) {
            // 买入：标题"Pay"，不可选择
            binding.tvExchangeTitle.setText(R.string.pay)
            binding.tvExpectReceiveAmount.isEnabled = false
            binding.ivExpectReceiveAmountArrow.visibility = View.GONE
        } else {
            // 卖出：标题"Amount"，货币多于一个时可选择
            binding.tvExchangeTitle.setText(R.string.amount)
            // True only when the money list exists and holds more than one entry; a null list or a
            // list of one leaves the picker disabled and its arrow hidden.
            val canSelectToken = viewModel.filteredMonies.value?.size?.let { it > 1 } == true
            binding.tvExpectReceiveAmount.isEnabled = canSelectToken
            binding.ivExpectReceiveAmountArrow.visibility = if (canSelectToken) View.VISIBLE else View.GONE
        }
    }

    /** 取消预设比例按钮的选中高亮。 */
    private fun deselectPresets() {
        // Used after manual edits; it resets every preset to the unselected style without changing
        // the view model's ratio.
        presetButtons.forEach { (button, _) -> OnChainUtils.setSelectedStyle(button, false) }
    }

    /** 设置 tag 标记，表示接下来的文本变化是程序化输入。*/
    private fun EditText.setTagFlag(tag: Boolean) {
        // Writes a Boolean into the view's general tag, which isTagged reads back; any other use
        // of this view's tag would conflict with it.
        this.tag = tag
    }
}
