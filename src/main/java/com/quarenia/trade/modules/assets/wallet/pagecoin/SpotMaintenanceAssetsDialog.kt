/*
 * Shows a full-screen list of spot assets that are under maintenance, built from the asset list
 * and hide-amount flag in a view model scoped to the parent fragment. The list reloads when that
 * asset list changes or when an AssetMaintenanceUpdateEvent arrives. Each reload matches cached
 * maintenance entries against the assets, sorts them by start time and submits them to a
 * RecyclerView, which shows an empty layout when nothing matches. Tapping a row opens a dialog
 * with the maintenance text and either a detail link or a plain dismiss button. EventBus
 * registration happens in onViewCreated and is undone in onDestroy.
 */
package com.quarenia.trade.modules.assets.wallet.pagecoin

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quarenia.trade.base.hybrid.CommonHybridActivity
import com.quarenia.trade.databinding.DialogFragmentSpotMaintenanceAssetsBinding
import com.quarenia.trade.databinding.ItemSpotAccountMaintenanceAssetsBinding
import com.quarenia.trade.databinding.LayoutMaintenanceAssetEmptyBinding
import com.quarenia.trade.event.AssetMaintenanceUpdateEvent
import com.quarenia.trade.model.assets.asset.CoinAssetsItem
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.AssetMaintenanceCache
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.ProjectItemUtils
import com.quarenia.trade.utils.StringMaskUtils
import com.quarenia.trade.utils.extensions.subscribeWithLifecycle
import com.quarenia.trade.widget.dialog.base.BaseFullScreenDialogFragment
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.trade.widget.recyclerview.simple.setDataList
import com.quarenia.uicommon.component.dialog.CommonDialog.SimpleDialogBuilder
import com.quarenia.uicommon.extension.isPositive
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.setTextViewColor
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SpotMaintenanceAssetsDialog : BaseFullScreenDialogFragment() {

    /**
     * Set in onCreateView and read with !! afterwards, so setupViews and every bind must run after
     * the view is inflated.
     */
    private var binding: DialogFragmentSpotMaintenanceAssetsBinding? = null

    // Shared with the parent fragment
    private val viewModel: SpotMaintenanceAssetsViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Assigned in setupViews, and submitAssets needs it, so setupViews must run before the assets
     * observer is attached in onViewCreated.
     */
    private lateinit var adapter: MutableDataList<CoinAssetsItem>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = DialogFragmentSpotMaintenanceAssetsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Pairs with the register call in onViewCreated, so the dialog stops getting maintenance
     * events once destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread and ignores the event's contents; it only reruns the filter against
     * the current assets and the maintenance cache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateMaintenanceState(event: AssetMaintenanceUpdateEvent) {
        loadMaintenanceAssets()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.setWindowAnimations(R.style.Dialog_right_in_right_out_animation)
        EventBus.getDefault().register(this)
        setupViews()
        // LiveData delivers a value that is already set as soon as the observer is added, so this
        // also does the first load. The emitted list is ignored because loadMaintenanceAssets
        // reads viewModel.assets.value itself.
        viewModel.assets.observe(viewLifecycleOwner) { loadMaintenanceAssets() }
    }

    private fun setupViews() {
        binding!!.ivBack.setOnClickListener(::onCloseClick)
        // With no item animator, rows rebound by setDataList change without change animations.
        binding!!.rvData.itemAnimator = null
        // Rows match by coin and rebind only when available amount, frozen amount, coin or tag
        // differ.
        adapter = RecyclerViewBuilder<CoinAssetsItem>(binding!!.rvData, ::createItemViewHolder)
            .setItemsComparator { old, new -> old.coin == new.coin }
            .setContentsComparator { old, new ->
                old.availableAmount == new.availableAmount &&
                    old.frozenAmount == new.frozenAmount &&
                    old.coin == new.coin &&
                    old.assetMaintenanceUIItem.tag == new.assetMaintenanceUIItem.tag
            }
            .setEmptyViewFactory(::createEmptyViewHolder)
            .setDecoration(
                DividerFactory.createDivider(
                    requireContext(),
                    colorRes = R.color.color_divider_line_light,
                )
            )
            .build()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun createItemViewHolder(
        parent: ViewGroup,
    ): BindingViewHolder<CoinAssetsItem> {
        val binding = ItemSpotAccountMaintenanceAssetsBinding.inflate(LayoutInflater.from(requireContext()), parent, false)
        return MaintenanceAssetViewHolder(binding)
    }

    private inner class MaintenanceAssetViewHolder(
        private val binding: ItemSpotAccountMaintenanceAssetsBinding,
    ) : BindingViewHolder<CoinAssetsItem>(binding.root) {

        /**
         * Masking and the amount are worked out at bind time. Nothing here observes hideAmount, so
         * a change to it shows only when rows are bound again.
         */
        override fun bind(item: CoinAssetsItem) {
            val context = requireContext()
            GlideWith.with(context).load(ProjectItemUtils.getThumbnailLogoByShortName(item.coin))
                .placeholder(R.drawable.ic_default_coin_new).error(R.drawable.ic_default_coin_new)
                .circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.ivCoin)

            val availableAmount = if (isAmountHidden()) {
                "******"
            } else {
                // The shown figure is frozen plus available, not available alone. Example: frozen
                // 1.5 and available 2.25 give "3.75". A sum of zero or less is shown as "0". The
                // result is then passed through DecimalUtils.truncateToEightDecimals.
                val totalAmount = DecimalUtils.add(item.frozenAmount, item.availableAmount)
                val amountStringValue = totalAmount.toPlainString()
                DecimalUtils.truncateToEightDecimals(
                    if (DecimalUtils.signum(amountStringValue) <= 0) "0" else amountStringValue
                )
            }

            binding.apply {
                tvAvailableAmount.text = availableAmount
                tvCoin.text = item.coin
                tvMaintenanceTag.text = item.assetMaintenanceUIItem.tag
                root.setOnSafeClick {
                    SimpleDialogBuilder(context)
                        .setContentWithHighlight(item.assetMaintenanceUIItem.maintenanceContent)
                        .setTitle(item.assetMaintenanceUIItem.title).apply {
                            if (item.assetMaintenanceUIItem.jumpPageEnabled &&
                                !StringMaskUtils.isNullOrEmpty(item.assetMaintenanceUIItem.jumpUrl)
                            ) {
                                setPositiveButtonResWithListener(R.string.more_detail) { dialog, _ ->
                                    CommonHybridActivity.jump(context, item.assetMaintenanceUIItem.jumpUrl)
                                    // Dismissed after the hybrid page is launched, so the prompt
                                    // is gone when the user comes back.
                                    dialog.dismiss()
                                }
                            } else {
                                setPositiveButtonResWithListener(R.string.i_know) { dialog, _ ->
                                    dialog.dismiss()
                                }
                            }
                        }
                        .show()
                }
            }
        }
    }

    /**
     * Used by the list builder when the submitted list is empty. The tip text is recolored to the
     * primary text color.
     */
    private fun createEmptyViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = LayoutMaintenanceAssetEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            maintenanceTipText.setTextViewColor(normalColor = requireContext().getColor(R.color.color_text_primary))
        }
        // The empty layout has no data to bind, so a bare anonymous holder is enough.
        return object : RecyclerView.ViewHolder(binding.root) {}
    }

    private fun isAmountHidden(): Boolean {
        // A flag that was never set counts as "not hidden", so amounts are shown by default.
        return viewModel.hideAmount.value ?: false
    }

    @SuppressLint("CheckResult")
    private fun loadMaintenanceAssets() {
        // The asset list is read once, when the call is made. A null list is filtered as an empty
        // one, which leads to the empty view. The return value of subscribe is not kept, which is
        // why CheckResult is suppressed.
        io.reactivex.Observable.just(viewModel.assets.value.orEmpty())
            .map { assets -> filterMaintainAssets(assets) }
            .subscribeWithLifecycle(this)
            .subscribe { items -> submitAssets(items) }
    }

    /**
     * Walks the maintenance entries in cache order and skips SHORT_TERM_RISK. Each entry takes the
     * first asset with the same coin and a positive total. The matched items are the view model's
     * own objects, so setting the UI item changes them there as well. bind masks hidden amounts.
     */
    private fun filterMaintainAssets(assets: List<CoinAssetsItem>): List<CoinAssetsItem> {
        val result = mutableListOf<CoinAssetsItem>()
        // If two non-skipped entries name the same coin, firstOrNull returns the same asset object
        // for both. It is then added twice and ends up holding the later entry's UI item.
        AssetMaintenanceCache.getMaintainList().forEach { maintenance ->
            if (maintenance.maintainType == "SHORT_TERM_RISK") return@forEach
            val matchedAsset = assets.firstOrNull {
                it.coin == maintenance.asset && it.totalAmount.isPositive()
            }
            if (matchedAsset != null) {
                matchedAsset.assetMaintenanceUIItem = maintenance.assetMaintenanceUIItem
                result.add(matchedAsset)
            }
        }
        // Newest maintenance first. Example: startedAt values 100, 300 and 200 in cache order
        // become 300, 200, 100. sortByDescending is stable, so entries with equal startedAt keep
        // their cache order.
        if (result.size > 1) {
            result.sortByDescending {
                it.assetMaintenanceUIItem.startedAt
            }
        }
        return result
    }

    private fun submitAssets(items: List<CoinAssetsItem>) {
        // The new list is diffed with the comparators from setupViews. Rows with the same coin and
        // unchanged amounts and tag are not rebound.
        adapter.setDataList(items, true)
    }

}
