/*
 * Keeps the hot-pair strip on the convert screen up to date. init sets up a horizontal list and
 * reloads the pairs each time the view model's refreshCounter emits. loadHotPairs fetches the list
 * and submits it to HotPairAdapter, which diffs it through AsyncListDiffer, and shows or hides the
 * title, divider and list together. Tapping a pair passes its source and target assets to
 * viewModel.setAssetPair, so the controller changes the selected pair only through the view model.
 */
package com.quarenia.trade.modules.convert.controller

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.IncludeConvertContentBinding
import com.quarenia.trade.databinding.ItemConvertHotPairBinding
import com.quarenia.trade.model.convert.ConvertHotPair
import com.quarenia.trade.modules.convert.activity.ConvertActivity
import com.quarenia.trade.modules.convert.viewmodel.ConvertTradeViewModel
import com.quarenia.trade.modules.GlideWith
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.WalletConfigManager
import com.quarenia.trade.widget.DividerItemDecoration
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * The activity serves as lifecycle owner for the observer and the request, as the context for
 * layout and decoration, and as the Glide scope for icons.
 */
class HotPairController(
    private val activity: ConvertActivity,
    private val viewModel: ConvertTradeViewModel,
    private val binding: IncludeConvertContentBinding
) {

    private val adapter = HotPairAdapter()

    init {
        val recyclerView = binding.hotPairsRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
        recyclerView.addItemDecoration(DividerItemDecoration(activity, 0, 0, 0, 12))
        recyclerView.adapter = adapter

        // Each emission triggers a full reload; the counter's value itself is not read.
        viewModel.refreshCounter.observe(activity) { loadHotPairs() }
    }

    private fun loadHotPairs() {
        HttpRequestUtils.subscribeUntilDestroy(activity, HttpRequestUtils.getApiService().fetchConvertHotPairList(), object : CommonObserver<HttpResult<List<ConvertHotPair>>>() {
            // Failure hides the whole strip even if an earlier load had shown pairs; the adapter
            // still holds the old list.
            override fun onFailure(e: ResponseError) {
                ToastUtils2.showDefault(e.message)
                binding.hotPairsTitle.visibility = View.GONE
                binding.hotPairsDivider.visibility = View.GONE
                binding.hotPairsRecyclerView.visibility = View.GONE
            }

            override fun onSuccess(result: HttpResult<List<ConvertHotPair>>?) {
                adapter.pairs = result?.data

                // The check reads the field rather than the differ because the differ applies the
                // new list asynchronously, so its current list may still be the previous one here.
                if (adapter.pairs.isNullOrEmpty()) {
                    binding.hotPairsTitle.visibility = View.GONE
                    binding.hotPairsDivider.visibility = View.GONE
                    binding.hotPairsRecyclerView.visibility = View.GONE
                } else {
                    binding.hotPairsTitle.visibility = View.VISIBLE
                    binding.hotPairsDivider.visibility = View.VISIBLE
                    binding.hotPairsRecyclerView.visibility = View.VISIBLE
                }
            }
        })
    }

    inner class HotPairAdapter : RecyclerView.Adapter<HotPairAdapter.HotPairViewHolder>() {

        /**
         * Compares old and new lists on a background thread and posts the resulting insert, remove
         * and move updates to this adapter.
         */
        private val differ = AsyncListDiffer(this, HotPairDiffCallback())

        var pairs: List<ConvertHotPair>? = null
            @SuppressLint("NotifyDataSetChanged")
            set(value) {
                // The field keeps the latest submitted list; getItemCount and onBindViewHolder read
                // the differ's current list, which stays in step with its change notifications.
                field = value
                differ.submitList(value)
            }

        /**
         * The differ's current list is never null; after null is submitted it is empty, so this
         * returns 0.
         */
        override fun getItemCount(): Int = differ.currentList.size

        override fun onBindViewHolder(holder: HotPairViewHolder, position: Int) {
            // The position is within the differ's current list, which getItemCount reports.
            holder.bind(differ.currentList[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HotPairViewHolder {
            return HotPairViewHolder(ItemConvertHotPairBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        inner class HotPairViewHolder(private val binding: ItemConvertHotPairBinding) : RecyclerView.ViewHolder(binding.root) {

            fun bind(pair: ConvertHotPair) {
                // The listener is set again on every bind so a recycled holder selects the pair it
                // now shows.
                binding.root.setOnSafeClick {
                    viewModel.setAssetPair(ConvertTradeViewModel.AssetPair(pair.sourceAsset, pair.targetAsset))
                }

                GlideWith.with(activity).loadString(WalletConfigManager.getAssetByCode(pair.sourceAsset)?.thumbnailLogo)
                    .placeholder(R.drawable.ic_default_coin_new)
                    .error(R.drawable.ic_default_coin_new)
                    .clone()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.ivSourceAssetIcon)

                binding.tvSourceAsset.text = pair.sourceAsset

                GlideWith.with(activity).loadString(WalletConfigManager.getAssetByCode(pair.targetAsset)?.thumbnailLogo)
                    .placeholder(R.drawable.ic_default_coin_new)
                    .error(R.drawable.ic_default_coin_new)
                    .clone()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.ivTargetAssetIcon)

                binding.tvTargetAsset.text = pair.targetAsset
            }
        }

        /**
         * Both checks use the same equality, so a pair that changes is treated as removed and
         * inserted, never updated in place.
         */
        inner class HotPairDiffCallback : DiffUtil.ItemCallback<ConvertHotPair>() {
            override fun areItemsTheSame(oldItem: ConvertHotPair, newItem: ConvertHotPair): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: ConvertHotPair, newItem: ConvertHotPair): Boolean {
                return oldItem == newItem
            }
        }
    }
}
