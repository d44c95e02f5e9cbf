/*
 * Shows a perpetual market's order book list and keeps its depth stream subscribed, on the demo
 * socket when transactionType is 3 and on the live perpetual socket for any other value. The stall
 * count and transaction type come from the arguments in afterViewCreated, where the adapter is
 * also built. Each market change from the shared view model then sets marketName and
 * depthAccuracy, fetches the user's current orders and re-subscribes depth. Depth events for the
 * current market reach the adapter together with the current price step and amount scale. Picking
 * an accuracy in the popup saves it per market, broadcasts it and re-subscribes; reconnect, resume
 * and login events repeat the subscription or the order loading.
 */
package com.quarenia.trade.modules.quotation.perpetualmarketinfo.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.lifecycle.ViewModelProvider;

import com.quarenia.trade.base.component.fragment.BaseVisibleFragment;
import com.quarenia.trade.base.model.Page;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.base.server.wsmanager.PerpetualWsClient;
import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.event.account.LogoutEvent;
import com.quarenia.trade.event.perpetual.PerpetualUpdateDepthAccuracyEvent;
import com.quarenia.trade.event.perpetual.PerpetualWsConnectedEvent;
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingDepthUpdateEvent;
import com.quarenia.trade.event.perpetualdemotrading.DemoTradingWsConnectEvent;
import com.quarenia.trade.model.perpetual.PerpetualDepthData;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.model.perpetual.PerpetualOrder;
import com.quarenia.trade.modules.perpetualdemotrading.websocktet.DemoTradingWsManager;
import com.quarenia.trade.modules.quotation.marketinfo.adapter.PopupListAdapter;
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.PerpetualMoreStallsActivity;
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.adapter.PerpetualDepthAdapter;
import com.quarenia.trade.modules.quotation.perpetualmarketinfo.viewmodel.PerpetualMarketInfoViewModel;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.HttpRequestUtils;
import com.quarenia.trade.utils.MarketMergeUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.widget.NoScrollListView;
import com.quarenia.uicommon.utils.DensityUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PerpetualOrderBookFragment extends BaseVisibleFragment implements View.OnClickListener {

    private NoScrollListView orderBookList;
    private TextView accuracyView;
    private TextView moreStallsView;

    private PerpetualDepthAdapter orderBookAdapter;
    private PerpetualMarketInfoViewModel viewModel;

    /**
     * Number of depth levels requested on each subscribe; it defaults to 20 when the argument is
     * missing.
     */
    private int stallCount;
    /**
     * Market type given to the adapter's display mode; it keeps its previous value when a null
     * market arrives.
     */
    private int marketType = 1;
    private int amountPrec;

    protected String marketName;
    protected String depthAccuracy;
    private PerpetualMarketInfo marketInfo;
    /**
     * Replaced from the arguments in afterViewCreated. A missing key yields 0, which takes the
     * live path like every value except 3.
     */
    private int transactionType = 1;

    public static PerpetualOrderBookFragment newInstance(int stallCount, int transactionType) {
        PerpetualOrderBookFragment fragment = new PerpetualOrderBookFragment();
        Bundle args = new Bundle();
        args.putInt("key_subscribe_stall", stallCount);
        args.putInt("key_perpetual_transaction_type", transactionType);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs only when UserSession.isDemoTradingEnabled() returns true. transactionType picks the
     * demo or live order endpoint. The request runs on the io scheduler, the result is delivered
     * on the main thread, and the subscription ends at DESTROY, so no response arrives after that.
     * Failures are ignored, and the adapter keeps its previous orders.
     */
    private void fetchCurrentOrders() {
        if (!UserSession.isDemoTradingEnabled()) {
            return;
        }

        (transactionType == 3
                ? HttpRequestUtils.getApiService().fetchDemoTradingPerpetualCurrentNormalOrderList(marketName, null, "", 1, 20)
                : HttpRequestUtils.getApiService().fetchPerpetualCurrentNormalOrderList(marketName, "", 1, 20))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<Page<PerpetualOrder>>>() {

                    @Override
                    public void onSuccess(HttpResult<Page<PerpetualOrder>> result) {
                        // The adapter is created in afterViewCreated, so a response that arrives
                        // before then is discarded.
                        if (orderBookAdapter != null) {
                            orderBookAdapter.setOrders(result.getData().getData());
                        }
                    }

                    @Override
                    public void onFailure(ResponseError error) {
                    }

                });
    }

    /**
     * Handles a popup pick. The chosen merge is saved per market through MarketMergeUtils and
     * posted as PerpetualUpdateDepthAccuracyEvent, which this fragment and PerpetualDepthFragment
     * both consume. With an empty or null merge list depthAccuracy stays unchanged, but the label
     * is still refreshed and depth is still subscribed again.
     */
    private void onAccuracySelected(ListPopupWindow popupWindow, AdapterView<?> parent, View view, int position, long id) {
        popupWindow.dismiss();

        // marketInfo is non-null here because showAccuracyPopup returns early without it.
        List<String> mergeList = marketInfo.getMerge();

        if (mergeList != null && mergeList.size() > 0) {
            // position indexes the same list the popup adapter was given, so it maps directly to a
            // merge value.
            depthAccuracy = marketInfo.getMerge().get(position);

            MarketMergeUtils.putPerpetualMarketMerge(marketName, depthAccuracy);

            EventBus.getDefault().post(new PerpetualUpdateDepthAccuracyEvent(marketName, depthAccuracy));
        }

        accuracyView.setText(getString(R.string.depth_format, depthAccuracy));

        if (transactionType == 3) {
            DemoTradingWsManager.INSTANCE.subscribeDepth(marketInfo.getName(), stallCount, depthAccuracy);
        } else {
            PerpetualWsClient.getInstance().subscribeDepth(marketInfo.getName(), stallCount, depthAccuracy);
        }
    }

    /**
     * Lists the market's merge values with the current accuracy marked; it does nothing until
     * market info has arrived.
     */
    private void showAccuracyPopup(View view) {
        if (marketInfo == null) {
            return;
        }
        ListPopupWindow popupWindow = new ListPopupWindow(getContext());
        PopupListAdapter adapter = new PopupListAdapter(getContext());

        adapter.setItems(marketInfo.getMerge());
        adapter.setSelectedItem(depthAccuracy);

        popupWindow.setAdapter(adapter);
        popupWindow.setAnchorView(view);
        popupWindow.setWidth(DensityUtils.dp2px(AppContext.getContext(), 110.0F));
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being modal, the popup is dismissed by a touch outside it instead of passing that touch
        // to the views below.
        popupWindow.setModal(true);
        popupWindow.setOnItemClickListener((parent, view1, position, id) -> onAccuracySelected(popupWindow, parent, view1, position, id));

        popupWindow.show();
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
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        accuracyView.setOnClickListener(this);
        moreStallsView.setOnClickListener(this);

        viewModel.getMarketInfo().observe(getViewLifecycleOwner(), this::onMarketInfoChanged);
    }

    /**
     * The bundle is read without a null check, so the fragment is expected to come from
     * newInstance. The adapter must be built here because onMarketInfoChanged uses it without a
     * null check.
     */
    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        Bundle bundle = getArguments();
        stallCount = bundle.getInt("key_subscribe_stall", 20);
        transactionType = bundle.getInt("key_perpetual_transaction_type");

        // 深度默认显示 10 条数据
        orderBookAdapter = new PerpetualDepthAdapter(getContext());
        orderBookAdapter.setMaxDepth(10);
        orderBookList.setAdapter(orderBookAdapter);
    }

    /**
     * For a non-null market this sets marketName, the accuracy (the value saved for this market,
     * otherwise its default merge), the type and the amount precision, then reloads orders. For
     * null, the display mode and depth subscription are still refreshed with the previous values.
     * The previous depth subscription is dropped before the new one is requested.
     */
    public void onMarketInfoChanged(PerpetualMarketInfo marketInfo) {
        this.marketInfo = marketInfo;
        if (marketInfo != null) {
            marketName = marketInfo.getName();

            String currentAccuracy = MarketMergeUtils.getPerpetualMarketMerge(marketName);

            if (StringMaskUtils.isNullOrEmpty(currentAccuracy)) {
                currentAccuracy = marketInfo.getDefaultMerge();
            }

            depthAccuracy = currentAccuracy;
            marketType = marketInfo.getType();
            amountPrec = marketInfo.getAmountPrec();

            fetchCurrentOrders();
        }

        orderBookAdapter.setDisplayMode(marketType);

        if (transactionType == 3) {
            DemoTradingWsManager.INSTANCE.unsubscribeDepth();
            DemoTradingWsManager.INSTANCE.subscribeDepth(marketName, stallCount, depthAccuracy);
        } else {
            PerpetualWsClient.getInstance().unsubscribeDepth();
            PerpetualWsClient.getInstance().subscribeDepth(marketName, stallCount, depthAccuracy);
        }

        accuracyView.setText(getString(R.string.depth_format, depthAccuracy));
    }

    /**
     * Routes the two clickable labels by view id; the more-stalls screen receives the current
     * market, accuracy and transaction type, and marketInfo may still be null.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_current_accuracy: {
                showAccuracyPopup(v);
                break;
            }
            case R.id.tv_more_stalls: {
                PerpetualMoreStallsActivity.launch(getActivity(), marketInfo, depthAccuracy, transactionType);
                break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        viewModel = new ViewModelProvider(requireActivity()).get(PerpetualMarketInfoViewModel.class);
    }

    /**
     * After the demo socket connects, the depth subscription is sent again, but only in demo mode
     * and only once a market is known.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDemoTradingWsConnected(DemoTradingWsConnectEvent event) {
        if (transactionType != 3 || marketName == null) {
            return;
        }

        DemoTradingWsManager.INSTANCE.subscribeDepth(marketName, stallCount, depthAccuracy);
    }

    /**
     * Reloads current orders after login; fetchCurrentOrders applies its own gate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        fetchCurrentOrders();
    }

    /**
     * Clears the listed orders by passing null to the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        if (orderBookAdapter != null) {
            orderBookAdapter.setOrders(null);
        }
    }

    /**
     * Handles demo depth for the current market only. The price step and amount scale are set
     * before the data so that the adapter formats this batch with the current values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onPerpetualDemoTradingDepthUpdate(DemoTradingDepthUpdateEvent event) {
        if (transactionType != 3) {
            return;
        }

        if (event == null) return;
        String market = event.getDepthData().getMarket();

        if (marketName != null && marketName.equals(market)) {
            orderBookAdapter.setPriceStep(depthAccuracy);
            orderBookAdapter.setAmountScale(amountPrec);
            orderBookAdapter.setDepthData(event.getDepthData());
        }
    }

    /**
     * Keeps the label in step with accuracy changes for the same market, whether posted from this
     * fragment or elsewhere; it does not re-subscribe.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerpetualDepthAccuracyUpdate(PerpetualUpdateDepthAccuracyEvent event) {
        if (marketName == null || !marketName.equals(event.getMarket())) {
            return;
        }

        depthAccuracy = event.getDepthAccuracy();

        accuracyView.setText(getString(R.string.depth_format, depthAccuracy));
    }

    /**
     * Live counterpart of the demo depth handler; it receives PerpetualDepthData directly and
     * ignores null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onPerpetualDepthUpdate(PerpetualDepthData data) {
        if (transactionType == 3) {
            return;
        }

        if (data == null) return;
        String market = data.getMarket();

        if (marketName != null && marketName.equals(market)) {
            orderBookAdapter.setPriceStep(depthAccuracy);
            orderBookAdapter.setAmountScale(amountPrec);
            orderBookAdapter.setDepthData(data);
        }
    }

    /**
     * On a live socket reconnect, resends the depth subscription unless in demo mode or no market
     * is known yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPerpetualWsConnected(PerpetualWsConnectedEvent event) {
        if (transactionType == 3 || marketName == null) {
            return;
        }

        PerpetualWsClient.getInstance().subscribeDepth(marketName, stallCount, depthAccuracy);
    }

    /**
     * Each resume re-requests live depth for the current market; the demo socket is not
     * re-subscribed here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (transactionType != 3 && marketName != null) {
            PerpetualWsClient.getInstance().subscribeDepth(marketName, stallCount, depthAccuracy);
        }
    }
}
