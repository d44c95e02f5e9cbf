/*
 * Lists a token's security checks in a RecyclerView, fed by the same activity-scoped detail
 * LiveData as the other detail tabs. bindViews first builds the list with a 16dp divider and an
 * item comparator keyed on each message's key. Only then does it start observing, so the lateinit
 * list exists before any update arrives. Each detail update replaces the whole list, and null
 * messages become an empty list. Each row shows title and content, and its icon reflects the
 * nullable Boolean value.
 */
package com.quarenia.trade.modules.onchain.detail

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.FragmentOnChainTokenDetailSecurityBinding
import com.quarenia.trade.databinding.ItemOnChainSecurityBinding
import com.quarenia.trade.model.onchain.OnChainDetailToken
import com.quarenia.trade.play.R
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.DividerFactory
import com.quarenia.trade.widget.recyclerview.simple.MutableDataList
import com.quarenia.trade.widget.recyclerview.simple.RecyclerViewBuilder
import com.quarenia.trade.widget.recyclerview.simple.setDataList
import com.quarenia.uicommon.extension.pxFromDpInt

class OnChainTokenDetailSecurityFragment : BaseViewBindingFragment<FragmentOnChainTokenDetailSecurityBinding>() {

    /**
     * Assigned in bindViews; touching it before then throws, which the observer order avoids.
     */
    private lateinit var adapter: MutableDataList<OnChainDetailToken.SecurityMsg>
    private val viewModel: OnChainTokenDetailViewModel by activityViewModels()

    override fun getLayoutId(): Int = throw AbstractMethodError()

    override fun bindViews() {
        adapter = RecyclerViewBuilder(binding.recyclerView, ::createViewHolder)
            .setItemsComparator { o1, o2 -> isSameSecurityMsg(o1, o2) }
            .setDecoration(DividerFactory.createDivider(requireContext(), pxFromDpInt(16)))
            .build()

        viewModel.detail.observe(viewLifecycleOwner) {
            onTokenLoaded(it)
        }
    }

    private fun createViewHolder(parent: ViewGroup): BindingViewHolder<OnChainDetailToken.SecurityMsg> {
        val itemBinding = ItemOnChainSecurityBinding.inflate(layoutInflater, parent, false)
        return SecurityViewHolder(itemBinding)
    }

    private fun isSameSecurityMsg(o1: OnChainDetailToken.SecurityMsg, o2: OnChainDetailToken.SecurityMsg): Boolean {
        // Two messages count as the same entry when their keys match, even if title, content or
        // value differ.
        return o1.key == o2.key
    }

    private fun onTokenLoaded(detail: OnChainDetailToken) {
        adapter.setDataList(detail.securityMsgs ?: emptyList())
    }

    private class SecurityViewHolder(private val binding: ItemOnChainSecurityBinding) : BindingViewHolder<OnChainDetailToken.SecurityMsg>(binding.root) {
        override fun bind(data: OnChainDetailToken.SecurityMsg) {
            binding.tvTitle.text = data.title
            binding.tvContent.text = data.content

            binding.ivIcon.apply {
                // Three states: null shows the error icon and true the success icon, both with
                // primary tint, while false shows the third icon with the error tint.
                when (data.value) {
                    null -> {
                        setImageResource(R.drawable.ic_uniform_fill_security_error_s24)
                        imageTintList = ContextCompat.getColorStateList(context, R.color.color_primary)
                    }
                    true -> {
                        setImageResource(R.drawable.ic_uniform_fill_security_success_s24)
                        imageTintList = ContextCompat.getColorStateList(context, R.color.color_primary)
                    }
                    else -> {
                        setImageResource(R.drawable.ic_uniform_fill_security_fast_s24)
                        imageTintList = ContextCompat.getColorStateList(context, R.color.color_error)
                    }
                }
            }
        }
    }
}
