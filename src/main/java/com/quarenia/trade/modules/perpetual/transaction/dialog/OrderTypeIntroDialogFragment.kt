/*
 * Shows a bottom dialog that explains four perpetual order types, one swipeable page per type,
 * with a tab row kept in step with the pager. show packs the initial tab type and the list of tab
 * types to display into the fragment arguments. onCreate unpacks them, and ComposeContentView
 * hands them to OrderTypeIntroContent with a close callback. Tab values are types (TAB_LIMIT to
 * TAB_TRACK), while pager pages are positions in visibleTabs, so the code converts between them
 * with visibleTabs.indexOf and visibleTabs[page]. Each type page switches its chart and scenario
 * text through its own saved radio selection.
 */
package com.quarenia.trade.modules.perpetual.transaction.dialog

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.quarenia.composeui.theme.AppTheme
import com.quarenia.composeui.theme.TextStyleUtils
import com.quarenia.composeui.widget.tabrow.ScrollableTabItem
import com.quarenia.composeui.widget.tabrow.ScrollableTabRow
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.extensions.compose.clickableFastFilter
import com.quarenia.trade.widget.dialog.base.BaseBottomComposeDialogFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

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

    /**
     * Callers open the dialog through show rather than by constructing the fragment, because
     * onCreate reads the tab choice only from arguments.
     */
    companion object {
        /**
         * Every tab type in display order. It is the default visible list and the fallback when
         * the arguments hold no list.
         */
        private val allTabs = listOf(TAB_LIMIT, TAB_MARKET, TAB_TRIGGER, TAB_TRACK)

        /** 默认展示的 tab */
        fun getDefaultTabs():List<Int>{
            // Returns the shared list itself, holding all four types in limit, market, trigger,
            // track order.
            return allTabs
        }

        /**
         * Bundle keys written by show and read back in onCreate; both sides must use the same
         * keys.
         */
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
            // Arguments are restored with the fragment when it is recreated, unlike constructor
            // parameters, so the values travel in a bundle. visibleTabs is stored as an IntArray,
            // the form onCreate reads back with getIntArray.
            OrderTypeIntroDialogFragment().apply {
                arguments = bundleOf(
                    ARG_DEFAULT_TAB to defaultTab,
                    ARG_VISIBLE_TABS to visibleTabs.toIntArray(),
                )
            }.show(fragmentManager, TAG)
        }

        /** 将订单类型映射为内部 tab 索引 */
        fun toTabIndex(orderType: Int): Int = when (orderType) {
            // Order types 0, 1, 4 and 5 map to the limit, market, trigger and track tabs. Any
            // other value, such as 2 or 3, falls back to the limit tab instead of failing.
            0 -> TAB_LIMIT
            1 -> TAB_MARKET
            4 -> TAB_TRIGGER
            5 -> TAB_TRACK
            else -> TAB_LIMIT
        }
    }

    // ── 状态 ──────────────────────────────────────────────────────────────────

    private var defaultTab: Int = TAB_LIMIT

    /**
     * Both fields start with the same defaults onCreate falls back to, so a fragment created
     * without arguments still shows all four tabs, starting on the limit tab.
     */
    private var visibleTabs: List<Int> = allTabs

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing default key yields TAB_LIMIT, and a missing array yields allTabs. An array
        // that is present but empty is kept as an empty list.
        arguments?.let {
            defaultTab = it.getInt(ARG_DEFAULT_TAB, TAB_LIMIT)
            visibleTabs = it.getIntArray(ARG_VISIBLE_TABS)?.toList() ?: allTabs
        }
    }


    // ── Compose ───────────────────────────────────────────────────────────────

    @Composable
    override fun ComposeContentView() {
        // Closing uses dismissAllowingStateLoss, so the tap still dismisses the dialog after the
        // host's state has been saved.
        OrderTypeIntroContent(
            defaultTab = defaultTab,
            visibleTabs = visibleTabs,
            onClose = { dismissAllowingStateLoss() },
        )
    }
}

/**
 * Tab type values. The when branches in the pager and the tab bar match these as literals 0 to 3,
 * so changing a constant means changing those branches too.
 */
