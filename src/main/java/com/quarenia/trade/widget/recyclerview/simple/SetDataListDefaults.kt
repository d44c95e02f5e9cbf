package com.quarenia.trade.widget.recyclerview.simple

/**
 * setDataList under the forms and parameter names callers use. The second argument is the
 * implementation's force flag: a forced set clears the shown list before submitting the new one
 * (see DiffListAdapter.setDataList). All forms end in MutableDataList.setDataList.
 */
object SetDataListDefaults {
    @JvmStatic
    @JvmOverloads
    fun <D> setDataList(
        adapter: MutableDataList<D>,
        list: List<D>,
        force: Boolean = false,
        callback: Runnable? = null,
    ) = adapter.setDataList(list, force, callback)
}

@JvmName("setDataListOf")
fun <D> setDataList(
    adapter: MutableDataList<D>,
    list: List<D>,
    force: Boolean = false,
    callback: Runnable? = null,
) = adapter.setDataList(list, force, callback)

/** The named forms: data/list, forceRefresh or replace (either forces), callback. */
@JvmName("setDataListForced")
fun <D> MutableDataList<D>.setDataList(
    data: List<D>,
    forceRefresh: Boolean = false,
    callback: Runnable? = null,
    replace: Boolean = false,
) = setDataList(data, forceRefresh || replace, callback)
