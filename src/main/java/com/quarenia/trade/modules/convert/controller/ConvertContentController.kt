/*
 * Shows a short list of the user's most recent convert order records in the convert screen's
 * content area, and only while the view model reports a logged-in user. It observes the view
 * model's login state to show or hide the header, title, order list button, divider and list, and
 * it loads records each time that state becomes true. It also reloads on every refreshCounter
 * change or refresh() call while logged in. Each load sends the same fixed request arguments and
 * hands the returned page's records to the adapter, which diffs them asynchronously. Each row's
 * status decides which detail screen, if any, a tap opens.
 */
package com.quarenia.trade.modules.convert.controller

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quarenia.trade.base.model.Page
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.IncludeConvertContentBinding
import com.quarenia.trade.databinding.ItemConvertRecordBinding
import com.quarenia.trade.model.convert.ConvertOrderRecord
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.modules.convert.activity.ConvertActivity
import com.quarenia.trade.modules.convert.activity.ConvertInfoDetailActivity
import com.quarenia.trade.modules.convert.activity.ConvertOrderListActivity
import com.quarenia.trade.modules.convert.activity.ConvertOrderRecordDetailActivity
import com.quarenia.trade.modules.convert.viewmodel.ConvertTradeViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.utils.WalletConfigManager
import com.quarenia.trade.utils.extensions.stripSpaces
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * The binding is not kept as a field; the init block uses it to wire the views and observers, and
 * it reaches setContentVisibility only through the login observer's closure.
 */
