package com.quarenia.trade.modules.functionguide.anim

import java.io.Serializable

/**
 * One page of NewFunctionAnimGuideDialog: its title, text and the Lottie animation file (an
 * asset name) that plays while the page is shown. Serializable, since the dialog carries its pages
 * in its arguments.
 */
data class AnimGuideItem(
    val title: String,
    val content: String,
    val animRes: String
) : Serializable
