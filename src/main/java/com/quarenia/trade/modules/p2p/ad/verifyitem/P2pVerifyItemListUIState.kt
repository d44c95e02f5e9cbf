package com.quarenia.trade.modules.p2p.ad.verifyitem

import com.quarenia.trade.model.p2p.verify.VerifyItem

/**
 * 商家验证项 列表页 UI 状态
 *
 * @property items 当前展示的验证项列表
 * @property isFirstLoading 首次加载中
 * @property isPullRefreshing 下拉刷新中
 * @property isError 加载出错
 * @property hasLoadedFirst 是否已完成过首次加载
 */
data class P2pVerifyItemListUIState(
    val items: List<VerifyItem> = emptyList(),
    val isFirstLoading: Boolean = false,
    val isPullRefreshing: Boolean = false,
    val isError: Boolean = false,
    val hasLoadedFirst: Boolean = false,
)