const val TAB_LIMIT = 0
const val TAB_MARKET = 1
const val TAB_TRIGGER = 2
const val TAB_TRACK = 3
/**
 * Fragment tag passed to FragmentManager when the dialog is shown.
 */
private const val TAG = "OrderTypeIntroDialogFragment"


/**
 * Builds the sheet from the title, tab row and pager, which share one PagerState, while
 * selectedTab holds the chosen tab type. With visibleTabs [1, 3] and defaultTab 3, the pager
 * starts on page 1. With defaultTab 0, which is absent from that list, indexOf gives -1 and
 * coerceAtLeast moves the start to page 0.
 */
@Composable
private fun OrderTypeIntroContent(
    defaultTab: Int,
    visibleTabs: List<Int>,
    onClose: () -> Unit,
) {
    // One page per visible tab type; the page count is read from visibleTabs.size.
    val pagerState = rememberPagerState(
        initialPage = visibleTabs.indexOf(defaultTab).coerceAtLeast(0),
        pageCount = { visibleTabs.size },
    )
    // Survives configuration changes. It stores a tab type, not a page index, and TabBar converts
    // it back into a position.
    var selectedTab by rememberSaveable { mutableIntStateOf(defaultTab) }

    // Keep the selected tab in sync with the page the user swiped to
    LaunchedEffect(pagerState) {
        // currentPage is snapshot state, so snapshotFlow emits its first value at start and again
        // on every page change. That first emission replaces a defaultTab missing from visibleTabs
        // with the type on page 0, and collectLatest drops older handling when a newer page
        // arrives.
        snapshotFlow { pagerState.currentPage }.collectLatest { page ->
            selectedTab = visibleTabs[page]
        }
    }

    // The fixed 624dp height keeps the sheet the same size on every tab. Content taller than the
    // space left scrolls inside its page, and only the top two corners are rounded.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(624.dp)
            .background(
                color = AppTheme.colors.background,
                shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
            ),
    ) {
        TitleBar(onClose)
        // A tap sets selectedTab at once, and the pager animation then settles on the same page,
        // so both paths end on the same value.
        TabBar(
            selectedIndex = selectedTab,
            visibleTabs = visibleTabs,
            onTabSelected = { index -> selectedTab = index },
            pagerState = pagerState,
        )
        // page is a position in visibleTabs. It is turned into a tab type below before the page
        // content is picked.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxWidth(),
        ) { page ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp),
            ) {
                Spacer(modifier = Modifier.height(16.dp))
                // Tab types: 0 limit, 1 market, 2 plan, 3 segment
                when (visibleTabs[page]) {
                    // A type outside 0 to 3 matches no branch and leaves only the two spacers on
                    // that page.
                    0 -> LimitTabContent()
                    1 -> MarketTabContent()
                    2 -> PlanTabContent()
                    3 -> SegmentTabContent()
                }
                Spacer(modifier = Modifier.height(32.dp))
            }
        }
    }
}

/**
 * Header row with the title centred across the full width. The close button is laid over the right
 * end of the title area rather than taking width from it.
 */
@Composable
private fun TitleBar(onClose: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
    ) {
        Text(
            text = stringResource(R.string.order_type_intro_title),
            modifier = Modifier.align(Alignment.Center),
            color = AppTheme.colors.textPrimary,
            style = TextStyleUtils.withMediumWeight(AppTheme.typography.title),
        )
        // A 24dp box clipped to a 12dp corner radius is a full circle. The 14dp icon is centred
        // inside it, and a tap calls onClose.
        Box(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 12.dp)
                .size(24.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(AppTheme.colors.backgroundSecondary)
                .clickableFastFilter { onClose() },
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_uniform_stroke_close_s24),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = AppTheme.colors.textPrimary,
            )
        }
    }
}

/**
 * Draws the scrollable tab row and a divider under it. selectedIndex carries a tab type, so
 * pageIndex converts it to a position: with visibleTabs [0, 2, 3] and selectedIndex 2, pageIndex
 * is 1. A type not in the list gives -1, which is coerced to 0.
 */
