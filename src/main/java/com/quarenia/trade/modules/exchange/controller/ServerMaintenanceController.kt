/*
 * Shows or hides the spot maintenance banner from MaintenanceUtils state for the "SPOT" key, and
 * checks again each time maintenanceUpdates emits during the view lifecycle. While maintenance is
 * on, it fills in the recovery time and shows the detail entry only if a jump URL exists; tapping
 * that entry opens the URL in CommonHybridActivity.
 */
package com.quarenia.trade.modules.exchange.controller

import android.view.View
import com.quarenia.trade.base.component.fragment.BaseRefreshFragment
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.databinding.FragmentExchangeMainBinding
import com.quarenia.trade.databinding.IncludeServerMaintenanceBinding
import com.quarenia.trade.modules.exchange.main.ExchangeMainViewModel
import com.quarenia.trade.utils.MaintenanceUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.uicommon.extension.setOnSafeClick

/**
 * 现货交易页"系统维护"banner 控制器：
 *
 *  - 持有 [IncludeServerMaintenanceBinding]，根据 ViewModel 的维护状态信号切换显隐
 *    并刷新恢复时间 / 详情入口。
 *  - 点击"详情"跳转 [CommonHybridActivity] 打开维护说明链接。
 */
class ServerMaintenanceController(
    fragmentBinding: FragmentExchangeMainBinding,
    fragment: BaseRefreshFragment,
    viewModel: ExchangeMainViewModel,
) {

    private val maintenanceBinding: IncludeServerMaintenanceBinding = fragmentBinding.serverMaintenance

    init {
        // The emitted value is only a trigger; refreshMaintenanceView reads the current state from
        // MaintenanceUtils.
        viewModel.maintenanceUpdates.observe(fragment.viewLifecycleOwner) { updates ->
            onMaintenanceStatusChanged(updates)
        }
        maintenanceBinding.tvGoDetail.setOnSafeClick {
            openMaintenancePage(fragment)
        }
    }

    private fun onMaintenanceStatusChanged(value: Int) {
        refreshMaintenanceView()
    }

    private fun openMaintenancePage(fragment: BaseRefreshFragment) {
        CommonHybridActivity.jump(fragment.getContext(), MaintenanceUtils.getMaintenanceJumpUrl("SPOT"))
    }

    private fun refreshMaintenanceView() {
        if (MaintenanceUtils.isUnderMaintenance("SPOT")) {
            maintenanceBinding.container.setVisibility(View.VISIBLE)
            maintenanceBinding.tvRecoveryTime.setText(MaintenanceUtils.getMaintenanceEndTime("SPOT"))
            // A null or empty jump URL hides the detail entry, so the tap handler can only be
            // reached when a URL exists.
            if (StringMaskUtils.isNullOrEmpty(MaintenanceUtils.getMaintenanceJumpUrl("SPOT"))) {
                maintenanceBinding.tvGoDetail.setVisibility(View.GONE)
            } else {
                maintenanceBinding.tvGoDetail.setVisibility(View.VISIBLE)
            }
        } else {
            // Only the container is hidden; the recovery text and the detail visibility stay as
            // last set until the next maintenance period refreshes them.
            maintenanceBinding.container.setVisibility(View.GONE)
        }
    }
}
