/*
 * Footer adapter for Paging lists that shows either a loading message or a failed-and-retry
 * message. Each row is inflated from ItemPageLoadStatusBinding, and binding goes through
 * bindState, which reads the adapter's loadState property. Only the error state makes the row
 * clickable, and a click runs retryAction.
 */
package com.quarenia.trade.widget.recyclerview.simple

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.databinding.ItemPageLoadStatusBinding
import com.quarenia.trade.play.R
import com.quarenia.uicommon.extension.setOnSafeClick

/**
 * 加载更多 Adapter
 */
class PageLoadStateAdapter(
    private val retryAction: () -> Unit
) : androidx.paging.LoadStateAdapter<PageLoadStateAdapter.LoadStateViewHolder>() {

    override fun onBindViewHolder(holder: LoadStateViewHolder, loadState: LoadState) {
        holder.bindState()
    }

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): LoadStateViewHolder {
        val binding = ItemPageLoadStatusBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return LoadStateViewHolder(binding)
    }

    inner class LoadStateViewHolder(private val binding: ItemPageLoadStatusBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindState() {
            // uses the adapter's current load state
            if (loadState is LoadState.Error) {
                binding.loadStatusText.setText(R.string.loading_failed_and_retry)
                itemView.setOnSafeClick {
                    retryAction()
                }
            } else {
                binding.loadStatusText.setText(R.string.refresh_footer_loading)
                // Holders are reused, so the click listener is cleared here; otherwise a row that
                // had shown an error would keep running retry while it shows loading.
                itemView.setOnClickListener(null)
            }
        }
    }
}
