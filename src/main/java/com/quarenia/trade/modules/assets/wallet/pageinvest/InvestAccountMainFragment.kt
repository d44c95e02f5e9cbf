/*
 * Shows the investment-account summary screen: a header with the combined balance of all
 * investment products in a chosen coin and in a currency unit, four product cards, and a four-page
 * ViewPager2 with one tab per product. Most state lives in PageInvestViewModel, and onViewCreated
 * binds each of its LiveData fields to a handler. Most handlers recompute everything through
 * refreshTotalAssets, which sums the flexible, fixed, staking and dual-investment values with
 * ExchangeRateUtils rates and hands both totals to showAssetsSummary. The dual-investment balance
 * comes from an HTTP call in fetchDualInvestBalance and is handed to the ViewModel through
 * setTotalAmount. App-bar offset and page-drag state are kept in fields that onRefreshStateChanged
 * reads to decide whether pull-to-refresh is enabled.
 */
package com.quarenia.trade.modules.assets.wallet.pageinvest

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.component.fragment.EmptyFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentInvestAccountMainBinding
import com.quarenia.trade.databinding.ViewTabDefaultBinding
import com.quarenia.trade.event.assets.UpdateAssetsTypeDataEvent
import com.quarenia.trade.model.assets.invest.InvestAccountItem
import com.quarenia.trade.model.assets.staking.StakingAccountData
import com.quarenia.trade.model.assets.typedata.AssetsTypeData
import com.quarenia.trade.model.invest.dual.DualInvestAsset
import com.quarenia.trade.model.invest.fixed.FixedInvestAccountItem
import com.quarenia.trade.modules.assets.assethistory.AssetHistoryActivity
import com.quarenia.trade.modules.assets.invest.InvestRecordActivity
import com.quarenia.trade.modules.assets.invest.dual.DualInvestRecordActivity
import com.quarenia.trade.modules.assets.staking.StakingRecordActivity
import com.quarenia.trade.modules.invest.dual.topic.DualInvestTopicActivity
import com.quarenia.trade.modules.invest.fixed.topic.FixedInvestTopicActivity
import com.quarenia.trade.modules.invest.flexible.topic.InvestTopicActivity
import com.quarenia.trade.modules.staking.StakingTopicActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AppExecutors
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ExchangeRateUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.UserSession
import com.quarenia.trade.utils.extensions.getValueColor
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.trade.widget.dialog.BottomListDialog
import com.quarenia.trade.widget.popupwindow.AssetsRecordPopupWindow
import com.quarenia.uicommon.extension.FontWeight
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.multiply3
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setTypefaceWeight
import com.quarenia.uicommon.extension.signPrefix
import com.quarenia.uicommon.utils.DensityUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import org.greenrobot.eventbus.EventBus

// 投资账户 主页
class InvestAccountMainFragment : BaseViewBindingFragment<FragmentInvestAccountMainBinding>() {

    companion object {
        /**
         * Replaces every amount in the header and on the cards while hideAssetsState is true.
         */
        private const val MASK_TEXT = "******"
    }

    /**
     * viewModels() scopes the ViewModel to this fragment, so its values survive a view being
     * destroyed and recreated but not the fragment itself.
     */
    private val viewModel by viewModels<PageInvestViewModel>()
    /**
     * Coin choices for the selector dialog, read from a string-array resource in onViewCreated;
     * null before that.
     */
    private var convertCoinList: List<String>? = null
    /**
     * Last vertical offset reported by the app bar; 0 means fully expanded, and any other value
     * makes onRefreshStateChanged disable pull-to-refresh.
     */
    private var appBarOffset: Int = 0
    /**
     * True while ViewPager2 is in any non-idle scroll state (dragging or settling); it also blocks
     * pull-to-refresh.
     */
    private var isPageDragging: Boolean = false

