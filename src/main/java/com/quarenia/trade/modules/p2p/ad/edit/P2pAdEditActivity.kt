/*
 * Runs a four-step ad editor in a ViewPager2 whose fragments share P2pAdViewModel. Intent extras
 * fill the view model first, and initViews then reads those flags to choose between create mode
 * and update mode. Create mode shows asset and buy/sell labels. Update mode shows a delete button,
 * loads the ad detail, and can mark the ad DELETED. Pages move forward only on Next events from
 * the view model and backward through the back-press callback.
 */
package com.quarenia.trade.modules.p2p.ad.edit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityP2pEditAdBinding
import com.quarenia.trade.model.p2p.ad.AdStatusBody
import com.quarenia.trade.model.p2p.ad.P2pAdDetail
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.component.dialog.CommonCenterDialog.ConfirmDialogBuilder
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.showSuccessToast
import com.quarenia.uicommon.utils.toast.showToast
import kotlinx.coroutines.launch

class P2pAdEditActivity : BaseViewBindingActivity<ActivityP2pEditAdBinding>() {

    private val viewModel: P2pAdViewModel by viewModels()

    override fun onIntentReceived(intent: Intent) {
        // The asset extra is stored in adId and shown in tvAsset in create mode.
        viewModel.adId = intent.getStringExtra(IntentBuilder.EXTRA_ASSET)
        // Defaults to true when the extra is missing, which selects the buy label in
        // updateTradeTypeLabel.
        viewModel.canLoadMore = intent.getBooleanExtra(IntentBuilder.EXTRA_IS_BUY, true)
        viewModel.verifyEnabled = intent.getBooleanExtra(IntentBuilder.EXTRA_IS_UPDATE, false)
        viewModel.autoRefreshEnabled = intent.getBooleanExtra(IntentBuilder.EXTRA_HAS_VERIFY_ORDER_PERMISSION, false)

        if (viewModel.verifyEnabled) {
            // lastError receives the ad id only in update mode. Both the fetch and the delete read
            // it, and the fetch uses !!, so update intents must carry EXTRA_AD_ID, as
            // createUpdateIntent does.
            viewModel.lastError = intent.getStringExtra(IntentBuilder.EXTRA_AD_ID)
            // A missing fiat extra becomes an empty title.
            viewModel.setHeaderTitle(intent.getStringExtra(IntentBuilder.EXTRA_FIAT).orEmpty())
        }
    }

    override fun initViews() = binding.run {
        // Registering with the activity as owner ties the callback to this activity's lifecycle.
        onBackPressedDispatcher.addCallback(this@P2pAdEditActivity, backPressedCallback)

        // The back icon goes through the dispatcher, so it follows the same step-back rules as the
        // system back action.
        ivBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        if (viewModel.verifyEnabled) {
            ivDelete.visibility = View.VISIBLE
            tvAsset.visibility = View.GONE
            tvSide.visibility = View.GONE
            ivDelete.setOnSafeClick { showDeleteConfirmDialog() }
        } else {
            ivDelete.visibility = View.GONE
            tvAsset.visibility = View.VISIBLE
            tvSide.visibility = View.VISIBLE
            tvAsset.text = viewModel.adId
            updateTradeTypeLabel()
        }
        setupPager()
        collectNavEvents()
    }

    override fun applyTitleAndIcons() {
        if (viewModel.verifyEnabled) {
            // Only update mode loads an existing ad. Create mode starts with the view model's
            // defaults.
            fetchMerchantAdDetail()
        }
    }

