/*
 * Shows a paged list of pledge order records, narrowed by an optional loan asset passed at launch
 * and by the filter held in the view model. onIntentReceived seeds that filter. initViews builds
 * the list, whose loader reads the current filter on every page request. setupListeners reloads
 * the list whenever the filter changes. Rows in the borrowing state get an auto-renew switch that
 * calls the server; on success the renew flag is flipped locally for every record with that loan
 * asset, and the changed rows are redrawn from a RenewPayload instead of a full bind.
 */
package com.quarenia.trade.modules.pledge.order

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityPledgeOrderRecordListBinding
import com.quarenia.trade.databinding.ItemPledgeOrderRecordBinding
import com.quarenia.trade.model.pledge.PledgeOrderRecord
import com.quarenia.trade.model.pledge.PledgeRenewBody
import com.quarenia.trade.modules.pledge.order.detail.PledgeOrderDetailActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.extensions.showRxDialogFragment
import com.quarenia.trade.utils.extensions.loadCoinIcon
import com.quarenia.trade.utils.extensions.setSwitchButtonFunctionListener
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.ListBuilder
import com.quarenia.trade.widget.recyclerview.simple.ListOperations
import com.quarenia.trade.widget.recyclerview.simple.LoaderFactory
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewUtils
import com.quarenia.uicommon.component.dialog.CommonCenterDialog
import com.quarenia.uicommon.extension.add2
import com.quarenia.uicommon.extension.pxFromDpInt
import com.quarenia.uicommon.extension.setEndDrawable
import com.quarenia.uicommon.extension.setEndDrawableRes
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.extension.stripTrailingZeros
import com.quarenia.uicommon.extension.toPercent
import com.quarenia.uicommon.utils.ClipboardUtils
import com.quarenia.uicommon.utils.toast.ToastUtils

