package com.quarenia.trade.widget.recyclerview.simple

/**
 * 分页数据源接口
 */
interface PageStore<UiData, BackData> {


    /**
     * 刷新数据
     */
    fun refresh()

    /**
     * 加载更多
     */
    fun loadMore()

    /**
     * 取消加载
     */
    fun cancel()

    /**
     * 清除已加载的数据
     */
    fun clear()

    /**
     * 重试
     */
    fun retry()

    /**
     * 对Item进行映射
     */
    fun mapItems(transform: (UiData) -> UiData)

    /**
     * 获取[index]对应的页
     */
    fun getPage(index: Int): MutableList<UiData>
}
