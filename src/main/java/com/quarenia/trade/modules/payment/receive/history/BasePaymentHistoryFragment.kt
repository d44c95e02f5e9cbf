/*
 * Builds a paged payment-history list on the fragment's RecyclerView. bindViews creates a
 * PageStore from three parts: the loader the subclass supplies, a view-holder factory and a payId
 * comparator. Both afterViewCreated and onRefresh reload the list through refreshList. The
 * subclass's getPageType value is passed into each PaymentHistoryViewHolder, which uses it to pick
 * receive or pay display. The ViewModel is Activity-scoped, so every fragment in the same Activity
 * shares its pagers and filters.
 */
package com.quarenia.trade.modules.payment.receive.history

import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.databinding.ItemPaymentHistoryBinding
import com.quarenia.trade.databinding.LayoutMatchRecyclerviewBinding
import com.quarenia.trade.model.payment.bean.PaymentHistoryItem
import com.quarenia.trade.widget.recyclerview.simple.BindingViewHolder
import com.quarenia.trade.widget.recyclerview.simple.NewPageListBuilder
import com.quarenia.trade.widget.recyclerview.simple.NewPageLoader
import com.quarenia.trade.widget.recyclerview.simple.PageStore

/**
 * Abstract base class for payment history page fragments, providing common logic for initializing the RecyclerView,
 * binding the ViewHolder, and delegating pagination logic to subclasses.
 *
 * Subclasses must implement:
 * - getPageType():Int
 * - createPageLoader(): NewPageLoader<PaymentHistoryItem, PaymentHistoryItem>
 */
abstract class BasePaymentHistoryFragment : BaseViewBindingFragment<LayoutMatchRecyclerviewBinding>() {

    /**
     * Shared ViewModel, retrieved using the Activity scope
     */
    protected val viewModel by activityViewModels<PaymentHistoryViewModel>()

    /**
     * Null until bindViews runs; refreshList uses a safe call, so a refresh requested before
     * binding is silently skipped.
     */
    private var pageList: PageStore<PaymentHistoryItem, PaymentHistoryItem>? = null

    /**
     * Return loader different logic
     */
    protected abstract fun createPageLoader(): NewPageLoader<PaymentHistoryItem, PaymentHistoryItem>

    /**
     * 1: Receiving page
     * 2: Payment page
     */
    protected abstract fun getPageType(): Int

    override fun bindViews() {
        super.bindViews()
        // createPageLoader is called once here; ReceivePaymentHistoryFragment returns a lazily
        // cached loader, so repeated calls would hand back the same instance.
        pageList = NewPageListBuilder<PaymentHistoryItem, PaymentHistoryItem>(this, binding.recyclerView, ::createViewHolder)
            .setLoader(createPageLoader())
            .setItemComparator(::isSamePayment)
            .build()
    }

    override fun onRefresh() {
        super.onRefresh()
        refreshList()
    }

    override fun afterViewCreated() {
        super.afterViewCreated()
        // Loads the first page once the view exists, after bindViews has created pageList.
        refreshList()
    }

    private fun createViewHolder(parent: ViewGroup): BindingViewHolder<PaymentHistoryItem> {
        return PaymentHistoryViewHolder(
            requireContext(),
            getPageType(),
            ItemPaymentHistoryBinding.inflate(layoutInflater, parent, false)
        )
    }

    private fun isSamePayment(
        old: PaymentHistoryItem,
        new: PaymentHistoryItem
    ): Boolean {
        // An empty payId never matches, so two items with blank ids are always treated as
        // different items even if every other field is equal.
        return old.payId.isNotEmpty() && old.payId == new.payId
    }

    companion object {}

    open fun refreshList() {
        pageList?.refresh()
    }
}
