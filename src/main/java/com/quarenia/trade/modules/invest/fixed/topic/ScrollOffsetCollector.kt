/*
 * Turns each emitted toolbar offset into a scrolled distance and two visibility flags, all kept in
 * shared Compose state.
 */
package com.quarenia.trade.modules.invest.fixed.topic

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.quarenia.composeui.widget.collaspingtoolbar.CollapsingToolbarOffset
import com.quarenia.uicommon.utils.DensityUtils
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollOffsetCollector(
    private val state: CollapsingToolbarOffset,
    private val scrollHeight: MutableIntState,
    private val isCollapsed: MutableState<Boolean>,
    private val showTitle: MutableState<Boolean>
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        // Scrolled distance is maxHeight minus the offset: with maxHeight 300, an offset of 300
        // gives 0 and an offset of 200 gives 100.
        scrollHeight.intValue = state.state.maxHeight - value
        // Both flags read the value just assigned, so this assignment must come first. The toolbar
        // counts as collapsed after any scrolling at all, while the title needs more than 28dp (in
        // pixels).
        isCollapsed.value = scrollHeight.intValue > 0
        showTitle.value = scrollHeight.intValue > DensityUtils.dpToPx(28f)
    }
}
