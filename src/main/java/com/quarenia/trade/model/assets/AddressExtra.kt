package com.quarenia.trade.model.assets

import java.io.Serializable

/**
 * Serializable so it can travel whole; options only matter for the select type and may be null
 * otherwise.
 */
data class AddressExtra(
    /** [AddressExtra.TYPE_INPUT] 或 [AddressExtra.TYPE_SELECT] */
    val type: String,
    /** 某个 address_extra 的唯一标识 */
    val key: String,
    /** 参数名称 */
    val name: String,
    /** 描述 */
    val description: String,
    /** 是否必须包含该参数 */
    val required: Boolean,
    /** 默认值 */
    var default: String,
    /**
     * [AddressExtra.TYPE_SELECT] 模式专用，当 type 为
     * Select 模式时的可选项
     */
    val options: List<Map<String, String>>?
) : Serializable {

    companion object {

        const val TYPE_INPUT = "input"
        const val TYPE_SELECT = "select"
    }

    /**
     * Exact, case-sensitive match, so an unknown type makes both checks false.
     */
    fun isTypeInput(): Boolean = type == TYPE_INPUT

    fun isTypeSelect(): Boolean = type == TYPE_SELECT
}
