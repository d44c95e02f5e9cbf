/*
 * Shows the merchant's own P2P ads on two pager pages, buy and sell, together with an operation
 * notice and an add-ad flow. When the view is created, the fragment fetches the merchant's ads
 * into P2pAdListViewModel and loads the operation notice. The same ViewModel holds the selected
 * tab and coin. The add button opens a coin picker, checks the per-coin ad limit against the
 * current tab's list, then opens the edit screen; a RESULT_OK from that screen reloads the ads.
 * refreshCallback lets other code reload the ads and, while no dialog is marked visible, the
 * notice too.
 */
package com.quarenia.trade.modules.p2p.ad.list

import android.app.Activity
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentP2pAdBinding
import com.quarenia.trade.model.p2p.activity.P2pOperationItem
import com.quarenia.trade.model.p2p.ad.P2pAds
import com.quarenia.trade.modules.p2p.P2pSharedViewModel
import com.quarenia.trade.modules.p2p.ad.edit.P2pAdEditActivity
import com.quarenia.trade.modules.p2p.home.dialog.FilterCoinDialogFragment
import com.quarenia.trade.modules.p2p.utils.P2pConfigUtil
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DeepLinkRouter
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2

class P2pAdListFragment : BaseViewBindingFragment<FragmentP2pAdBinding>() {

    private val adListViewModel by viewModels<P2pAdListViewModel>()
    private val sharedViewModel by activityViewModels<P2pSharedViewModel>()

