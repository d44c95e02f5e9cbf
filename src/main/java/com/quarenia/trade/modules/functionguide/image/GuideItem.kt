package com.quarenia.trade.modules.functionguide.image

import java.io.Serializable

/**
 * One page of FunctionGuideDialog: its title, text and image. Serializable, since the dialog
 * carries its pages in its arguments.
 */
data class GuideItem(
    val title: String,
    val content: String,
    val imageRes: Int
) : Serializable
