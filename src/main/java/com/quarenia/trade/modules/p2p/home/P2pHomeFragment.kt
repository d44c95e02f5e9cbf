/*
 * Runs the P2P home screen: a two-page BUY/SELL advertisement pager with tabs, a fiat currency
 * picker, a merchant margin banner and an operations banner. setupBindViews picks the asset from
 * the arguments or the saved value and builds the pager. setupListeners wires clicks and LiveData
 * observers: each asset change refetches the fiat config that the picker needs, and the shared
 * activity view model drives both banners. The margin banner is evaluated first and hides the
 * operations banner while visible. A fiat chosen in the picker returns through onFiatSelected,
 * updates the view model and is sent to the server.
 */
package com.quarenia.trade.modules.p2p.home

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentP2pHomeBinding
import com.quarenia.trade.model.p2p.activity.P2pOperationItem
import com.quarenia.trade.model.p2p.home.P2pAssetFiatConfig
import com.quarenia.trade.model.p2p.home.UpdateUserAssetFiatBody
import com.quarenia.trade.model.p2p.merchant.P2pMerchantInfo
import com.quarenia.trade.modules.assets.fiatcurrency.activity.FiatCurrencyTradeActivity
import com.quarenia.trade.modules.buycoin.BuyCoinChannelSelectDialog
import com.quarenia.trade.modules.functionguide.anim.AnimGuideItem
import com.quarenia.trade.modules.functionguide.anim.NewFunctionAnimGuideDialog
import com.quarenia.trade.modules.p2p.P2pSharedViewModel
import com.quarenia.trade.modules.p2p.home.dialog.P2pFiatChooseDialog
import com.quarenia.trade.modules.p2p.home.dialog.PayChannelDialogs
import com.quarenia.trade.modules.p2p.merchant.dialog.DepositMarginDialog
import com.quarenia.trade.modules.p2p.utils.P2pConfigUtil
import com.quarenia.trade.modules.quickbuy.trading.QuickBuyActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.DeepLinkRouter
import com.quarenia.trade.utils.extensions.showDialogFragment
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.KvStore
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.datamanager.RemoteDataSyncer
import com.quarenia.trade.widget.dialog.HelpGuideDialog
import com.quarenia.uicommon.component.dialog.SimpleDialogBuilder
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setPaddingHorizontal
import com.quarenia.uicommon.utils.NightModeUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Acts as the callback target for the fiat picker and the margin deposit dialog; both are opened
 * in childFragmentManager from this fragment.
 */
