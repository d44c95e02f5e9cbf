package com.quarenia.trade.modules.perpetual.transaction.dialog

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.quarenia.trade.widget.dialog.base.BaseBottomComposeDialogFragment

/**
 * 订单类型介绍弹框（Compose 实现）。
 *
 * 继承 [BaseBottomComposeDialogFragment]，布局全部由 Compose 渲染。
 *
 * 调用方示例：
 * ```
 * OrderTypeIntroDialogFragment.show(
 *     fragmentManager = childFragmentManager,
 *     defaultTab = TAB_LIMIT,
 * )
 * ```
 */
class OrderTypeIntroDialogFragment : BaseBottomComposeDialogFragment() {

    companion object {
        private val allTabs = listOf(TAB_LIMIT, TAB_MARKET, TAB_TRIGGER, TAB_TRACK)

        /** 默认展示的 tab */
        fun getDefaultTabs():List<Int>{
            return allTabs
        }

        private const val ARG_DEFAULT_TAB = "arg_default_tab"
        private const val ARG_VISIBLE_TABS = "arg_visible_tabs"

        /**
         * @param defaultTab 初始展示的 tab 索引
         * @param visibleTabs 展示的 tab 列表，默认为 [getDefaultTabs]
         */
        fun show(
            fragmentManager: FragmentManager,
            defaultTab: Int = TAB_LIMIT,
            visibleTabs: List<Int> = getDefaultTabs(),
        ) {
            // The list goes into the Bundle as an IntArray and is turned back into a List in
            // onCreate.
            OrderTypeIntroDialogFragment().apply {
                arguments = bundleOf(
                    ARG_DEFAULT_TAB to defaultTab,
                    ARG_VISIBLE_TABS to visibleTabs.toIntArray(),
                )
            }.show(fragmentManager, TAG)
        }

        /** 将订单类型映射为内部 tab 索引 */
        fun toTabIndex(orderType: Int): Int = when (orderType) {
            // Order type codes differ from tab indices: 4 maps to TAB_TRIGGER (2) and 5 to
            // TAB_TRACK (3). Unknown types fall back to the limit tab.
            0 -> TAB_LIMIT
            1 -> TAB_MARKET
            4 -> TAB_TRIGGER
            5 -> TAB_TRACK
            else -> TAB_LIMIT
        }
    }

    // ── 状态 ──────────────────────────────────────────────────────────────────

    private var defaultTab: Int = TAB_LIMIT

    private var visibleTabs: List<Int> = allTabs

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the field defaults stay. A missing tab key falls back to TAB_LIMIT,
        // and a missing list falls back to all tabs.
        arguments?.let {
            defaultTab = it.getInt(ARG_DEFAULT_TAB, TAB_LIMIT)
            visibleTabs = it.getIntArray(ARG_VISIBLE_TABS)?.toList() ?: allTabs
        }
    }


    // ── Compose ───────────────────────────────────────────────────────────────

    @Composable
    override fun ComposeContentView() {
        showOrderTypeIntroContent(
            defaultTab = defaultTab,
            visibleTabs = visibleTabs,
            onDismiss = { dismissAllowingStateLoss() },
        )
    }
}

/**
 * These are tab indices, not order types.
 */
const val TAB_LIMIT = 0
const val TAB_MARKET = 1
const val TAB_TRIGGER = 2
const val TAB_TRACK = 3
private const val TAG = "OrderTypeIntroDialogFragment"