    /**
     * Registered as a property initializer so it exists before the fragment starts, as the result
     * API requires. Any result other than RESULT_OK, such as a cancel, leaves the list untouched.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                loadMerchantAds()
            }
        }

    override fun bindViews() {
        super.bindViews()
        // The title list only fixes the page count here; createFragment chooses each page by its
        // position.
        binding.vpAds.adapter = TabsPagerAdapter(
            listOf(
                getString(R.string.p2p_buy_ad),
                getString(R.string.p2p_sell_ad)
            ),
            childFragmentManager,
            lifecycle
        )
        binding.tabAdType.setTabs(listOf(getString(R.string.p2p_buy_ad), getString(R.string.p2p_sell_ad)))
        binding.tabAdType.setupWithViewPager2(binding.vpAds)
        // The tab selects the page with smooth scrolling, and the page callback in setListeners
        // writes the position back to the ViewModel, so both stay in step.
        binding.tabAdType.setOnTabSelectedListener { tabPosition ->
            binding.vpAds.setCurrentItem(tabPosition.toInt(), true)
        }
        // With only two pages, a limit of 2 keeps both page fragments alive while switching.
        binding.vpAds.offscreenPageLimit = 2

        binding.adminNotificationBar.apply {
            setLifeCycle(lifecycle)
            setFragmentManager(childFragmentManager)
        }

        // Closing does not hide the notice directly; it goes through the shared ViewModel, and the
        // dialogVisible observer hides the layout.
        binding.operationLayout.ivClose.setOnSafeClick {
            sharedViewModel.showDialog()
        }
    }

    override fun setListeners() {
        super.setListeners()
        binding.ivBack.setOnClickListener {
            activity?.finish()
        }

        binding.ivAddAd.setOnSafeClick {
            val supportCoins = P2pConfigUtil.supportCoins
            // Nothing opens until the config has supplied at least one coin.
            if (supportCoins.isNullOrEmpty()) return@setOnSafeClick
            val fragment = FilterCoinDialogFragment.newInstance(supportCoins, "", canSelectAll = false)
                .setOnCoinSelected {
                    // A null pick keeps the coin stored earlier, so the limit check below still
                    // runs against that coin, but no edit screen opens.
                    if (it != null) {
                        adListViewModel.setSearchCoin(it)
                    }

                    if (isAdLimitReached()) {
                        // Index 0 is the buy tab, matching TabsPagerAdapter's page order.
                        val message = if (adListViewModel.currentTab.value == 0) {
                            getString(R.string.p2p_add_buy_ad_limit, adListViewModel.searchCoin.value)
                        } else {
                            getString(R.string.p2p_add_sell_ad_limit, adListViewModel.searchCoin.value)
                        }
                        CommonCenterDialog.SimpleDialogBuilder(requireContext())
                            .setTitleRes(R.string.prompt)
                            .setContentWithHighlight(message)
                            .show()
                        return@setOnCoinSelected
                    }

                    if (it != null) {
                        // The edit screen gets the coin, whether the buy page is showing, and the
                        // verify-order permission, which is false when merchant info has not
                        // loaded.
                        activityResultLauncher.launch(
                            P2pAdEditActivity.createIntent(
                                requireContext(),
                                it,
                                binding.vpAds.currentItem == 0,
                                sharedViewModel.merchantInfo.value?.hasVerifyOrderPermission == true
                            )
                        )
                    }
                }
            showRxDialogFragment(fragment, childFragmentManager)
        }

        binding.vpAds.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                adListViewModel.setCurrentTab(position)
            }
        })

        // Only true is acted on; false does not bring the notice back, which only showOperationTip
        // can do.
        sharedViewModel.dialogVisible.observe(this) {
            if (it) {
                binding.operationLayout.root.visibility = View.GONE
            }
        }

        // The notice is reloaded only when dialogVisible is exactly false; a null value, before
        // anything is set, skips it.
        adListViewModel.refreshCallback = {
            loadMerchantAds()

            if (sharedViewModel.dialogVisible.value == false) {
                loadOperations()
            }
        }
    }

    override fun afterViewCreated() {
        super.afterViewCreated()
        // Ads and notice load in parallel, and neither waits for the other.
        loadMerchantAds()
        loadOperations()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The notification bar runs only while this fragment is shown.
        binding.adminNotificationBar.setActive(!hidden)
    }

    private fun showOperationTip(operationItem: P2pOperationItem?) {
        val operationLayout = binding.operationLayout
        // Each case hides the notice, including one that was showing from an earlier load.
        if (operationItem == null ||
            StringMaskUtils.isNullOrEmpty(operationItem.content) ||
            sharedViewModel.dialogVisible.value == true
        ) {
            operationLayout.root.visibility = View.GONE
            return
        }

        operationLayout.root.visibility = View.VISIBLE
        operationLayout.tvOperationText.text = operationItem.content
        // Each call replaces the click listener, so the dialog always shows the latest item's
        // content and link.
        operationLayout.root.setOnSafeClick {
            CommonCenterDialog.SimpleDialogBuilder(requireContext())
                .setContentWithHighlight(operationItem.content)
                .setTitleRes(R.string.p2p_operation_dialog_title)
                .setPositiveButton(getString(R.string.see_detail)) { dialog, _ ->
                    DeepLinkRouter.route(requireContext(), operationItem.jumpUrl)
                    dialog.dismiss()
                }
                .show()
        }
    }

    private fun loadMerchantAds() {
        // The flag goes back to false in onFinish, after either success or failure.
        adListViewModel.setLoading(true)
        HttpRequestUtils.subscribeUntilDestroyView(
            this, HttpRequestUtils.getApiService().fetchMerchantAds(),
            object : CommonObserver<HttpResult<P2pAds?>>() {
                override fun onSuccess(result: HttpResult<P2pAds?>?) {
                    // Missing data turns into empty lists, so after a success the stored lists are
                    // never null.
                    val buy = result?.data?.buy ?: listOf()
                    val sell = result?.data?.sell ?: listOf()
                    adListViewModel.setBuyAds(buy)
                    adListViewModel.setSellAds(sell)
                    // Switches to the sell page only when buy is empty and sell is not. For
                    // example, 0 buy and 3 sell ads opens page 1, while 0 and 0 stays on the
                    // current page.
                    if (buy.isEmpty() && sell.isNotEmpty()) {
                        binding.vpAds.setCurrentItem(1)
                    }
                }

                override fun onFailure(e: ResponseError?) {
                    ToastUtils2.showDefault(e?.message)
                }

                override fun onFinish() {
                    super.onFinish()
                    adListViewModel.setLoading(false)
                }
            }
        )
    }

    private fun loadOperations() {
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchP2pOperations("MERCHANT", null),
            object : CommonObserver<HttpResult<List<P2pOperationItem>>>() {
                override fun onSuccess(result: HttpResult<List<P2pOperationItem>>?) {
                    // Null data leaves the notice as it was, an empty list hides it, and otherwise
                    // only the first item is shown.
                    val operationItem = result?.data ?: return
                    if (operationItem.isEmpty()) {
                        showOperationTip(null)
                    } else {
                        showOperationTip(operationItem[0])
                    }
                }

                override fun onFailure(e: ResponseError?) {
                    ToastUtils2.showDefault(e?.message)
                }
            }
        )
    }

    private fun isAdLimitReached(): Boolean {
        // Any tab other than 0 counts against the sell list.
        val ads = if (adListViewModel.currentTab.value == 0) {
            adListViewModel.buyAds.value
        } else {
            adListViewModel.sellAds.value
        }
        // Counts the current tab's ads for the selected coin. For example, with a limit of 3 and
        // two matching buy ads, 2 >= 3 is false, so adding is allowed.
        val filterAds = ads?.filter { ad -> ad.base == adListViewModel.searchCoin.value }
        val directionLimitCount = P2pConfigUtil.getAssetDirectionRateLimit()?.toInt()
        // If the list has not loaded or no limit is configured, the result is false and adding
        // goes ahead.
        return filterAds != null &&
            directionLimitCount != null &&
            filterAds.size >= directionLimitCount
    }

    class TabsPagerAdapter(
        private val tabs: List<String>,
        fm: FragmentManager,
        lifecycle: Lifecycle
    ) : FragmentStateAdapter(fm, lifecycle) {

        override fun getItemCount() = tabs.size

        /**
         * Position 0 gives the buy page, and every other position gives the sell page.
         */
        override fun createFragment(position: Int) = if (position == 0) {
            P2pAdsByTypeFragment.newInstance("buy_ads")
        } else {
            P2pAdsByTypeFragment.newInstance("sell_ads")
        }
    }

    companion object
}
