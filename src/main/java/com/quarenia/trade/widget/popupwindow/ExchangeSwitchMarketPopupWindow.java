/*
 * A masked popup that lists spot and perpetual markets for the user to pick from. A spot pick is
 * broadcast as an event. A perpetual pick either opens the perpetual trade screen (buy mode) or is
 * broadcast and opens the market info screen (switch mode). While open, the popup is registered
 * with the default EventBus so that state-update events refresh the adapter from TradeDataCache,
 * and dismiss ends that registration.
 */
package com.quarenia.trade.widget.popupwindow;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.quarenia.trade.modules.quotation.ExchangeSwitchMarketAdapter;
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.PerpetualMarketInfoActivity;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.LanguageUtils;
import com.quarenia.uicommon.utils.DensityUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExchangeSwitchMarketPopupWindow extends BaseMaskPopupWindow {
    /**
     * Mode values compared against the constructor's mode argument; with any other value, a
     * perpetual tap only dismisses the popup.
     */
    public static int MODE_BUY = 0;
    public static int MODE_SWITCH = 1;

    @BindView(R.id.rv_quotation)
    RecyclerView mRvQuotation;

    private ExchangeSwitchMarketAdapter adapter;

    public ExchangeSwitchMarketPopupWindow(Context context,
                                           int mode,
                                           List<MarketInfoItem> marketItems,
                                           List<PerpetualMarketInfo> perpetualMarkets) {
        // The width is the screen width less 32dp, so a 360dp-wide screen gives 328dp; the height
        // wraps the list.
        super(context, DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(32.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Registration starts at construction, and only dismiss ends it.
        EventBus.getDefault().register(this);

        adapter = new ExchangeSwitchMarketAdapter(context);
        adapter.setMarketItems(marketItems);
        adapter.setPerpetualMarkets(perpetualMarkets);
        // Seeds both state sets from the cache so the rows are correct before any update event
        // arrives.
        adapter.updateMarketStates(TradeDataCache.getInstance().getStates());
        adapter.updatePerpetualStates(TradeDataCache.getInstance().getPerpetualStates());
        mRvQuotation.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // turn off item change animations
        ((androidx.recyclerview.widget.SimpleItemAnimator) mRvQuotation.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.setListener(new ExchangeSwitchMarketAdapter.OnMarketSelectListener() {
            @Override
            public void onMarketClick(MarketInfoItem marketInfoItem) {
                // The event carries the chosen item plus the adapter's whole list.
                EventBus.getDefault().post(new MarketInfoUpdateEvent(marketInfoItem, adapter.getMarketItems()));
                dismiss();
            }

            @Override
            public void onPerpetualMarketClick(PerpetualMarketInfo marketInfo) {
                // mode is captured from the constructor argument and compared on each tap.
                if (mode == MODE_BUY) {
                    MainActivity.jumpToPerpetualTrade(context, marketInfo, "buy");
                } else if (mode == MODE_SWITCH) {
                    EventBus.getDefault().post(new PerpetualMarketInfoUpdateEvent(marketInfo, adapter.getPerpetualMarkets()));
                    PerpetualMarketInfoActivity.startWithMarketList(context, marketInfo, adapter.getPerpetualMarkets());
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
        // The isRegistered guard lets dismiss run more than once without a second unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void showAtAnchor(View anchor) {
        // The 16dp horizontal shift flips sign under right-to-left layouts; the vertical offset is
        // zero.
        if (LanguageUtils.isRightToLeft()) { // RTL
            super.showAsDropDown(anchor, DensityUtils.dp2px(16.0F), DensityUtils.dp2px(0.0F), Gravity.END);
        } else { // LTR
            super.showAsDropDown(anchor, -DensityUtils.dp2px(16.0F), DensityUtils.dp2px(0.0F), Gravity.END);
        }
    }

    /**
     * Runs on the main thread, as adapter updates need; the event itself is ignored and fresh
     * states are reread from the cache.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeStateUpdateEvent(StateUpdateEvent event) {
        adapter.updateMarketStates(TradeDataCache.getInstance().getStates());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerpetualStateUpdateEvent(PerpetualStateUpdateEvent event) {
        adapter.updatePerpetualStates(TradeDataCache.getInstance().getPerpetualStates());
    }
}
