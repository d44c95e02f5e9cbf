package com.quarenia.uicommon.component.immersionbar

import androidx.fragment.app.FragmentActivity

/**
 * The immersion bar in builder form for Java screens: ImmersionBarHelper.with(activity)
 * .immersive(true).apply() draws the activity under transparent system bars.
 */
object ImmersionBarHelper {
    @JvmStatic
    fun with(activity: FragmentActivity): Builder = Builder(activity)

    class Builder internal constructor(private val activity: FragmentActivity) {
        private var immersive = false

        /** Full screen: the content is laid out under the status and navigation bars. */
        fun immersive(immersive: Boolean): Builder {
            this.immersive = immersive
            return this
        }

        fun apply() = activity.applyToActivity {
            isFullScreen = immersive
        }
    }
}