    /**
     * The lint suppression covers the raw touch listeners set on the scroll view and app bar,
     * which never call performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spread operator turns the resource array into a List for BottomListDialog.setItems.
        convertCoinList = listOf(*resources.getStringArray(R.array.convert_coin_list))
        setupViewPager()
        // setupInvestCards reads currencyState before any observer is registered, so the card
        // labels first show whatever unit the ViewModel already holds; onUnitChanged rewrites them
        // when that observer fires.
        setupInvestCards()
        binding.appBarLayout.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            onAppBarOffsetChanged(appBarLayout, verticalOffset)
        }
        // One listener instance is created per view and reused for every touch event on the scroll
        // view.
        val touchListener =
            HorizontalScrollTouchListener(binding.scrollView)
        // Each touch on the scroll view first asks the ViewModel to reload, then lets the
        // horizontal-scroll listener decide whether the event is consumed.
        binding.scrollView.setOnTouchListener { v, event ->
            onListTouch(
                touchListener,
                v,
                event
            )
        }
        // onAppBarTouch always returns false, so the app bar still handles its own touches after
        // the reload is requested.
        binding.appBarLayout.setOnTouchListener { v, event ->
            onAppBarTouch(
                v,
                event
            )
        }
        binding.swipeRefreshLayout.setOnRefreshListener { onPullRefresh() }
        binding.convertCoinUnit.setOnSafeClick { onCoinSelectorRequested() }
        binding.secretIcon.setOnClickListener { v ->
            onHideToggleClicked(
                v
            )
        }
        binding.assetsRecordIcon.setOnSafeClick { onRecordsClicked() }
        // Every observer is bound to viewLifecycleOwner, so no handler runs after the view is
        // destroyed and each new view registers a fresh set.
        viewModel.investAccountListState.observe(
            viewLifecycleOwner
        ) { value ->
            onCurrentInvestListChanged(
                value
            )
        }
        viewModel.stakingListState.observe(
            viewLifecycleOwner
        ) { value ->
            onStakingListChanged(
                value
            )
        }
        viewModel.fixedInvestListState.observe(
            viewLifecycleOwner
        ) { value -> onFixedListChanged(value) }
        viewModel.totalAmountState.observe(
            viewLifecycleOwner
        ) { value ->
            onTotalBalanceChanged(
                value
            )
        }
        // loadTriggerState carries Unit; each emission starts a new dual-investment balance
        // request.
        viewModel.loadTriggerState.observe(
            viewLifecycleOwner
        ) { value ->
            onDualFetchRequested(
                value
            )
        }
        viewModel.hideAssetsState.observe(
            viewLifecycleOwner
        ) { value ->
            onHideBalanceChanged(
                value
            )
        }
        viewModel.convertCoinState.observe(
            viewLifecycleOwner
        ) { value ->
            onSelectedCoinChanged(
                value
            )
        }
        viewModel.currencyState.observe(
            viewLifecycleOwner
        ) { value -> onUnitChanged(value) }
        viewModel.investTotalState.observe(
            viewLifecycleOwner
        ) { value ->
            onCurrentInvestAmountChanged(
                value
            )
        }
        viewModel.fixedInvestTotalState.observe(
            viewLifecycleOwner
        ) { value ->
            onFixedAmountChanged(
                value
            )
        }
        // stakingTotalState is shown on the flexible card's income line, as in refreshCardAmounts.
        viewModel.stakingTotalState.observe(
            viewLifecycleOwner
        ) { value ->
            onCurrentProfitChanged(
                value
            )
        }
        // totalProfitState is shown as the staking card's total, as in refreshCardAmounts.
        viewModel.totalProfitState.observe(
            viewLifecycleOwner
        ) { value ->
            onStakingAmountChanged(
                value
            )
        }
        // yesterdayProfitState is shown on the staking card's income line.
        viewModel.yesterdayProfitState.observe(
            viewLifecycleOwner
        ) { value ->
            onStakingProfitChanged(
                value
            )
        }
        // estimatedValueState is written by updateEquivalentBalance and shown as the
        // dual-investment card's total.
        viewModel.estimatedValueState.observe(
            viewLifecycleOwner
        ) { value ->
            onDualAmountChanged(
                value
            )
        }
        viewModel.assetsRefreshState.observe(
            viewLifecycleOwner
        ) { value ->
            onRefreshStateChanged(
                value
            )
        }
        viewModel.refreshTriggerState.observe(
            viewLifecycleOwner
        ) { value ->
            onRefreshRequested(
                value
            )
        }
        // Both login-related triggers refetch the dual balance, and only when demo trading is
        // enabled.
        viewModel.loginRefreshState.observe(
            viewLifecycleOwner
        ) { value ->
            onLoginStateChanged(
                value
            )
        }
        viewModel.assetUpdateState.observe(
            viewLifecycleOwner
        ) { value ->
            onDualLoginStateChanged(
                value
            )
        }
        // Another fragment can post a result under this key with an int "select_tab_index" to
        // switch the visible page.
        setFragmentResultListener(
            "key_select_tab_index"
        ) { key, bundle -> onTabIndexResult(key, bundle) }
    }

    /**
     * Removes observers from six of the LiveData fields; the others stop delivering on their own
     * because they were bound to the view lifecycle.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.investAccountListState.removeObservers(viewLifecycleOwner)
        viewModel.stakingListState.removeObservers(viewLifecycleOwner)
        viewModel.hideAssetsState.removeObservers(viewLifecycleOwner)
        viewModel.convertCoinState.removeObservers(viewLifecycleOwner)
        viewModel.currencyState.removeObservers(viewLifecycleOwner)
        viewModel.assetsRefreshState.removeObservers(viewLifecycleOwner)
    }

    private fun setupViewPager() {
        // The order of these titles must match the positions in createFragment; configureTab looks
        // the title up by page position.
        val titles = intArrayOf(
            R.string.current_invest_short,
            R.string.fixed_invest_short,
            R.string.staking,
            R.string.dual_invest_short
        )
        // FragmentStateAdapter(this) keeps the pages in this fragment's child FragmentManager and
        // ties them to its lifecycle.
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return titles.size
            }

            override fun createFragment(position: Int): Fragment {
                // Positions 0 and 2 reuse InvestAccountFragment with different string arguments.
                // EmptyFragment is never reached while getItemCount returns titles.size, which is
                // 4.
                when (position) {
                    0 -> return InvestAccountFragment.newInstance("flexible")
                    1 -> return FixedInvestAccountFragment()
                    2 -> return InvestAccountFragment.newInstance("staking")
                    3 -> return DualInvestAccountFragment()
                    else -> return EmptyFragment()
                }
            }
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Every tab selection, including one made by swiping, also asks the ViewModel to
                // reload.
                viewModel.triggerReload()

                // A selected tab gets the deep block tint, white text and medium weight;
                // onTabUnselected switches it to color_block_new, tertiary text and normal weight.
                tab?.customView?.backgroundTintList =
                    ContextCompat.getColorStateList(
                        requireContext(),
                        R.color.color_block_deep
                    )
                tab?.customView?.findViewById<TextView>(R.id.tv_tab)
                    ?.apply {
                        setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.color_text_white_primary
                            )
                        )
                        setTypefaceWeight(FontWeight.MEDIUM)
                    }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.backgroundTintList =
                    ContextCompat.getColorStateList(
                        requireContext(),
                        R.color.color_block_new
                    )
                tab?.customView?.findViewById<TextView>(R.id.tv_tab)
                    ?.apply {
                        setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.color_text_tertiary
                            )
                        )
                        setTypefaceWeight(FontWeight.NORMAL)
                    }
            }

            // Reselecting the current tab does nothing, so no reload is requested.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // The mediator creates one tab per adapter item and calls configureTab for each; attach
        // needs the adapter set above.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            configureTab(
                titles,
                tab,
                position
            )
        }.attach()
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Every scroll-state change requests an asset refresh. The drag flag is cleared only
            // when idle, so settling after a fling still counts as dragging.
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    setPageDragging(false)
                    viewModel.triggerAssetsRefresh()
                } else {
                    setPageDragging(true)
                    viewModel.triggerAssetsRefresh()
                }
            }

            // The page index is saved under "sp_staking_selected_tab" so the next setupViewPager
            // restores it, and it is also pushed to the ViewModel.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                KvStore.putInt2(
                    "sp_staking_selected_tab",
                    position
                )
                viewModel.setPageIndex(position)
            }
        })
        // With four pages and a limit of 4, every page stays created once built, so switching tabs
        // never recreates a page.
        binding.viewPager.offscreenPageLimit = 4
        // Restores the saved page, or page 0 when nothing is stored. onTabIndexResult can override
        // this later.
        binding.viewPager.setCurrentItem(
            KvStore.getInt2(
                "sp_staking_selected_tab",
                0
            )
        )
    }

    /**
     * Calls the binding's static inflate(LayoutInflater, ViewGroup, boolean) through reflection
     * with a null parent and attachToParent false, then casts the result. A rename of that method
     * would fail only at runtime.
     */
    private fun configureTab(titles: IntArray, tab: TabLayout.Tab, position: Int) {
        val inflater =
            ViewTabDefaultBinding::class.java.getMethod(
                "inflate",
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Boolean::class.javaPrimitiveType
            )
                .invoke(
                    null,
                    LayoutInflater.from(
                        requireContext()
                    ),
                    null,
                    false
                ) as ViewTabDefaultBinding
        val ctx = requireContext()
        // Every tab starts with a rounded background tinted color_block; the tab listener replaces
        // the tint when the selection changes.
        inflater.root.apply {
            background = ContextCompat.getDrawable(
                ctx,
                R.drawable.shape_round_solid_r6
            )
            backgroundTintList =
                ContextCompat.getColorStateList(
                    ctx,
                    R.color.color_block
                )
        }
        inflater.text.apply {
            // 12dp horizontal and 4dp vertical padding. pxFromDpInt converts to pixels for the
            // current density, so at density 3 that is 36px by 12px.
            setPadding(
                pxFromDpInt(12),
                pxFromDpInt(4),
                pxFromDpInt(12),
                pxFromDpInt(4)
            )
            // titles[position] cannot go out of range, since the mediator only passes positions
            // below getItemCount, which equals titles.size.
            text = getString(titles[position])
            setTextColor(
                ContextCompat.getColor(
                    ctx,
                    R.color.color_text_tertiary
                )
            )
            setTypefaceWeight(FontWeight.NORMAL)
        }
        tab.setCustomView(inflater.getRoot())
    }

