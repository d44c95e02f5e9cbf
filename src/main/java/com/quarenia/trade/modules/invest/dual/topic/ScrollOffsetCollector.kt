/*
 * Each emitted offset is turned into values written to caller-owned state holders, one after
 * another.
 */
package com.quarenia.trade.modules.invest.dual.topic

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.quarenia.composeui.widget.collaspingtoolbar.CollapsingToolbarOffset
import com.quarenia.uicommon.utils.DensityUtils
import kotlinx.coroutines.flow.FlowCollector

// Derives the scrolled distance from the toolbar offset and updates the collapsed/title flags.
internal class ScrollOffsetCollector(
    private val offset: CollapsingToolbarOffset,
    private val scrollHeight: MutableIntState,
    private val collapsed: MutableState<Boolean>,
    private val showTitle: MutableState<Boolean>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Scrolled distance is maxHeight minus the emitted offset: with maxHeight 300 and value
        // 240, scrollHeight becomes 60.
        scrollHeight.intValue = offset.state.maxHeight - value
        // Any positive distance counts as collapsed; when the offset equals maxHeight the distance
        // is 0 and collapsed is false.
        collapsed.value = scrollHeight.intValue > 0
        // The title needs more than 28dp (converted to pixels) of scrolling, so it appears after
        // the collapsed flag.
        showTitle.value = scrollHeight.intValue > DensityUtils.dp2px(28f)
    }
}
