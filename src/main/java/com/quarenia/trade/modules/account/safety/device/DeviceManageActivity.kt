/*
 * Builds the list of login devices and keeps it in step with the server. initViews wires the
 * controls, sets the non-editing state and starts the first fetch. Each fetch replaces the
 * adapter's rows with whatever the response holds, and then sets the empty text from the adapter's
 * row count. The editing flag is state shared with the adapter: setEditing changes it and rebinds
 * every row, and onBindViewHolder reads it to show or hide each delete icon. A device leaves the
 * list only after the server confirms its deletion.
 */
package com.quarenia.trade.modules.account.safety.device

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.model.Page2
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityDeviceManageBinding
import com.quarenia.trade.databinding.ItemDeviceManageBinding
import com.quarenia.trade.model.account.device.LoginDeviceInfo
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.TimeUtils
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2

/**
 * The devices logged in to the account: name, time, place and IP of each login. In edit mode every
 * device but the current one can be signed out, which removes it from the list.
 */
class DeviceManageActivity : BaseViewBindingActivity<ActivityDeviceManageBinding>() {

    companion object {
        /**
         * Every fetch, including pull-to-refresh, sends page 1 with this limit, and no later page
         * is ever requested.
         */
        private const val PAGE_LIMIT = 50
    }

    private val adapter = DeviceAdapter()
    /**
     * Read only while rows bind, so a change takes effect only when rows are rebound.
     */
    private var editing = false

    override fun initViews() {
        super.initViews()
        binding.tvTitle.setText(R.string.device_manage_title)
        binding.ivBack.setOnSafeClick { finish() }
        binding.ivEdit.setOnSafeClick { setEditing(true) }
        binding.tvFinishEdit.setOnSafeClick { setEditing(false) }
        val list = binding.simpleList
        list.emptyText.setText(R.string.device_manage_empty)
        list.recyclerView.layoutManager = LinearLayoutManager(this)
        list.recyclerView.adapter = adapter
        list.swipeRefreshLayout.setOnRefreshListener { fetchDevices() }
        // This sets the first visibility of the edit and finish buttons, which the layout alone
        // does not decide.
        setEditing(false)
        fetchDevices()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setEditing(editing: Boolean) {
        this.editing = editing
        binding.ivEdit.visibility = if (editing) View.GONE else View.VISIBLE
        binding.tvFinishEdit.visibility = if (editing) View.VISIBLE else View.GONE
        // Without a full rebind, rows already on screen would keep the delete icon state they had
        // before.
        adapter.notifyDataSetChanged()
    }

    private fun fetchDevices() {
        // The spinner is turned on by hand, so it also shows on the first load and not only after
        // a pull.
        binding.simpleList.swipeRefreshLayout.isRefreshing = true
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().fetchLoginDeviceList(1, PAGE_LIMIT),
            object : CommonObserver<HttpResult<Page2<LoginDeviceInfo>>>() {
                override fun onSuccess(result: HttpResult<Page2<LoginDeviceInfo>>) {
                    // A null page or list becomes an empty list, so the old rows are still
                    // cleared.
                    adapter.submit(result.data?.data ?: emptyList())
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showWarning(error.message)
                }

                override fun onFinish() {
                    binding.simpleList.swipeRefreshLayout.isRefreshing = false
                    // The count is taken from the adapter and not from the response, so rows left
                    // from an earlier load keep the empty text hidden.
                    binding.simpleList.emptyText.visibility =
                        if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                }
            })
    }

    private fun deleteDevice(device: LoginDeviceInfo) {
        HttpRequestUtils.subscribeUntilDestroy(
            this,
            HttpRequestUtils.getApiService().deleteLoginDevice(device.id),
            object : CommonObserver<HttpResult<Void>>() {
                override fun onSuccess(result: HttpResult<Void>) {
                    // The row is removed locally only on success; after a failure it stays and can
                    // be tried again.
                    adapter.remove(device)
                    ToastUtils2.showNotice(getString(R.string.delete_success))
                }

                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showWarning(error.message)
                }
            })
    }

    /**
     * It is an inner class so it can read editing and call deleteDevice and getString of the
     * activity.
     */
    private inner class DeviceAdapter : RecyclerView.Adapter<DeviceAdapter.Holder>() {
        private val items = ArrayList<LoginDeviceInfo>()

        inner class Holder(val item: ItemDeviceManageBinding) : RecyclerView.ViewHolder(item.root)

        @SuppressLint("NotifyDataSetChanged")
        fun submit(list: List<LoginDeviceInfo>) {
            items.clear()
            items.addAll(list)
            notifyDataSetChanged()
        }

        fun remove(device: LoginDeviceInfo) {
            // indexOf matches by equals; if no equal item is found, the list is left as it is.
            val index = items.indexOf(device)
            if (index >= 0) {
                items.removeAt(index)
                // Only this row is animated out, and the rows after it shift up by one position.
                notifyItemRemoved(index)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(ItemDeviceManageBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val device = items[position]
            holder.item.nameText.text = if (device.isCurrent) {
                getString(R.string.device_manage_current, device.device)
            } else {
                device.device
            }
            holder.item.timeText.text = TimeUtils.formatSeconds(device.date, "yyyy-MM-dd HH:mm:ss")
            holder.item.loadLocationText.text = device.location
            holder.item.ipText.text = device.ip
            // The device in hand cannot sign itself out here.
            holder.item.deleteImage.visibility = if (editing && !device.isCurrent) View.VISIBLE else View.GONE
            // The listener is set again on every bind, so a recycled holder always deletes the
            // device of its current row.
            holder.item.deleteImage.setOnSafeClick { deleteDevice(device) }
        }
    }
}