    /**
     * The dual page (index 3) opens its record screen directly. The other pages show a two-entry
     * popup whose first entry opens a record list and whose second opens asset history, each with
     * the fixed arguments shown.
     */
    private fun showRecordMenu() {
        val currentItem = binding.viewPager.currentItem

        if (currentItem == 3) {
            DualInvestRecordActivity.launch(requireContext())
            return
        }

        // The else branch serves the staking page (index 2) and any other index besides 0, 1 and
        // 3.
        val titleViews = when (currentItem) {
            0 -> {
                AssetsRecordPopupWindow(
                    requireContext(),
                    getString(R.string.invest_record),
                    getString(R.string.asset_history_title),
                    object :
                        AssetsRecordPopupWindow.RecordListener {
                        override fun onFirstRecord() {
                            InvestRecordActivity.start(
                                context,
                                1,
                                null,
                                null,
                                null
                            )
                        }

                        override fun onSecondRecord() {
                            AssetHistoryActivity.start(
                                requireContext(),
                                5,
                                1
                            )
                        }
                    })
            }
            1 -> {
                AssetsRecordPopupWindow(
                    requireContext(),
                    getString(R.string.invest_record),
                    getString(R.string.asset_history_title),
                    object :
                        AssetsRecordPopupWindow.RecordListener {
                        override fun onFirstRecord() {
                            InvestRecordActivity.start(
                                context,
                                2,
                                null,
                                null,
                                null
                            )
                        }

                        override fun onSecondRecord() {
                            AssetHistoryActivity.start(
                                requireContext(),
                                5,
                                2
                            )
                        }
                    })
            }
            else -> {
                AssetsRecordPopupWindow(
                    requireContext(),
                    getString(R.string.staking_record),
                    getString(R.string.asset_history_title),
                    object :
                        AssetsRecordPopupWindow.RecordListener {
                        override fun onFirstRecord() {
                            StakingRecordActivity.start(requireContext())
                        }

                        override fun onSecondRecord() {
                            AssetHistoryActivity.start(
                                requireContext(),
                                5,
                                3
                            )
                        }
                    })
            }
        }

        // measure(0, 0) uses UNSPECIFIED for both dimensions, so measuredWidth is the popup's
        // natural width; the left-to-right offset below needs it.
        titleViews.contentView.measure(0, 0)
        // Both branches drop the popup 8dp below the record icon with END gravity. Only
        // left-to-right layouts add a horizontal shift of minus the popup's width.
        if (LanguageUtils.isRightToLeft()) {
            titleViews.showAsDropDown(
                binding.assetsRecordIcon,
                0,
                DensityUtils.dpToPx(8f),
                Gravity.END
            )
        } else {
            titleViews.showAsDropDown(
                binding.assetsRecordIcon,
                -titleViews.contentView.measuredWidth,
                DensityUtils.dpToPx(8f),
                Gravity.END
            )
        }
    }

