/*
 * Hosts a two-tab bottom dialog whose pager shows a quick-entry page and a tutorial page, with a
 * "new" badge on the tutorial tab. Callers go through show(), which packs the market, account
 * type, deposit asset and flags into the arguments bundle; onCreate reads them back into fields,
 * and setupViews builds the pager, tabs and badge once the view exists. The badge depends on a
 * persisted clicked flag in KvStore and a fixed deadline, and selecting the tutorial tab sets the
 * flag and hides the badge. The binding and the pager height animator live only between
 * onCreateView and onDestroyView.
 */
package com.quarenia.trade.modules.exchange.dialogfragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quarenia.trade.databinding.DialogFragmentExchangeFunctionAreaBinding
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem
import com.quarenia.trade.model.marketinfo.MarketInfoItem
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.trade.widget.viewpager.ViewPagerHeightAnimator
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class ExchangeFunctionAreaDialog : BaseDialogFragment() {

    private var binding: DialogFragmentExchangeFunctionAreaBinding? = null
    /**
     * Non-null view of binding; it throws if used before onCreateView or after onDestroyView has
     * cleared binding.
     */
    private val self: DialogFragmentExchangeFunctionAreaBinding
        get() = binding!!

    /**
     * Set directly by show() and not stored in the bundle, so a recreated instance has it null
     * unless someone sets it again.
     */
    var listener: OnMarketItemSelectedListener? = null
    var accountType: Int = 0
    var marketInfoItem: MarketInfoItem? = null
    var depositAsset: String = ""
    var isTransferBuyAsset: Boolean = false
    private var showTutorial: Boolean = false
    private var pageHelper: ViewPagerHeightAnimator? = null

    @JvmName("getMarketInfoItemOf")
    fun getMarketInfoItem(): MarketInfoItem? {
        return marketInfoItem
    }

    @JvmName("getAccountTypeOf")
    fun getAccountType(): Int {
        return accountType
    }

    @JvmName("getDepositAssetOf")
    fun getDepositAsset(): String {
        return depositAsset;
    }

    @JvmName("setDepositAssetOf")
    fun setDepositAsset(depositAsset: String) {
        this.depositAsset = depositAsset
    }

    @JvmName("isTransferBuyAssetOf")
    fun isTransferBuyAsset(): Boolean {
        return isTransferBuyAsset;
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        binding =
            DialogFragmentExchangeFunctionAreaBinding.inflate(inflater, container, false)
        return self.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        // The safe cast leaves the field null when the key is missing or holds another type.
        marketInfoItem = args.getSerializable(ARG_MARKET_INFO_ITEM) as? MarketInfoItem
        // Falls back to 0 when the key is absent.
        accountType = args.getInt(ARG_ACCOUNT_TYPE)
        setDepositAsset(args.getString(ARG_DEPOSIT_ASSET, ""))
        isTransferBuyAsset = args.getBoolean(ARG_IS_TRANSFER_BUY_ASSET, false)
        showTutorial = args.getBoolean(ARG_IS_SHOW_TUTORIAL, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The animator is reset and dropped together with the binding so it holds no reference to
        // the destroyed pager.
        pageHelper?.reset()
        pageHelper = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        self.ivClose.setOnClickListener { dismiss() }
        // The array sets both the tab labels and the page count, so this is 2 pages.
        val tabTitles = intArrayOf(R.string.new_entrances_quick_entry, R.string.tutorial)
        val pagerAdapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return tabTitles.size
            }

            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    // Position 1 is the tutorial page, and every other position gives the
                    // quick-entry page.
                    1 -> TutorialFragment()
                    0 -> QuickEntryFragment()
                    else -> QuickEntryFragment()
                }
            }
        }
        // With only two pages, a limit of 2 keeps both of them created off screen.
        self.viewPager.offscreenPageLimit = 2
        self.viewPager.adapter = pagerAdapter
        val mediator =
            TabLayoutMediator(self.tabLayout, self.viewPager) { tab: TabLayout.Tab, position: Int ->
                tab.setText(tabTitles[position])
                ViewUtils.setupTabLongClickAndTouch(tab.view, self.viewPager, position)
            }
        mediator.attach()
        // Worked out once per view creation, before the listener is added.
        self.tvTutorialNewBadge.visibility = if (shouldShowTutorialNewBadge()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        self.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null && tab.position == 1) {
                    markTutorialBadgeSeen()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Runs after the tab listener is registered, so the tab selection that the mediator makes
        // for page 1 also goes through onTabSelected and marks the badge seen.
        if (showTutorial) {
            self.viewPager.currentItem = 1
        }
        pageHelper = ViewPagerHeightAnimator(self.viewPager)
        pageHelper?.attach()
    }

    private fun shouldShowTutorialNewBadge(): Boolean {
        // Once the tab has been clicked, the badge stays hidden for good, whatever the time.
        if (KvStore.getBoolean(KEY_TUTORIALS_TAB_NEW_BADGE_CLICKED, false)) {
            return false
        }
        val now = System.currentTimeMillis()
        // Inclusive comparison: with the flag unset, the badge shows up to and including the
        // deadline millisecond and is hidden after it.
        return now <= TUTORIAL_NEW_BADGE_DEADLINE
    }

    private fun markTutorialBadgeSeen() {
        // Persisted so that later openings of the dialog also hide the badge.
        KvStore.putBoolean(KEY_TUTORIALS_TAB_NEW_BADGE_CLICKED, true)
        self.tvTutorialNewBadge.visibility = View.GONE
    }

    @JvmName("getListenerOf")
    fun getListener(): OnMarketItemSelectedListener? {
        return listener
    }

    @JvmName("setListenerOf")
    fun setListener(listener: OnMarketItemSelectedListener?) {
        this.listener = listener
    }

    fun interface OnMarketItemSelectedListener {
        fun onMarketItemSelected(marketInfoItem: CollectMarketInfoItem?, isSelected: Boolean)
    }

    companion object {

        private const val ARG_MARKET_INFO_ITEM = "arg_market_info_item"
        private const val ARG_ACCOUNT_TYPE = "arg_account_type"
        private const val ARG_DEPOSIT_ASSET = "arg_deposit_asset"
        private const val ARG_IS_TRANSFER_BUY_ASSET = "arg_is_transfer_buy_asset"
        private const val ARG_IS_SHOW_TUTORIAL = "arg_is_show_tutorial"

        private const val KEY_TUTORIALS_TAB_NEW_BADGE_CLICKED =
            "exchange_tutorial_tab_new_badge_clicked"

        // 教程标签“新”角标显示的截止时间（毫秒时间戳）
        private const val TUTORIAL_NEW_BADGE_DEADLINE = 1765891199000L

        /**
         * Everything except the listener goes into arguments, so the dialog can restore those
         * values in onCreate.
         */
        fun show(
            manager: FragmentManager,
            marketInfoItem: MarketInfoItem,
            accountType: Int,
            depositAsset: String,
            isTransferBuyAsset: Boolean,
            listener: OnMarketItemSelectedListener,
            showTutorial: Boolean = false,
        ) {
            val dialog = ExchangeFunctionAreaDialog()
            val args = Bundle().apply {
                putSerializable(ARG_MARKET_INFO_ITEM, marketInfoItem)
                putInt(ARG_ACCOUNT_TYPE, accountType)
                putString(ARG_DEPOSIT_ASSET, depositAsset)
                putBoolean(ARG_IS_TRANSFER_BUY_ASSET, isTransferBuyAsset)
                putBoolean(ARG_IS_SHOW_TUTORIAL, showTutorial)
            }
            dialog.arguments = args
            dialog.setListener(listener)
            FragmentShowHelper.showRxDialogFragment(dialog, manager)
        }
    }
}
