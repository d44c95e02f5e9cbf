package com.valnetia.mobilewidget.core

import com.valnetia.mobilewidget.core.base.BaseActivity
import com.valnetia.mobilewidget.databinding.FooterBinding
import kotlinx.coroutines.flow.Flow

/**
 * Shows or hides [footer] as [visible] emits; the host theme's valnetiaShowFooter keeps it shown
 * (FooterVisibilityCollector).
 */
internal suspend fun bindFooter(visible: Flow<Boolean>, footer: FooterBinding, host: BaseActivity<*>) {
    visible.collect(FooterVisibilityCollector(footer, host))
}