@Composable
private fun TabBar(
    selectedIndex: Int,
    visibleTabs: List<Int>,
    onTabSelected: (Int) -> Unit,
    pagerState: PagerState,
) {
    // Scope tied to this composable, needed because animateScrollToPage is a suspend call launched
    // from a click handler.
    val coroutineScope = rememberCoroutineScope()
    val pageIndex = visibleTabs.indexOf(selectedIndex).coerceAtLeast(0)
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        ScrollableTabRow(
            selectedTabIndex = pageIndex,
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            edgePadding = 8.dp,
        ) {
            // index is the tab's position and pager page. type picks the title and is the value
            // passed to onTabSelected.
            visibleTabs.forEachIndexed { index, type ->
                val title = when (type) {
                    // Titles follow the same 0 to 3 type values as the pager. Any other type gets
                    // an empty title but still takes a tab slot.
                    0 -> stringResource(R.string.trade_type_limit)
                    1 -> stringResource(R.string.trade_type_market)
                    2 -> stringResource(R.string.trade_type_plan)
                    3 -> stringResource(R.string.trade_type_segment)
                    else -> ""
                }
                // The highlight follows pageIndex, which comes from selectedTab, so both swipes
                // and taps move it. The click key is the type as text, giving each tab its own
                // key.
                ScrollableTabItem(
                    text = title,
                    selected = index == pageIndex,
                    modifier = Modifier.clickableFastFilter(key = type.toString()) {
                        onTabSelected(type)
                        coroutineScope.launch {
                            // Scrolls to the position, not the type. As the pager moves, its page
                            // changes feed back into selectedTab through the snapshotFlow in
                            // OrderTypeIntroContent.
                            pagerState.animateScrollToPage(index)
                        }
                    },
                )
            }
        }
        // A 0.5dp divider inset 16dp on each side, under the whole tab row.
        HorizontalDivider(
            modifier = Modifier.padding(horizontal = 16.dp),
            thickness = 0.5.dp,
            color = AppTheme.colors.divider,
        )
    }
}

/**
 * Limit order page. directionIndex 0 shows the buy chart and buy scenario, and 1 shows the sell
 * ones; only the radio row below changes it.
 */
@Composable
private fun LimitTabContent() {
    var directionIndex by rememberSaveable { mutableIntStateOf(0) }
    Text(
        text = stringResource(R.string.order_type_intro_limit_desc),
        color = AppTheme.colors.textSecondary,
        style = AppTheme.typography.body2,
    )
    Spacer(modifier = Modifier.height(24.dp))
    SectionTitle(stringResource(R.string.order_type_intro_chart_title))
    Spacer(modifier = Modifier.height(12.dp))
    ChartImage(
        if (directionIndex == 0) {
            R.drawable.img_order_intro_limit_buy
        } else {
            R.drawable.img_order_intro_limit_sell
        },
    )
    Spacer(modifier = Modifier.height(8.dp))
    // Buy and sell dots use the profit and loss colours for true and false, and the current-price
    // dot is drawn as a ring. The two equal weighted spacers split the free width, placing the
    // middle label between the outer two.
    ChartLegendRow {
        LegendDotLabel(
            AppTheme.colors.getProfitAndLossColor(true),
            stringResource(R.string.order_type_intro_legend_buy_limit_order),
        )
        Spacer(modifier = Modifier.weight(1.0F))
        LegendDotLabel(
            AppTheme.colors.getProfitAndLossColor(false),
            stringResource(R.string.order_type_intro_legend_sell_limit_order),
        )
        Spacer(modifier = Modifier.weight(1.0F))
        LegendDotLabel(
            AppTheme.colors.textPrimary,
            stringResource(R.string.order_type_intro_legend_current_price),
            selected = false,
        )
    }
    Spacer(modifier = Modifier.height(12.dp))
    // Option positions match directionIndex: 0 is buy and 1 is sell.
    RadioOptionRow(
        label = stringResource(R.string.trade_direction),
        options = listOf(
            stringResource(R.string.buy),
            stringResource(R.string.sell),
        ),
        selectedIndex = directionIndex,
        onSelected = { index ->
            directionIndex = index
        },
    )
    Spacer(modifier = Modifier.height(24.dp))
    SectionTitle(stringResource(R.string.order_type_intro_scenario_title))
    Spacer(modifier = Modifier.height(8.dp))
    // The scenario string is chosen by the same directionIndex as the chart, so both describe the
    // same direction.
    ScenarioContent(
        stringResource(
            if (directionIndex == 0) {
                R.string.order_type_intro_limit_buy_scenario
            } else {
                R.string.order_type_intro_limit_sell_scenario
            },
        ),
    )
}

