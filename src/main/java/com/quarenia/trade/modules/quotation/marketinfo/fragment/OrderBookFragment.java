/*
 * Shows the order book for the selected market, lets the user pick a price-merge step, and opens
 * the full-depth screen. newInstance stores the number of subscribed levels in the arguments.
 * afterViewCreated reads it, with 20 as the default, and builds an adapter limited to 10 visible
 * levels. The ViewModel observer sets market, merge step and amount places, loads the user's
 * orders and moves the depth subscription. Depth events refresh the adapter. Picking a step saves
 * it per market, broadcasts ExchangeUpdateDepthAccuracyEvent and subscribes again.
 */
package com.quarenia.trade.modules.quotation.marketinfo.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.lifecycle.ViewModelProvider;

import com.quarenia.trade.base.component.fragment.BaseVisibleFragment;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.base.server.wsmanager.ExchangeWsClient;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.event.account.LogoutEvent;
import com.quarenia.trade.event.quotation.ExchangeUpdateDepthAccuracyEvent;
import com.quarenia.trade.event.quotation.WsConnectedEvent;
import com.quarenia.trade.model.exchange.ExchangeOrderData;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.websocket.trade.DepthData;
import com.quarenia.trade.modules.quotation.marketinfo.MoreStallsActivity;
import com.quarenia.trade.modules.quotation.marketinfo.adapter.PopupListAdapter;
import com.quarenia.trade.modules.quotation.marketinfo.adapter.TradeDepthAdapter;
import com.quarenia.trade.modules.quotation.marketinfo.viewmodel.MarketInfoViewModel;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.HttpRequestUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.utils.MarketMergeUtils;
import com.quarenia.trade.widget.NoScrollListView;
import com.quarenia.uicommon.utils.DensityUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderBookFragment extends BaseVisibleFragment implements View.OnClickListener {

    private MarketInfoViewModel viewModel;
    private NoScrollListView orderBookList;
    private TradeDepthAdapter orderBookAdapter;
    private TextView accuracyView;
    private TextView moreStallsView;

    /**
     * Decimal places for amounts, taken from the market's sell asset.
     */
    private int sellPlaces;
    /**
     * Levels requested from the depth subscription; the adapter still shows at most 10.
     */
    private int stallCount;

    protected String market;
    /**
     * Merge step in use: the saved per-market choice, otherwise the market default.
     */
    protected String depthMerge;
    private MarketInfoItem marketInfo;

    public static OrderBookFragment newInstance(int stallCount) {
        OrderBookFragment fragment = new OrderBookFragment();
        Bundle args = new Bundle();
        // Read back under the same key in afterViewCreated.
        args.putInt("key_subscribe_stall", stallCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_orderbooks;
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        orderBookList = rootView.findViewById(R.id.lv_orderbooks);
        accuracyView = rootView.findViewById(R.id.tv_current_accuracy);
        moreStallsView = rootView.findViewById(R.id.tv_more_stalls);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // The guard prevents a second register call on the same instance, which EventBus would
        // reject with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        accuracyView.setOnClickListener(this);
        moreStallsView.setOnClickListener(this);

        viewModel.getSelectedItemData().observe(getViewLifecycleOwner(), this::onMarketInfoChanged);
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();

        Bundle args = getArguments();
        // Falls back to 20 levels when the argument is absent.
        stallCount = args.getInt("key_subscribe_stall", 20);

        orderBookAdapter = new TradeDepthAdapter(getContext());
        orderBookAdapter.setDepthLimit(10);
        orderBookList.setAdapter(orderBookAdapter);

        // Shows whatever depthMerge holds now; onMarketInfoChanged and onMergeSelected rewrite
        // this label.
        accuracyView.setText(getString(R.string.depth_format, depthMerge));
    }

    public void onMarketInfoChanged(MarketInfoItem marketInfo) {
        this.marketInfo = marketInfo;
        if (marketInfo != null) {
            this.market = marketInfo.getMarket();
            // get preset merge precision from marketInfo if there's no record locally
            // save to depthMerge to display
            String depthMerge = MarketMergeUtils.getSpotMarketMerge(market);
            if (TextUtils.isEmpty(depthMerge)) {
                depthMerge = marketInfo.getDefaultMerge();
            }
            this.depthMerge = depthMerge;

            this.sellPlaces = this.marketInfo.getSellAssetTypePlaces();
            // Runs after market is set because the request is built from it.
            fetchOrderList();
        }

        // Runs even for a null item, so the depth subscription is moved using the market and step
        // already held.
        ExchangeWsClient.getInstance().unsubscribeDepth();
        ExchangeWsClient.getInstance().subscribeDepth(market, stallCount, depthMerge);

        accuracyView.setText(getString(R.string.depth_format, depthMerge));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_current_accuracy) {
            showAccuracyPopup(view);
        } else if (id == R.id.tv_more_stalls) {
            // Passes the current step so the full-depth screen starts with the same merge.
            MoreStallsActivity.launch(getActivity(), marketInfo, depthMerge);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(MarketInfoViewModel.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent loginEvent) {
        // Reloads the orders after login; fetchOrderList returns early if demo trading is off.
        fetchOrderList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent logoutEvent) {
        if (null != orderBookAdapter) {
            // Clears the order data on logout but keeps the depth rows.
            orderBookAdapter.setOrders(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes again on resume only once a market has been received.
        if (marketInfo != null) {
            ExchangeWsClient.getInstance().subscribeDepth(market, stallCount, depthMerge);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onUpdateDepth(DepthData depthData) {
        if (depthData == null) {
            return;
        }

        String market = depthData.getMarket();
        if (this.market != null && this.market.equals(market)) {
            // Tick size and amount digits are set before the data so refreshDisplay formats with
            // current values.
            orderBookAdapter.setTickSize(depthMerge);
            orderBookAdapter.setAmountDigits(sellPlaces);
            orderBookAdapter.setDepthData(depthData);
            orderBookAdapter.refreshDisplay();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWsConnected(WsConnectedEvent event) {
        // Subscribes again after a reconnect with the values already held.
        ExchangeWsClient.getInstance().subscribeDepth(market, stallCount, depthMerge);
    }

    private void fetchOrderList() {
        if (!UserSession.isDemoTradingEnabled()) {
            return;
        }
        // Runs on the IO scheduler, delivers on the main thread, and is disposed when the fragment
        // is destroyed.
        HttpRequestUtils.getApiService()
                .fetchCurrentNormalOrderList(
                        market, null,
                        -1, 1, 20)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<ExchangeOrderData>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                    }

                    @Override
                    public void onSuccess(HttpResult<ExchangeOrderData> result) {
                        // The adapter is checked for null before the result is applied.
                        if (orderBookAdapter != null) {
                            orderBookAdapter.setOrders(result.getData().getData());
                        }
                    }
                });
    }

    private void showAccuracyPopup(View view) {
        if (marketInfo == null) {
            return;
        }
        ListPopupWindow popupWindow = new ListPopupWindow(getContext());
        PopupListAdapter adapter = new PopupListAdapter(getContext());
        // The popup lists the market's merge steps in order, so the clicked position indexes the
        // same list in onMergeSelected.
        adapter.setItems(marketInfo.getMerge());
        adapter.setSelectedItem(depthMerge);
        popupWindow.setAdapter(adapter);
        popupWindow.setAnchorView(view);
        popupWindow.setWidth(DensityUtils.dpToPx(AppContext.getAppContext(), 110.0F));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Modal keeps touch focus in the popup until it is dismissed.
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener((parent, itemView, position, id) -> onMergeSelected(popupWindow, parent, itemView, position, id));
        popupWindow.show();
    }

    private void onMergeSelected(ListPopupWindow popupWindow, AdapterView parent, View view, int position, long id) {
        popupWindow.dismiss();
        // With a null or empty list the step stays the same, but the label and subscription are
        // still refreshed.
        if (marketInfo.getMerge() != null && marketInfo.getMerge().size() > 0) {
            depthMerge = marketInfo.getMerge().get(position);
            // Saved per market so onMarketInfoChanged restores it the next time this market is
            // selected.
            MarketMergeUtils.putSpotMarketMerge(market, depthMerge);
            EventBus.getDefault().post(new ExchangeUpdateDepthAccuracyEvent(market, depthMerge));
        }
        accuracyView.setText(getString(R.string.depth_format, depthMerge));
        // Subscribes with the new step; unlike onMarketInfoChanged, no unsubscribe call comes
        // first.
        ExchangeWsClient.getInstance().subscribeDepth(marketInfo.getMarket(), stallCount, depthMerge);
    }
}
