/*
 * Hosts a two-tab pager of deposit and withdraw record lists and seeds a filter view model that
 * the tabs and the filter dialog share. onIntentReceived reads the record type and asset from
 * extras, lets a URI in the intent data override both, and writes the same asset into both the
 * primary and the secondary filter. initViews wires the back and filter buttons and builds the
 * pager, then selects the tab that recordType names. The filter button passes 1 or 2 to
 * FilterDialogFragment depending on the current page, so the dialog edits the primary filter for
 * deposits and the secondary one for withdrawals.
 */
package com.quarenia.trade.modules.assets.spot.record.list

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.util.getStringParam
import com.quarenia.trade.databinding.ActivityDepositWithdrawRecordBinding
import com.quarenia.trade.modules.assets.spot.record.list.dialogfragment.FilterDialogFragment
import com.quarenia.trade.modules.assets.spot.record.list.fragment.DepositRecordFragment
import com.quarenia.trade.modules.assets.spot.record.list.fragment.WithdrawRecordFragment
import com.quarenia.trade.modules.assets.spot.record.list.viewmodel.RecordFilterViewModel
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.setOnSafeClick
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems

class DepositWithdrawRecordActivity :
    BaseViewBindingActivity<ActivityDepositWithdrawRecordBinding>() {

    private val viewModel: RecordFilterViewModel by viewModels()

    // 0: deposit, 1: withdraw
    private var recordType = 0

    override fun onIntentReceived(intent: Intent) {
        super.onIntentReceived(intent)
        // Extras are read first; when the intent carries a URI, its values replace both, so a deep
        // link wins over launcher extras.
        recordType = intent.getIntExtra(KEY_TYPE, 0)
        var asset = intent.getStringExtra(KEY_ASSET) ?: "all"
        intent.data?.let {
            asset = it.getStringParam("coin", "all")
            val targetType = it.getStringParam("type", "deposit")
            // Any type other than exactly "deposit", including an unknown one, selects withdraw
            // (1).
            recordType = if ("deposit" == targetType) 0 else 1
        }
        // Both filters are built from the asset alone, so each tab starts scoped to that coin;
        // e.g. coin=BTC filters both deposits and withdrawals to BTC.
        viewModel.setPrimaryFilter(RecordFilterViewModel.FilterModel(asset))
        viewModel.setSecondaryFilter(RecordFilterViewModel.FilterModel(asset))
    }

    override fun initViews() {
        super.initViews()

        binding.backIcon.setOnClickListener { finish() }
        binding.filterIcon.setOnSafeClick {
            // filter dialog type: 1 for deposit records, 2 for withdraw records
            FilterDialogFragment.show(
                supportFragmentManager,
                if (binding.viewPager.currentItem == 0) 1 else 2
            )
        }

        setupPager()
    }

    private fun setupPager() {
        val pages = FragmentPagerItems.with(this)
            .add(R.string.recharge_title, DepositRecordFragment::class.java)
            .add(R.string.withdraw_title, WithdrawRecordFragment::class.java)
            .create()
        val adapter = FragmentPagerItemAdapter(supportFragmentManager, pages)
        binding.viewPager.adapter = adapter
        // With only two pages, this keeps the other tab's fragment alive while switching.
        binding.viewPager.offscreenPageLimit = 2
        binding.tabLayout.setTabs(listOf(getString(R.string.recharge_title), getString(R.string.withdraw_title)))
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabLayout.setOnTabSelectedListener { position ->
            binding.viewPager.currentItem = position
        }

        // Runs after the adapter is attached so that the requested tab is shown first: 0 for
        // deposit, 1 for withdraw.
        binding.viewPager.currentItem = if (recordType == 0) 0 else 1
    }

    companion object Launcher {

        private const val KEY_TYPE = "key_type"
        private const val KEY_ASSET = "key_asset"

        @JvmStatic
        fun start(context: Context, type: Int, asset: String?) {
            val intent = Intent(context, DepositWithdrawRecordActivity::class.java).apply {
                putExtra(KEY_TYPE, type)
                putExtra(KEY_ASSET, asset)
            }
            context.startActivity(intent)
        }
    }
}