    private fun setupInvestCards() {
        refreshTotalAssetsLabels()
        val screenWidth = DensityUtils.screenWidth(requireContext())
        // Each card is 53% of the screen width, truncated to an int; on a 1080px-wide screen that
        // is 572px.
        val targetWidth = (screenWidth * 0.53f).toInt()

        binding.clFlexible.apply {
            icon.setImageResource(R.drawable.ic_uniform_stroke_flexible_s24)
            title.text = getString(R.string.current_invest_short)
            button.text = getString(R.string.invest_subscription)
            button.setOnSafeClick {
                openCurrentInvestTopic()
            }
            // The cast requires each card root to sit in a LinearLayout. Reassigning layoutParams
            // is needed so the width change triggers a new layout.
            val cardLayoutParams = root.layoutParams as LinearLayout.LayoutParams
            cardLayoutParams.width = targetWidth
            root.layoutParams = cardLayoutParams
        }

        binding.clFixedInvest.apply {
            icon.setImageResource(R.drawable.ic_uniform_stroke_fin_reg_s24)
            title.text = getString(R.string.fixed_invest_short)
            button.text = getString(R.string.invest_subscription)
            button.setOnSafeClick {
                openFixedInvestTopic()
            }
            val cardLayoutParams = root.layoutParams as LinearLayout.LayoutParams
            cardLayoutParams.width = targetWidth
            root.layoutParams = cardLayoutParams
            // The fixed card hides its yesterdayIncomeValue view, while the dual card below hides
            // yesterdayTotalIncomeValue.
            yesterdayIncomeValue.visibility = View.GONE
        }

        binding.clStaking.apply {
            icon.setImageResource(R.drawable.ic_uniform_stroke_staking_s24)
            title.text = getString(R.string.staking)
            button.text = getString(R.string.staking)
            button.setOnSafeClick {
                openStakingTopic()
            }
            val cardLayoutParams = root.layoutParams as LinearLayout.LayoutParams
            cardLayoutParams.width = targetWidth
            root.layoutParams = cardLayoutParams
        }

        binding.clDualInvest.apply {
            icon.setImageResource(R.drawable.ic_uniform_stroke_dual_inestment_s24)
            title.text = getString(R.string.dual_invest_short)
            button.text = getString(R.string.invest_subscription)
            button.setOnSafeClick {
                openDualInvestTopic()
            }
            val cardLayoutParams = root.layoutParams as LinearLayout.LayoutParams
            cardLayoutParams.width = targetWidth
            root.layoutParams = cardLayoutParams
            yesterdayTotalIncomeValue.visibility = View.GONE
        }
    }