/**
 * Market order page with no selector; its chart, legend and scenario text are fixed.
 */
@Composable
private fun MarketTabContent() {
    Text(
        text = stringResource(R.string.order_type_intro_market_desc),
        color = AppTheme.colors.textSecondary,
        style = AppTheme.typography.body2,
    )
    Spacer(modifier = Modifier.height(16.dp))
    SectionTitle(stringResource(R.string.order_type_intro_chart_title))
    Spacer(modifier = Modifier.height(12.dp))
    ChartImage(R.drawable.img_order_intro_market)
    Spacer(modifier = Modifier.height(8.dp))
    // The trailing weighted spacer matches the middle one, so the second label sits near the
    // centre instead of at the right edge.
    ChartLegendRow {
        LegendDotLabel(
            AppTheme.colors.textPrimary,
            stringResource(R.string.order_type_intro_legend_current_price),
            selected = false,
        )
        Spacer(modifier = Modifier.weight(1.0F))
        LegendDotLabel(
            AppTheme.colors.getProfitAndLossColor(true),
            stringResource(R.string.order_type_intro_legend_buy_limit_only),
        )
        Spacer(modifier = Modifier.weight(1.0F))
    }
    Spacer(modifier = Modifier.height(24.dp))
    SectionTitle(stringResource(R.string.order_type_intro_scenario_title))
    Spacer(modifier = Modifier.height(8.dp))
    ScenarioContent(stringResource(R.string.order_type_intro_market_scenario))
}

/**
 * Trigger order page, shown for TAB_TRIGGER using the plan strings and images. planTypeIndex picks
 * between the limit and market delegation options (0 and 1). It drives the chart image, an extra
 * legend entry and the scenario text.
 */
@Composable
private fun PlanTabContent() {
    var planTypeIndex by rememberSaveable { mutableIntStateOf(0) }
    Text(
        text = stringResource(R.string.order_type_intro_plan_desc),
        color = AppTheme.colors.textSecondary,
        style = AppTheme.typography.body2,
    )
    Spacer(modifier = Modifier.height(16.dp))
    SectionTitle(stringResource(R.string.order_type_intro_chart_title))
    Spacer(modifier = Modifier.height(12.dp))
    ChartImage(
        if (planTypeIndex == 0) {
            R.drawable.img_order_intro_plan_limit
        } else {
            R.drawable.img_order_intro_plan_market
        },
    )
    Spacer(modifier = Modifier.height(8.dp))
    // No weights are used here, so the row's SpaceBetween arrangement spreads the free width
    // across the gaps. The 24dp spacers only set a minimum distance between items.
    ChartLegendRow {
        LegendDotLabel(
            AppTheme.colors.textPrimary,
            stringResource(R.string.order_type_intro_legend_current_price),
        )
        Spacer(modifier = Modifier.width(24.dp))
        LegendDotLabel(
            AppTheme.colors.brand,
            stringResource(R.string.order_type_intro_legend_trigger_price),
        )
        // Only a limit plan order leaves a pending limit order after triggering
        if (planTypeIndex == 0) {
            // Drawn as a ring to set it apart from the filled trigger-price dot, which uses the
            // same brand colour.
            Spacer(modifier = Modifier.width(24.dp))
            LegendDotLabel(
                AppTheme.colors.brand,
                stringResource(R.string.order_type_intro_legend_pending_limit_order),
                selected = false,
            )
        }
    }
    Spacer(modifier = Modifier.height(12.dp))
    // Option order matches planTypeIndex: 0 is limit delegation and 1 is market delegation.
    RadioOptionRow(
        label = stringResource(R.string.order_delegation_type),
        options = listOf(
            stringResource(R.string.limit_delegation),
            stringResource(R.string.market_delegation),
        ),
        selectedIndex = planTypeIndex,
        onSelected = { index ->
            planTypeIndex = index
        },
    )
    Spacer(modifier = Modifier.height(24.dp))
    SectionTitle(stringResource(R.string.order_type_intro_scenario_title))
    Spacer(modifier = Modifier.height(8.dp))
    ScenarioContent(
        stringResource(
            if (planTypeIndex == 0) {
                R.string.order_type_intro_plan_limit_scenario
            } else {
                R.string.order_type_intro_plan_market_scenario
            },
        ),
    )
}

