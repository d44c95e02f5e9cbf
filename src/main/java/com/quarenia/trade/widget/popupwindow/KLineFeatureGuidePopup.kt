/*
 * Shows a one-time feature tip above the chart settings button of a KLineChartTabLayout.
 * showIfNeeded checks a per-key flag in KvStore and a fixed cutoff date, then waits 300 ms. After
 * the wait it checks again that the layout is still attached, that the anchor exists and that the
 * flag is still unset before calling showAt. showAt stores the flag before showing, so the tip
 * appears at most once per key.
 */
package com.quarenia.trade.widget.popupwindow

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.quarenia.trade.databinding.PopupWindowKlineFeatureGuideBinding
import com.quarenia.trade.modules.quotation.kline.KLineChartTabLayout
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.LanguageUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.extension.measureContentHeight
import com.quarenia.uicommon.extension.measureContentWidth
import com.quarenia.uicommon.extension.pxFromDpInt

class KLineFeatureGuidePopup(context: Context) : PopupWindow(context) {

    companion object {
        fun showIfNeeded(context: Context, layout: KLineChartTabLayout, key: String) {
            if (!shouldShow(key)) return
            layout.postDelayed({
                if (!layout.isAttachedToWindow) return@postDelayed
                val anchorView = layout.getSettingAnchorView() ?: return@postDelayed
                if (!shouldShow(key)) return@postDelayed
                KLineFeatureGuidePopup(context).showAt(anchorView, key)
            }, 300)
        }

        private fun shouldShow(key: String): Boolean {
            if (KvStore.getBoolean2(key, false)) return false
            // After the cutoff date the tip is never shown, whatever the stored flag says.
            if (TimeUtils.isAfterDate(2026, 7, 10)) return false
            return true
        }
    }

    fun showAt(anchor: View, key: String) {
        KvStore.putBoolean2(key, true)
        showAsDropDown(
            anchor,
            if (LanguageUtils.isRightToLeft()) {
                -anchor.width / 2 - 16.pxFromDpInt()
            } else {
                // In left-to-right layouts this puts the popup's right edge 16dp past the anchor's
                // horizontal centre. For example, with a 40px anchor, 16dp = 48px at density 3 and
                // 300px of content, x = 20 + 48 - 300 = -232. The y offset lifts the popup by the
                // anchor and content heights, so it sits above the anchor instead of below it.
                anchor.width / 2 + 16.pxFromDpInt() - measureContentWidth()
            },
            -anchor.height - measureContentHeight(),
            Gravity.TOP or Gravity.START,
        )
    }

    init {
        val binding = PopupWindowKlineFeatureGuideBinding.inflate(LayoutInflater.from(context))
        contentView = binding.root

        binding.closeIcon.setOnClickListener {
            dismiss()
        }

        // 需要设置背景，点击界面其他区域的时候，才会自动消失
        setBackgroundDrawable(ColorDrawable())
        isOutsideTouchable = true
        isTouchable = true
        // Not focusable, so the screen underneath keeps key and input focus while the tip is up.
        isFocusable = false
    }
}
