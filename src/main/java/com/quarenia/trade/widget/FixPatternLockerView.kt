/*
 * Extends the patternlocker library's view so its cells are recomputed for every new size.
 */
package com.quarenia.trade.widget

import android.content.Context
import android.util.AttributeSet
import com.github.ihsg.patternlocker.PatternLockerView

class FixPatternLockerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PatternLockerView(context, attrs, defStyleAttr) {

    // 尺寸变化后通过反射重新初始化父类的单元格列表
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // getDeclaredMethod looks up the no-argument method on the direct superclass by name; if
        // it is absent, the exception propagates out of onSizeChanged.
        val method = FixPatternLockerView::class.java.superclass.getDeclaredMethod("initCellBeanList")
        method.isAccessible = true
        method.invoke(this)
    }
}