/**
 * Segment order page, shown for TAB_TRACK. segmentIndex picks the quantity distribution: 0
 * average, 1 increasing, 2 decreasing. The same value selects both the chart and the scenario.
 */
@Composable
private fun SegmentTabContent() {
    var segmentIndex by rememberSaveable { mutableIntStateOf(0) }
    Text(
        text = stringResource(R.string.order_type_intro_segment_desc),
        color = AppTheme.colors.textSecondary,
        style = AppTheme.typography.body2,
    )
    Spacer(modifier = Modifier.height(16.dp))
    SectionTitle(stringResource(R.string.order_type_intro_chart_title))
    Spacer(modifier = Modifier.height(12.dp))
    // Index 2, and any other value, falls through to the decreasing chart. The scenario when below
    // uses the same mapping.
    val imageRes = when (segmentIndex) {
        0 -> R.drawable.img_order_intro_segment_avg
        1 -> R.drawable.img_order_intro_segment_increase
        else -> R.drawable.img_order_intro_segment_decrease
    }
    // Chart with its axis labels laid over it
    Box(modifier = Modifier.fillMaxWidth()) {
        ChartImage(imageRes)
        // The box takes its size from the image, so these offsets are measured from the image
        // bounds: the quantity label sits 36dp in from the start and 4dp down from the top.
        Text(
            text = stringResource(R.string.order_type_intro_axis_quantity),
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 36.dp, top = 4.dp),
            color = AppTheme.colors.textTertiary,
            style = AppTheme.typography.caption,
        )
        // The price label sits at the bottom end of the image, raised 28dp from its bottom edge.
        Text(
            text = stringResource(R.string.order_type_intro_axis_price),
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(bottom = 28.dp),
            color = AppTheme.colors.textTertiary,
            style = AppTheme.typography.caption,
        )
    }
    Spacer(modifier = Modifier.height(12.dp))
    // Three options; their positions are the segmentIndex values 0, 1 and 2.
    RadioOptionRow(
        label = stringResource(R.string.order_type_intro_quantity_distribution),
        options = listOf(
            stringResource(R.string.order_type_intro_average),
            stringResource(R.string.order_type_intro_increasing),
            stringResource(R.string.order_type_intro_decreasing),
        ),
        selectedIndex = segmentIndex,
        onSelected = { index ->
            segmentIndex = index
        },
    )
    Spacer(modifier = Modifier.height(24.dp))
    SectionTitle(stringResource(R.string.order_type_intro_scenario_title))
    Spacer(modifier = Modifier.height(8.dp))
    val scenarioRes = when (segmentIndex) {
        0 -> R.string.order_type_intro_segment_avg_scenario
        1 -> R.string.order_type_intro_segment_increase_scenario
        else -> R.string.order_type_intro_segment_decrease_scenario
    }
    ScenarioContent(stringResource(scenarioRes))
}

/**
 * Shared heading for the chart and scenario sections, so all four pages use one heading style.
 */
@Composable
private fun SectionTitle(title: String) {
    Text(
        text = title,
        color = AppTheme.colors.textPrimary,
        style = TextStyleUtils.withMediumWeight(AppTheme.typography.body2),
    )
}

/**
 * The image spans the full width and FillWidth scales it to that width, so its height follows the
 * drawable's aspect ratio. With no content description, it is treated as decorative.
 */
@Composable
private fun ChartImage(imageRes: Int) {
    Image(
        painter = painterResource(imageRes),
        contentDescription = null,
        modifier = Modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth,
    )
}

