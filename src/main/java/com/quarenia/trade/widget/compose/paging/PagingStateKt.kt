/*
 * Creates a PagingState once per call site; remember has no keys here, so a different loader,
 * converter or keyMapper passed on a later composition is ignored.
 */
package com.quarenia.trade.widget.compose.paging

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.quarenia.trade.widget.recyclerview.simple.BaseNewPageLoader
import com.quarenia.trade.widget.recyclerview.simple.UiDataConverter

/**
 * 便捷创建 PagingState
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun <UiData : Any, BackData : Any> rememberPagingState(
    loader: BaseNewPageLoader<*, UiData, BackData>,
    converter: UiDataConverter<UiData, BackData> = remember { UiDataConverter { it as UiData } },
    keyMapper: ((UiData) -> Any)? = null
): PagingState<UiData, BackData> {
    // The default converter's cast is unchecked under erasure, so a mismatched BackData fails only
    // where the value is used as UiData.
    return remember {
        PagingState(
            loader = loader,
            converter = converter,
            keyMapper = keyMapper
        )
    }
}
