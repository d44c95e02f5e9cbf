/*
 * Maps one backend value to one UI value.
 */
package com.quarenia.trade.widget.recyclerview.simple

/**
 * 数据转换器，将服务器返回的实体转换成UI用的对象
 */
fun interface UiDataConverter<UiData, BackData> {
    fun convert(data: BackData): UiData
}
