/*
 * Screen for adding collateral to a pledge position. It observes the activity-scoped
 * PledgeAddViewModel account, shows the current LTV and up to three current collateral entries,
 * and recomputes a projected LTV whenever the asset-add layout reports a change. Confirm is
 * enabled only while some amount is entered and every amount is valid. Submitting posts the
 * entered amounts with the position id, and the activity closes when the request finishes,
 * whatever its outcome. EventBus registration is tied to the view's lifetime, so asset update
 * events refresh the collateral list only while the view exists.
 */
package com.quarenia.trade.modules.pledge.adjust

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentPledgeAddBinding
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.model.pledge.CollateralAsset
import com.quarenia.trade.model.pledge.PledgeAccount
import com.quarenia.trade.model.pledge.PledgeAddCollateralAssetsBody
import com.quarenia.trade.model.pledge.checkAdjustable
import com.quarenia.trade.model.pledge.getCollateralAssetValueWithAddition
import com.quarenia.trade.model.pledge.getCollateralAssets
import com.quarenia.trade.modules.pledge.loan.widget.PledgeCollateralAssetAddLayout
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.PledgeAccountManager
import com.quarenia.trade.utils.PledgeAssetUtil
import com.quarenia.uicommon.extension.divide2
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.toast.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PledgeAddFragment : BaseViewBindingFragment<FragmentPledgeAddBinding>() {

    /*region ------- 初始化 -------*/

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This pairs with the register in onViewCreated. EventBus rejects a second registration of
        // the same subscriber, so every view creation must be matched by this unregister.
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        EventBus.getDefault().register(this)

        // The observer uses viewLifecycleOwner, so emissions stop once the view and its binding
        // are gone. Each emission rebinds the LTV texts and the collateral list.
        viewModel.accountData.observe(viewLifecycleOwner) {
            bindAccount(binding, it)
        }

        binding.pledgeAssetAddLayout.setCallback(object :
            PledgeCollateralAssetAddLayout.Callback {
            override fun onAssetsChanged() {
                updateLtvPreview()
                // The button is enabled only when at least one amount is filled in and all amounts
                // are valid. If every field is blank, it stays disabled.
                binding.confirmButton.isEnabled = !binding.pledgeAssetAddLayout.areAllAmountsEmpty && binding.pledgeAssetAddLayout.areAllAmountsValid
            }

            override fun onAmountChanged() {
                updateLtvPreview()
                binding.confirmButton.isEnabled = !binding.pledgeAssetAddLayout.areAllAmountsEmpty && binding.pledgeAssetAddLayout.areAllAmountsValid
            }
        })

        binding.addPledgeAssetLayout.setOnSafeClick {
            onResetClick(binding)
        }
        binding.moreIcon.setOnSafeClick {
            onShowAssetsClick()
        }
        binding.confirmButton.setOnSafeClick {
            onSubmitClick()
        }
    }

    /*endregion*/

    /*region ------- 质押逻辑 -------*/

    private val viewModel: PledgeAddViewModel by activityViewModels()

    /*endregion*/

    /*region ------- 页面逻辑 -------*/

    private fun updateLtvPreview() {
        // Without an account there is nothing to compute against, so the preview keeps whatever it
        // showed before.
        val account = viewModel.accountData.value ?: return
        // When nothing is entered, the preview shows a placeholder instead of repeating the
        // current LTV.
        if (binding.pledgeAssetAddLayout.areAllAmountsEmpty) {
            binding.adjustedLtvText.setText(R.string.double_dash_placeholder)
            return
        }
        val collateralValue =
            getCollateralAssetValueWithAddition(account, binding.pledgeAssetAddLayout.allAssetAmount)
        // The projected ratio is the pending value divided by the collateral value including the
        // entered additions. For example, 500 over 2000 gives 0.25 before toPercent. roundDown(2)
        // then truncates, for example 33.3333 becomes 33.33, and trailing zeros are stripped, so
        // 25.00 becomes 25.
        val ltv = account.pendingValue.divide2(collateralValue).toPercent()
        binding.adjustedLtvText.text =
            getString(R.string.percent_with_placeholder, ltv.roundDown(2).stripTrailingZeros())
    }

    private fun addCollateral(positionId: Long) {
        // This progress indicator is dismissed in onFinish.
        showProgress()
        val requestBody =
            PledgeAddCollateralAssetsBody(
                positionId,
                binding.pledgeAssetAddLayout.allAssetAmount
            )
        // The request is bound to the view's lifetime through subscribeUntilDestroyView.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().addPledgeCollateralAssets(requestBody),
            object :
                CommonObserver<HttpResult<Void>>() {
                override fun onFailure(e: ResponseError) {
                    ToastUtils.showErrorToast(e.message)
                }

                override fun onFinish() {
                    dismissProgress()
                    // The activity finishes in onFinish rather than onSuccess. A failed request
                    // therefore shows the error toast and still closes the screen.
                    activity?.finish()
                }

                override fun onSuccess(result: HttpResult<Void>) {
                    // Polling restarts so that the added collateral reaches the shared account
                    // data.
                    PledgeAccountManager.restartIntervalTask()
                    ToastUtils.showToast(R.string.pledge_add_collateral_assets_success)
                }
            })
    }

    // UI方法合集

    private fun bindAccount(binding: FragmentPledgeAddBinding, account: PledgeAccount?) {
        if (account != null) {
            // The add layout receives the account and its asset before the LTV texts are set.
            binding.pledgeAssetAddLayout.setCurrentLoanableAsset(account.asset)
            binding.pledgeAssetAddLayout.setPledgeAccount(account)
            val position = account.position
            if (position != null) {
                binding.currentLtvText.text = getString(
                    R.string.percent_with_placeholder,
                    position.curLtv.toPercent().roundDown(2).stripTrailingZeros()
                )
            } else {
                // An account without a position has no LTV, so both the current and the adjusted
                // texts fall back to the placeholder.
                binding.currentLtvText.setText(R.string.double_dash_placeholder)
                binding.adjustedLtvText.setText(R.string.double_dash_placeholder)
            }
        } else {
            binding.currentLtvText.setText(R.string.double_dash_placeholder)
            binding.adjustedLtvText.setText(R.string.double_dash_placeholder)
        }
        // This runs on every emission, including a null account, which leaves the list showing the
        // placeholder.
        refreshCollateralList()
    }

    private fun onResetClick(binding: FragmentPledgeAddBinding) {
        // The lambda runs only if checkAdjustable invokes it. Because the account it receives is
        // nullable, a null account does nothing.
        checkAdjustable(viewModel.accountData.value) { account ->
            account?.let { resetCollateralInputs(binding, it) }
        }
    }

    private fun resetCollateralInputs(binding: FragmentPledgeAddBinding, account: PledgeAccount) {
        binding.pledgeAssetAddLayout.showAssetSelector()
    }

    private fun onShowAssetsClick() {
        showCurrentCollateralAssets()
    }

    private fun onSubmitClick() {
        checkAdjustable(viewModel.accountData.value) { account ->
            account?.let { submitWithPosition(it) }
        }
    }

    private fun submitWithPosition(account: PledgeAccount) {
        // Precondition: the account must have a position. The !! throws if it does not.
        addCollateral(account.position!!.positionId)
    }

    private fun showCurrentCollateralAssets() {
        // With no account loaded, no dialog is shown.
        val account = viewModel.accountData.value ?: return
        PledgeAssetUtil.showCollateralDialog(
            requireContext(),
            getString(R.string.pledge_current_collateral_assets),
            account.getCollateralAssets()
        )
    }

    private fun refreshCollateralList() {
        val textView = binding.collateralAssetsText
        // The list is read from the LiveData value rather than from a parameter, so
        // EventBus-triggered refreshes use the latest account.
        val collateralList = viewModel.accountData.value?.getCollateralAssets() ?: emptyList()

        if (collateralList.isEmpty()) {
            textView.setText(R.string.double_dash_placeholder)
        } else {
            // 显示前三项,用换行符连接
            val displayText = collateralList.take(3).joinToString("\n", limit = 3) { collateralAsset ->
                formatAsset(collateralAsset)
            }
            textView.text = displayText
        }

        // 控制更多图标的显示与隐藏
        binding.moreIcon.visibility = if (collateralList.size > 3) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun formatAsset(asset: CollateralAsset): CharSequence {
        // The amount is truncated to 8 decimals with trailing zeros removed, then combined with
        // the asset name through the space_middle string. For example, 0.123456789 becomes
        // 0.12345678.
        return getString(
            R.string.space_middle,
            asset.amount.roundDown(8).stripTrailingZeros(),
            asset.asset
        )
    }

    // EventBus

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetsUpdate(event: AssetUpdateEvent?) {
        // The event's content is ignored. Only the current account value is reread.
        refreshCollateralList()
    }

    /*endregion*/
}