/**
 * Content runs in RowScope so callers can weight their spacers. Weighted spacers take all the free
 * width and leave SpaceBetween nothing to spread; without weights, SpaceBetween spreads the free
 * width.
 */
@Composable
private fun ChartLegendRow(
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

/**
 * A legend entry: a 5dp dot in color, then the label in the tertiary text colour. selected
 * defaults to true, so callers pass false only to get a ring.
 */
@Composable
private fun LegendDotLabel(
    color: Color,
    label: String,
    selected: Boolean = true,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Filled dot when selected, outlined ring otherwise
        Box(
            modifier = Modifier
                .size(5.dp)
                .then(
                    if (selected) {
                        Modifier.background(color, CircleShape)
                    } else {
                        Modifier.border(1.dp, color, CircleShape)
                    },
                ),
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = label,
            color = AppTheme.colors.textTertiary,
            style = AppTheme.typography.caption,
        )
    }
}

/**
 * A bordered 40dp row with a label and then the radio options. The label and each option all take
 * weight 1, so with two options the label gets a third of the width left after the fixed spacers,
 * and with three options a quarter.
 */
@Composable
private fun RadioOptionRow(
    label: String,
    options: List<String>,
    selectedIndex: Int,
    onSelected: (Int) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .border(0.5.dp, AppTheme.colors.divider, RoundedCornerShape(8.dp))
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1.0F),
            color = AppTheme.colors.textBody,
            style = TextStyleUtils.withMediumWeight(AppTheme.typography.caption),
        )
        Spacer(modifier = Modifier.width(7.dp))
        // The 12dp gap goes only between options, never before the first, which already follows
        // the 7dp spacer.
        options.forEachIndexed { index, option ->
            if (index > 0) {
                Spacer(modifier = Modifier.width(12.dp))
            }
            // The whole option, icon and text, is the tap target. Its click key joins the label
            // and the index, so a row labelled X gets keys X0, X1 and so on, and rows with
            // different labels get different keys.
            Row(
                modifier = Modifier
                    .weight(1.0F)
                    .clickableFastFilter(key = label + index) {
                        onSelected(index)
                    },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                val isSelected = index == selectedIndex
                // The selected icon keeps its own colours. The unselected one is tinted to the
                // tertiary text colour.
                Image(
                    painter = painterResource(
                        id = if (isSelected) {
                            R.drawable.ic_radiobutton_selected_s16
                        } else {
                            R.drawable.ic_radiobutton_unselected_s16
                        },
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    colorFilter = if (isSelected) null else ColorFilter.tint(AppTheme.colors.textTertiary),
                )
                Spacer(modifier = Modifier.width(4.dp))
                // Kept to one line with an ellipsis, because each option shares the row width
                // equally and long text would otherwise need a second line in a row only 40dp
                // high.
                Text(
                    text = option,
                    modifier = Modifier.weight(1.0F),
                    color = AppTheme.colors.textPrimary,
                    style = TextStyleUtils.withMediumWeight(AppTheme.typography.caption),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * Renders scenario text as an optional lead paragraph followed by bullet rows.
 */
@Composable
private fun ScenarioContent(text: String) {
    // The text is an optional lead line followed by bullet items
    val segments = text.split("\n \u2022 ")
    val prefix = segments.firstOrNull().orEmpty()
    val bulletItems = segments.drop(1)
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        if (prefix.isNotEmpty()) {
            Text(
                text = prefix,
                color = AppTheme.colors.textBody,
                style = AppTheme.typography.body2,
                lineHeight = 16.sp,
            )
        }
        // Each bullet is a 4dp dot plus the item text. Long items wrap beside the dot, not under
        // it.
        bulletItems.forEach { item ->
            Row(verticalAlignment = Alignment.Top) {
                // The 6dp top padding centres the 4dp dot on a 16sp first line: (16 - 4) / 2 = 6,
                // at the default font scale.
                Box(
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .size(4.dp)
                        .background(
                            AppTheme.colors.textTertiary,
                            CircleShape,
                        ),
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = item,
                    color = AppTheme.colors.textBody,
                    style = AppTheme.typography.body2,
                    lineHeight = 16.sp,
                )
            }
        }
    }
}
