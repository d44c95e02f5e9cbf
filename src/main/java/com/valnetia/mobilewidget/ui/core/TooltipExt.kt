package com.valnetia.mobilewidget.ui.core

import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import com.valnetia.mobilewidget.databinding.CopiedNotificationBinding

/**
 * Shows this "copied" notification next to [anchor] with [text]; TooltipUtils places it and hides
 * it again within [scope].
 */
internal fun CopiedNotificationBinding.showTooltip(anchor: View, text: String, scope: LifecycleCoroutineScope) {
    TooltipUtils.showTooltip(this, anchor, text, scope)
}
