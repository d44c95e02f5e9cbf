/*
 * Builds a dialog that holds one or two pages in a ViewPager2 with matching tabs: a quick-entry
 * page always, plus a tutorial page unless the transaction type is 3. The companion show method
 * packs the market info, tutorial flag and transaction type into the arguments bundle. onCreate
 * reads them back, and once the view exists setupViews wires the adapter, the tabs, the
 * tutorial-tab badge and the height animator. The binding is non-null only between createView and
 * onDestroyView, so every getBinding()!! call relies on running inside that window. Whether the
 * badge was dismissed is kept in KvStore, so that state is shared by every later dialog.
 */
package com.quarenia.trade.modules.perpetual.transaction.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quarenia.trade.databinding.DialogFragmentPerpetualFunctionAreaBinding
import com.quarenia.trade.model.marketinfo.CollectMarketInfoItem
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.extensions.FragmentShowHelper
import com.quarenia.trade.utils.extensions.ViewUtils
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.trade.widget.viewpager.ViewPagerHeightAnimator
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class PerpetualFunctionAreaDialog : BaseDialogFragment() {

    companion object {
        /**
         * Only the three arguments travel in the bundle. The listener is assigned straight onto
         * this instance, so it is not among the values onCreate restores from the arguments.
         */
        fun show(
            manager: FragmentManager,
            info: PerpetualMarketInfo,
            listener: OnMarketItemSelectedListener?,
            showTutorial: Boolean = false,
            transactionType: Int = 1,
        ) {

            val dialog = PerpetualFunctionAreaDialog()
            val args = Bundle()
            args.putSerializable("arg_perpetual_market_info", info)
            args.putBoolean("arg_is_show_tutorial", showTutorial)
            args.putInt("arg_transaction_type", transactionType)
            dialog.setArguments(args)
            dialog.listener = listener

            FragmentShowHelper.showRxDialogFragment(dialog, manager)
        }
    }

    private var binding: DialogFragmentPerpetualFunctionAreaBinding? = null

    var marketInfo: PerpetualMarketInfo? = null
        private set
    private var showTutorial = false
    private var transactionType = 1

    var listener: OnMarketItemSelectedListener? = null

    private var viewPagerHelper: ViewPagerHeightAnimator? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogFragmentPerpetualFunctionAreaBinding.inflate(inflater, container, false)
        return binding!!.getRoot()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = requireArguments()
        val info = args.getSerializable("arg_perpetual_market_info")
        // The safe cast yields null instead of throwing when the entry is absent or of another
        // type. A missing boolean or int would read as false and 0, though show always writes all
        // three.
        marketInfo = info as? PerpetualMarketInfo?
        showTutorial = args.getBoolean("arg_is_show_tutorial")
        transactionType = args.getInt("arg_transaction_type")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The helper is reset and dropped together with the binding so neither outlives the view.
        // After this, getBinding() returns null until a new view is created.
        viewPagerHelper?.reset()
        viewPagerHelper = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun getBinding(): DialogFragmentPerpetualFunctionAreaBinding? {
        return binding
    }

    private fun setupViews() {
        getBinding()!!.closeIcon.setOnClickListener(View.OnClickListener { onCloseClicked(it) })
        // The title array also sets the adapter's item count, so tabs and pages stay in step. Type
        // 3 gives one page with quick entry only, and any other type gives two.
        val tabTitles: IntArray
        if (transactionType == 3) {
            tabTitles = intArrayOf(R.string.new_entrances_quick_entry)
        } else {
            tabTitles = intArrayOf(R.string.new_entrances_quick_entry, R.string.tutorial)
        }

        // With at most two pages, a limit of 2 keeps every page alive beside the current one.
        getBinding()!!.viewPager.setOffscreenPageLimit(2)
        getBinding()!!.viewPager.setAdapter(object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return tabTitles.size
            }

            // Position 1 exists only in the two-tab case and maps to the tutorial. Every other
            // position, in practice 0, gets a quick-entry fragment built for the current
            // transaction type.
            override fun createFragment(position: Int): androidx.fragment.app.Fragment {
                if (position == 1) {
                    return PerpetualTutorialFragment()
                }
                return PerpetualQuickEntryFragment.Companion.newInstance(transactionType)
            }
        })
        TabLayoutMediator(
            getBinding()!!.tabLayout,
            getBinding()!!.viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            bindTabTitle(
                tabTitles,
                getBinding(),
                tab, position
            )
        }.attach()

        // The badge needs a second tab to point at, so it stays hidden whenever only one tab
        // exists, whatever the stored flag or the time.
        getBinding()!!.tutorialNewBadge.setVisibility(if (tabTitles.size > 1 && shouldShowNewBadge()) View.VISIBLE else View.GONE)
        // This listener is registered before the jump to page 1 below, so it is already in place
        // when that initial selection happens.
        getBinding()!!.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null && tab.getPosition() == 1) {
                    markNewBadgeClicked()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        if (showTutorial) {
            getBinding()!!.viewPager.setCurrentItem(1)
        }

        // Attached last, after the adapter, the tabs and any initial page change are set up.
        viewPagerHelper = ViewPagerHeightAnimator(getBinding()!!.viewPager)
        viewPagerHelper!!.attach()
    }

    private fun onCloseClicked(view: View?) {
        dismiss()
    }

    private fun shouldShowNewBadge(): Boolean {
        // The badge shows only while the stored flag is still false and the clock has not passed
        // the fixed cutoff. Once the tutorial tab is selected, the flag becomes true and stays
        // true for later dialogs.
        val isClicked = KvStore.getBoolean2("perpetual_tutorial_tab_new_badge_clicked", false)
        val now = System.currentTimeMillis()
        // the badge is only shown up to this point in time (epoch millis)
        return !isClicked && now <= 1765891199000L
    }

    private fun markNewBadgeClicked() {
        // The flag is persisted before the badge is hidden. The binding access holds because this
        // is only reached from a tab listener on the live view.
        KvStore.putBoolean2("perpetual_tutorial_tab_new_badge_clicked", true)
        getBinding()!!.tutorialNewBadge.setVisibility(View.GONE)
    }

    fun interface OnMarketItemSelectedListener {
        fun onMarketItemSelected(item: CollectMarketInfoItem?, holdingPosition: Boolean)
    }

    /**
     * titles[position] is always in range because the adapter reports titles.size pages.
     * Long-click and touch handling for each tab view is also wired here, against the pager page
     * at the same position.
     */
    private fun bindTabTitle(
        titles: IntArray,
        binding: DialogFragmentPerpetualFunctionAreaBinding?,
        tab: TabLayout.Tab,
        position: Int,
    ) {
        tab.setText(titles[position])
        ViewUtils.setupTabLongClickAndTouch(tab.view, binding!!.viewPager, position)
    }
}
