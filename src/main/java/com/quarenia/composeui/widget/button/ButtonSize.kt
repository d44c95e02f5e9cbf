package com.quarenia.composeui.widget.button

/** The button size specs of ButtonSizes under the names the screens pass as size. */
object ButtonSize {
    val Large: ButtonSizes.ButtonMhSpec = ButtonSizes.largeSpec
    val Medium: ButtonSizes.ButtonMhSpec = ButtonSizes.mediumSpec
    val Small: ButtonSizes.ButtonMhSpec = ButtonSizes.smallSpec
    fun medium(): ButtonSizes.ButtonMhSpec = ButtonSizes.mediumSpec
    fun small(): ButtonSizes.ButtonMhSpec = ButtonSizes.smallSpec
}