    private fun openCurrentInvestTopic() {
        requireContext().startActivity(Intent(requireContext(), InvestTopicActivity::class.java))
    }

    private fun openFixedInvestTopic() {
        requireContext().startActivity(Intent(requireContext(), FixedInvestTopicActivity::class.java))
    }

    private fun openStakingTopic() {
        requireContext().startActivity(Intent(requireContext(), StakingTopicActivity::class.java))
    }

    /**
     * Dual investment opens through its activity's start helper; the other three build an explicit
     * Intent.
     */
    private fun openDualInvestTopic() {
        DualInvestTopicActivity.start(requireContext())
    }

    private fun refreshTotalAssetsLabels() {
        // The unit comes straight from LiveData and may be null before the ViewModel sets it; it
        // is passed to the format string as is.
        val unit = viewModel.currencyState.value
        val label = getString(R.string.total_assets_with_unit, unit)
        binding.clFlexible.totalAssetLabel.text = label
        binding.clFixedInvest.totalAssetLabel.text = label
        binding.clStaking.totalAssetLabel.text = label
        binding.clDualInvest.totalAssetLabel.text = label
    }

    /**
     * Re-reads every card amount from the ViewModel so a hide toggle or unit change redraws all
     * cards at once. It uses the same LiveData-to-view mapping as the individual observers in
     * onViewCreated.
     */
    private fun refreshCardAmounts() {
        // Flexible invest card
        setMaskedAmountText(viewModel.investTotalState.value, binding.clFlexible.totalAssetValue)
        setBalanceText(viewModel.stakingTotalState.value, binding.clFlexible.yesterdayTotalIncomeValue)

        // Fixed invest card
        setMaskedAmountText(viewModel.fixedInvestTotalState.value, binding.clFixedInvest.totalAssetValue)

        // Staking card
        setMaskedAmountText(viewModel.totalProfitState.value, binding.clStaking.totalAssetValue)
        setBalanceText(viewModel.yesterdayProfitState.value, binding.clStaking.yesterdayTotalIncomeValue)

        // Dual investment card
        setMaskedAmountText(viewModel.estimatedValueState.value, binding.clDualInvest.totalAssetValue)
    }

    /**
     * The hide flag always wins. Otherwise a null amount shows "0" and any other amount is shown
     * unformatted, exactly as stored.
     */
    private fun setMaskedAmountText(amount: String?, view: TextView) {
        val displayValue = if (viewModel.hideAssetsState.value == true) {
            MASK_TEXT
        } else {
            amount ?: "0"
        }
        view.text = displayValue
    }

