/*
 * Shows the user's pledge accounts as a header of collateral, pending and converted totals above a
 * list of per-asset rows with pending amount, LTV, status and liquidation LTV. Account results
 * reach the view model through the PledgeAccountManager listener kept from onStart to onStop, and
 * LiveData observers fill the header and list from it. Swipe, login, socket-connected and
 * throttled asset-update events restart the manager's polling. The list is filtered either by an
 * uppercase search keyword or by a loaned-only checkbox, never both, and privacy mode masks
 * amounts in header and rows.
 */
package com.quarenia.trade.modules.assets.wallet.pagepledge

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.DialogPledgeLiqLtvBinding
import com.quarenia.trade.databinding.FragmentPledgeAccountBinding
import com.quarenia.trade.databinding.ItemPledgeAccountBinding
import com.quarenia.trade.databinding.ItemPledgeLiqLtvBinding
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.event.account.LoginEvent
import com.quarenia.trade.event.wallet.UpdateAssetsConvertCoinEvent
import com.quarenia.trade.event.wallet.UpdateAssetsPrivacyConfigEvent
import com.quarenia.trade.event.quotation.WsConnectedEvent
import com.quarenia.trade.model.pledge.PledgeAccount
import com.quarenia.trade.model.pledge.PledgeAccount.LiquidationRate
import com.quarenia.trade.model.pledge.UIPledgeAccount
import com.quarenia.trade.modules.assets.assethistory.AssetHistoryActivity
import com.quarenia.trade.modules.pledge.order.PledgeOrderRecordListActivity
import com.quarenia.trade.modules.pledge.topic.PledgeTopicActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.PledgeAccountManager
import com.quarenia.trade.utils.PledgeAssetUtil
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.loadCoinIcon
import com.quarenia.trade.utils.formatAsset
import com.quarenia.trade.widget.dialog.BottomListDialog
import com.quarenia.trade.widget.popupwindow.AssetsRecordPopupWindow
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.trade.widget.recyclerview.EdgePaddingDecoration
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.extension.isZero
import com.quarenia.uicommon.extension.isLessThan
import com.quarenia.uicommon.extension.isGreaterOrEqual
import com.quarenia.uicommon.extension.highlightRange
import com.quarenia.uicommon.extension.expandTouchArea
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.KeyboardUtils
import com.quarenia.uicommon.utils.ScreenUtils
import com.google.android.material.appbar.AppBarLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * EventBus registration follows the view lifecycle, from onViewCreated to onDestroyView, because
 * every subscriber touches binding. The account listener follows onStart to onStop, so no account
 * data is pushed to the view model while the fragment is stopped.
 */
class PledgeAccountFragment : BaseViewBindingFragment<FragmentPledgeAccountBinding>() {

    /**
     * Scoped to this fragment. It holds the account list and header values that every observer
     * below reads, and it is fed by setPledgeAccounts in the account listener registered in
     * onStart.
     */
    private val viewModel by viewModels<PledgeAssetsViewModel>()

    /**
     * True while the search box holds a non-empty keyword. In that state the checkbox is forced
     * off and disabled, and its listener filters by the keyword instead of saving a preference.
     */
    private var searchInvalid = false
    /**
     * The user's own choice for the loaned-only filter, kept apart from the checkbox because a
     * search forces the box off. The box is restored to this value when the keyword is cleared,
     * and it is the value the checkbox listener writes to KvStore.
     */
    private var onlyShowLoaned = false

    // 记录上一次接收到资产变化事件的时间（毫秒），用于计算两次事件的间隔
    private var lastAssetUpdateTime = 0L

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Paired with the unregister in onDestroyView, so the MAIN-thread subscribers below run
        // only while the view binding exists.
        EventBus.getDefault().register(this)

