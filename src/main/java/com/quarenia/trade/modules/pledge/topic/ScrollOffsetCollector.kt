/*
 * Turns each emitted toolbar height into scroll state: the collapsed pixel count is the state's
 * maximum height minus the value, the collapsed flag is set once any part has collapsed, and the
 * other flag once more than 28 dp in pixels has.
 */
package com.quarenia.trade.modules.pledge.topic

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.quarenia.composeui.widget.collaspingtoolbar.CollapsingToolbarOffset
import com.quarenia.uicommon.utils.DensityUtils
import kotlinx.coroutines.flow.FlowCollector

internal class ScrollOffsetCollector(
    private val offset: CollapsingToolbarOffset,
    private val scrollHeight: MutableIntState,
    private val collapsedFlag: MutableState<Boolean>,
    private val borrowingFlag: MutableState<Boolean>
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        updateScrollState(value)
    }

    private suspend fun updateScrollState(value: Int) {
        // With maxHeight 400 and value 350 the collapsed amount is 50 px; on a display where 28 dp
        // is 56 px only the collapsed flag becomes true.
        scrollHeight.intValue = offset.state.maxHeight - value
        collapsedFlag.value = scrollHeight.intValue > 0
        borrowingFlag.value = scrollHeight.intValue > DensityUtils.dp2px(28f)
    }
}
