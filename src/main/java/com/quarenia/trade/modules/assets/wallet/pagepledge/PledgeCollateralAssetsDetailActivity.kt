/*
 * Lists the collateral assets of one pledge account whose id comes from the launching Intent, with
 * amount, effective value, collateral ratio and an offline marker. loadAssetItems joins the
 * account's sorted collateral entries with PledgeAssetUtil's collateral configuration by asset
 * symbol and hands the rows to a RecyclerView list built in initViews. The list is rebuilt
 * whenever an AssetUpdateEvent or StateUpdateEvent arrives on the main thread, between
 * registration in setupListeners and unregistration in onDestroy. start() is the entry point that
 * puts the account id into the Intent.
 */
package com.quarenia.trade.modules.assets.wallet.pagepledge

import com.quarenia.trade.widget.compose.common.assetIcon
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.core.view.isVisible
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.databinding.ActivityPledgeCollateralAssetsDetailBinding
import com.quarenia.trade.databinding.ItemPledgeCollateralAssetDetailBinding
import com.quarenia.trade.event.AssetUpdateEvent
import com.quarenia.trade.event.StateUpdateEvent
import com.quarenia.trade.model.pledge.getSortedCollateralAssets
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.PledgeAssetUtil
import com.quarenia.trade.utils.extensions.loadCoinIcon
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.trade.widget.recyclerview.simple.setDataList
import com.quarenia.uicommon.extension.roundDown
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 质押账户抵押币明细
 */
class PledgeCollateralAssetsDetailActivity : BaseViewBindingActivity<ActivityPledgeCollateralAssetsDetailBinding>() {

    /**
     * Stays null if the Intent carries no EXTRA_ACCOUNT_ID; loadAssetItems passes it on through
     * orEmpty.
     */
    private var accountId: String? = null
    /**
     * Assigned in initViews; loadAssetItems, and the event handlers that call it, rely on that
     * having happened first.
     */
    private lateinit var adapter: MutableDataList<Item>

    override fun onIntentReceived(intent: Intent) {
        accountId = intent.getStringExtra(EXTRA_ACCOUNT_ID)
    }

    override fun initViews() {
        binding.run {
            ivBack.setOnClickListener {
                finish()
            }
            // Rows are matched by asset symbol when the list is updated, and every row uses an
            // AssetViewHolder inflated from the item layout.
            adapter = RecyclerViewBuilder<Item>(
                recyclerView = rvData,
                dataSource = {
                    AssetViewHolder(
                        ItemPledgeCollateralAssetDetailBinding.inflate(
                            LayoutInflater.from(it.context),
                            it,
                            false
                        )
                    )
                }
            )
                .setItemsComparator { oldItem, newItem -> oldItem.asset == newItem.asset }
                .setDecoration(
                    DividerFactory.createPlainDivider(
                        this@PledgeCollateralAssetsDetailActivity,
                    )
                )
                .build()
        }
        // Fills the list once at startup; later refreshes come from the event handlers.
        loadAssetItems()
    }

    private fun loadAssetItems() {
        // Each asset's ratio and status come from the shared collateral configuration, looked up
        // by asset symbol.
        val items = getSortedCollateralAssets(accountId.orEmpty()).map { currentItem ->
            val currentCollateralAsset =
                PledgeAssetUtil.getCollateralAssets().find { it.asset == currentItem.asset }
            // Amounts are shown with trailing zeros stripped, and the effective value is first
            // rounded down to 8 decimals. If the asset is absent from the configuration, ratio and
            // status stay null, which hides the offline label and leaves the ratio text empty.
            Item(
                asset = currentItem.asset,
                amount = currentItem.amount.stripTrailingZeros(),
                effectiveValue = currentItem.effectiveCollateralValue.roundDown(8)
                    .stripTrailingZeros(),
                collateralRatio = currentCollateralAsset?.collateralRatio?.toPercent()
                    ?.roundDown(2)
                    ?.stripTrailingZeros(),
                status = currentCollateralAsset?.status,
            )
        }
        adapter.setDataList(data = items)
    }

    /**
     * Declared inner so bind can use the activity's getString for dialog and ratio text.
     */
    private inner class AssetViewHolder(private val itemBinding: ItemPledgeCollateralAssetDetailBinding) :
        BindingViewHolder<Item>(itemBinding.root) {

        override fun bind(item: Item) {
            itemBinding.run {
                ivAsset.loadCoinIcon(item.asset)
                tvAsset.text = item.asset
                // Shown for either offline state; a null or any other status keeps it hidden.
                tvOfflineStatus.isVisible = item.isOffline or item.isTempOffline
                tvOfflineStatus.setOnSafeClick {
                    // OFFLINE is checked first, and the two branches cannot both apply because
                    // they compare the same status string against different values.
                    if (item.isOffline) {
                        DialogUtil.showSimpleDialog(
                            root.context,
                            getString(R.string.offline),
                            getString(R.string.pledge_asset_offline_warning)
                        )
                    } else if (item.isTempOffline) {
                        DialogUtil.showSimpleDialog(
                            root.context,
                            getString(R.string.temp_offline),
                            getString(R.string.pledge_asset_temp_offline_warning)
                        )
                    }
                }
                tvCollateralAmount.text = item.amount
                tvEffectiveValue.text = item.effectiveValue
                // The ratio is placed into the percent format string only when present; otherwise
                // the field is set to empty text.
                tvRatio.text = item.collateralRatio
                    ?.let { getString(R.string.percent_with_placeholder, it) }
                    .orEmpty()
            }
        }
    }

    /**
     * Registration happens here rather than in initViews, and onDestroy undoes it.
     */
    override fun setupListeners() {
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Both events only rebuild the rows from the latest data; their contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAssetsUpdate(event: AssetUpdateEvent) {
        loadAssetItems()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStateUpdate(event: StateUpdateEvent) {
        loadAssetItems()
    }

    /**
     * status holds the raw configuration string, and the two flags compare it against exact
     * values.
     */
    private data class Item(
        val asset: String,
        val amount: String,
        val effectiveValue: String?,
        val collateralRatio: String?,
        val status: String?,
    ) {
        val isOffline: Boolean
            get() = status == "OFFLINE"

        val isTempOffline: Boolean
            get() = status == "TEMP_OFFLINE"
    }

    companion object {
        private const val EXTRA_ACCOUNT_ID = "extra_account_id"

        /**
         * Callers use this to open the screen so the account id is stored under EXTRA_ACCOUNT_ID,
         * the key that onIntentReceived reads.
         */
        fun start(context: Context, accountId: String) {
            val intent = Intent(context, PledgeCollateralAssetsDetailActivity::class.java)
            intent.putExtra(EXTRA_ACCOUNT_ID, accountId)
            context.startActivity(intent)
        }
    }
}