class PledgeOrderRecordListActivity :
    BaseViewBindingActivity<ActivityPledgeOrderRecordListBinding>() {

    /**
     * Assigned only in initViews, so the filter observer and requestRenew depend on initViews
     * having run first.
     */
    private lateinit var adapter: ListOperations<PledgeOrderRecord>

    /**
     * Activity-scoped instance; the loader dereferences filter.value with !!, so a filter must be
     * set, as onIntentReceived does, before any page is requested.
     */
    private val viewModel by viewModels<PledgeOrderFilterViewModel>()

    /**
     * Only the exact status "BORROWING" counts; it decides whether a row shows the renew switch or
     * the empty text, and whether a payload is produced.
     */
    private fun isBorrowing(record: PledgeOrderRecord): Boolean = record.status == "BORROWING"

    override fun onIntentReceived(intent: Intent?) {
        // Null when launch was called without an asset, giving a filter of null asset and null
        // status.
        val loanAsset = intent?.getStringExtra(ARG_LOAN_ASSET)
        viewModel.setFilter(
            PledgeOrderFilterViewModel.FilterModel(
                loanAsset,
                null
            )
        )
    }

    override fun initViews() {
        binding.ivBack.setOnClickListener { finish() }

        binding.ivFilter.setOnSafeClick {
            showRxDialogFragment(PledgeOrderFilterDialog(), supportFragmentManager)
        }

        // Rows are matched by id; each page request passes the current filter's asset and status
        // together with the page and page size.
        adapter = ListBuilder<PledgeOrderRecord>(binding.rvData, { parent ->
            PledgeOrderRecordViewHolder(ItemPledgeOrderRecordBinding.inflate(layoutInflater, parent, false))
        })
            .setDataSource(
                LoaderFactory.createActivityListLoader(this) { page, pageSize ->
                    HttpRequestUtils.getApiService().fetchPledgeOrderRecordList(
                        viewModel.filter.value!!.loanAsset, viewModel.filter.value!!.status, page, pageSize
                    )
                }
            )
            .setItemComparator({ oldItem, newItem ->
                oldItem.id == newItem.id
            })
            .setPayloadProvider { oldItem, newItem ->
                if (isBorrowing(oldItem) == isBorrowing(newItem) &&
                    oldItem.isRenew == newItem.isRenew) {
                    // Neither the borrowing state nor the renew flag changed, so no partial update
                    // is produced for this row.
                    null
                }
                else {
                    // Snapshot of the new item's switch state; for example, a borrowing record
                    // whose isRenew went from false to true yields RenewPayload(true, true, id,
                    // asset).
                    RenewPayload(
                        isBorrowing(newItem),
                        newItem.isRenew,
                        newItem.id,
                        newItem.loanAsset
                    )
                }
            }
            .setItemDecoration(DividerFactory.createDivider(this))
            .setClickListener { binding.swipeRefreshLayout.isRefreshing = false }
            .build()

        // Pulling to refresh switches the adapter into its loading state.
        binding.swipeRefreshLayout.setOnRefreshListener { adapter.setLoading(true) }
    }

    override fun setupListeners() {
        // LiveData also delivers the current value when the observer starts, so the first filter
        // value triggers a refresh as well as every later change.
        viewModel.filter.observe(this, {
            RecyclerViewUtils.refresh(adapter)
        })
    }

    /**
     * Carries only what onBindPayloads needs to redraw the switch; canRenew mirrors isBorrowing of
     * the new item.
     */
    data class RenewPayload(
        val canRenew: Boolean,
        val isRenew: Boolean,
        val id: Long,
        val loanAsset: String
    )

    private inner class PledgeOrderRecordViewHolder(private val binding: ItemPledgeOrderRecordBinding) :
        BindingViewHolder<PledgeOrderRecord>(binding.root) {

        /**
         * Only the first payload is read and it must be a RenewPayload. The listener is rebound
         * with the new flag, so after isRenew becomes true the next tap requests false.
         */
        override fun onBindPayloads(payloads: List<Any?>) {
            payloads.getOrNull(0)?.let { payload ->
                (payload as RenewPayload).let {
                    if (!it.canRenew) {
                        binding.switchRenew.visibility = View.GONE
                        binding.switchRenew.setOnClickListener(null)

                        binding.tvRenewEmpty.visibility = View.VISIBLE
                    } else {
                        binding.switchRenew.visibility = View.VISIBLE
                        binding.switchRenew.isChecked = it.isRenew
                        binding.switchRenew.setSwitchButtonFunctionListener() {
                            requestRenew(it.id, !it.isRenew, it.loanAsset) }

                        binding.tvRenewEmpty.visibility = View.GONE
                    }
                }
            }
        }

        override fun bind(item: PledgeOrderRecord) {
            // The first row gets no top padding and every other row gets 16dp, which spaces the
            // rows below the divider.
            itemView.setPadding(itemView.paddingLeft, if (bindingAdapterPosition == 0) 0
                else pxFromDpInt(16), itemView.paddingRight, itemView.paddingBottom)

            itemView.setOnSafeClick {
                PledgeOrderDetailActivity.launch(this@PledgeOrderRecordListActivity, item.id)
            }

            loadCoinIcon(binding.ivCoin, item.loanAsset)
            binding.tvLoanAsset.text = item.loanAsset
            binding.tvOrderId.text = item.id.toString()
            // mutate gives this row its own drawable state, so tinting it does not change the copy
            // icon for other users of the same resource.
            ContextCompat.getDrawable(this@PledgeOrderRecordListActivity,
                R.drawable.ic_uniform_stroke_copy_s24)?.mutate()?.let { DrawableCompat.wrap(it) }?.let {
                DrawableCompat.setTint(it,
                    ContextCompat.getColor(this@PledgeOrderRecordListActivity, R.color.color_text_primary))
                binding.tvOrderId.setEndDrawable(it, pxFromDpInt(14))
            }
            binding.tvOrderId.setOnSafeClick {
                ClipboardUtils.copyWithToast(this@PledgeOrderRecordListActivity, item.id.toString())
            }
            binding.tvLoanAmount.text = DecimalUtils.formatToKiloNumber(item.loanAmount.stripTrailingZeros())
            // The debt column shows debtAmount combined with interestAmount through add2, not
            // debtAmount alone.
            binding.tvDebtAmount.text = DecimalUtils.formatToKiloNumber(item.debtAmount.add2(item.interestAmount).stripTrailingZeros())
            binding.tvDayRate.text =
                getString(R.string.percent_with_placeholder, item.dayRate.toPercent().stripTrailingZeros())
            binding.tvCreatedAt.text = TimeUtils.formatSeconds(item.createdAt, "yyyy-MM-dd HH:mm:ss")
            binding.tvExpireAt.text = TimeUtils.formatSeconds(item.expireAt, "yyyy-MM-dd HH:mm:ss")
            binding.tvAutoRenewTitle.setEndDrawableRes(R.drawable.ic_uniform_stroke_explain_circle_s24, pxFromDpInt(14))
            binding.tvAutoRenewTitle.setOnSafeClick {
                CommonCenterDialog.SimpleDialogBuilder(this@PledgeOrderRecordListActivity)
                    .setTitleRes(R.string.auto_renew)
                    .setContentResWithHighlight(R.string.pledge_auto_renew_tips_in_order_list)
                    .show()
            }

            // Same rule as onBindPayloads, so a full bind and a payload rebind leave the switch in
            // the same state.
            if (!isBorrowing(item)) {
                binding.switchRenew.visibility = View.GONE
                binding.switchRenew.setOnClickListener(null)

                binding.tvRenewEmpty.visibility = View.VISIBLE
            } else {
                binding.switchRenew.visibility = View.VISIBLE
                binding.switchRenew.isChecked = item.isRenew
                // The request always asks for the opposite of the flag this row was bound with.
                binding.switchRenew.setSwitchButtonFunctionListener() { requestRenew(item.id, !item.isRenew, item.loanAsset) }

                binding.tvRenewEmpty.visibility = View.GONE
            }

            // Any status not listed, including null or unknown values, shows the repaying text.
            binding.tvStatus.setText(when (item.status) {
                "BORROWING" -> R.string.pledge_status_borrowing

                "LIQ" -> R.string.loan_status_burst

                "FINISHED" -> R.string.loan_status_finish

                "ARREARS" -> R.string.pledge_status_arrears

                else -> R.string.pledge_status_repaying
            })
            // Only FINISHED is drawn in the primary text color; every other status uses the
            // warning color.
            binding.tvStatus.setTextColor(ContextCompat.getColor(this@PledgeOrderRecordListActivity,
                if (item.status == "FINISHED") R.color.color_text_primary
                else R.color.color_warn))
        }
    }

    /**
     * Progress is shown before the request and removed in onFinish; the subscription is tied to
     * this activity's lifetime.
     */
    private fun requestRenew(id: Long, renew: Boolean, loanAsset: String) {
        showProgress()
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().changePledgeOrderRenew(PledgeRenewBody(id, renew)),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onSuccess(result: HttpResult<Void>) {
                    // Flip the renew flag of every record with the same loan asset
                    val newItems = ArrayList<PledgeOrderRecord>(10)
                    // Every loaded record with the same loan asset is passed through reverseRenew,
                    // not just the tapped one; records of other assets are kept as they are.
                    adapter.items.forEach {
                        if (loanAsset == it.loanAsset) newItems.add(it.reverseRenew())
                        else newItems.add(it)
                    }
                    // The whole range is replaced, so the payload provider compares each old item
                    // with its new one and redraws only the rows whose renew flag changed.
                    RecyclerViewUtils.replaceItems(adapter, newItems, 0, newItems.size)

                    // The toast reflects the value that was requested, not a value read back from
                    // the server.
                    ToastUtils.showSuccessToast(if (renew) R.string.auto_renew_opened
                        else R.string.auto_renew_closed)
                }

                // On failure the list is left unchanged and only the server's message is shown.
                override fun onFailure(e: ResponseError) {
                    ToastUtils.showErrorToast(e.message)
                }

                override fun onFinish() {
                    dismissProgress()
                }
            }
        )
    }

    companion object {
        private const val ARG_LOAN_ASSET = "arg_loan_asset"

        /**
         * The extra is added only when loanAsset is non-null, so with no asset onIntentReceived
         * reads null and the list is not narrowed by asset.
         */
        fun launch(context: Context, loanAsset: String? = null) {
            context.startActivity(Intent(context, PledgeOrderRecordListActivity::class.java).apply {
                loanAsset?.let { putExtra(ARG_LOAN_ASSET, loanAsset) }
            })
        }
    }
}
