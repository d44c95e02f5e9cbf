/*
 * Lists small balances the user can select, totals the conversion value and fee of the selected
 * rows, and submits the selected assets after a confirm dialog. Fetched data goes through
 * loadSmallExchangeData into viewModel.setExchange, and the exchange observer then refills the
 * adapter, the empty or error view and the summary. The exchange button sets convertPending and
 * fetches again. The observer then copies the existing selection onto the fresh rows and opens the
 * confirm dialog, whose confirm button calls submitConvert. The result observer shows a success
 * toast and opens the history screen. updateSummary writes totalAmount and totalFee, and the
 * dialog reads them later.
 */
package com.quarenia.trade.modules.assets.spot.smallexchange

import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.component.dialog.DialogUtil
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivitySmallExchangeBinding
import com.quarenia.trade.databinding.DialogSmallExchangeConfirmBinding
import com.quarenia.trade.model.assets.SmallExchangeBody
import com.quarenia.trade.modules.assets.spot.smallexchange.adapter.SmallExchangeAdapter
import com.quarenia.trade.modules.assets.spot.smallexchange.model.SmallExResultBean
import com.quarenia.trade.modules.assets.spot.smallexchange.model.SmallExchangeBean
import com.quarenia.trade.modules.assets.spot.smallexchange.viewmodel.SmallExchangeViewModel
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.CollectionUtils
import com.quarenia.trade.utils.ComponentStateUtils
import com.quarenia.trade.utils.DecimalUtils
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtil
import java.math.BigDecimal

class SmallExchangeActivity : BaseViewBindingActivity<ActivitySmallExchangeBinding>() {

    companion object {}

    private val viewModel by viewModels<SmallExchangeViewModel>()
    private lateinit var adapter: SmallExchangeAdapter
    /**
     * Plain-string totals from the last updateSummary call, reused by the confirm dialog instead
     * of being computed again.
     */
    private var totalAmount: String? = null
    private var totalFee: String? = null
    private var convertPending: Boolean = false // set by the exchange button; the next refresh then opens the confirm dialog

