/*
 * Shows each emitted toast message as it arrives, in emission order.
 */
package com.quarenia.trade.modules.invest.flexible.topic

import com.quarenia.trade.widget.ToastMessage
import com.quarenia.trade.widget.show
import kotlinx.coroutines.flow.FlowCollector

internal val UiEventCollector = FlowCollector<ToastMessage> {
    show(it)
}