class ConvertContentController(
    private val activity: ConvertActivity,
    private val viewModel: ConvertTradeViewModel,
    binding: IncludeConvertContentBinding,
) {

    /**
     * One adapter instance is both attached to the recycler view and fed by the load callback, so
     * every response replaces what the list shows.
     */
    private val adapter = OrderRecordAdapter()

    init {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(activity)
            setEmptyView(binding.emptyView)
            adapter = this@ConvertContentController.adapter
        }
        binding.orderListButton.setOnSafeClick {
            ConvertOrderListActivity.launch(activity)
        }
        // LiveData delivers the current value once the activity is active, so the initial
        // visibility is set here; until loggedIn has a value, the views keep their layout
        // defaults.
        viewModel.loggedIn.observe(activity) { loggedIn ->
            setContentVisibility(binding, loggedIn)
        }
        // The counter's value is ignored; any emission acts only as a reload signal, and the check
        // below treats a null login value as logged out.
        viewModel.refreshCounter.observe(activity) {
            if (viewModel.loggedIn.value == true) {
                loadOrderRecords()
            }
        }
    }

    /**
     * Both branches set the same five views so the header and list always switch together. Only
     * the logged-out branch touches the empty view, hiding it so it cannot appear when there is no
     * list.
     */
    private fun setContentVisibility(binding: IncludeConvertContentBinding, loggedIn: Boolean) {
        if (loggedIn) {
            binding.headerLayout.visibility = View.VISIBLE
            binding.titleLayout.visibility = View.VISIBLE
            binding.orderListButton.visibility = View.VISIBLE
            binding.divider.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.VISIBLE
            // A transition to logged in always triggers a fresh load, even if records were loaded
            // before.
            loadOrderRecords()
        } else {
            binding.headerLayout.visibility = View.GONE
            binding.titleLayout.visibility = View.GONE
            binding.orderListButton.visibility = View.GONE
            binding.divider.visibility = View.GONE
            binding.recyclerView.visibility = View.GONE
            binding.emptyView.visibility = View.GONE
        }
    }

    /**
     * The result is not cached here; every call issues a new request, and the list changes only
     * when the response arrives.
     */
    private fun loadOrderRecords() {
        HttpRequestUtils.subscribeUntilDestroy(
            activity,
            HttpRequestUtils.getApiService().fetchConvertOrderRecordList(
                null,
                null,
                null,
                1,
                5
            ),
            object : CommonObserver<HttpResult<Page<ConvertOrderRecord>>>() {
                override fun onSuccess(result: HttpResult<Page<ConvertOrderRecord>>?) {
                    // A null result, or a page without data, passes null on, which makes the
                    // differ clear the list.
                    adapter.setRecords(result?.data?.data)
                }

                override fun onFailure(e: ResponseError?) {
                    // On failure the previously shown records stay in place and only a toast is
                    // shown; the message may be null.
                    ToastUtils2.showDefault(e?.message)
                }
            })
    }

    /**
     * This is the public entry point for reloading. It uses the same login guard as the
     * refreshCounter observer, so callers need not check the login state.
     */
    fun refresh() {
        if (viewModel.loggedIn.value == true) {
            loadOrderRecords()
        }
    }

    inner class OrderRecordAdapter : RecyclerView.Adapter<OrderRecordAdapter.OrderRecordViewHolder>() {

        private var records: List<ConvertOrderRecord>? = null
        /**
         * AsyncListDiffer computes the difference between lists off the main thread and then
         * applies the change notifications to this adapter on the main thread.
         */
        private val differ =
            AsyncListDiffer(this, OrderRecordDiffCallback())

        /**
         * Count and binding read the differ's current list, which changes together with the
         * change notifications it posts between the old and new lists.
         */
        override fun getItemCount(): Int {
            return differ.currentList.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderRecordViewHolder {
            return OrderRecordViewHolder(
                ItemConvertRecordBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: OrderRecordViewHolder, position: Int) {
            // The differ's current list is empty while no list has arrived, so no position is
            // bound until then.
            holder.bind(differ.currentList[position])
        }

        /**
         * When lists are submitted in quick succession, the differ keeps only the latest one.
         * Submitting the list instance it already holds does nothing.
         */
        fun setRecords(records: List<ConvertOrderRecord>?) {
            this.records = records
            differ.submitList(records)
        }

        inner class OrderRecordViewHolder(private val binding: ItemConvertRecordBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bind(record: ConvertOrderRecord) {
                // Each icon URL comes from looking the asset code up in the wallet config; when
                // the asset or its logo is missing, a null string is loaded and the view shows the
                // default coin drawable set as placeholder and error.
                GlideWith.with(activity)
                    .loadString(WalletConfigManager.getAssetByCode(record.sourceAsset)?.thumbnailLogo)
                    .placeholder(R.drawable.ic_default_coin_new)
                    .error(R.drawable.ic_default_coin_new)
                    .clone()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.ivSourceAssetIcon)
                GlideWith.with(activity)
                    .loadString(WalletConfigManager.getAssetByCode(record.targetAsset)?.thumbnailLogo)
                    .placeholder(R.drawable.ic_default_coin_new)
                    .error(R.drawable.ic_default_coin_new)
                    .clone()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.ivTargetAssetIcon)
                binding.tvSourceAsset.text = record.sourceAsset
                binding.tvTargetAsset.text = record.targetAsset

                // The time is always formatted with this fixed pattern, independent of locale.
                binding.tvDelegationTimeValue.text =
                    TimeUtils.formatSeconds(record.time, "yyyy-MM-dd HH:mm:ss")

                binding.tvDelegationAmountLabel.text = activity.getString(
                    R.string.delegation_amount_with_placeholder,
                    record.sourceAsset
                )
                // The delegated amount is shown raw, while the two exchanged amounts below fall
                // back to a double dash when empty.
                binding.tvDelegationAmountValue.text = record.sourceAssetAmount

                binding.tvConvertAmountLabel.text = activity.getString(
                    R.string.convert_amount_with_placeholder,
                    record.sourceAsset
                )
                binding.tvConvertAmountValue.text = record.sourceAssetExchangedAmount
                    .ifEmpty {
                        activity.getString(R.string.double_dash_placeholder)
                    }
                binding.tvObtainAmountLabel.text = activity.getString(
                    R.string.convert_obtain_amount,
                    record.targetAsset
                )
                binding.tvObtainAmountValue.text = record.targetAssetExchangedAmount
                    .ifEmpty {
                        activity.getString(R.string.double_dash_placeholder)
                    }
                binding.tvConvertPriceLabel.text = activity.getString(
                    R.string.convert_price_with_placeholders, record.targetAsset,
                    record.sourceAsset
                )
                // The price is the target amount received divided by the source amount exchanged.
                // For example, receiving 30 of the target for 2 of the source gives 15.
                val price = DecimalUtils.divide(
                    record.targetAssetExchangedAmount, record.sourceAssetExchangedAmount
                ).toPlainString()
                // A zero price, for example when nothing of the target was received, shows the
                // double-dash placeholder instead of 0.
                binding.tvConvertPriceValue.text = if (DecimalUtils.signum(price) == 0) {
                    activity.getString(R.string.double_dash_placeholder)
                } else {
                    DecimalUtils.formatSmallPrice(price).stripSpaces()
                }

                // Fully finished orders open the record detail; processing and
                // partially finished orders open the info detail; failed ones are not clickable.
                var jumpDetail = true
                // jumpDetail starts true, and only a fully finished order keeps it; each other
                // branch clears it, so at most one of the two jump flags ends up true.
                var jumpInfoDetail = false
                var isPartialExchange = false
                with(binding.tvStatusValue) {
                    when (record.status) {
                        "FINISHED" -> {
                            setTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.color_primary
                                )
                            )
                            // An order counts as fully converted only when the delegated and
                            // exchanged source amounts compare equal. For example, 100 and 100
                            // shows "all", while 100 and 60 shows "part" and routes to the info
                            // detail.
                            if (DecimalUtils.compareTo2(
                                    record.sourceAssetAmount,
                                    record.sourceAssetExchangedAmount
                                ) == 0
                            ) {
                                setText(R.string.convert_status_all)
                            } else {
                                setText(R.string.convert_status_part)
                                isPartialExchange = true
                                jumpInfoDetail = true
                                jumpDetail = false
                            }
                        }

                        "PROCESSING" -> {
                            setTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.color_sunset_500
                                )
                            )
                            setText(R.string.convert_status_processing)
                            jumpInfoDetail = true
                            jumpDetail = false
                        }

                        else -> {
                            // Any status other than the two strings above, including null or an
                            // unknown value, is shown as failed in the error colour and leaves the
                            // row without a detail target.
                            setTextColor(
                                ContextCompat.getColor(
                                    activity,
                                    R.color.color_error
                                )
                            )
                            setText(R.string.convert_status_failed)
                            jumpDetail = false
                        }
                    }
                }

                when {
                    // Rows are recycled, so every branch sets both the click handling and the
                    // arrow visibility; otherwise a row could keep the listener or arrow from the
                    // record it showed before.
                    jumpDetail -> {
                        binding.root.setOnSafeClick {
                            openRecordDetail(record, isPartialExchange)
                        }
                        binding.flArrowDetail.visibility = View.VISIBLE
                    }

                    jumpInfoDetail -> {
                        binding.root.setOnSafeClick {
                            openInfoDetail(record)
                        }
                        binding.flArrowDetail.visibility = View.VISIBLE
                    }

                    else -> {
                        // Clearing the listener removes any handler left by an earlier bind of
                        // this recycled row.
                        binding.root.setOnClickListener(null)
                        binding.flArrowDetail.visibility = View.GONE
                    }
                }
            }

            private fun openRecordDetail(
                record: ConvertOrderRecord,
                isPartialExchange: Boolean
            ) {
                // The record detail screen receives the id, both asset codes, the status and the
                // partial flag computed in bind.
                ConvertOrderRecordDetailActivity.start(
                    activity,
                    record.id,
                    record.sourceAsset,
                    record.targetAsset,
                    record.status,
                    isPartialExchange
                )
            }

            /**
             * The info detail screen receives only the record id.
             */
            private fun openInfoDetail(record: ConvertOrderRecord) {
                ConvertInfoDetailActivity.launch(
                    activity,
                    record.id
                )
            }
        }

        /**
         * Rows are matched by id, so an updated record with the same id is rebound in place rather
         * than removed and re-inserted. A change counts as a content change only if == reports the
         * records as different, which follows ConvertOrderRecord's equals.
         */
        inner class OrderRecordDiffCallback : DiffUtil.ItemCallback<ConvertOrderRecord>() {
            override fun areContentsTheSame(
                oldItem: ConvertOrderRecord,
                newItem: ConvertOrderRecord
            ): Boolean = oldItem == newItem

            override fun areItemsTheSame(
                oldItem: ConvertOrderRecord,
                newItem: ConvertOrderRecord
            ): Boolean = oldItem.id == newItem.id
        }
    }
}