class P2pHomeFragment : BaseViewBindingFragment<FragmentP2pHomeBinding>(),
    P2pFiatChooseDialog.SelectionListener, DepositMarginDialog.OnDepositSuccessListener {

    /**
     * Fragment-scoped state: current asset, its fiat config and the selected fiat code.
     */
    private val homeViewModel: P2pHomeViewModel by viewModels()
    /**
     * Activity-scoped, so the merchant info, operation item and dialog flag are shared with other
     * fragments of the same activity.
     */
    private val p2pViewModel: P2pSharedViewModel by activityViewModels()

    /**
     * Holds only the latest saveUserFiat request, so a new save disposes the previous one and its
     * result is dropped.
     */
    private var disposable: Disposable? = null

    /**
     * A null title leaves the button's current text in place.
     */
    private fun setTitle(title: String?) {
        if (title != null) {
            binding.fiatCurrencyButton.text = title
        }
    }

    /**
     * Requests the fiat config for whatever assetLive holds at call time, on the io scheduler, and
     * delivers the result on the main thread. A non-null result is stored both in the view model,
     * where the picker reads it, and in P2pConfigUtil. Null data or a failure leaves any earlier
     * config untouched.
     */
    private fun fetchFiatConfig() {
        HttpRequestUtils.getApiService()
            .fetchP2pFiatConfigByAsset(homeViewModel.assetLive.value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<HttpResult<P2pAssetFiatConfig?>>() {
                override fun onFailure(responseError: ResponseError) {
                }

                override fun onSuccess(httpResult: HttpResult<P2pAssetFiatConfig?>) {
                    val config = httpResult.data
                    config?.let { homeViewModel.setAssetFiatConfig(it) }
                    config?.let { P2pConfigUtil.setAssetFiatConfig(it) }
                }
            })
    }

    /**
     * The arrow turns up when the channel dialog opens and back down on dismiss. Either choice
     * starts its screen and finishes the host activity, so that choice leaves the P2P flow.
     */
    private fun setupBuyEntry() {
        val entry = binding.buyCoinSelect
        entry.content.setText(R.string.p2p_buy_crypto)
        entry.root.setOnSafeClick {
            ArrowRotateAnimator.rotateArrowUp(entry.arrow)
            val activity = requireActivity()
            val dialog = BuyCoinChannelSelectDialog(
                activity, "P2P", null,
                {
                    QuickBuyActivity.start(activity)
                    activity.finish()
                },
                {
                    FiatCurrencyTradeActivity.start(activity)
                    activity.finish()
                })
            dialog.setOnDismissListener { ArrowRotateAnimator.rotateArrowDown(entry.arrow) }
            dialog.show()
        }
    }

    /**
     * The TabLayout's first child is the strip holding the tab views; without it there is nothing
     * to pad. Each tab gets ITEM_SPACING_DP (8 dp) on both sides.
     */
    private fun styleTabs(binding: FragmentP2pHomeBinding) {
        val tabs = binding.advertiseTypeTabs
        val tabLayout = tabs.getChildAt(0) as LinearLayout? ?: return
        for (i in 0 until tabLayout.childCount) {
            val tab = tabLayout.getChildAt(i)
            tab.setPaddingHorizontal(ITEM_SPACING_DP.pxFromDpInt())
        }
    }

    /**
     * Page 0 is BUY and any other page is SELL, matching P2pHomePagerAdapter. The 300 ms delay
     * runs the guide after the tab switch has been handled.
     */
    private fun showGuideForPage() {
        if (binding.advertiseTypePager.currentItem == 0) {
            binding.advertiseTypePager.postDelayed({ showBuyGuide() }, 300L)
        } else {
            binding.advertiseTypePager.postDelayed({ showSellGuide() }, 300L)
        }
    }

    /**
     * An empty buttonText makes the dialog informational: the button reads confirm and only
     * dismisses. Any other text turns the button into a deposit entry that opens
     * DepositMarginDialog in childFragmentManager. This fragment implements that dialog's success
     * listener.
     */
    private fun showMerchantDialog(message: String, buttonText: String = "") {
        SimpleDialogBuilder(requireContext())
            .setTitle(getString(R.string.p2p_merchant_margin_tips))
            .setContentText(message)
            .setPositiveButton(buttonText.ifEmpty { getString(R.string.confirm) }) { dialog, _ ->
                if (buttonText.isEmpty()) {
                    // Informational case: close without opening the deposit flow.
                    dialog.dismiss()
                    return@setPositiveButton
                }
                // Deposit flow; onDepositSuccess below asks the shared view model to refresh.
                showDialogFragment(DepositMarginDialog(), childFragmentManager)
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Chooses the margin banner from the shared merchant info, and the first matching branch wins.
     * Example: status ACTIVE, marginEnough false, graceDeadline 1000, server time 1001 and
     * graceSource EXIST shows the limit tip, not the make-up tip, because the expired-deadline
     * branch is checked first. ACTIVE with enough margin, or an unlisted status or graceSource,
     * hides the banner. showOperationTip reads this visibility, so this must run before it.
     */
    private fun updateMerchantTip() {
        val binding = binding
        val merchantInfo = p2pViewModel.merchantInfo.getValue()
        // No merchant info yet means no banner.
        if (merchantInfo == null) {
            binding.marginTipLayout.visibility = View.GONE
            return
        }
        // Inactive merchants get an informational dialog with no deposit button.
        if (merchantInfo.status == "INACTIVE") {
            binding.marginTipLayout.visibility = View.VISIBLE
            val text = getString(R.string.p2p_merchant_permissions_close_tip)
            binding.marginTipText.text = text
            binding.marginTipLayout.setOnSafeClick { showMerchantDialog(text) }
        } else if (merchantInfo.status == "CANCELING" || merchantInfo.status == "FORBID") {
            binding.marginTipLayout.visibility = View.VISIBLE
            val text = getString(R.string.p2p_merchant_identity_canceled_tip)
            binding.marginTipText.text = text
            binding.marginTipLayout.setOnSafeClick { showMerchantDialog(text) }
        } else if (merchantInfo.status == "ACTIVE" && !merchantInfo.marginEnough && TimeUtils.getServerTimeSeconds() > merchantInfo.graceDeadline) {
            binding.marginTipLayout.visibility = View.VISIBLE
            val text = getString(R.string.p2p_merchant_identity_limit_tip)
            binding.marginTipText.text = text
            // Past the deadline the dialog offers a deposit button.
            binding.marginTipLayout.setOnSafeClick {
                showMerchantDialog(
                    text, getString(
                        R.string.go_and_pay
                    )
                )
            }
        } else if (merchantInfo.status == "ACTIVE" && !merchantInfo.marginEnough && merchantInfo.graceSource == "EXIST") {
            binding.marginTipLayout.visibility = View.VISIBLE
            val text = getString(
                R.string.p2p_merchant_make_up_margin_tip,
                TimeUtils.formatSeconds(merchantInfo.graceDeadline, "yyyy-MM-dd")
            )
            binding.marginTipText.text = text
            binding.marginTipLayout.setOnSafeClick {
                showMerchantDialog(
                    text, getString(
                        R.string.go_and_pay
                    )
                )
            }
        } else if (merchantInfo.status == "ACTIVE" && !merchantInfo.marginEnough && merchantInfo.graceSource == "PERSON") {
            binding.marginTipLayout.visibility = View.VISIBLE
            val text = getString(
                R.string.p2p_person_merchant_merchant_adjust_tip,
                TimeUtils.formatSeconds(merchantInfo.graceDeadline, "yyyy-MM-dd")
            )
            binding.marginTipText.text = text
            binding.marginTipLayout.setOnSafeClick {
                showMerchantDialog(
                    text, getString(
                        R.string.go_and_pay
                    )
                )
            }
        } else if (merchantInfo.status == "ACTIVE" && !merchantInfo.marginEnough && merchantInfo.graceSource == "COUNTRY") {
            binding.marginTipLayout.visibility = View.VISIBLE
            val text = getString(
                R.string.p2p_country_merchant_merchant_adjust_tip,
                TimeUtils.formatSeconds(merchantInfo.graceDeadline, "yyyy-MM-dd")
            )
            binding.marginTipText.text = text
            binding.marginTipLayout.setOnSafeClick {
                showMerchantDialog(
                    text, getString(
                        R.string.go_and_pay
                    )
                )
            }
        } else {
            // Covers ACTIVE merchants with enough margin and any combination not matched above.
            binding.marginTipLayout.visibility = View.GONE
        }
    }

    private fun setupBindViews() {
        val arguments = getArguments()
        // Bundle.getString with a default covers a missing key or a null value, and the elvis
        // covers a null arguments bundle; either way the saved asset is used.
        val coin = arguments?.getString("coin", P2pConfigUtil.getSavedAsset())
            ?: P2pConfigUtil.getSavedAsset()
        // With no page argument the BUY page (0) opens.
        val advertisePage = arguments?.getInt("p2p_advertise_page", 0) ?: 0
        homeViewModel.setAsset(coin)
        // Tab titles are indexed by pager position, so the array needs at least two entries for
        // the adapter's two pages.
        val tabs = resources.getStringArray(R.array.p2p_trade_type_tabs).toList()
        val binding = binding
        binding.advertiseTypePager.adapter =
            P2pHomePagerAdapter(childFragmentManager, lifecycle)
        // Every tab selection schedules the guide for the page then current.
        binding.advertiseTypeTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                showGuideForPage()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // attach() creates one tab per adapter page and keeps the tabs and pager in sync, titling
        // each from the string array.
        TabLayoutMediator(
            binding.advertiseTypeTabs, binding.advertiseTypePager
        ) { tab: TabLayout.Tab, position: Int -> tab.setText(tabs[position]) }.attach()
        // Posted so the tab views exist before their padding is changed.
        binding.advertiseTypeTabs.post { styleTabs(binding) }
        // With only two pages, this keeps the other page's fragment alive next to the current one.
        binding.advertiseTypePager.offscreenPageLimit = 1
        // Jumps without animation to the requested page, then selects the matching tab explicitly.
        binding.advertiseTypePager.setCurrentItem(advertisePage, false)
        binding.advertiseTypeTabs.selectTab(binding.advertiseTypeTabs.getTabAt(advertisePage), true)
        // Closing the margin banner only hides it for this view; the next merchantInfo update runs
        // updateMerchantTip again.
        binding.marginTipCloseIcon.setOnSafeClick { binding.marginTipLayout.visibility = View.GONE }
        // Closing the operations banner goes through the shared view model; the dialogVisible
        // observer below hides the banner once that value is true.
        binding.operationsTip.ivClose.setOnSafeClick{ p2pViewModel.showDialog() }
        binding.titleText.visibility = View.GONE
        binding.buyCoinSelect.root.visibility = View.VISIBLE
        setupBuyEntry()
    }

    private fun setupListeners() {
        val binding = binding
        binding.backIcon.setOnClickListener { activity?.finish() }
        // The help guide shown depends on the current page. Both metric counters are recorded on
        // every click, whatever the page.
        binding.operationIcon.setOnSafeClick{
            if (binding.advertiseTypePager.currentItem == 0) {
                HelpGuideDialog.showHelpGuide(requireContext(), 6)
            } else if (binding.advertiseTypePager.currentItem == 1) {
                HelpGuideDialog.showHelpGuide(requireContext(), 7)
            }
            MetricsUtil.recordCounter(824)
            MetricsUtil.recordUniqueCounter(825)
        }
        // Without a loaded fiat config the click only starts a fetch, and the user must tap again.
        // Otherwise recommended area fiats come first in area order, then the remaining fiats in
        // server order. Example: fiats [USD, EUR, VND] and areas [VND, USD] give [VND, USD, EUR].
        // The picker opens only if the list is non-empty and a non-empty fiat code is already
        // selected.
        binding.fiatCurrencyButton.setOnSafeClick{
            val fiatConfig = homeViewModel.assetFiatConfigLive.getValue()
            if (fiatConfig != null) {
                val allFiats = fiatConfig.fiats
                val gatheredFiats: MutableList<String> = ArrayList<String>()
                val areaFiatKeys = P2pConfigUtil.getRecommendChannelAreas()
                if (areaFiatKeys != null) {
                    for (fiat in areaFiatKeys) {
                        val foundItems = allFiats.filter { it == fiat }
                        gatheredFiats.addAll(foundItems)
                    }
                }
                // Appends the fiats not already taken by the recommended pass.
                for (fiat in allFiats) {
                    if (!gatheredFiats.contains(fiat)) {
                        gatheredFiats.add(fiat)
                    }
                }
                val selectedFiatCode = homeViewModel.fiatCodeValue
                if (gatheredFiats.isNotEmpty() && selectedFiatCode != null && !selectedFiatCode.isEmpty()) {
                    showDialogFragment(
                        P2pFiatChooseDialog.newInstance(
                            gatheredFiats,
                            selectedFiatCode
                        ), childFragmentManager
                    )
                }
            } else {
                this.fetchFiatConfig()
            }
        }
        // Mirrors the selected fiat code onto the picker button; null codes are skipped.
        homeViewModel.fiatCodeLive.observe(this, Observer { code: String? ->
            if (code != null) {
                setTitle(code)
            }
        })
        // Every asset change, including the one set in setupBindViews, refetches that asset's fiat
        // config.
        homeViewModel.assetLive.observe(this, Observer<String?> { asset: String? ->
            fetchFiatConfig()
        })
        // A merchant info update ends the loading state and recomputes the margin banner. It then
        // re-evaluates the operations banner, which depends on the banner's new visibility.
        p2pViewModel.merchantInfo.observe(this, Observer<P2pMerchantInfo?> { merchantInfo: P2pMerchantInfo? ->
            progressLayout?.showContent()
            updateMerchantTip()
            showOperationTip(p2pViewModel.operationItem.getValue())
        })
        // Operation item updates re-run the same visibility rules.
        p2pViewModel.operationItem.observe(this, Observer<P2pOperationItem?> { operationItem: P2pOperationItem? ->
            showOperationTip(operationItem)
        })
        // Only a true value hides the banner; false or null leave it as it is.
        p2pViewModel.dialogVisible.observe(this, Observer<Boolean?> { visible: Boolean? ->
            if (visible == true) {
                val binding = binding
                binding.operationsTip.root.visibility = View.GONE
            }
        })
    }

    /**
     * The banner stays hidden while the margin banner shows, while the item or its content is
     * missing or empty, or while dialogVisible is true. Otherwise it shows the content, and a tap
     * opens a dialog whose button routes to the item's jumpUrl.
     */
    private fun showOperationTip(operationItem: P2pOperationItem?) {
        val binding = binding
        if (binding.marginTipLayout.visibility == View.VISIBLE || operationItem == null || StringMaskUtils.isNullOrEmpty(operationItem.content) || p2pViewModel.dialogVisible.getValue() == true
        ) {
            binding.operationsTip.root.visibility = View.GONE
        } else {
            val opBinding = binding.operationsTip
            opBinding.root.visibility = View.VISIBLE
            opBinding.tvOperationText.text = operationItem.content
            opBinding.root.setOnSafeClick {
                SimpleDialogBuilder(requireContext())
                    .setContentText(operationItem.content)
                    .setTitleRes(R.string.p2p_operation_dialog_title)
                    .setPositiveButton(getString(R.string.see_detail)) { dialog, _ ->
                        DeepLinkRouter.route(requireContext(), operationItem.jumpUrl)
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }

    /**
     * Builds the five-step BUY guide, picking the night or day animation file per step from the
     * current night mode. The key p2p_buy_crypto_showed is passed to the guide dialog with the
     * steps.
     */
    private fun showBuyGuide() {
        val items = ArrayList<AnimGuideItem>()
        items.add(
            AnimGuideItem(
                getString(R.string.p2p_new_function_guide_buy_first_title),
                getString(R.string.p2p_new_function_guide_buy_first_content),
                if (NightModeUtils.isNightMode()) "anim_p2p_buy_night_first.json" else "anim_p2p_buy_day_first.json"
            )
        )
        items.add(
            AnimGuideItem(
                getString(R.string.p2p_new_function_guide_buy_second_title),
                getString(R.string.p2p_new_function_guide_buy_second_content),
                if (NightModeUtils.isNightMode()) "anim_p2p_buy_night_second.json" else "anim_p2p_buy_day_second.json"
            )
        )
        items.add(
            AnimGuideItem(
                getString(R.string.p2p_new_function_guide_buy_third_title),
                getString(R.string.p2p_new_function_guide_buy_third_content),
                if (NightModeUtils.isNightMode()) "anim_p2p_buy_night_third.json" else "anim_p2p_buy_day_third.json"
            )
        )
        items.add(
            AnimGuideItem(
                getString(R.string.p2p_new_function_guide_buy_fourth_title),
                getString(R.string.p2p_new_function_guide_buy_fourth_content),
                if (NightModeUtils.isNightMode()) "anim_p2p_buy_night_fourth.json" else "anim_p2p_buy_day_fourth.json"
            )
        )
        items.add(
            AnimGuideItem(
                getString(R.string.p2p_new_function_guide_buy_fifth_title),
                getString(R.string.p2p_new_function_guide_buy_fifth_content),
                if (NightModeUtils.isNightMode()) "anim_p2p_buy_night_fifth.json" else "anim_p2p_buy_day_fifth.json"
            )
        )
        // Shown in childFragmentManager, so the dialog belongs to this fragment.
        NewFunctionAnimGuideDialog.show(
            childFragmentManager, true, "p2p_buy_crypto_showed",
            getString(R.string.newbie_guide), getString(R.string.i_know), items
        )
    }

    /**
     * Same as showBuyGuide for the SELL page, with its own texts, animations and the key
     * p2p_sell_crypto_showed.
     */
    private fun showSellGuide() {
        val items = ArrayList<AnimGuideItem>()
        items.add(
            AnimGuideItem(
                getString(R.string.p2p_new_function_guide_sell_first_title),
                getString(R.string.p2p_new_function_guide_sell_first_content),
                if (NightModeUtils.isNightMode()) "anim_p2p_sell_night_first.json" else "anim_p2p_sell_day_first.json"
            )
        )
        items.add(
            AnimGuideItem(
                getString(R.string.p2p_new_function_guide_sell_second_title),
                getString(R.string.p2p_new_function_guide_sell_second_content),
                if (NightModeUtils.isNightMode()) "anim_p2p_sell_night_second.json" else "anim_p2p_sell_day_second.json"
            )
        )
        items.add(
            AnimGuideItem(
                getString(R.string.p2p_new_function_guide_sell_third_title),
                getString(R.string.p2p_new_function_guide_sell_third_content),
                if (NightModeUtils.isNightMode()) "anim_p2p_sell_night_third.json" else "anim_p2p_sell_day_third.json"
            )
        )
        items.add(
            AnimGuideItem(
                getString(R.string.p2p_new_function_guide_sell_fourth_title),
                getString(R.string.p2p_new_function_guide_sell_fourth_content),
                if (NightModeUtils.isNightMode()) "anim_p2p_sell_night_fourth.json" else "anim_p2p_sell_day_fourth.json"
            )
        )
        items.add(
            AnimGuideItem(
                getString(R.string.p2p_new_function_guide_sell_fifth_title),
                getString(R.string.p2p_new_function_guide_sell_fifth_content),
                if (NightModeUtils.isNightMode()) "anim_p2p_sell_night_fifth.json" else "anim_p2p_sell_day_fifth.json"
            )
        )
        NewFunctionAnimGuideDialog.show(
            childFragmentManager, true, "p2p_sell_crypto_showed",
            getString(R.string.newbie_guide), getString(R.string.i_know), items
        )
    }

    /**
     * A null fiat name falls back to USD for both the view model and the toast; type is not used.
     * saveUserFiat then reads the code back from fiatCodeLive, not from this argument.
     */
    override fun onFiatSelected(fiatName: String?, type: Int) {
        homeViewModel.setFiatCode(fiatName ?: "USD")
        p2pViewModel.showToast(fiatName ?: "USD")
        saveUserFiat()
    }

    /**
     * Ends the progress state and bumps the shared refresh counter so observers of it can reload
     * after a deposit.
     */
    override fun onDepositSuccess() {
        dismissProgress()
        p2pViewModel.incrementRefreshCount()
    }

    /**
     * Hands dialog dismissal to PayChannelDialogs with this fragment.
     */
    override fun onDialogDismissed() {
        PayChannelDialogs.handle(this)
    }

    /**
     * Saves the current page under the same key name that newInstance uses for the page argument.
     */
    override fun onPause() {
        super.onPause()
        val binding = binding
        KvStore.putInt("p2p_advertise_page", binding.advertiseTypePager.currentItem)
    }

    /**
     * Switch to the given tab ([page]: 0 = BUY, 1 = SELL) with the given coin selected.
     */
    fun switchToPage(page: Int, coin: String) {
        // The asset is set even when the page is unchanged. The page switch is posted to the
        // pager's message queue and uses setCurrentItem's default scrolling.
        homeViewModel.setAsset(coin)
        val binding = binding
        if (page != binding.advertiseTypePager.currentItem) {
            binding.advertiseTypePager.post { binding.advertiseTypePager.setCurrentItem(page) }
        }
    }

    /**
     * Saves the asset and fiat pair only when both are non-empty. Any earlier in-flight save is
     * disposed first, and doOnSubscribe keeps the new subscription so the next call can cancel it.
     * On success the user's asset fiat data is synced again through RemoteDataSyncer; a failure is
     * ignored.
     */
    private fun saveUserFiat() {
        val asset = homeViewModel.assetLive.getValue() as String?
        val fiatCode = homeViewModel.fiatCodeLive.getValue()
        if (asset != null && !asset.isEmpty() && fiatCode != null) {
            if (!fiatCode.isEmpty()) {
                this.disposable?.dispose()
                HttpRequestUtils.getApiService()
                    .updateP2pUserAssetFiat(UpdateUserAssetFiatBody(asset, fiatCode))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(Consumer { d: Disposable? ->
                        this.disposable =
                            d
                    })
                    .subscribe(object : CommonObserver<HttpResult<*>>() {
                        override fun onSuccess(result: HttpResult<*>?) {
                            RemoteDataSyncer.syncP2pUserAssetFiat()
                        }

                        override fun onFailure(e: ResponseError?) {
                        }
                    })
            }
        }
    }

    /**
     * Fixed two-page adapter: position 0 is BUY and any other position is SELL. These indexes are
     * the ones used by the tabs, showGuideForPage, the help guide and switchToPage.
     */
    class P2pHomePagerAdapter(manager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(manager, lifecycle) {

        override fun getItemCount(): Int {
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return if (position == 0) P2pAdvertiseFragment.newInstance("BUY") else P2pAdvertiseFragment.newInstance(
                "SELL"
            )
        }
    }

    override fun getLayoutId(): Int {
        throw AbstractMethodError()
    }

    /**
     * Runs the base setup first, then builds the pager and tabs.
     */
    override fun bindViews() {
        super.bindViews()
        setupBindViews()
    }

    /**
     * Runs the base listeners first, then this screen's clicks and observers.
     */
    override fun setListeners() {
        super.setListeners()
        setupListeners()
    }

    companion object {
        /**
         * Horizontal padding, in dp, applied to each side of every tab.
         */
        private const val ITEM_SPACING_DP = 8

        /**
         * The argument keys must match the ones read in setupBindViews; the page is 0 for BUY and
         * 1 for SELL.
         */
        fun newInstance(
            coin: String,
            advertisePage: Int
        ): P2pHomeFragment {
            val fragment = P2pHomeFragment()
            val args = Bundle()
            args.putString("coin", coin)
            args.putInt("p2p_advertise_page", advertisePage)
            fragment.setArguments(args)
            return fragment
        }
    }
}
