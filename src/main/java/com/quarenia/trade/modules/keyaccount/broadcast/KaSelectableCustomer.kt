package com.quarenia.trade.modules.keyaccount.broadcast

import com.quarenia.trade.modules.keyaccount.conversationlist.KaTagChip

/**
 * 广播选人列表中的单个可选客户。
 *
 * @param id 客户 id
 * @param searchText 供搜索过滤的文本。
 * @param tagKeys 标签 key 集合（[KaTagChip.key]）；过滤取交集（AND）。
 */
data class KaSelectableCustomer(
    val id: String,
    val imGroupId: String,
    val displayName: String,
    val avatarUrl: String,
    val vipLevel: Int?,
    val tagKeys: Set<String>,
    val tags: List<KaTagChip>,
    val searchText: String,
)