    /**
     * Sets every row's check to the box state, refreshes each row, then recalculates the totals
     * once.
     */
    private val selectAllListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked: Boolean ->
            for (i in adapter.items.indices) {
                adapter.items[i].isChecked = isChecked
                adapter.notifyItemChanged(i)
            }
            updateSummary()
        }

    override fun setupListeners() {
        super.setupListeners()

        binding.cbSelectAll.setOnCheckedChangeListener(selectAllListener)
        binding.btnExchange.setOnSafeClick {
            // Fetches again before confirming, so the dialog shows current values. The observer
            // reads this flag to decide whether to open the dialog.
            convertPending = true
            loadSmallExchangeData()
        }
        // Retrying from the empty or error view reloads, because applyTitleAndIcons calls
        // loadSmallExchangeData.
        binding.emptyView.setOnEmptyViewClickListener { view: View? -> applyTitleAndIcons() }

        viewModel.exchange.observe(this) { smallExchangeBean: SmallExchangeBean? ->
            if (smallExchangeBean == null) {
                binding.llBottom.setVisibility(View.GONE)
                binding.rcvSmallCoin.setVisibility(View.GONE)
                binding.emptyView.setVisibility(View.VISIBLE)
                binding.emptyView.showNetworkError()
            } else {
                if (convertPending) {
                    // keep the user's selection across the refresh
                    for (i in smallExchangeBean.data.indices) {
                        for (j in adapter.items.indices) {
                            if (smallExchangeBean.data[i].asset == adapter.items[j].asset) {
                                smallExchangeBean.data[i].isChecked = adapter.items[j].isChecked
                            }
                        }
                    }
                }
                // The new list goes into the adapter before the empty check, so updateSummary
                // totals the new rows.
                adapter.items = smallExchangeBean.data
                if (CollectionUtils.isEmpty(smallExchangeBean.data)) {
                    binding.llBottom.setVisibility(View.GONE)
                    binding.rcvSmallCoin.setVisibility(View.GONE)
                    binding.emptyView.setVisibility(View.VISIBLE)
                    binding.emptyView.showEmpty()
                } else {
                    binding.llBottom.setVisibility(View.VISIBLE)
                    binding.rcvSmallCoin.setVisibility(View.VISIBLE)
                    binding.emptyView.setVisibility(View.GONE)
                    updateSummary()
                }

                if (convertPending) {
                    // The flag is cleared first so the dialog opens only once per button press.
                    convertPending = false
                    showConfirmDialog(smallExchangeBean)
                }
            }
        }
        viewModel.result.observe(this) { smallExResultBean: SmallExResultBean? ->
            ToastUtil.showNotice(getString(R.string.exchange_success))
            SmallExchangeHistoryActivity.start(this)
        }
    }

    override fun initViews() {
        super.initViews()
        binding.apply {
            countAll.setText("0")
            totalAmount.setText("0")
            exchangeUnit.setText("CET")
                .also {
                    // Each row click recalculates the totals and the select-all state.
                    adapter = SmallExchangeAdapter().apply {
                        itemClickListener = object : SmallExchangeAdapter.ItemClickListener {
                            override fun onItemClick(view: View, bean: SmallExchangeBean.DataBean) {
                                updateSummary()
                            }

                        }
                    }
                }
            rcvSmallCoin.setLayoutManager(
                LinearLayoutManager(this@SmallExchangeActivity, LinearLayoutManager.VERTICAL, false)
            )
        }
        binding.rcvSmallCoin.setAdapter(adapter)
    }

    private fun updateSummary() {
        // Example: A is checked with value 1.5 and fee 0.01, B is checked with value 2 and fee
        // 0.02, and C is unchecked. That gives a total of 3.5, a fee of 0.03 and a count of 2. The
        // button is enabled, and select-all stays unchecked because 2 is not 3.
        var total = BigDecimal("0")
        var fee = BigDecimal("0")
        var selectedCount = 0
        for (i in adapter.items.indices) {
            val item: SmallExchangeBean.DataBean = adapter.items[i]
            if (item.isChecked) {
                total = DecimalUtils.addNullSafe(
                    total,
                    BigDecimal(item.conversionValue)
                )
                fee = DecimalUtils.addNullSafe(
                    fee,
                    BigDecimal(item.feeValue)
                )
                selectedCount++
            }
        }
        totalAmount = total.toPlainString()
        binding.totalAmount.setText(totalAmount)

        totalFee = fee.toPlainString()

        // The button is enabled only when the total is positive, so checking only zero-value rows
        // keeps it disabled.
        val hasSelection = DecimalUtils.signumDecimal(total) > 0
        binding.btnExchange.setEnabled(hasSelection)

        binding.countAll.setText(selectedCount.toString())
        // An empty list gives 0 selected, so the box stays unchecked instead of counting as all
        // selected.
        if (selectedCount == adapter.items.size && selectedCount != 0) {
            // The listener is detached around setChecked so that setting the box from code does
            // not rerun the select-all loop and call updateSummary again.
            binding.cbSelectAll.setOnCheckedChangeListener(null)
            binding.cbSelectAll.setChecked(true)
            binding.cbSelectAll.setOnCheckedChangeListener(selectAllListener)
        } else {
            binding.cbSelectAll.setOnCheckedChangeListener(null)
            binding.cbSelectAll.setChecked(false)
            binding.cbSelectAll.setOnCheckedChangeListener(selectAllListener)
        }
    }

    override fun onResume() {
        super.onResume()
        // Data reloads every time the screen resumes, for example when the user returns from the
        // history screen.
        applyTitleAndIcons()
    }

    override fun getTitleRes(): Int {
        return R.string.small_exchange
    }

    override fun getRightOneIconRes(): Int {
        return R.drawable.ic_assets_record
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        loadSmallExchangeData()
    }

    override fun isPullToRefreshEnabled(): Boolean {
        return false
    }

    override fun onIvRightOneClick() {
        SmallExchangeHistoryActivity.start(this)
    }

    private fun loadSmallExchangeData() {
        showProgress()
        HttpRequestUtils.subscribeUntilDestroy(
            this@SmallExchangeActivity,
            HttpRequestUtils.getApiService().smallExchange,
            object : CommonObserver<HttpResult<SmallExchangeBean>>() {
                override fun onSuccess(result: HttpResult<SmallExchangeBean>) {
                    // A successful response with null data never reaches the observer. The flag is
                    // cleared here so that a later ordinary refresh does not open the dialog.
                    if (result.data != null) {
                        viewModel.setExchange(result.data)
                    } else {
                        convertPending = false
                    }
                }

                override fun onFailure(e: ResponseError) {
                    // Clears the pending confirm and publishes null so the observer shows the
                    // network-error view.
                    convertPending = false
                    viewModel.setExchange(null)
                    ToastUtil.showDefault(e.message)
                }

                override fun onFinish() {
                    super.onFinish()
                    // Pairs with showProgress above, because onFinish runs on the request's
                    // completion path.
                    dismissProgress()
                }
            })
    }

    private fun submitConvert() {
        //需要兑换的币种
        val sb = StringBuffer()
        // Reads the checked flags from the rows in the view model, for example "A,B" when A and B
        // are selected. If there is no value or nothing is checked, the body holds an empty
        // string.
        val value = viewModel.exchange.value
        if (value != null) {
            for (dataBean in value.data) {
                if (dataBean.isChecked) {
                    if (sb.length != 0) {
                        sb.append(",")
                    }
                    sb.append(dataBean.asset)
                }
            }
        }
        showProgress()
        HttpRequestUtils.subscribeUntilDestroy(
            this@SmallExchangeActivity,
            HttpRequestUtils.getApiService().smallExchange(
                SmallExchangeBody(sb.toString())
            ),
            object : CommonObserver<HttpResult<SmallExResultBean>>() {
                override fun onSuccess(result: HttpResult<SmallExResultBean>) {
                    // After a successful response, the result observer shows the toast and
                    // navigation.
                    viewModel.setResult(result.data)
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtil.showDefault(e.message)
                }

                override fun onFinish() {
                    super.onFinish()
                    dismissProgress()
                }
            })
    }

    private fun showConfirmDialog(bean: SmallExchangeBean) {
        // The response can arrive after the activity has started finishing, and then no dialog is
        // created.
        if (!ComponentStateUtils.isActivityAlive(this)) return
        val binding = DialogSmallExchangeConfirmBinding.inflate(
            LayoutInflater.from(this)
        )

        val dialog: Dialog = DialogUtil.createCenterDialog(
            this,
            binding.getRoot()
        )
        // A tap outside the dialog does not close it. The cancel and confirm buttons close it
        // through dismiss().
        dialog.setCanceledOnTouchOutside(false)
        binding.cancel.setOnSafeClick { dialog.dismiss() }
        binding.confirm.setOnSafeClick {
            // The request is bound to the activity through subscribeUntilDestroy, so dismissing
            // the dialog does not cancel it.
            submitConvert()
            dialog.dismiss()
        }

        binding.obtainValue.setText(totalAmount)
        binding.obtainUnit.setText("CET")
        // The fee rate is multiplied by 100 to show it as a percentage, for example 0.02 × 100 =
        // 2.
        binding.feeLabel.setText(
            getString(
                R.string.deal_fee_with_placeholder,
                getString(
                    R.string.percent_with_placeholder,
                    DecimalUtils.multiply(
                        bean.feeRate, "100"
                    )
                )
            )
        )
        // Shows the fee total stored by the updateSummary call that ran just before this dialog
        // opened.
        binding.feeValue.setText(
            getString(
                R.string.space_middle,
                this.totalFee,
                "CET"
            )
        )
        binding.rate.setText(
            getString(
                R.string.equal_placeholder,
                getString(
                    R.string.slash_two_params,
                    "CET",
                    "USDT"
                ),
                bean.rate
            )
        )

        dialog.show()
    }
}
