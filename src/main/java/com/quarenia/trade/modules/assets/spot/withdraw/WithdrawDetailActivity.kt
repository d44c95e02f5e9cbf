/*
 * Shows the details of one withdrawal. It can be launched with just an id, or with an id plus the
 * full WithdrawalsDetailBean as a parcelable extra. onCreate reads both extras and hands them to
 * the view model through setWithdrawal. The id is -1 when absent, and the detail is null when the
 * activity was started with an id only.
 */
package com.quarenia.trade.modules.assets.spot.withdraw

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import com.quarenia.trade.base.component.activity.BaseComposeActivity
import com.quarenia.trade.model.assets.withdraw.WithdrawalsDetailBean
import com.quarenia.trade.modules.assets.spot.withdraw.screen.detail.WithdrawDetailScreen
import com.quarenia.trade.modules.assets.spot.withdraw.viewmodel.WithdrawDetailViewModel
import com.quarenia.uicommon.component.immersionbar.applyToActivity

class WithdrawDetailActivity : BaseComposeActivity() {

    companion object {
        private const val EXTRA_ID = "extra_id"
        private const val EXTRA_DATA = "extra_data"

        @JvmStatic
        fun start(context: Context, id: Long) {
            val intent = Intent(context, WithdrawDetailActivity::class.java)
            intent.putExtra(EXTRA_ID, id)
            context.startActivity(intent)
        }

        fun startWithDetail(context: Context, detail: WithdrawalsDetailBean) {
            val intent = Intent(context, WithdrawDetailActivity::class.java)
            // The id is stored as a Long because onCreate reads it with getLongExtra; an Int extra
            // would not be returned by that getter, and the id would come through as -1.
            intent.putExtra(EXTRA_ID, detail.id.toLong())
            intent.putExtra(EXTRA_DATA, detail)
            context.startActivity(intent)
        }
    }

    private val viewModel: WithdrawDetailViewModel by viewModels()

    @Composable
    override fun renderContent() {
        WithdrawDetailScreen(
            viewModel = viewModel,
            onBack = { finish() }
        )
    }

    override fun setupImmersionBar() {
        applyToActivity { compatMode = true }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getLongExtra(EXTRA_ID, -1)
        // IntentCompat gives a typed read that returns null when the extra is missing, which is
        // always the case for launches through start.
        val detail = androidx.core.content.IntentCompat.getParcelableExtra(
            intent,
            EXTRA_DATA,
            WithdrawalsDetailBean::class.java
        )
        viewModel.setWithdrawal(id, detail)
    }
}
