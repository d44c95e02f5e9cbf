/*
 * Shows one direction of the user's P2P ads, buy or sell, in a pull-to-refresh list where each ad
 * can be copied, edited and switched online or offline, and an empty list offers a button to
 * create one. The direction comes from the "ad_type" argument set by newInstance. Both directions
 * share one P2pAdListViewModel owned by the parent fragment, and each instance only takes the
 * LiveData that matches its own type. bindViews builds the adapter, onViewCreated feeds it ads and
 * loading state, and AdItemHolder binds each row. Create and edit screens start through one result
 * launcher, and an OK result refreshes the ad list and the shared merchant data.
 */
package com.quarenia.trade.modules.p2p.ad.list

import com.quarenia.trade.utils.DecimalUtils.formatToKiloNumber
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.FragmentP2pAdsByTypeBinding
import com.quarenia.trade.databinding.ItemP2pAdsBinding
import com.quarenia.trade.databinding.LayoutP2pAdEmptyBinding
import com.quarenia.trade.model.p2p.ad.AdStatusBody
import com.quarenia.trade.model.p2p.ad.P2pAds
import com.quarenia.trade.modules.p2p.P2pSharedViewModel
import com.quarenia.trade.modules.p2p.ad.edit.P2pAdEditActivity
import com.quarenia.trade.modules.p2p.ad.edit.dialog.PayChannelDialog
import com.quarenia.trade.modules.p2p.home.PayChanelIdsView
import com.quarenia.trade.modules.p2p.home.dialog.FilterCoinDialogFragment
import com.quarenia.trade.modules.p2p.utils.P2pConfigUtil
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils.getApiService
import com.quarenia.trade.utils.HttpRequestUtils.subscribeUntilDestroyView
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.setSwitchButtonFunctionListener
import com.quarenia.trade.utils.extensions.showSafely
import com.quarenia.trade.widget.recyclerview.ListDividerDecoration
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.trade.widget.recyclerview.simple.setDataList
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.utils.ClipboardUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.kyleduo.switchbutton.SwitchButton

class P2pAdsByTypeFragment : BaseViewBindingFragment<FragmentP2pAdsByTypeBinding>() {

    /**
     * Assigned in bindViews. The observers registered in onViewCreated call setDataList on it, so
     * it must exist before any of them fires.
     */
    private lateinit var listAdapter: MutableDataList<P2pAds.P2pAdItem>

    /**
     * Read once, on first use. A missing key gives "buy_ads". Null arguments give null, which
     * matches neither type, so the list never updates and rows take the sell styling.
     */
    private val adType by lazy { arguments?.getString("ad_type", "buy_ads") }

    /**
     * Owned by the parent fragment so the buy and sell instances share one ViewModel and one
     * refresh callback. requireParentFragment throws if this fragment is not nested in another
     * fragment.
     */
    private val viewModel: P2pAdListViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Activity-scoped, so merchant info and its refresh trigger are shared with other screens of
     * the same activity.
     */
    private val merchantViewModel: P2pSharedViewModel by activityViewModels()

    override fun getLayoutId(): Int = throw AbstractMethodError()

