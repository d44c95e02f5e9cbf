/*
 * Shows the order centre screen, whose rows open the exchange, perpetual, on-chain, fiat and
 * convert order lists. The fiat row needs both the buy and sell fiat partners first. They are
 * fetched in order, buy then sell, and kept in two fields, so later taps skip the network once
 * both are non-null. The chained request is bound to the activity lifecycle and disposed on
 * destroy.
 */
package com.quarenia.trade.modules.account.order

import android.content.Context
import android.content.Intent
import com.quarenia.trade.base.aspectj.CheckLogin
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityOrderCenterBinding
import com.quarenia.trade.model.fiatcurrency.FiatCurrencyPartners
import com.quarenia.trade.modules.assets.fiatcurrency.activity.FiatCurrencyRecordListActivity
import com.quarenia.trade.modules.convert.activity.ConvertOrderListActivity
import com.quarenia.trade.modules.exchange.activity.ExchangeOrderListActivity
import com.quarenia.trade.modules.onchain.orderlist.OnChainOrderListActivity
import com.quarenia.trade.modules.perpetual.orderlist.PerpetualOrderListActivity
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OrderCenterActivity :
    BaseViewBindingActivity<ActivityOrderCenterBinding>() {

    /**
     * Cached data of the BUY and SELL partner requests; both must be non-null before the fiat
     * record list can open.
     */
    private var buyPartners: FiatCurrencyPartners? = null
    private var sellPartners: FiatCurrencyPartners? = null

    override fun initViews() {
        super.initViews()
        with(binding) {
            backIcon.setOnSafeClick {
                finish()
            }
            exchangeLayout.setOnSafeClick {
                ExchangeOrderListActivity.jump(this@OrderCenterActivity)
            }
            perpetualLayout.setOnSafeClick {
                PerpetualOrderListActivity.startWithPerpetualType(this@OrderCenterActivity)
            }
            onChainOrderLayout.setOnSafeClick {
                OnChainOrderListActivity.start(this@OrderCenterActivity)
            }
            fiatCurrencyLayout.setOnSafeClick {
                openFiatRecordList()
            }
            convertOrdersLayout.setOnSafeClick {
                ConvertOrderListActivity.launch(this@OrderCenterActivity)
            }
        }
    }

    // 打开法币订单记录，先获取买入和卖出的服务商
    private fun openFiatRecordList() {
        // Both lists are already loaded from an earlier tap, so open the record list directly.
        if (buyPartners != null && sellPartners != null) {
            FiatCurrencyRecordListActivity.jump(this, buyPartners!!, sellPartners!!)
            return
        }

        // The progress is made non-cancelable for the duration of the chained requests and is
        // dismissed in onFinish.
        setProgressCancelable(false)
        // Stores the BUY response's data before issuing the SELL request, so buyPartners is
        // already set by the time onSuccess runs.
        fun fetchSellPartners(partners: HttpResult<FiatCurrencyPartners>): ObservableSource<HttpResult<FiatCurrencyPartners>> {
            buyPartners = partners.data
            return HttpRequestUtils.getApiService().fetchFiatCurrencyPartners("SELL")
                .subscribeOn(Schedulers.io())
        }

        // 请求两个接口
        HttpRequestUtils.getApiService().fetchFiatCurrencyPartners("BUY")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {  // 保存第一个请求的结果后发起第二个请求
                fetchSellPartners(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : CommonObserver<HttpResult<FiatCurrencyPartners>>() {
                // A failure in either request lands here. If BUY fails the SELL request is never
                // made, and if SELL fails sellPartners stays null, so the next tap fetches both
                // again.
                override fun onFailure(error: ResponseError) {
                    ToastUtils2.showDefault(error.message)
                }

                override fun onFinish() {
                    super.onFinish()
                    dismissProgress()
                }

                // Only the SELL response reaches here, because flatMap replaced the BUY stream
                // with it; the buy data was saved earlier inside fetchSellPartners.
                override fun onSuccess(result: HttpResult<FiatCurrencyPartners>) {
                    sellPartners = result.data
                    // The non-null assertions assume both responses carried data; an HttpResult
                    // whose data is null would throw here.
                    FiatCurrencyRecordListActivity.jump(this@OrderCenterActivity, buyPartners!!, sellPartners!!)
                }
            })

    }

    companion object {

        @CheckLogin
        fun jump(context: Context) {
            // The activity is started with a plain explicit Intent and takes no extras, since the
            // partner data is fetched on demand.
            context.startActivity(Intent(context, OrderCenterActivity::class.java))
        }
    }
}
