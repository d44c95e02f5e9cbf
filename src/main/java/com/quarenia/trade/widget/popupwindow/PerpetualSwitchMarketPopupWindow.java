/*
 * Shows a masked popup listing exchange and perpetual markets in one RecyclerView so the user can
 * switch market. The constructor registers with EventBus and fills the adapter with both lists
 * plus current states from TradeDataCache. The two subscribers then re-read the cache on the main
 * thread whenever a state update event arrives. Tapping a perpetual market posts a
 * PerpetualMarketInfoUpdateEvent. Tapping an exchange market either jumps to trade buy or updates
 * and opens MarketInfoActivity, depending on type. Every tap dismisses the popup, and dismiss
 * unregisters from EventBus.
 */
package com.quarenia.trade.widget.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quarenia.trade.base.component.popwindow.BaseMaskPopupWindow;
import com.quarenia.trade.datamanager.TradeDataCache;
import com.quarenia.trade.event.StateUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualMarketInfoUpdateEvent;
import com.quarenia.trade.event.perpetual.PerpetualStateUpdateEvent;
import com.quarenia.trade.event.trade.MarketInfoUpdateEvent;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.modules.MainActivity;
import com.quarenia.trade.modules.quotation.PerpetualSwitchMarketAdapter;
import com.quarenia.trade.modules.quotation.marketinfo.MarketInfoActivity;
import com.quarenia.trade.play.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PerpetualSwitchMarketPopupWindow extends BaseMaskPopupWindow {
    /**
     * Compared with the constructor's type argument; any other value makes an exchange-market tap
     * only dismiss.
     */
    public static int TYPE_MAIN = 0;
    public static int TYPE_MARKET_INFO = 1;

    @BindView(R.id.rv_quotation)
    RecyclerView mRvQuotation;

    private PerpetualSwitchMarketAdapter adapter;

    public PerpetualSwitchMarketPopupWindow(Context context, final int type,
                                            List<MarketInfoItem> exchangeMarketInfoList,
                                            List<PerpetualMarketInfo> perpetualMarketInfoList,
                                            int width, int height) {
        super(context, width, height);
        // Registration lasts until dismiss, so state events can refresh rows while the popup is
        // open.
        EventBus.getDefault().register(this);

        adapter = new PerpetualSwitchMarketAdapter(context);
        adapter.setExchangeMarkets(exchangeMarketInfoList);
        adapter.setPerpetualMarkets(perpetualMarketInfoList);
        // Seeds states from the cache so rows are current before any update event arrives.
        adapter.updateExchangeStates(TradeDataCache.getInstance().getStates());
        adapter.updatePerpetualStates(TradeDataCache.getInstance().getPerpetualStates());
        // mRvQuotation is used as soon as super returns, so it must already be bound; it has no
        // field initializer, which in Java would otherwise run after super and reset a value bound
        // there.
        mRvQuotation.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        ((androidx.recyclerview.widget.SimpleItemAnimator) mRvQuotation.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.setListener(new PerpetualSwitchMarketAdapter.OnMarketClickListener() {
            @Override
            public void onPerpetualMarketClick(PerpetualMarketInfo marketInfo) {
                // The event carries both the chosen market and the adapter's whole perpetual list.
                EventBus.getDefault().post(new PerpetualMarketInfoUpdateEvent(marketInfo, adapter.getPerpetualMarkets()));
                dismiss();
            }

            @Override
            public void onExchangeMarketClick(MarketInfoItem marketInfo) {
                if (type == TYPE_MAIN) {
                    MainActivity.jumpToTradeBuy(context, marketInfo);
                } else if (type == TYPE_MARKET_INFO) {
                    EventBus.getDefault().post(new MarketInfoUpdateEvent(marketInfo));
                    // The update event is posted before MarketInfoActivity is started with the
                    // chosen market and the full exchange list.
                    MarketInfoActivity.startWithList(context, marketInfo, adapter.getExchangeMarkets());
                }

                dismiss();
            }
        });
        mRvQuotation.setAdapter(adapter);
    }

    @Override
    protected View createContentView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_exchange_switch_market, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The check means repeated dismiss calls unregister only once.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The event payload is ignored; states are re-read from TradeDataCache instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeStateUpdateEvent(StateUpdateEvent event) {
        adapter.updateExchangeStates(TradeDataCache.getInstance().getStates());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerpetualStateUpdateEvent(PerpetualStateUpdateEvent event) {
        adapter.updatePerpetualStates(TradeDataCache.getInstance().getPerpetualStates());
    }
}