    /**
     * Registered as a field initializer, so registration happens before the fragment is started,
     * as AndroidX requires. Any result other than RESULT_OK, such as backing out, changes nothing.
     */
    private val adEditLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // 发布/编辑广告成功后刷新当前 ViewModel 中的广告列表
            viewModel.refreshCallback?.invoke()
            // 刷新商家信息
            merchantViewModel.triggerRefresh()
        }
    }

    override fun bindViews() {
        super.bindViews()
        binding.rvAds.addItemDecoration(ListDividerDecoration.Builder().build())
        // Rows are matched by ad id only. The empty view factory supplies the add-ad placeholder
        // built by createEmptyHolder.
        listAdapter = RecyclerViewBuilder(binding.rvAds) { parent -> createItemHolder(parent) }
            .setItemsComparator { oldItem, newItem -> oldItem.id == newItem.id }
            .setEmptyViewFactory { parent -> createEmptyHolder(parent) }
            .build()
    }

    override fun setListeners() {
        super.setListeners()
        // Pull-to-refresh only delegates to the ViewModel's callback. If that callback is null,
        // nothing reloads.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refreshCallback?.invoke()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every instance observes both lists and ignores the one for the other direction. A null
        // list becomes an empty one, so the empty placeholder can show.
        viewModel.buyAds.observe(viewLifecycleOwner) { ads ->
            if (adType == "buy_ads") {
                listAdapter.setDataList(ads ?: emptyList())
            }
        }
        viewModel.sellAds.observe(viewLifecycleOwner) { ads ->
            if (adType == "sell_ads") {
                listAdapter.setDataList(ads ?: emptyList())
            }
        }
        // A null value counts as not loading, so the spinner stops.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.refreshLayout.isRefreshing = isLoading == true
        }
    }

    private fun createEmptyHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val itemBinding = LayoutP2pAdEmptyBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        // Does nothing when the supported coin list is null or empty. Otherwise a coin picker
        // opens and its choice goes to onCoinSelected.
        itemBinding.addButton.setOnSafeClick {
            val coins = P2pConfigUtil.supportCoins
            if (!coins.isNullOrEmpty()) {
                FilterCoinDialogFragment.newInstance(coins, "", false, false)
                    .setOnCoinSelected { coin -> onCoinSelected(coin) }
                    .showSafely(childFragmentManager)
            }
        }
        return EmptyViewHolder(itemBinding.root)
    }

    /**
     * A null coin is ignored entirely. The new ad's direction comes from this fragment's adType.
     * The verify permission is false while merchant info has not loaded.
     */
    private fun onCoinSelected(coin: String?) {
        if (coin != null) {
            // 记录当前选择的币种
            viewModel.setSearchCoin(coin)
        }
        if (coin != null) {
            val isBuy = adType == "buy_ads"
            adEditLauncher.launch(
                P2pAdEditActivity.createIntent(
                    requireContext(),
                    coin,
                    isBuy,
                    merchantViewModel.merchantInfo.value?.hasVerifyOrderPermission == true
                )
            )
        }
    }

    private fun createItemHolder(parent: ViewGroup): AdItemHolder {
        val binding = ItemP2pAdsBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        return AdItemHolder(binding)
    }

    /**
     * Picks a format from which limits are non-empty. An empty string counts as missing, so
     * minLimit "10" with maxLimit "" takes the first branch: the stripped, kilo-formatted minimum
     * in the gt_or_equals string, then a space and the quote currency.
     */
    private fun bindLimits(item: P2pAds.P2pAdItem, tvQuotaLimit: TextView) {
        val minLimit = item.minLimit
        val maxLimit = item.maxLimit
        val quote = item.quote
        val hasMin = !minLimit.isNullOrEmpty()
        val hasMax = !maxLimit.isNullOrEmpty()
        when {
            hasMin && !hasMax -> {
                tvQuotaLimit.text = getString(
                    R.string.gt_or_equals, formatToKiloNumber(minLimit.stripTrailingZeros())
                ) + " " + quote
            }

            // Here the quote is appended inside the second format argument, so it follows the
            // maximum within the range text.
            hasMin && hasMax -> {
                tvQuotaLimit.text = getString(
                    R.string.range_middle,
                    formatToKiloNumber(minLimit.stripTrailingZeros()),
                    formatToKiloNumber(maxLimit.stripTrailingZeros()) + " " + quote
                )
            }


            !hasMin && hasMax -> {
                tvQuotaLimit.text = getString(
                    R.string.lt_or_equals, formatToKiloNumber(maxLimit.stripTrailingZeros())
                ) + " " + quote
            }


            else -> {
                // Both limits null or empty.
                tvQuotaLimit.text = getString(R.string.double_dash_placeholder)
            }
        }
    }

    private class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Inner so rows can read adType, resources, the launcher and merchantViewModel from the
     * fragment.
     */
    private inner class AdItemHolder(private val binding: ItemP2pAdsBinding) : BindingViewHolder<P2pAds.P2pAdItem>(binding.getRoot()) {
        @SuppressLint("SetTextI18n")
        override fun bind(item: P2pAds.P2pAdItem) {
            // Any adType other than "buy_ads", including null, gets the sell label and negative
            // tint.
            if (adType == "buy_ads") {
                binding.adDirection.text = getString(R.string.trade_type_buy)
                binding.adDirection.backgroundTintList = androidx.core.content.ContextCompat.getColorStateList(
                    requireContext(), R.color.selector_enable_color_positive_disable_color_disable
                )
            } else {
                binding.adDirection.text = getString(R.string.trade_type_sell)
                binding.adDirection.backgroundTintList = androidx.core.content.ContextCompat.getColorStateList(
                    requireContext(), R.color.selector_enable_color_negative_disable_color_disable
                )
            }
            binding.currency.text = item.base
            // Price is shown in the quote currency and remaining stock in the base currency, each
            // with trailing zeros stripped before kilo formatting.
            binding.price.text = formatToKiloNumber(item.price.stripTrailingZeros()) + " " + item.quote
            binding.amount.text = formatToKiloNumber(item.stocksQuantity.stripTrailingZeros()) + " " + item.base
            bindLimits(item, binding.quotaLimit)
            // updateTime is passed to formatSecondsString, which treats it as seconds.
            binding.updateTime.text = TimeUtils.formatSecondsString(item.updateTime, "yyyy-MM-dd HH:mm:ss")

            // Any mode other than "VERIFY", including null, is shown as normal.
            if (item.orderMode == "VERIFY") {
                binding.orderMode.setText(R.string.p2p_order_list_mode_verify)
                binding.orderMode.setTextColor(
                    androidx.core.content.ContextCompat.getColor(
                        requireContext(), R.color.color_clear_blue_600
                    )
                )
                binding.orderMode.backgroundTintList = androidx.core.content.ContextCompat.getColorStateList(
                    requireContext(), R.color.color_clear_blue_alpha_8
                )
            } else {
                binding.orderMode.setText(R.string.p2p_order_list_mode_normal)
                binding.orderMode.setTextColor(
                    androidx.core.content.ContextCompat.getColor(
                        requireContext(), R.color.color_text_tertiary
                    )
                )
                binding.orderMode.backgroundTintList = androidx.core.content.ContextCompat.getColorStateList(
                    requireContext(), R.color.color_block_light
                )
            }
            // The click handler reads the number back from the view's tag, so a recycled row
            // copies whichever ad it was last bound to.
            binding.adId.tag = item.adNumber
            binding.adId.text = item.adNumber
            binding.adId.setOnClickListener { v ->
                val adNumber = v.tag as String
                ClipboardUtils.copyToClipboard(requireContext(), adNumber)
                ToastUtils2.showDefault(getString(R.string.p2p_ad_id_copied))
            }
            // Only the status "ONLINE" shows the switch as checked.
            binding.adStatusSwitch.isChecked = item.status == "ONLINE"
            val channels = P2pConfigUtil.resolvePayChannels(item.payChannelIds)
            binding.payChannelView.alignedRight = true
            // A channel without a color falls back to "#00B5C9".
            binding.payChannelView.payChanelIds = (channels.map { ch ->
                PayChanelIdsView.PayChannelIdEntity(
                    ch.name, if (ch.color != null) ch.color else "#00B5C9"
                )
            })
            // The full channel dialog opens only when the view reports hasMoreItems. Otherwise the
            // click does nothing.
            binding.payChannelView.setOnSafeClick {
                if (binding.payChannelView.hasMoreItems) {
                    PayChannelDialog(requireContext(), channels.map { ch ->
                        PayChanelIdsView.PayChannelIdEntity(
                            ch.name, if (ch.color != null) ch.color else "#00B5C9"
                        )
                    }).show()
                }
            }
            // Asks for confirmation first. A checked switch gets the turn-off prompt and an
            // unchecked one the turn-on prompt. The switch state changes only after the server
            // accepts the update in updateAdStatus2.
            binding.adStatusSwitch.setSwitchButtonFunctionListener() {
                val isChecked = binding.adStatusSwitch.isChecked
                val dialogBuilder = CommonCenterDialog.ConfirmDialogBuilder(requireContext())
                dialogBuilder.setTitleRes(R.string.prompt)
                dialogBuilder.setContentWithHighlight(
                    getString(
                        if (isChecked) R.string.p2p_update_ad_status_off_prompt else R.string.p2p_update_ad_status_on_prompt
                    )
                )
                dialogBuilder.setPositiveListener { dialog, _ ->
                    updateAdStatus2(binding.adStatusSwitch, item.id)
                    dialog.dismiss()
                }
                dialogBuilder.show()
            }
            // Editing takes the direction from the item's own adType ("BUY"), not from this
            // fragment. The verify permission is read at click time.
            binding.editAdIcon.setOnSafeClick {
                val canVerify =
                    merchantViewModel.merchantInfo.value?.hasVerifyOrderPermission == true
                adEditLauncher.launch(
                    P2pAdEditActivity.createUpdateIntent(
                        requireContext(),
                        item.base,
                        item.adType == "BUY",
                        item.id,
                        item.quote,
                        canVerify
                    )
                )
            }
        }

        /**
         * Requests the opposite of the switch's current state, so a checked switch sends
         * "OFFLINE". The request is tied to the view lifecycle. On failure the server message is
         * toasted and the switch is left as it was. On success only the switch is flipped, and the
         * list is not reloaded.
         */
        private fun updateAdStatus2(adStatusSwitch: SwitchButton, adId: String) {
            val isChecked = adStatusSwitch.isChecked
            val body = AdStatusBody(if (isChecked) "OFFLINE" else "ONLINE")
            subscribeUntilDestroyView(
                this@P2pAdsByTypeFragment,
                getApiService().updateAdStatus(adId, body),
                object : CommonObserver<HttpResult<Void>>() {
                    override fun onFailure(error: ResponseError?) {
                        ToastUtils2.showDefault(error?.message)
                    }

                    override fun onSuccess(result: HttpResult<Void>) {
                        adStatusSwitch.isChecked = !adStatusSwitch.isChecked
                    }
                }
            )
        }
    }

    companion object {
        /**
         * The value is stored under "ad_type". Only "buy_ads" and "sell_ads" are matched by the
         * rest of the class.
         */
        fun newInstance(adType: String): P2pAdsByTypeFragment {
            val fragment = P2pAdsByTypeFragment()
            val args = Bundle()
            args.putString("ad_type", adType)
            fragment.arguments = args
            return fragment
        }
    }
}