    /**
     * Income lines are signed and coloured. A value gets signPrefix plus formatAsset text and a
     * colour from getValueColor with the quaternary colour as fallback. Null shows "0" in the
     * quaternary colour. Masking changes only the text, so the last colour stays.
     */
    private fun setBalanceText(amount: String?, view: TextView) {
        if (viewModel.hideAssetsState.value == true) {
            view.text = MASK_TEXT
        } else if (amount != null) {
            view.text = signPrefix(amount) + DecimalUtils.formatAsset(amount)
            view.setTextColor(amount.getValueColor(requireContext(), R.color.color_text_quaternary))
        } else {
            view.text = "0"
            view.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_text_quaternary))
        }
    }

    /**
     * Picking the coin that is already selected only dismisses the dialog, so setConvertCoinUnit
     * runs only on a real change.
     */
    private fun showCoinSelector() {
        val value = viewModel.convertCoinState.value
        val dialog = BottomListDialog(activity)
            .apply {
                setItems(convertCoinList)
                setSelectedItem(value)
            }
        dialog.setOnItemSelectedListener { index, item ->
            dialog.dismiss()
            if (item == value) return@setOnItemSelectedListener
            viewModel.setConvertCoinUnit(item)
        }
        dialog.show()
    }

    /**
     * Turns totalAmountState into the currency unit with getFiatRateInverse and stores the
     * formatted result as the estimated value. A missing total counts as "0".
     */
    private fun updateEquivalentBalance() {
        val currentUnit = viewModel.currencyState.value
        val total = viewModel.totalAmountState.value ?: "0"
        val currency = currentUnit ?: ""

        // The check is an exact string match, so "0" or an empty or missing currency gives a
        // formatted zero, while a value like "0.00" still goes through the rate multiplication.
        if ("0" == total || currency.isEmpty()) {
            viewModel.setEstimatedValue(DecimalUtils.formatAsset("0"))
            return
        }

        val value = multiply3(total, ExchangeRateUtils.getFiatRateInverse(currency))
        val formatted = DecimalUtils.formatAsset(value)
        viewModel.setEstimatedValue(formatted)
    }

    /**
     * The request is bound to this fragment through subscribeWithLifecycle. Failures are ignored,
     * and a response with null data or null balanceUsd leaves the stored total unchanged.
     */
    private fun fetchDualInvestBalance() {
        HttpRequestUtils.getApiService()
            .fetchDualInvestAsset()
            .subscribeWithLifecycle(this)
            .subscribe(object : CommonObserver<HttpResult<DualInvestAsset>>() {
                override fun onSuccess(dualInvestAssetHttpResult: HttpResult<DualInvestAsset>) {
                    val data = dualInvestAssetHttpResult.data
                    if (data != null) {
                        val balance = data.balanceUsd
                        if (balance != null) {
                            viewModel.setTotalAmount(balance)
                        }
                    }
                }

                override fun onFailure(error: ResponseError) {
                }
            })
    }

    private fun onTabIndexResult(key: String, bundle: Bundle) {
        // A missing key gives -1, which is ignored. ViewPager2 clamps a larger index to the last
        // page, so 7 would select page 3.
        val tabIndex = bundle.getInt("select_tab_index", -1)
        if (tabIndex >= 0) {
            binding.viewPager.currentItem = tabIndex
        }
    }

    /**
     * The offset is 0 when the app bar is fully expanded and negative as it collapses. Every
     * change requests an asset refresh so pull-to-refresh can be re-evaluated.
     */
    private fun onAppBarOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        appBarOffset = verticalOffset
        viewModel.triggerAssetsRefresh()
    }

    private fun onListTouch(
        touchListener: HorizontalScrollTouchListener,
        v: View,
        event: MotionEvent
    ): Boolean {
        // Requests a reload on every touch event, then the wrapped listener's return value decides
        // whether the scroll view consumes the event.
        viewModel.triggerReload()
        return touchListener.onTouch(
            v,
            event
        )
    }

    private fun onAppBarTouch(v: View, event: MotionEvent): Boolean {
        viewModel.triggerReload()
        return false
    }

    private fun setPageDragging(isDragging: Boolean) {
        isPageDragging = isDragging
    }

    /**
     * Builds two running totals: one in the coin from convertCoinState and one in the unit from
     * UserSession. Flexible and fixed items add totalAssets times the cross rate or fiat rate for
     * their coin. Null lists are skipped, so with no data both totals stay "0" apart from the dual
     * part.
     */
    private fun refreshTotalAssets() {
        val selectedUnit = viewModel.convertCoinState.value
        val currentInvestList = viewModel.investAccountListState.value
        val fixedInvestList = viewModel.fixedInvestListState.value
        val stakingList = viewModel.stakingListState.value
        val dualInvestValue = viewModel.totalAmountState.value ?: "0"
        // This sum uses UserSession's currency unit, while showAssetsSummary labels the amount
        // with currencyState.
        val currencyUnit = UserSession.getCurrencyUnit()

        // Totals in the selected coin and in the user's currency unit
        var totalInSelectedUnit = "0"
        var totalInCurrencyUnit = "0"

        if (currentInvestList != null) {
            for (item in currentInvestList) {
                totalInSelectedUnit = add2(
                    totalInSelectedUnit,
                    multiply3(item.totalAssets, ExchangeRateUtils.getAssetCrossRate(item.coin, selectedUnit))
                )
                totalInCurrencyUnit = add2(
                    totalInCurrencyUnit,
                    multiply3(item.totalAssets, ExchangeRateUtils.getAssetFiatRate(item.coin, currencyUnit))
                )
            }
        }

        if (fixedInvestList != null) {
            for (item in fixedInvestList) {
                totalInSelectedUnit = add2(
                    totalInSelectedUnit,
                    multiply3(item.totalAssets, ExchangeRateUtils.getAssetCrossRate(item.coin, selectedUnit))
                )
                totalInCurrencyUnit = add2(
                    totalInCurrencyUnit,
                    multiply3(item.totalAssets, ExchangeRateUtils.getAssetFiatRate(item.coin, currencyUnit))
                )
            }
        }

        if (stakingList != null) {
            for (account in stakingList) {
                // A staking account counts both amount and stakingAmount before conversion.
                val totalAmount = add2(
                    account.amount,
                    account.stakingAmount
                )
                totalInSelectedUnit = add2(
                    totalInSelectedUnit,
                    multiply3(totalAmount, ExchangeRateUtils.getAssetCrossRate(account.asset, selectedUnit))
                )
                totalInCurrencyUnit = add2(
                    totalInCurrencyUnit,
                    multiply3(totalAmount, ExchangeRateUtils.getAssetFiatRate(account.asset, currencyUnit))
                )
            }
        }

        // The dual total is divided by the selected coin's rate at 8 decimal places. toPlainString
        // keeps exponent notation out of the string passed to add2.
        val dualValue = DecimalUtils.divideScaled(
            dualInvestValue,
            ExchangeRateUtils.getAssetRate(selectedUnit),
            8
        ).toPlainString()
        // The dual value is added to the coin total after the division and to the currency total
        // after multiplying by the inverse fiat rate.
        showAssetsSummary(
            add2(totalInSelectedUnit, dualValue),
            add2(totalInCurrencyUnit, multiply3(dualInvestValue, ExchangeRateUtils.getFiatRateInverse(currencyUnit)))
        )
    }

    /**
     * Posts the totals on EventBus with type 5 and the unmasked amounts, even when hidden. It then
     * writes the header: the coin amount at 4 decimals and the currency line from formatAsset.
     */
    private fun showAssetsSummary(totalAmount: String, totalUsdAmount: String) {
        val currencyUnit = viewModel.currencyState.value
        val coinUnit = viewModel.convertCoinState.value
        EventBus.getDefault().post(
            UpdateAssetsTypeDataEvent(
                5,
                AssetsTypeData(
                    totalUsdAmount,
                    currencyUnit,
                    totalAmount,
                    coinUnit
                )
            )
        )
        binding.convertCoinAmount.text = DecimalUtils.toPlainScaled(
            totalAmount,
            4
        )
        binding.convertCoinUnit.text = coinUnit
        val displayUsdAmount = DecimalUtils.formatAsset(totalUsdAmount)
        // When formatAsset returns text containing the less_than string, the value is shown
        // without the approximately-equal wrapper; otherwise it is wrapped.
        if (displayUsdAmount.contains(getString(R.string.less_than))) {
            binding.currency.text =
                getString(
                    R.string.space_middle,
                    displayUsdAmount,
                    currencyUnit
                )
        } else {
            binding.currency.text = getString(
                R.string.approximately_equal_to_one_params,
                getString(
                    R.string.space_middle,
                    displayUsdAmount,
                    currencyUnit
                )
            )
        }
        // The mask is applied after the real texts are written, so it overrides them. The unit
        // label is also cleared and hidden, and the lines below restore it when not hidden.
        if (viewModel.hideAssetsState.value == true) {
            binding.currency.text = MASK_TEXT
            binding.convertCoinAmount.text = MASK_TEXT
            binding.convertCoinUnit.text = ""
            binding.convertCoinUnit.visibility = View.GONE
            return
        }
        binding.convertCoinUnit.text = coinUnit
        binding.convertCoinUnit.visibility = View.VISIBLE
    }

    /**
     * The spinner is stopped after a fixed 500 ms on the main thread, whether or not the load has
     * finished.
     */
    private fun onPullRefresh() {
        viewModel.triggerLoad()
        AppExecutors.postToMainDelayed(
            { stopRefreshing() },
            500L
        )
    }

    private fun stopRefreshing() {
        binding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * The list handlers ignore their argument and recompute from the ViewModel's current values,
     * so all lists are read together.
     */
    private fun onCurrentInvestListChanged(list: List<InvestAccountItem>?) {
        refreshTotalAssets()
    }

    private fun onStakingListChanged(list: List<StakingAccountData.StakingAccount?>?) {
        refreshTotalAssets()
    }

    private fun onFixedListChanged(list: List<FixedInvestAccountItem>?) {
        refreshTotalAssets()
    }

    /**
     * A new dual total changes both the header sum and the estimated value shown on the dual card.
     */
    private fun onTotalBalanceChanged(amount: String?) {
        refreshTotalAssets()
        updateEquivalentBalance()
    }

    private fun onDualFetchRequested(unit: Unit) {
        fetchDualInvestBalance()
    }

    /**
     * The selected state of the eye icon mirrors the hide flag; the header and all cards are then
     * redrawn masked or unmasked.
     */
    private fun onHideBalanceChanged(hide: Boolean) {
        binding.secretIcon.isSelected = hide
        refreshTotalAssets()
        refreshCardAmounts()
    }

    private fun onSelectedCoinChanged(coin: String?) {
        refreshTotalAssets()
    }

    /**
     * A unit change touches every derived text: the header totals, the estimated value, the card
     * labels and the card amounts.
     */
    private fun onUnitChanged(unit: String?) {
        refreshTotalAssets()
        updateEquivalentBalance()
        refreshTotalAssetsLabels()
        refreshCardAmounts()
    }

    private fun onCurrentInvestAmountChanged(amount: String?) {
        setMaskedAmountText(amount, binding.clFlexible.totalAssetValue)
    }

    private fun onFixedAmountChanged(amount: String?) {
        setMaskedAmountText(amount, binding.clFixedInvest.totalAssetValue)
    }

    private fun onCurrentProfitChanged(amount: String?) {
        setBalanceText(amount, binding.clFlexible.yesterdayTotalIncomeValue)
    }

    private fun onStakingAmountChanged(amount: String?) {
        setMaskedAmountText(amount, binding.clStaking.totalAssetValue)
    }

    private fun onStakingProfitChanged(amount: String?) {
        setBalanceText(amount, binding.clStaking.yesterdayTotalIncomeValue)
    }

    private fun onDualAmountChanged(amount: String?) {
        setMaskedAmountText(amount, binding.clDualInvest.totalAssetValue)
    }

    /**
     * Pull-to-refresh is disabled, and any running spinner stopped, whenever the app bar is not
     * fully expanded or a page is moving. This keeps the refresh gesture out of the way of
     * collapsing or paging.
     */
    private fun onRefreshStateChanged(unit: Unit) {
        if (appBarOffset != 0 || isPageDragging) {
            binding.swipeRefreshLayout.isEnabled = false
            binding.swipeRefreshLayout.isRefreshing = false
            return
        }
        binding.swipeRefreshLayout.isEnabled = true
    }

    private fun onRefreshRequested(unit: Unit) {
        refreshTotalAssets()
    }

    /**
     * The same demo-mode check guards both login triggers, so outside demo trading a login event
     * fetches nothing here.
     */
    private fun onLoginStateChanged(unit: Unit) {
        if (UserSession.isDemoTradingEnabled()) {
            fetchDualInvestBalance()
        }
    }

    private fun onDualLoginStateChanged(unit: Unit) {
        if (UserSession.isDemoTradingEnabled()) {
            fetchDualInvestBalance()
        }
    }

    private fun onHideToggleClicked(v: View) {
        // Only flips the flag in the ViewModel; the redraw happens in onHideBalanceChanged when
        // hideAssetsState changes.
        viewModel.toggleHideAssetsData()
    }

    private fun onCoinSelectorRequested() {
        showCoinSelector()
    }

    private fun onRecordsClicked() {
        showRecordMenu()
    }

}