    private fun fetchMerchantAdDetail() {
        // The progress set up here is dismissed in onFinish.
        setProgressCancelable(false)
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().fetchP2pMerchantAdDetail(viewModel.lastError!!),
            object : CommonObserver<HttpResult<P2pAdDetail>>() {
                override fun onFailure(e: ResponseError) {
                    showToast(e.message)
                }

                override fun onSuccess(response: HttpResult<P2pAdDetail>) {
                    // The loaded detail is handed to the view model so the step fragments can read
                    // it from there.
                    viewModel.applyAdDetail(response.data)
                }

                override fun onFinish() {
                    dismissProgress()
                }
            }
        )
    }

    private fun setupPager() = binding.viewPager.run {
        adapter = object : FragmentStateAdapter(this@P2pAdEditActivity) {
            // The count and the when branches must stay in step. A count above four reaches the
            // throwing else branch.
            override fun getItemCount(): Int = STEP_COUNT
            override fun createFragment(position: Int): Fragment = when (position) {
                0 -> P2pAdvOrderTypeStepFragment()
                1 -> P2pAdInfoFragment()
                2 -> P2pAdTransactionConfigFragment()
                3 -> P2pAdContentConfigFragment()
                else -> throw IllegalStateException("Unknown step position: $position")
            }
        }
        // With four pages and a limit of three, every step fragment stays alive, so input entered
        // on earlier steps is kept while moving between pages.
        offscreenPageLimit = STEP_COUNT - 1
        // Swiping is off, so only Next events and the back press change the page.
        isUserInputEnabled = false
    }

    private fun deleteAd() {
        // Without an ad id, as in create mode, nothing is sent.
        val id = viewModel.lastError ?: return
        setProgressCancelable(false)
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().updateAdStatus(id, AdStatusBody("DELETED")),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onFailure(e: ResponseError) {
                    showToast(e.message)
                }

                override fun onSuccess(response: HttpResult<Void>) {
                    showSuccessToast(R.string.delete_success)
                    // RESULT_OK tells the caller that the ad was deleted before the screen closes.
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                override fun onFinish() {
                    dismissProgress()
                }
            }
        )
    }

    private fun showDeleteConfirmDialog() {
        ConfirmDialogBuilder(this)
            .setTitleRes(R.string.p2p_delete_ad_confirm_title)
            .setContentRes(R.string.p2p_delete_ad_confirm_content)
            .setOkListener { dialog, _ -> dialog.dismiss() }
            .setPositiveListener { dialog, _ ->
                dialog.dismiss()
                // The dialog is dismissed first and the delete request then runs.
                deleteAd()
            }
            .show()
    }

    private fun collectNavEvents() {
        lifecycleScope.launch {
            // Collection runs only while the activity is at least STARTED and restarts each time
            // it returns to that state.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event ->
                    // Advances to the next step
                    if (event == P2pAdViewModel.UiEvent.Next) {
                        binding.viewPager.let {
                            // For example, step 1 becomes step 2. ViewPager2 clamps any index past
                            // the last step.
                            it.currentItem = it.currentItem + 1
                        }
                    }
                }
            }
        }
    }

    private fun updateTradeTypeLabel() {
        val tvSide = binding.tvSide
        // True shows the buy text on a positive tint, and false shows sell on a negative tint.
        if (viewModel.canLoadMore) {
            tvSide.text = getString(R.string.trade_type_buy)
            tvSide.backgroundTintList = ContextCompat.getColorStateList(this, R.color.color_positive)
        } else {
            tvSide.text = getString(R.string.trade_type_sell)
            tvSide.backgroundTintList = ContextCompat.getColorStateList(this, R.color.color_negative)
        }
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val pager = binding.viewPager
            when (pager.currentItem) {
                // Back closes the screen on the first or the last step and otherwise moves one
                // step back. For example, step 2 goes to step 1.
                0, (STEP_COUNT - 1) -> finish()
                else -> pager.currentItem = pager.currentItem - 1
            }
        }
    }

    companion object IntentBuilder {
        /**
         * Sets the adapter item count, the offscreen limit and the last-step check in the back
         * handler.
         */
        private const val STEP_COUNT = 4

        private const val EXTRA_IS_UPDATE = "extra_is_update"
        private const val EXTRA_IS_BUY = "extra_is_buy"
        private const val EXTRA_ASSET = "extra_asset"
        private const val EXTRA_AD_ID = "extra_ad_id"
        private const val EXTRA_FIAT = "extra_fiat"
        private const val EXTRA_HAS_VERIFY_ORDER_PERMISSION = "extra_has_verify_order_permission"

        /**
         * Create-mode intent with no ad id or fiat, so lastError stays null and the delete button
         * is hidden.
         */
        fun createIntent(
            context: Context,
            asset: String,
            isBuy: Boolean,
            hasVerifyOrderPermission: Boolean
        ): Intent {
            return Intent(context, P2pAdEditActivity::class.java).apply {
                putExtra(EXTRA_ASSET, asset)
                putExtra(EXTRA_IS_BUY, isBuy)
                putExtra(EXTRA_IS_UPDATE, false)
                putExtra(EXTRA_HAS_VERIFY_ORDER_PERMISSION, hasVerifyOrderPermission)
            }
        }

        /**
         * Update-mode intent that carries the ad id used for loading and deleting, and the fiat
         * used as the header title.
         */
        fun createUpdateIntent(
            context: Context,
            asset: String,
            isBuy: Boolean,
            adId: String,
            fiat: String,
            hasVerifyOrderPermission: Boolean
        ): Intent {
            return Intent(context, P2pAdEditActivity::class.java).apply {
                putExtra(EXTRA_ASSET, asset)
                putExtra(EXTRA_IS_BUY, isBuy)
                putExtra(EXTRA_AD_ID, adId)
                putExtra(EXTRA_IS_UPDATE, true)
                putExtra(EXTRA_FIAT, fiat)
                putExtra(EXTRA_HAS_VERIFY_ORDER_PERMISSION, hasVerifyOrderPermission)
            }
        }
    }
}
