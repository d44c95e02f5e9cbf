package com.quarenia.trade.modules.perpetual.orderlist.adapter

import androidx.recyclerview.widget.DiffUtil
import com.quarenia.trade.model.perpetual.viewmodel.CurrentPerpetualPositionItem

/*
 * 说明：
 * - 用于 DiffUtil 的计算（介于旧列表与新列表之间的差异计算）。
 */
class PositionDiffCallback(
    private val oldItems: List<CurrentPerpetualPositionItem>,
    private val newItems: List<CurrentPerpetualPositionItem>
) : DiffUtil.Callback() {

    /**
     * 旧列表的长度。
     *
     * @return oldItems.size
     */
    override fun getOldListSize(): Int = oldItems.size

    /**
     * 新列表的长度。
     *
     * @return newItems.size
     */
    override fun getNewListSize(): Int = newItems.size

    /**
     * 判断旧列表中的某项与新列表中的某项是否表示同一个 Item。
     *
     * 说明：
     * - 使用 positionId 进行判定。
     *
     * @param oldItemPosition 旧列表中的索引位置
     * @param newItemPosition 新列表中的索引位置
     * @return positionId 相同时为 true，表示同一个 Item
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Only positionId decides identity, so a position whose numbers changed keeps its row and
        // is rebound rather than removed and reinserted.
        return oldItems[oldItemPosition].positionId == newItems[newItemPosition].positionId
    }

    /**
     * 判断两项的内容是否发生变化（若变化则需要刷新该位置的绑定内容）。
     *
     * 说明：
     * - 依赖数据对象的内容相等比较。
     *
     * @param oldItemPosition 旧列表中的索引位置
     * @param newItemPosition 新列表中的索引位置
     * @return 为 true 表示内容相同，不需要刷新该位置；为 false 则需要刷新
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Relies on equals of CurrentPerpetualPositionItem; with reference equality, every rebuilt
        // item would count as changed and be rebound.
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
