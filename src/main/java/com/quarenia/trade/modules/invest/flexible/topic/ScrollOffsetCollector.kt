/*
 * Converts collapsing-toolbar offsets into the scrolled height and two visibility flags shared
 * with the screen's UI state.
 */
package com.quarenia.trade.modules.invest.flexible.topic

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.quarenia.composeui.widget.collaspingtoolbar.CollapsingToolbarOffset
import com.quarenia.uicommon.utils.DensityUtils
import kotlinx.coroutines.flow.FlowCollector

private class ScrollOffsetCollector(
    private val offset: CollapsingToolbarOffset,
    private val scrollHeight: MutableIntState,
    private val isCollapsed: MutableState<Boolean>,
    private val showTitle: MutableState<Boolean>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // For example, maxHeight 300 and value 200 give 100. A value equal to maxHeight gives 0.
        scrollHeight.intValue = offset.state.maxHeight - value
        // Any positive scroll counts as collapsed. Zero does not.
        isCollapsed.value = scrollHeight.intValue > 0
        // The title appears only after scrolling past 28dp, converted to pixels.
        showTitle.value = scrollHeight.intValue > DensityUtils.dpToPx(28f)
    }
}
