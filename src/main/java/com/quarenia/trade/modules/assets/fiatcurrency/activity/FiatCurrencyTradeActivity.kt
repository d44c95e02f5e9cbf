/*
 * Hosts a screen that switches between buy and sell trade views. The view model's trade type
 * LiveData drives switchTradeType, which recolors the two tabs and then shows or creates the
 * matching FiatCurrencyFragment while hiding the other. Partner lists for BUY and then SELL are
 * fetched one after the other and stored in the view model. The record button depends on those
 * lists, and a third-party entry opens a channel dialog whose choices start another screen and
 * close this one.
 */
package com.quarenia.trade.modules.assets.fiatcurrency.activity

import com.quarenia.uicommon.component.immersionbar.setPaddingTopViews
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View
import androidx.activity.viewModels
import com.quarenia.trade.base.component.activity.BaseViewBindingActivity
import com.quarenia.trade.base.server.http.CommonObserver
import com.quarenia.trade.base.server.http.HttpResult
import com.quarenia.trade.base.server.http.ResponseError
import com.quarenia.trade.databinding.ActivityFiatCurrencyTradeBinding
import com.quarenia.trade.model.fiatcurrency.FiatCurrencyPartners
import com.quarenia.trade.modules.assets.fiatcurrency.fragment.FiatCurrencyFragment
import com.quarenia.trade.modules.assets.fiatcurrency.viewmodel.FiatCurrencyViewModel
import com.quarenia.trade.modules.buycoin.BuyCoinChannelSelectDialog
import com.quarenia.trade.modules.p2p.P2pMainActivity
import com.quarenia.trade.modules.quickbuy.trading.QuickBuyActivity
import com.quarenia.trade.play.R
import com.quarenia.trade.utils.ArrowRotateAnimator
import com.quarenia.trade.utils.HttpRequestUtils
import com.quarenia.trade.utils.MetricsUtil
import com.quarenia.trade.utils.PopupWindowMessageManager
import com.quarenia.trade.widget.dialog.HelpGuideDialog
import com.quarenia.trade.widget.popupwindow.GuideMessagePopupWindow
import com.quarenia.uicommon.component.immersionbar.applyToActivity
import com.quarenia.uicommon.extension.setOnSafeClick
import com.quarenia.uicommon.utils.toast.ToastUtils2
import com.trello.rxlifecycle2.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FiatCurrencyTradeActivity : BaseViewBindingActivity<ActivityFiatCurrencyTradeBinding>() {

    private val viewModel: FiatCurrencyViewModel by viewModels()

    override fun initViews() {
        super.initViews()
        MetricsUtil.recordCounter(119)
        MetricsUtil.recordUniqueCounter(170)
        // The metric branch reads the trade type once, before any tab is tapped. Any value other
        // than "BUY", null included, is counted as sell.
        if (viewModel.tradeType.value == "BUY") {
            MetricsUtil.recordCounter(838)
            MetricsUtil.recordUniqueCounter(839)
        } else {
            MetricsUtil.recordCounter(840)
            MetricsUtil.recordUniqueCounter(841)
        }

        // No other code path displays a fragment, so the first fragment appears only through this
        // observer. LiveData delivers the current value once the activity is started, if a value
        // has already been set.
        viewModel.tradeType.observe(this) {
            switchTradeType(it)
        }

        // The tab listeners only change the view model. Colors and fragments follow through the
        // observer, so a repeated tap on the same tab re-runs the same show logic.
        binding.buyTab.setOnClickListener {
            viewModel.setTradeType("BUY")
        }
        binding.sellTab.setOnClickListener {
            viewModel.setTradeType("SELL")
        }

        // 绑定返回按钮点击事件
        binding.backIcon.setOnClickListener {
            finish()
        }

        // 初始化"第三方交易"入口
        binding.coinSelectBinding.root.visibility = View.VISIBLE
        setupThirdPartyEntry()

        // 隐藏标题栏
        binding.actionBarTitle.visibility = View.GONE

        // 初始化记录按钮
        binding.recordIcon.setOnSafeClick {
            val buyPartners = viewModel.buyPartners.value
            val sellPartners = viewModel.sellPartners.value

            // Both lists must have arrived. If either request has not finished or has failed,
            // tapping the record icon does nothing.
            if (buyPartners != null && sellPartners != null) {
                FiatCurrencyRecordListActivity.jump(this, buyPartners, sellPartners)
            }
        }

        // 初始化帮助按钮
        binding.questionIcon.setOnSafeClick {
            HelpGuideDialog.showHelpGuide(this, 1)
            MetricsUtil.recordCounter(842)
            MetricsUtil.recordUniqueCounter(843)
        }

        // The guide popup waits one second after setup. The isFinishing check stops it from being
        // attached to an activity that is already closing.
        binding.questionIcon.postDelayed({
            if (!isFinishing) {
                GuideMessagePopupWindow.show(
                    this, binding.questionIcon, getString(R.string.fiat_currency_more_guide), "fiat_currency_help_guide"
                )
            }
        }, 1000)

        binding.adminNotificationBar.setLifeCycle(lifecycle)
    }

    override fun applyTitleAndIcons() {
        super.applyTitleAndIcons()
        // 加载交易方列表
        loadBuyPartners()
        PopupWindowMessageManager.show(this, "FIAT")
    }

    override fun setupImmersionBar() {
        applyToActivity {
            setPaddingTopViews(binding.clStatusAndAction)

            // The check is strictly greater than 34, so only SDK 35 and newer get the navigation
            // bar margin.
            if (Build.VERSION.SDK_INT > 34) {
                // Android 15 及以上为导航栏留出边距
                setNavigationBarMarginViews(binding.coordinatorLayout)
            }
        }
    }

    /**
     * 加载交易方列表
     */
    private fun loadBuyPartners() {
        setProgressCancelable(false)

        HttpRequestUtils.getApiService()
            .fetchFiatCurrencyPartners("BUY")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                viewModel.setBuyPartners(it.data)
                HttpRequestUtils.getApiService()
                    .fetchFiatCurrencyPartners("SELL")
                    .subscribeOn(Schedulers.io())
            }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe(object : CommonObserver<HttpResult<FiatCurrencyPartners>>() {
                override fun onSuccess(response: HttpResult<FiatCurrencyPartners>) {
                    // Only the SELL result reaches onSuccess. The BUY list was already stored
                    // inside flatMap.
                    viewModel.setSellPartners(response.data)
                }

                override fun onFailure(e: ResponseError) {
                    ToastUtils2.showDefault(e.message)
                }

                // onFinish dismisses the non-cancelable progress shown at the start of
                // loadBuyPartners.
                override fun onFinish() {
                    super.onFinish()
                    dismissProgress()
                }
            })
    }

    /**
     * 初始化"第三方交易"入口，点击后弹出渠道选择弹框
     */
    private fun setupThirdPartyEntry() {
        binding.coinSelectBinding.run {
            content.text = getString(R.string.third_party_buy_crypto)

            // The arrow turns up when the dialog opens and back down in the dismiss listener. Each
            // route through the dialog callbacks launches its target screen and then finishes this
            // activity.
            root.setOnSafeClick {
                ArrowRotateAnimator.rotateArrowUp(arrow)
                val dialog = BuyCoinChannelSelectDialog(
                    context = this@FiatCurrencyTradeActivity,
                    channel = "THIRD_PARTY_TRADING",
                    onP2pClick = {
                        P2pMainActivity.startWithCoin(this@FiatCurrencyTradeActivity)
                        finish()
                    },
                    onQuickBuyClick = {
                        QuickBuyActivity.start(this@FiatCurrencyTradeActivity)
                        finish()
                    }
                )
                dialog.setOnDismissListener {
                    ArrowRotateAnimator.rotateArrowDown(arrow)
                }
                dialog.show()
            }
        }
    }

    override fun onIntentReceived(intent: android.content.Intent) {
        super.onIntentReceived(intent)
    }
    /**
     * 更新标签页颜色
     * @param selectedType 当前选中的交易类型
     */
    private fun updateTabColors(selectedType: String) {
        // 启用 AutoTransition 动画
        val autoTransition = AutoTransition().apply {
            duration = 100L // 动画时长，单位：毫秒
        }
        // The delayed transition must begin before the colors change, so that the text color
        // updates below are animated over 100 ms inside cbMainTab.
        TransitionManager.beginDelayedTransition(binding.cbMainTab, autoTransition)

        // 根据选中类型确定颜色
        val (selectedTab, unselectedTab) = if (selectedType == "BUY") {
            binding.buyTab to binding.sellTab
        } else {
            binding.sellTab to binding.buyTab
        }

        // 只改变颜色
        selectedTab.setTextColor(getColor(R.color.color_text_primary))
        unselectedTab.setTextColor(getColor(R.color.color_text_tertiary))
    }

    private fun switchTradeType(type: String) {
        updateTabColors(type)
        showTradeFragment(type)
    }
    /**
     * 显示交易Fragment
     * 切换Tab时不销毁旧的Fragment，而是隐藏它们；已存在的Fragment重新显示，不存在时才新建。
     * @param type 交易类型
     */
    private fun showTradeFragment(type: String) {
        // Fragments are found by tag, so ones the fragment manager already holds, for example
        // after recreation, are reused instead of being added a second time.
        val buyFragment = supportFragmentManager.findFragmentByTag("tag_buy_fragment")
        val sellFragment = supportFragmentManager.findFragmentByTag("tag_sell_fragment")
        supportFragmentManager.beginTransaction().apply {
            if (type == "BUY") {
                // let returns the transaction from show when the fragment exists and null when it
                // does not. So null here means "no buy fragment yet". For example, the first BUY
                // call adds a new fragment, and a later BUY call only shows the one found by tag.
                if (buyFragment?.let { show(it) } == null) {
                    val newBuyFragment = FiatCurrencyFragment().apply {
                        arguments = Bundle().apply {
                            putString("extra_trade_type", "BUY")
                        }
                    }
                    add(R.id.fragmentContainer, newBuyFragment, "tag_buy_fragment")
                }
                // Hiding keeps the other fragment alive with its state. When it does not exist
                // yet, there is nothing to hide.
                sellFragment?.let { hide(it) }
            } else { // SELL
                if (sellFragment?.let { show(it) } == null) {
                    val newSellFragment = FiatCurrencyFragment().apply {
                        arguments = Bundle().apply {
                            putString("extra_trade_type", "SELL")
                        }
                    }
                    add(R.id.fragmentContainer, newSellFragment, "tag_sell_fragment")
                }
                buyFragment?.let { hide(it) }
            }
            // commit is asynchronous. A fragment added here may not be found by findFragmentByTag
            // until the transaction executes, so two very quick switches could each add a
            // fragment.
            commit()
        }
    }

    companion object {
        @JvmStatic
        fun jump(mContext: Context) {
            val intent = Intent(mContext, FiatCurrencyTradeActivity::class.java)
            mContext.startActivity(intent)
        }

        /**
         * start is an alias for jump. Both open the screen with a plain intent that carries no
         * extras.
         */
        fun start(context: Context) = jump(context)
    }
}
