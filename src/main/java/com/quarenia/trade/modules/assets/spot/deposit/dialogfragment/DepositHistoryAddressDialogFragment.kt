/*
 * Shows a dialog listing the deposit addresses used before for the selected asset, with a
 * timestamp and a copy button for each. The list is kept in the activity-scoped DepositViewModel
 * and observed here, so a list already loaded is reused when the dialog opens again. A network
 * fetch runs only when that value is still null, and a successful response is written back into
 * the view model, which drives the observer and refreshes the adapter.
 */
package com.quarenia.trade.modules.assets.spot.deposit.dialogfragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.DialogFragmentDepositHistoryAddressListBinding
import com.quarenia.trade.databinding.ItemDepositHistoryAddressBinding
import com.quarenia.trade.model.assets.WalletAssetConfig
import com.quarenia.trade.model.assets.WalletDepositHistoryAddress
import com.quarenia.trade.modules.assets.spot.deposit.viewmodel.DepositViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.ClipboardUtils
import com.quarenia.uicommon.utils.toast.ToastUtils2

class DepositHistoryAddressDialogFragment : BaseDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it holds views only while the view
     * exists.
     */
    private var binding: DialogFragmentDepositHistoryAddressListBinding? = null

    private val viewModel by activityViewModels<DepositViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = DialogFragmentDepositHistoryAddressListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, which leaves the binding unusable after
        // this point.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on onCreateView having already set the binding.
        val ui = this.binding!!
        ui.ivClose.setOnClickListener { dismiss() }
        ui.tvCancel.setOnClickListener { dismiss() }

        ui.tvTitle.text = getString(R.string.deposit_history_addresses)

        ui.rvAddressList.layoutManager = LinearLayoutManager(context)
        val adapter = AddressAdapter()
        ui.rvAddressList.adapter = adapter
        // flEmpty is registered as the list's empty view, which shows when there are no rows.
        ui.rvAddressList.setEmptyView(ui.flEmpty)

        viewModel.depositHistoryAddresses.observe(viewLifecycleOwner) {
            // Null entries in the response list are dropped before they reach the adapter.
            adapter.setAddresses(it?.filterNotNull())
            // The cancel button is hidden when the list is null or has no items.
            ui.tvCancel.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // A non-null value means an earlier load already filled the shared view model, so no
        // request is made.
        if (viewModel.depositHistoryAddresses.value == null) {
            // Requires selectedAsset to hold a value, or the !! throws.
            fetchHistoryAddresses(viewModel.selectedAsset.value!!)
        }
    }

    private fun fetchHistoryAddresses(assetConfig: WalletAssetConfig) {
        // The request sends the view model's message value and the asset's chain, and it is
        // subscribed through subscribeUntilDestroyView with this fragment.
        HttpRequestUtils.subscribeUntilDestroyView(
            this,
            HttpRequestUtils.getApiService().fetchWalletDepositHistoryAddressList(
                viewModel.message.value,
                assetConfig.chain
            ),
            object : CommonObserver<HttpResult<List<WalletDepositHistoryAddress>>>() {
                override fun onSuccess(result: HttpResult<List<WalletDepositHistoryAddress>>) {
                    // Storing the result in the view model triggers the observer set up in
                    // onViewCreated, which refills the adapter.
                    viewModel.setDepositHistoryAddresses(result.data)
                }

                override fun onFailure(error: ResponseError) {
                    // On failure only a toast is shown and the stored list stays unchanged, so the
                    // fetch runs again the next time the dialog opens.
                    ToastUtils2.showDefault(error.message)
                }
            })
    }

    private inner class AddressAdapter : RecyclerView.Adapter<AddressAdapter.AddressViewHolder>() {

        /**
         * Null until the first list arrives, and getItemCount reports 0 in that state.
         */
        private var addresses: List<WalletDepositHistoryAddress>? = null

        @SuppressLint("NotifyDataSetChanged")
        fun setAddresses(addresses: List<WalletDepositHistoryAddress>?) {
            this.addresses = addresses
            // Redraws the whole list on every update, with no item-level diffing.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressViewHolder {
            return AddressViewHolder(
                ItemDepositHistoryAddressBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: AddressViewHolder, position: Int) {
            // The !! holds because getItemCount returns 0 while the list is null, so no row is
            // bound in that state.
            holder.bind(addresses!![position])
        }

        override fun getItemCount(): Int = addresses?.size ?: 0

        inner class AddressViewHolder(
            private val binding: ItemDepositHistoryAddressBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(address: WalletDepositHistoryAddress) {
                binding.addressView.text = address.address
                // The time is formatted with the pattern year-month-day hour:minute:second.
                binding.timeView.text = TimeUtils.formatSecondsString(address.time, "yyyy-MM-dd HH:mm:ss")
                binding.copyIcon.setOnSafeClick {
                    // The listener captures this row's address, so the copy uses the value bound
                    // last.
                    ClipboardUtils.copyWithToast(requireContext(), address.address)
                }
            }
        }
    }
}
