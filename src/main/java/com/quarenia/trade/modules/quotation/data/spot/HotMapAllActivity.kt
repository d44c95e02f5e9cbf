package com.quarenia.trade.modules.quotation.data.spot

import android.content.Context
import android.content.Intent
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.databinding.ActivityHotMapAllBinding
import com.quarenia.trade.modules.quotation.data.spot.controller.HeatMapController

/**
 * Full-screen coin heat map, opened from "all" on the spot data screen: the same hot search /
 * market value selector as the section, with pull to refresh.
 */
class HotMapAllActivity : BaseViewBindingActivity<ActivityHotMapAllBinding>() {

    private lateinit var heatMapController: HeatMapController

    override fun initViews() {
        super.initViews()
        binding.backIcon.setOnClickListener { finish() }
        heatMapController = HeatMapController(this, binding.heatMapRadioGroup, binding.hotMap)
        binding.swipeRefreshLayout.setOnRefreshListener {
            heatMapController.loadData(true)
            binding.swipeRefreshLayout.isRefreshing = false
        }
        heatMapController.loadData()
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, HotMapAllActivity::class.java))
        }
    }
}
