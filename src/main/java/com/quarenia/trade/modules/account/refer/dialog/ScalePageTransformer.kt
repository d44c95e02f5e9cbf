/*
 * Scales ViewPager pages vertically: the centred page is full height and its neighbours shrink
 * linearly toward 87% as they move one page away.
 */
package com.quarenia.trade.modules.account.refer.dialog

import android.view.View
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

class ScalePageTransformer: ViewPager.PageTransformer {
    override fun transformPage(view: View, position: Float) {
        when {
            position < -1f -> { // 左侧屏幕外的页面
                view.scaleY = 0.87f
            }
            position == 0f -> { // 当前选中页面
                view.scaleY = 1.0f
            }
            position <= 1f -> { // 按偏移量在 0.87 到 1 之间缩放
                // Negative offsets also land here, so -0.5 gives 0.87 + 0.13 * 0.5 = 0.935 and -1
                // gives 0.87.
                view.scaleY = 0.87f + 0.13f * (1 - abs(position))
            }
            else -> { // 右侧屏幕外的页面
                view.scaleY = 0.87f
            }
        }
    }
}