        binding.ivRecord.expandTouchArea(pxFromDpInt(5))
        binding.ivRecord.setOnSafeClick {
            val recordListPopupWindow = AssetsRecordPopupWindow(
                requireContext(),
                getString(R.string.loan_record_title),
                getString(R.string.asset_history_title),
                object : AssetsRecordPopupWindow.RecordListener {
                    override fun onFirstRecord() {
                        PledgeOrderRecordListActivity.launch(requireContext())
                    }

                    override fun onSecondRecord() {
                        AssetHistoryActivity.start(
                            requireContext(),
                            4,
                        )
                    }
                })

            // measuredWidth is zero until a measure pass, and the left-to-right offset below needs
            // it before the popup is shown, so the content is measured with no size limits.
            recordListPopupWindow.contentView.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED,
            )
            // In right-to-left layouts the popup drops with no horizontal shift; in left-to-right
            // ones it is shifted left by its own measured width. In both cases it sits 8dp below
            // the icon.
            if (LanguageUtils.isRightToLeft()) {
                recordListPopupWindow.showAsDropDown(
                    binding.ivRecord,
                    0,
                    ScreenUtils.dp2px(8f),
                    Gravity.END,
                )
            } else {
                recordListPopupWindow.showAsDropDown(
                    binding.ivRecord,
                    -(recordListPopupWindow.contentView.measuredWidth),
                    ScreenUtils.dp2px(8f),
                    Gravity.END,
                )
            }
        }

        binding.tvIntroduction.setOnSafeClick {
            CommonCenterDialog.SimpleDialogBuilder(requireContext())
                .setTitleRes(R.string.margin_account_right)
                .setContentResWithHighlight(R.string.perpetual_account_right_content)
                .show()
        }

        binding.ivAssetsSecret.setOnClickListener {
            // The fragment only saves the flipped value under a per-user key and broadcasts it; it
            // never sets hideAssetsLiveData itself, so the screen changes through the
            // hideAssetsLiveData observer below once that value is updated.
            val isHide = !viewModel.hideAssetsLiveData.value!!
            KvStore.putBoolean2("hide_assets_data" + UserSession.getUserId(), isHide)
            EventBus.getDefault().post(UpdateAssetsPrivacyConfigEvent(isHide))
        }

        binding.tvConvertCoinUnit.setOnSafeClick {
            // Picking the unit that is already selected just closes the dialog. A different unit
            // is saved under a per-user key and broadcast, and the label follows through the
            // convertCoinUnitLiveData observer.
            val currentUnit: String? = viewModel.convertCoinUnitLiveData.value

            val bottomListDialog = BottomListDialog(activity)
            bottomListDialog.setItems(requireContext().resources.getStringArray(R.array.convert_coin_list).toList())
            bottomListDialog.setSelectedItem(currentUnit)
            bottomListDialog.setOnItemSelectedListener { _, item ->
                bottomListDialog.dismiss()
                if (item != currentUnit) {
                    KvStore.putString2("assets_convert_coin_unit" + UserSession.getUserId(), item)
                    EventBus.getDefault().post(UpdateAssetsConvertCoinEvent(item))
                }
            }
            bottomListDialog.show()
        }

        binding.pledgeTopicText.setOnSafeClick {
            PledgeTopicActivity.start(requireContext())
        }

        // No item animator, so frequent data pushes rebind rows in place without change
        // animations.
        binding.rvAccount.itemAnimator = null
        // The negative top padding on the first item pulls the list up by 4dp.
        binding.rvAccount.addItemDecoration(
            EdgePaddingDecoration().setFirstTopPadding(pxFromDpInt(-4))
        )
        // Rows are identified by asset. The contents check compares only isSecret, pendingAmount,
        // position and liqLtv with ==, so other fields such as warningLtv or liquidationRateList
        // do not count as a change.
        val adapter = RecyclerViewBuilder<UIPledgeAccount>(binding.rvAccount) {
            AccountViewHolder(ItemPledgeAccountBinding.inflate(LayoutInflater.from(it.context), it, false))
        }
            .setItemsComparator { old, new ->
                old.pledgeAccount.asset == new.pledgeAccount.asset
            }
            .setContentsComparator { old, new ->
                old.isSecret == new.isSecret
                        && old.pledgeAccount.pendingAmount == new.pledgeAccount.pendingAmount
                        && old.pledgeAccount.position == new.pledgeAccount.position
                        && old.pledgeAccount.liqLtv == new.pledgeAccount.liqLtv
            }
            .setDecoration(
                DividerFactory.createLightDivider(
                    requireContext(),
                    colorRes = R.color.color_divider_line_light,
                )
            )
            .build()

        // The listener has two modes. While a keyword is present (searchInvalid), it rebuilds the
        // list from the keyword alone and leaves onlyShowLoaned and KvStore untouched, so the
        // search's own unchecking does not overwrite the saved choice. Otherwise the new state
        // becomes the user's choice, is saved per user and limits the list to accounts with a
        // position.
        binding.cbOnlyShowLoanedAssets.setOnCheckedChangeListener { _, isChecked ->
            if (searchInvalid) {
                // Until the first account list arrives this and every other filter path returns
                // early and nothing is shown.
                val pledgeAccounts = viewModel.pledgeAccountsLiveData.value ?: return@setOnCheckedChangeListener
                var filteredAccount = pledgeAccounts
                if (binding.etSearch.text.isNotBlank()) {
                    filteredAccount = filteredAccount.filter {
                        it.asset.contains(
                            binding.etSearch.text.toString().uppercase(),
                            ignoreCase = false
                        )
                    }
                }

                adapter.setDataList(
                    filteredAccount.mapTo(ArrayList()) { UIPledgeAccount(it) },
                ) {
                    scrollToTop()
                }
            } else {
                onlyShowLoaned = isChecked
                KvStore.putBoolean2(
                    "sp_pledge_account_only_show_loaned_assets" + UserSession.getUserId(),
                    onlyShowLoaned
                )
                val pledgeAccounts = viewModel.pledgeAccountsLiveData.value ?: return@setOnCheckedChangeListener
                var filteredAccount = pledgeAccounts
                if (isChecked) {
                    // An asset counts as loaned when its position is non-null.
                    filteredAccount = filteredAccount.filter { it.position != null }
                }

                adapter.setDataList(
                    filteredAccount.mapTo(ArrayList()) { UIPledgeAccount(it) },
                ) {
                    scrollToTopOnLoanedFilter()
                }
            }
        }
        // Pull to refresh restarts the manager's polling. The spinner is cleared by the account
        // listener when the next result arrives, or by collapsing the app bar.
        binding.swipeRefreshLayout.setOnRefreshListener {
            PledgeAccountManager.instance.restartIntervalTask()
        }
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset -> // 关闭手动刷新
            if (verticalOffset >= 0) {
                binding.swipeRefreshLayout.isEnabled = true
            } else {
                binding.swipeRefreshLayout.isRefreshing = false
                binding.swipeRefreshLayout.isEnabled = false
            }
        })
        // Tapping the header closes the search bar only when the keyword is empty, so an active
        // filter stays visible.
        binding.appBarLayout.setOnClickListener {
            if (binding.etSearch.text.toString().isNotEmpty()) {
                return@setOnClickListener
            }

            KeyboardUtils.hideSoftInput(requireContext(), binding.etSearch)
            binding.ivSearch.visibility = View.VISIBLE
            binding.llSearch.visibility = View.GONE
        }
        // Opening search collapses the app bar with animation, swaps the icon for the search box,
        // then focuses the box and shows the keyboard.
        binding.ivSearch.setOnClickListener {
            binding.appBarLayout.setExpanded(false, true)
            binding.ivSearch.visibility = View.GONE
            binding.llSearch.visibility = View.VISIBLE

            binding.etSearch.isFocusable = true
            binding.etSearch.requestFocus()
            KeyboardUtils.showSoftInput2(requireContext(), binding.etSearch)
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Lowercase input is replaced by its uppercase form, which re-enters this callback,
            // and filtering happens on that second pass. Example: typing "btc" sets the text to
            // "BTC" and moves the cursor to the end; the nested call with "BTC" then takes the
            // else branch.
            override fun afterTextChanged(s: Editable?) {
                val assetKeyword = s.toString()
                if (assetKeyword != assetKeyword.uppercase()) {
                    val assetName = assetKeyword.uppercase()
                    binding.etSearch.setText(assetName)
                    binding.etSearch.setSelection(binding.etSearch.text.length)
                } else {
                    // A non-empty keyword switches to search mode. searchInvalid is set before the
                    // box is unchecked, so the checkbox listener that this triggers saves nothing.
                    // Clearing the keyword restores the saved onlyShowLoaned and re-enables the
                    // box.
                    if (!StringMaskUtils.isNullOrEmpty(assetKeyword)) {
                        searchInvalid = true
                        binding.cbOnlyShowLoanedAssets.isChecked = false
                        binding.cbOnlyShowLoanedAssets.isEnabled = false
                    } else {
                        searchInvalid = false
                        binding.cbOnlyShowLoanedAssets.isChecked = onlyShowLoaned
                        binding.cbOnlyShowLoanedAssets.isEnabled = true
                    }
                    val pledgeAccounts = viewModel.pledgeAccountsLiveData.value ?: return
                    var filteredAccount = pledgeAccounts
                    // The match is case-sensitive against the uppercased keyword. The loaned
                    // filter applies only when there is no keyword.
                    if (assetKeyword.isNotBlank()) {
                        filteredAccount = filteredAccount.filter {
                            it.asset.contains(assetKeyword.uppercase(), ignoreCase = false)
                        }
                    } else if (binding.cbOnlyShowLoanedAssets.isChecked) {
                        filteredAccount = filteredAccount.filter { it.position != null }
                    }

                    adapter.setDataList(
                        filteredAccount.mapTo(ArrayList()) { UIPledgeAccount(it) },
                    ) {
                        scrollToTop()
                    }
                }
            }
        })
        // Set after the listener is attached, so a saved true runs the listener once. With the
        // search empty it writes the same value back, then returns early if no account list is
        // loaded yet.
        binding.cbOnlyShowLoanedAssets.isChecked = KvStore.getBoolean2(
            "sp_pledge_account_only_show_loaned_assets" + UserSession.getUserId(),
            false
        )

        // When privacy is on, header amounts become asterisks and the unit label is hidden. When
        // it is off, every header field is refilled from the current LiveData values, because the
        // individual observers below skip their updates while hidden. The list is then rebuilt
        // from new UIPledgeAccount wrappers and compared again, isSecret included.
        viewModel.hideAssetsLiveData.observe(viewLifecycleOwner) { isHide ->
            binding.ivAssetsSecret.isSelected = isHide
            if (isHide) {
                binding.tvCurrency.text = "******"
                binding.tvConvertCoinAmount.text = "******"
                binding.tvConvertCoinUnit.text = ""
                binding.tvConvertCoinUnit.isVisible = false

                binding.tvCollateralAssets.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_primary))
                binding.tvCollateralAssets.text = "******"
                binding.tvPendingAssets.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_primary))
                binding.tvPendingAssets.text = "******"
            } else {
                binding.tvConvertCoinUnit.text = viewModel.convertCoinUnitLiveData.value
                binding.tvConvertCoinUnit.isVisible = true
                // The converted total is cut to four decimal places through roundDown(4).
                binding.tvConvertCoinAmount.text = viewModel.totalValueLiveData.value.roundDown(4)
                binding.tvCurrency.text = getString(
                    R.string.approximately_equal_to_two_params,
                    viewModel.totalPendingValueLiveData.value.formatAsset(),
                    viewModel.currencyUnitLiveData.value
                )

                binding.tvPendingAssets.text = viewModel.pendingValueLiveData.value.formatAsset()
                binding.tvCollateralAssets.text = viewModel.collateralValueLiveData.value.formatAsset()
            }
            // The loaned box is checked before the keyword here. The box is kept off and disabled
            // whenever the search text is non-empty, so at most one of the two filters applies.
            val pledgeAccounts = viewModel.pledgeAccountsLiveData.value ?: return@observe
            var filteredAccount = pledgeAccounts
            if (binding.cbOnlyShowLoanedAssets.isChecked) {
                filteredAccount = filteredAccount.filter { it.position != null }
            } else if (binding.etSearch.text.isNotBlank()) {
                filteredAccount = filteredAccount.filter {
                    it.asset.contains(binding.etSearch.text.toString().uppercase(), ignoreCase = false)
                }
            }

            adapter.setDataList(filteredAccount.mapTo(ArrayList()) { UIPledgeAccount(it) })
        }

        // Each header observer from here on writes only while privacy mode is off; the
        // hideAssetsLiveData observer refills the fields when privacy is turned off.
        viewModel.collateralValueLiveData.observe(viewLifecycleOwner) { value ->
            if (viewModel.hideAssetsLiveData.value != true) {
                binding.tvCollateralAssets.text = value.formatAsset()
            }
        }
        viewModel.pendingValueLiveData.observe(viewLifecycleOwner) { value ->
            if (viewModel.hideAssetsLiveData.value != true) {
                binding.tvPendingAssets.text = value.formatAsset()
            }
        }
        // The unit titles are updated even in privacy mode, since they show no amount.
        viewModel.currencyUnitLiveData.observe(viewLifecycleOwner) { value ->
            binding.tvCollateralAssetsTitle.text = getString(R.string.pledge_collateral_asset_with_unit, value)
            binding.tvPendingAssetsTitle.text = getString(R.string.pledge_pending_asset_with_unit, value)

            if (viewModel.hideAssetsLiveData.value != true) {
                binding.tvCurrency.text = getString(
                    R.string.approximately_equal_to_two_params,
                    viewModel.totalPendingValueLiveData.value.formatAsset(),
                    viewModel.currencyUnitLiveData.value
                )
            }
        }
        viewModel.convertCoinUnitLiveData.observe(viewLifecycleOwner) { value ->
            if (viewModel.hideAssetsLiveData.value != true) {
                binding.tvConvertCoinUnit.text = value
            }
        }
        viewModel.totalValueLiveData.observe(viewLifecycleOwner) { value ->
            if (viewModel.hideAssetsLiveData.value != true) {
                binding.tvConvertCoinAmount.text = viewModel.totalValueLiveData.value.roundDown(4)
            }
        }
        viewModel.totalPendingValueLiveData.observe(viewLifecycleOwner) { value ->
            if (viewModel.hideAssetsLiveData.value != true) {
                binding.tvCurrency.text = getString(
                    R.string.approximately_equal_to_two_params,
                    viewModel.totalPendingValueLiveData.value.formatAsset(),
                    viewModel.currencyUnitLiveData.value
                )
            }
        }
        // Each new account list is refiltered with the current box and keyword state and replaces
        // the adapter data. Unlike the search and checkbox paths it does not scroll to the top, so
        // periodic updates keep the user's scroll position.
        viewModel.pledgeAccountsLiveData.observe(viewLifecycleOwner) { pledgeAccounts ->
            var filteredAccount = pledgeAccounts
            if (binding.cbOnlyShowLoanedAssets.isChecked) {
                filteredAccount = filteredAccount.filter { it.position != null }
            } else {
                if (binding.etSearch.text.isNotBlank()) {
                    filteredAccount = filteredAccount.filter {
                        it.asset.contains(binding.etSearch.text.toString().uppercase(), ignoreCase = false)
                    }
                }
            }

            adapter.setDataList(filteredAccount.mapTo(ArrayList()) { UIPledgeAccount(it) })
        }
    }

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    /**
     * Passed as the setDataList callback, and checks hasBinding first so it does nothing once the
     * view binding is gone.
     */
    private fun scrollToTop() {
        if (hasBinding()) {
            binding.rvAccount.scrollToPosition(0)
        }
    }

    /**
     * Behaves the same as scrollToTop; the checkbox path passes this one to setDataList.
     */
    private fun scrollToTopOnLoanedFilter() {
        if (hasBinding()) {
            binding.rvAccount.scrollToPosition(0)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginEvent(event: LoginEvent) {
        // Clearing the text runs afterTextChanged, which resets searchInvalid to false, so the new
        // user's saved choice, read first, is applied to the box.
        onlyShowLoaned = KvStore.getBoolean2(
            "sp_pledge_account_only_show_loaned_assets" + UserSession.getUserId(),
            false
        )
        binding.etSearch.setText("")
        if (!searchInvalid) {
            binding.cbOnlyShowLoanedAssets.isChecked = onlyShowLoaned
        }
        PledgeAccountManager.instance.restartIntervalTask()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetUpdateEvent(event: AssetUpdateEvent) {
        val currentTime = System.currentTimeMillis()
        // 节流，两次刷新间隔不能小于10秒
        if ((currentTime - lastAssetUpdateTime) < 10000L) {
            return
        }
        lastAssetUpdateTime = currentTime
        PledgeAccountManager.instance.restartIntervalTask()
    }

    override fun onStart() {
        super.onStart()
        // Each account result goes into the view model and clears the pull-to-refresh spinner. The
        // listener is registered with this fragment and removed with the same fragment in onStop.
        PledgeAccountManager.instance.registerAccountListener(this) {
            viewModel.setPledgeAccounts(it)
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun onStop() {
        super.onStop()
        PledgeAccountManager.instance.unregisterAccountListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWsConnected(event: WsConnectedEvent) {
        // A new socket connection restarts polling at once.
        PledgeAccountManager.instance.restartIntervalTask()
    }

    /**
     * Binds one asset row. Every bind method sets text, color and click state in each of its
     * branches because holders are recycled; a branch that left one out would keep the previous
     * row's value.
     */
    private inner class AccountViewHolder(
        private val binding: ItemPledgeAccountBinding,
    ) : BindingViewHolder<UIPledgeAccount>(binding.root) {

        override fun bind(item: UIPledgeAccount) {
            binding.assetIcon.loadCoinIcon(item.pledgeAccount.asset)

            binding.assetNameText.text = item.pledgeAccount.asset

            bindPendingAmount(item)
            bindLtv(item)
            bindStatus(item)
            bindLiqLtv(item)

            // Tapping a row opens the detail screen for that row's asset.
            binding.root.setOnSafeClick {
                PledgeAccountDetailActivity.start(requireContext(), item.pledgeAccount.asset)
            }
        }

        /**
         * Known position statuses get their own label and color, while unknown statuses and
         * accounts without a position show blank text. In privacy mode asterisks appear only where
         * a non-empty status exists, so rows without one stay blank.
         */
        private fun bindStatus(item: UIPledgeAccount) {
            val textView = binding.statusText
            val status = item.pledgeAccount.position?.status
            if (item.isSecret) {
                textView.text = if (status.isNullOrEmpty()) "" else "******"
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_primary))
            } else if (status != null) {
                when (status) {
                    "BORROWING" -> {
                        textView.setText(R.string.pledge_status_borrowing)
                        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_positive))
                    }

                    "REPAYING" -> {
                        textView.setText(R.string.pledge_status_repaying)
                        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_sunset_500))
                    }

                    "ARREARS" -> {
                        textView.setText(R.string.pledge_status_arrears)
                        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_negative))
                    }

                    "LIQ" -> {
                        textView.setText(R.string.loan_status_burst)
                        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_negative))
                    }

                    else -> {
                        textView.text = ""
                        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_primary))
                    }
                }
            } else {
                textView.text = ""
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_primary))
            }
        }

        /**
         * Shows the liquidation LTV as a percentage cut to two decimals with trailing zeros
         * removed, underlined and tappable to open the tier dialog. Without a value the row shows
         * the placeholder and is not clickable; in privacy mode it is masked and not clickable
         * either.
         */
        private fun bindLiqLtv(item: UIPledgeAccount) {
            val textView = binding.liqLtvText
            if (item.isSecret) {
                textView.text = "******"
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_primary))
                textView.hideUnderLine()
                textView.setOnClickListener(null)
            } else {
                val liqLtv = item.pledgeAccount.liqLtv
                if (liqLtv != null) {
                    textView.showUnderLine()
                    textView.text = getString(R.string.percent_with_placeholder, liqLtv.toPercent().roundDown(2).stripTrailingZeros())
                    textView.setOnSafeClick {
                        CommonCenterDialog.SimpleDialogBuilder(requireContext())
                            .setTitleRes(R.string.pledge_liquidation_ltv)
                            .setTitleGravity(Gravity.START)
                            .setContentViewFactory { parent, _ ->
                                DialogPledgeLiqLtvBinding.inflate(
                                    LayoutInflater.from(parent.context),
                                    parent,
                                    false
                                ).apply {
                                    tvContent.text = getString(R.string.pledge_liq_ltv_content).highlightRange()
                                    // The tier list is built inside the dialog content and gets
                                    // this row's account, so each tier row can compare itself with
                                    // the account's current debt.
                                    RecyclerViewBuilder<LiquidationRate>(rvData) {
                                        LiquidationRateViewHolder(
                                            ItemPledgeLiqLtvBinding.inflate(
                                                LayoutInflater.from(it.context),
                                                it,
                                                false
                                            ),
                                            item.pledgeAccount
                                        )
                                    }.build().setDataList(item.pledgeAccount.liquidationRateList)
                                }.root
                            }
                            .show()
                    }
                } else {
                    textView.hideUnderLine()
                    textView.setText(R.string.double_dash_placeholder)
                    textView.setOnClickListener(null)
                }
            }
        }

        /**
         * Colors the current LTV against the account's thresholds in this order: below initialLtv
         * is positive, at or above warningLtv is negative, and anything between uses the sunset
         * color. With initialLtv 0.6 and warningLtv 0.8, 0.5 is positive, 0.7 sunset and 0.8
         * negative. A zero or missing LTV shows the placeholder.
         */
        private fun bindLtv(item: UIPledgeAccount) {
            val textView = binding.ltvText
            if (item.isSecret) {
                textView.text = "******"
                textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_primary))
            } else {
                val curLtv = item.pledgeAccount.position?.curLtv
                if (curLtv != null) {
                    if (curLtv.isZero()) {
                        textView.setText(R.string.double_dash_placeholder)
                        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_primary))
                    } else {
                        textView.text = getString(R.string.percent_with_placeholder, curLtv.toPercent().roundDown(2).stripTrailingZeros())
                        when {
                            curLtv.isLessThan(item.pledgeAccount.initialLtv) -> textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_positive))
                            curLtv.isGreaterOrEqual(item.pledgeAccount.warningLtv) -> textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_negative))
                            else -> textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_sunset_500))
                        }
                    }
                } else {
                    textView.setText(R.string.double_dash_placeholder)
                    textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_primary))
                }
            }
        }

        /**
         * Shows the pending amount or the placeholder. The underline and the detail dialog with
         * debt and interest are offered only when a position exists, whether or not an amount is
         * pending.
         */
        private fun bindPendingAmount(item: UIPledgeAccount) {
            val textView = binding.pendingText
            if (item.isSecret) {
                textView.text = "******"
                textView.hideUnderLine()
                textView.setOnClickListener(null)
            } else {
                if (item.pledgeAccount.hasPendingAmount) {
                    textView.text = item.pledgeAccount.pendingAmount
                } else {
                    textView.setText(R.string.double_dash_placeholder)
                }
                val position = item.pledgeAccount.position
                if (position != null) {
                    textView.showUnderLine()
                    textView.setOnSafeClick {
                        PledgeAssetUtil.showPendingDetailDialog(
                            requireContext(),
                            getString(R.string.pending_detail),
                            item.pledgeAccount.asset,
                            position.debtAmount,
                            position.interestAmount
                        )
                    }
                } else {
                    textView.hideUnderLine()
                    textView.setOnClickListener(null)
                }
            }
        }

        /**
         * Renders one liquidation tier as an amount with its comparison plus the tier's LTV
         * percent. The tier whose ltv equals matchLiquidationRateLtv for the position's debtAmount
         * gets the tinted background and indicator, and every other tier is reset to the plain
         * background.
         */
        private inner class LiquidationRateViewHolder(
            private val binding: ItemPledgeLiqLtvBinding,
            private val pledgeAccount: PledgeAccount,
        ) : BindingViewHolder<LiquidationRate>(binding.root) {

            override fun bind(item: LiquidationRate) {
                // "GT" reads as greater than the amount in the account's asset; any other operator
                // value is shown as less than or equal.
                binding.pendingText.text = if (item.operator == "GT") {
                    getString(R.string.greater_than_something, getString(R.string.space_middle, item.amount, pledgeAccount.asset))
                } else {
                    getString(R.string.less_or_equal_than_something, getString(R.string.space_middle, item.amount, pledgeAccount.asset))
                }

                if (pledgeAccount.matchLiquidationRateLtv(pledgeAccount.position!!.debtAmount)
                    == item.ltv
                ) {
                    binding.root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_primary_alpha8))
                    binding.indicatorView.isVisible = true
                } else {
                    binding.root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_bg_secondary))
                    binding.indicatorView.isVisible = false
                }
                binding.liqLtvText.text = getString(R.string.percent_with_placeholder, item.ltv.toPercent().roundDown(2).stripTrailingZeros())
            }
        }
    }
}
