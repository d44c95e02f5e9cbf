/*
 * Contract for reading and editing an adapter's data list; setDataList defaults to append false
 * and no callback.
 */
package com.quarenia.trade.widget.recyclerview.simple

/**
 * 用于对列表 adapter 进行数据操作
 *
 * @param D 列表数据类型
 */
interface MutableDataList<D> {
    fun setDataList(list: List<D>, append: Boolean = false, callback: Runnable? = null)

    fun getDataList(): List<D>

    fun addAll(list: List<D>): Boolean

    fun isEmpty(): Boolean

    fun removeAt(index: Int)

    fun remove(item: D): Boolean

    fun set(index: Int, newItem: D)
}
