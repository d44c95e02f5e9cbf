/*
 * Shows the received records in a paged list with pull-to-refresh, backed by a view model shared
 * with the host activity. onViewCreated builds an adapter that maps row type 0 to the receive-row
 * binder. It wraps the recycler view with a refresh view, an empty view and a listener that calls
 * loadReceiveRecords with true on refresh and false on load-more. It then observes two LiveData
 * values: each receiveRecords emission is pushed into the list wrapper, and each receiveFilter
 * emission starts a new load with true.
 */
package com.quarenia.trade.modules.cbox.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import com.quarenia.trade.base.component.fragment.BaseViewBindingFragment
import com.quarenia.trade.base.component.recyclerView.EmptyLoadListener
import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter
import com.quarenia.trade.base.component.recyclerView.RecyclerViewBuilder
import com.quarenia.trade.base.component.recyclerView.RecyclerViewWrapper
import com.quarenia.trade.base.component.wrapper.pullrefreshview.SwipeRefreshWrapper
import com.quarenia.trade.databinding.FragmentBaseRecyclerViewBinding
import com.quarenia.trade.model.cbox.CBoxReceiveDataBean
import com.quarenia.trade.modules.cbox.binder.CBoxReceiveRecordBinder
import com.quarenia.trade.modules.cbox.viewmodel.CBoxRecordViewModel

 class CBoxReceiveRecordFragment : BaseViewBindingFragment<FragmentBaseRecyclerViewBinding>() {

     private fun viewModelOf() = this.viewModelDelegate.value

     private var listController: RecyclerViewWrapper<CBoxReceiveDataBean>? = null
     /**
      * activityViewModels scopes the view model to the host activity, so fragments of the same
      * activity share its record and filter LiveData.
      */
     private val viewModelDelegate = activityViewModels<CBoxRecordViewModel>()

     private var adapter: MultiHolderAdapter<CBoxReceiveDataBean>? = null

     /**
      * Any call throws AbstractMethodError, while the views this fragment uses come from binding.
      */
     override fun getLayoutId(): Int = throw AbstractMethodError()

     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
         super.onViewCreated(view, savedInstanceState)

         // Row type 0 is the only type registered, and it maps to the receive-record binder.
         adapter = MultiHolderAdapter<CBoxReceiveDataBean>(requireContext()).also {
             it.registerViewType(0, CBoxReceiveRecordBinder())
         }

         listController =
             RecyclerViewBuilder<CBoxReceiveDataBean>(binding.recyclerView)
                 .setPullRefreshView(SwipeRefreshWrapper(binding.refreshLayout))
                 .setEmptyView(binding.emptyView)
                 .setListener(object : EmptyLoadListener() {
                     override fun onRefresh() {
                         // The second argument is true on pull-to-refresh, while load-more passes
                         // false.
                         viewModelOf().loadReceiveRecords(
                             this@CBoxReceiveRecordFragment,
                             true
                         )
                     }

                     override fun onLoadMore() {
                         viewModelOf().loadReceiveRecords(
                             this@CBoxReceiveRecordFragment,
                             false
                         )
                     }
                 })
                 .setAdapter(adapter!!).build()

         viewModelDelegate.value.receiveRecords.observe(viewLifecycleOwner, Observer {
             // A null value only tells the wrapper that data changed and does not replace any
             // rows.
             if(it == null){
                 listController?.onDataChanged()
             }else{
                 // The first argument is true only for page 1, so page 1 gives true and page 2
                 // gives false. hasNext is passed through to the wrapper as it is.
                 listController?.updateData(
                     it.page == 1, it.data,
                     it.hasNext
                 )
             }

         })

         // LiveData delivers its current value to a new observer, so a filter that is already set
         // starts a load as soon as the view is created.
         viewModelDelegate.value.receiveFilter.observe(viewLifecycleOwner, Observer {
             viewModelOf().loadReceiveRecords(this, true)
         })
     }
 }
