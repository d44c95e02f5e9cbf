/*
 * Hosts three order-list pages in a ViewPager2 with custom tab views, a per-page filter dialog and
 * an operation tip banner. bindViews sets up the pager adapter, the tab colour listener and the
 * TabLayoutMediator, then moves to the page given in the arguments. setListeners wires the back
 * button, the filter icon and the shared operation-tip observers. onViewCreated keeps the appeal
 * tab's count and red dot in step with sharedViewModel.activeOrder. The page index means the same
 * thing everywhere: 0 is processing, 1 is all and 2 is appeal. That order must stay aligned in the
 * adapter, the tab titles, showFilterDialog and updateAppealTab.
 */
package com.quarenia.trade.modules.p2p.orders

import com.quarenia.trade.model.p2p.orders.P2pOrdersBody
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentP2pOrdersBinding
import com.quarenia.trade.databinding.ViewTabP2pOrdersBinding
import com.quarenia.trade.model.p2p.activity.P2pOperationItem
import com.quarenia.trade.modules.p2p.P2pSharedViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DeepLinkRouter
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.getColor
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.setOnSafeClick
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class P2pOrdersFragment : BaseViewBindingFragment<com.quarenia.trade.databinding.FragmentP2pOrdersBinding>() {

    /**
     * Scoped to the host activity, so it is shared with other fragments of that activity. It
     * supplies the operation tip and the appeal tab data.
     */
    private val sharedViewModel: P2pSharedViewModel by activityViewModels()
    /**
     * Scoped to this fragment and holds one filter per page type.
     */
    private val filterViewModel: P2pOrdersFilterViewModel by viewModels()

    private class P2pOrdersPagerAdapter(manager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(manager, lifecycle) {
        // The page count is fixed at three, matching the three tab titles in bindViews.
        override fun getItemCount(): Int = 3

        // The else branch cannot be reached while getItemCount returns 3.
        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> P2pOrdersByTypeFragment.newInstance("processing")
            1 -> P2pOrdersByTypeFragment.newInstance("all")
            2 -> P2pOrdersByTypeFragment.newInstance("appeal")
            else -> P2pOrdersByTypeFragment.newInstance("processing")
        }
    }

    override fun bindViews() {
        // The tab index defaults to 0 (processing) when no arguments were set.
        val tabChecked = arguments?.getInt(BUNDLE_KEY_TAB_CHECKED) ?: 0
        // The titles are indexed by page position, so their order must match createFragment.
        val tabs = arrayOf(
            getString(R.string.fiat_currency_status_pending),
            getString(R.string.all),
            getString(R.string.appeal_record)
        )
        binding.ordersPager.adapter = P2pOrdersPagerAdapter(childFragmentManager, lifecycle)
        // Selection toggles the custom view's selected state and sets an explicit text colour on
        // its tv_tab. Reselecting a tab does nothing.
        binding.ordersTypeTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    it.isSelected = true
                    highlightTab(it.findViewById(R.id.tv_tab))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    it.isSelected = false
                    unhighlightTab(it.findViewById(R.id.tv_tab))
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
        // The adapter is set before attach, which TabLayoutMediator requires. On attach, the
        // mediator calls bindTabView once for each page to build that tab's custom view.
        TabLayoutMediator(
            binding.ordersTypeTabs,
            binding.ordersPager
        ) { tab, position -> bindTabView(binding, tabChecked, tabs, tab, position) }.attach()
        binding.ordersPager.apply {
            // With a limit of 2, all three pages stay alive whichever page is current.
            offscreenPageLimit = 2
            // Posted so the jump to the requested page runs after the current setup pass has
            // finished.
            post { setCurrentPage(binding, tabChecked) }
        }

        // The close icon only calls sharedViewModel.showDialog. The banner itself is hidden by the
        // dialogVisible observer in setListeners.
        binding.operationTip.ivClose.setOnSafeClick {
            sharedViewModel.showDialog()
        }
    }

    override fun setListeners() {
        binding.backButton.apply {
            setOnClickListener {
                activity?.finish()
            }
        }

        binding.operationIcon.setOnSafeClick {
            showFilterDialog()
        }

        // Each emission shows or hides the banner through showOperationTip.
        sharedViewModel.operationItem.observe(this) { item ->
            showOperationTip(item)
        }
        // Only true hides the banner here. showOperationTip also checks this same value before it
        // shows anything.
        sharedViewModel.dialogVisible.observe(this) { closed ->
            if (closed) {
                binding.operationTip.root.visibility = View.GONE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 监听申诉记录 tab 红点数据
        sharedViewModel.activeOrder.observe(viewLifecycleOwner) { detail ->
            if (detail != null) {
                // A null detail leaves the appeal tab as it is.
                updateAppealTab(detail.complaintCount, detail.hasUnreadComplaint.toBoolean())
            }
        }
    }

    /**
     * 绑定 tab item view
     * */
    private fun bindTabView(
        binding: com.quarenia.trade.databinding.FragmentP2pOrdersBinding,
        tabChecked: Int,
        tabs: Array<String>,
        tab: TabLayout.Tab,
        position: Int
    ) {
        // The tab strip is passed as the parent only so the layout params fit; it is not attached
        // here, because TabLayout adds the view once it is set as customView.
        val tabBinding = ViewTabP2pOrdersBinding.inflate(
            LayoutInflater.from(requireContext()), binding.ordersTypeTabs.getChildAt(
                0
            ) as LinearLayout, false
        )
        tabBinding.tvTab.apply {
            text = tabs[position]
            // Starts from the TabLayout's own colour state list. The selection listener later
            // replaces it with fixed colours.
            setTextColor(binding.ordersTypeTabs.tabTextColors)
        }
        tab.customView = tabBinding.root
        // Marks the requested initial tab as selected, so its view state is correct before any
        // selection callback fires.
        tabBinding.root.isSelected = position == tabChecked
    }

    /**
     * 更新申诉记录 tab 上的申诉申请中文本和红点
     * @param complaintCount 申诉中数量
     * @param hasUnreadComplaint 是否有红点
     * */
    private fun updateAppealTab(complaintCount: String, hasUnreadComplaint: Boolean) {
        // Index 2 is the appeal tab. The method returns quietly if tabs or custom views are not
        // built yet.
        val tab = binding.ordersTypeTabs.getTabAt(2)
        val tabContentView = tab?.customView ?: return
        // When the count is positive, the count goes into the title; otherwise the plain appeal
        // title is restored. This makes updates reversible.
        if (complaintCount.isPositive()) {
            tabContentView.findViewById<TextView>(R.id.tv_tab)?.text =
                getString(R.string.appeal_record_with_count, complaintCount)
        } else {
            tabContentView.findViewById<TextView>(R.id.tv_tab)?.text =
                getString(R.string.appeal_record)
        }

        // The red dot is visible only when there is an unread complaint.
        tabContentView.findViewById<AppCompatImageView>(R.id.iv_red_dot)?.visibility =
            if (hasUnreadComplaint) View.VISIBLE else View.GONE
    }

    private fun setPagerPage(pager: ViewPager2, page: Int) {
        pager.setCurrentItem(page)
    }

    private fun setCurrentPage(binding: com.quarenia.trade.databinding.FragmentP2pOrdersBinding, page: Int) {
        binding.ordersPager.currentItem = page
    }

    private fun highlightTab(tabView: TextView) {
        tabView.setTextColor(tabView.getColor(R.color.color_text_primary))
    }

    private fun unhighlightTab(tabView: TextView) {
        tabView.setTextColor(tabView.getColor(R.color.color_text_secondary))
    }

    /**
     * Returns the pager position, using the 0 to 2 mapping described above.
     */
    fun getCurrentTabIndex(): Int = binding.ordersPager.currentItem

    /**
     * Does nothing when the page is already current. Otherwise the change is posted to run after
     * pending view work.
     */
    fun setCurrentTab(index: Int) {
        val pager = binding.ordersPager
        if (index != pager.currentItem) {
            pager.post { setPagerPage(pager, index) }
        }
    }

    /**
     * 显示订单筛选对话框
     */
    private fun showFilterDialog() {
        // The current page picks which filter to edit. The else branch repeats page 0 and cannot
        // be reached with three pages.
        val currentPosition = binding.ordersPager.currentItem
        // 根据当前 tab 获取对应筛选数据
        val filterDataSource = when (currentPosition) {
            0 -> filterViewModel.processingFilterData.value
            1 -> filterViewModel.allFilterData.value
            2 -> filterViewModel.appealFilterData.value
            else -> filterViewModel.processingFilterData.value
        }
        // If that page's filter has no value yet, no dialog is shown.
        val oldFilter = filterDataSource ?: return
        // The dialog gets a new Filter instance filled by copyValue, rather than the object held
        // by filterViewModel.
        val filter = P2pOrdersBody.Filter(null, null, null, null, null, null, null).apply { copyValue(oldFilter) }
        showRxDialogFragment(
            OrdersFilterDialogFragment.newInstance(filter)
                .setOnFilterConfirmed { newFilter ->
                    // 应用筛选条件并触发查询
                    filter.copyValue(newFilter)
                    // The confirmed values are copied into the same local filter, which is then
                    // pushed back so the view model can trigger the query.
                    filterViewModel.setFilter(filter)
                },
            childFragmentManager
        )
    }

    /**
     * 显示运营活动提示条，提示已关闭或内容为空时隐藏
     * */
    private fun showOperationTip(item: P2pOperationItem?) {
        val tipBinding = binding.operationTip
        // The banner shows only for a non-null item with content while dialogVisible is not true.
        if (item != null && !StringMaskUtils.isEmpty(item.content) && sharedViewModel.dialogVisible.value != true) {
            tipBinding.root.visibility = View.VISIBLE
            tipBinding.tvOperationText.text = item.content
            // The click handler is replaced on each show, so it always opens the latest item.
            tipBinding.root.setOnSafeClick { showOperationDialogTip(item) }
            return
        }
        // Every other case hides the banner.
        tipBinding.root.visibility = View.GONE
    }

    /**
     * 显示运营活动弹窗
     * */
    private fun showOperationDialogTip(message: P2pOperationItem) {
        // The dialog's positive button routes to the item's jumpUrl and then dismisses the dialog.
        CommonCenterDialog.SimpleDialogBuilder(requireContext())
            .setContentWithHighlight(message.content)
            .setTitleRes(R.string.p2p_operation_dialog_title)
            .setPositiveButton(getString(R.string.see_detail)) { dialog, _ ->
                DeepLinkRouter.route(requireContext(), message.jumpUrl)
                dialog.dismiss()
            }
            .show()
    }

    companion object {

        /**
         * Key for the initial tab index read in bindViews.
         */
        const val BUNDLE_KEY_TAB_CHECKED = "tabChecked"

        /**
         * Stores the initial tab index in the arguments; bindViews reads it back and defaults to 0
         * when it is missing.
         */
        fun newInstance(tabChecked: Int): P2pOrdersFragment {
            return P2pOrdersFragment().apply {
                arguments = Bundle().apply {
                    putInt(BUNDLE_KEY_TAB_CHECKED, tabChecked)
                }
            }
        }
    }
}
