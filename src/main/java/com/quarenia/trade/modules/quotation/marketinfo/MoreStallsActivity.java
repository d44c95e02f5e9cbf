/*
 * A full-screen order book for one market. launch passes the market and depth accuracy as extras,
 * and applyTitleAndIcons reads them, builds the depth adapter and subscribes to websocket depth.
 * Depth pushes and state events arrive over EventBus on the main thread and refresh the adapter
 * and the last-price header. The two dropdowns change the level count or price accuracy, and
 * refreshData then resubscribes with the new pair. When demo trading is enabled, current open
 * orders are also fetched once and handed to the adapter.
 */
package com.quarenia.trade.modules.quotation.marketinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.base.server.http.CommonObserver;
import com.quarenia.trade.base.server.http.HttpResult;
import com.quarenia.trade.base.server.http.ResponseError;
import com.quarenia.trade.base.server.wsmanager.ExchangeWsClient;
import com.quarenia.trade.datamanager.TradeDataCache;
import com.quarenia.trade.event.StateUpdateEvent;
import com.quarenia.trade.model.assets.state.StateData;
import com.quarenia.trade.model.exchange.ExchangeOrderData;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.model.websocket.trade.DepthData;
import com.quarenia.trade.modules.quotation.marketinfo.adapter.PopupListAdapter;
import com.quarenia.trade.modules.quotation.marketinfo.adapter.TradeDepthAdapter;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.AppContext;
import com.quarenia.trade.utils.ComponentStateUtils;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.trade.utils.DecimalUtils;
import com.quarenia.trade.utils.HttpRequestUtils;
import com.quarenia.trade.utils.MarketConfigUtils;
import com.quarenia.trade.utils.UserSession;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.utils.DensityUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreStallsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Market id taken from marketInfo; depth pushes for any other market are ignored.
     */
    private String market;
    private Drawable arrowDownDrawable;
    private Drawable arrowUpDrawable;
    private MarketInfoItem marketInfo;
    /**
     * "0" means no price shown yet: the first state update then skips the change line, and the
     * equal-price shortcut does not apply.
     */
    private String lastPrice = "0";
    /**
     * Decimal places for amounts in the depth rows, set from the sell asset.
     */
    private int sellAssetPlaces;
    /**
     * Decimal places for prices and price changes, refreshed from marketInfo on each state update.
     */
    private int buyAssetPlaces;
    private DepthData depthData;
    /**
     * Depth level count; the stalls menu and updateStallsText handle only 20 and 50.
     */
    protected int depthCount = 50;
    /**
     * Current price accuracy, starting from the launch extra and changed through the accuracy
     * menu.
     */
    private String depthAccuracy;
    private TextWithDrawableView stallsTextView;
    private TextWithDrawableView accuracyTextView;
    private TradeDepthAdapter stallsAdapter;
    private ListView listView;
    private TextView priceView;
    private TextWithDrawableView priceChangeView;

    /**
     * One request, tied to the activity's destroy event; failures are ignored, and on success the
     * order list goes to the adapter if it exists.
     */
    private void loadCurrentOrders() {
        if (!UserSession.isDemoTradingEnabled()) {
            return;
        }
        HttpRequestUtils.getApiService().fetchCurrentNormalOrderList(market, null, -1,
                1, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new CommonObserver<HttpResult<ExchangeOrderData>>() {
                    @Override
                    public void onFailure(ResponseError error) {
                        // do not handle
                    }

                    @Override
                    public void onSuccess(HttpResult<ExchangeOrderData> result) {
                        if (stallsAdapter != null) {
                            stallsAdapter.setOrders(result.getData().getData());
                        }
                    }
                });
    }

    /**
     * Both extras are read back under these keys in applyTitleAndIcons; marketInfo travels as a
     * Serializable.
     */
    public static void launch(Context context, MarketInfoItem marketInfo, String depthAccuracy) {
        Intent intent = new Intent(context, MoreStallsActivity.class);
        intent.putExtra("marketInfo", marketInfo);
        intent.putExtra("depthAccuracy", depthAccuracy);
        context.startActivity(intent);
    }

    /**
     * Any depth count other than 20 or 50 leaves the stalls label empty; the accuracy label always
     * shows depthAccuracy as is.
     */
    private void updateStallsText() {
        String stalls = "";
        switch (depthCount) {
            case 20:
                stalls = getString(R.string.depth_stalls_twenty);
                break;
            case 50:
                stalls = getString(R.string.depth_stalls_fifty);
                break;
        }
        accuracyTextView.setText(depthAccuracy);
        stallsTextView.setText(stalls);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_more_stalls;
    }

    @Override
    protected int getTitleRes() {
        return R.string.more_stalls;
    }

    /**
     * Looks up the views and arrow drawables that applyTitleAndIcons and the price updates rely on
     * later.
     */
    @Override
    protected void initViews() {
        super.initViews();
        listView = findViewById(R.id.lv_trade_content);
        stallsTextView = findViewById(R.id.tv_depth_stalls);
        accuracyTextView = findViewById(R.id.tv_depth_stalls_accuracy);
        priceView = findViewById(R.id.tv_price);
        priceChangeView = findViewById(R.id.tv_price_change);
        arrowDownDrawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_down_icon);
        arrowUpDrawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_rise_icon);
    }

    @Override
    protected boolean isPullToRefreshEnabled() {
        return false;
    }

    /**
     * super runs first, then only the two dropdown labels are routed here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_depth_stalls:
                showStallsMenu(v);
                break;
            case R.id.tv_depth_stalls_accuracy:
                showAccuracyMenu(v);
                break;
        }
    }

    /**
     * Any state update re-reads the cached states for this market.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStateUpdateEvent(StateUpdateEvent event) {
        updatePrice();
    }

    /**
     * Pushes for other markets are dropped. For this market, the price is refreshed and the
     * adapter gets the current digits, tick size and depth in that order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateDepth(DepthData depthData) {
        if (depthData == null) {
            return;
        }
        String marketName = depthData.getMarket();
        if (this.market.equals(marketName)) {
            this.depthData = depthData;
            updatePrice();
            stallsAdapter.setAmountDigits(sellAssetPlaces);
            stallsAdapter.setTickSize(depthAccuracy);
            stallsAdapter.setDepthData(depthData);
        }

    }

    /**
     * Lists marketInfo's merge values with the current accuracy highlighted. A pick stores the
     * accuracy at that index and resubscribes.
     */
    private void showAccuracyMenu(View anchor) {
        if (!ComponentStateUtils.isActivityAlive(this)) {
            return;
        }
        if (marketInfo == null) {
            return;
        }

        ListPopupWindow popup = new ListPopupWindow(this);
        PopupListAdapter adapter = new PopupListAdapter(this);
        adapter.setItems(marketInfo.getMerge());
        adapter.setSelectedItem(depthAccuracy);
        popup.setAdapter(adapter);
        popup.setAnchorView(anchor);
        popup.setWidth(DensityUtils.dp2px(AppContext.getContext(), 110.0F));
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                popup.dismiss();
                List<String> merges = marketInfo.getMerge();
                // An empty or null merge list leaves the accuracy unchanged, but refreshData still
                // runs.
                if (merges != null && merges.size() > 0) {
                    depthAccuracy = marketInfo.getMerge().get(i);
                }
                refreshData();
            }
        });
        popup.show();
    }

    /**
     * Offers the level counts from the resource array. Row 0 maps to 20 and row 1 to 50, and any
     * other row keeps the current count but still refreshes.
     */
    private void showStallsMenu(View anchor) {
        if (!ComponentStateUtils.isActivityAlive(this)) {
            return;
        }
        if (marketInfo == null) {
            return;
        }

        ListPopupWindow popup = new ListPopupWindow(this);
        PopupListAdapter adapter = new PopupListAdapter(this);
        List<String> stalls = Arrays.asList(getResources().getStringArray(R.array.depth_stalls));
        adapter.setItems(stalls);
        // Highlighting works only if the count plus the stalls suffix equals an entry of the
        // array.
        adapter.setSelectedItem(depthCount + getString(R.string.stalls));
        popup.setAdapter(adapter);
        popup.setAnchorView(anchor);
        popup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                popup.dismiss();
                switch (i) {
                    case 0:
                        depthCount = 20;
                        break;
                    case 1:
                        depthCount = 50;
                        break;
                }
                refreshData();
            }
        });
        popup.show();
    }

    /**
     * Registers with EventBus only once, so calling this again does not add a second registration.
     */
    @Override
    protected void setupListeners() {
        super.setupListeners();
        stallsTextView.setOnClickListener(this);
        accuracyTextView.setOnClickListener(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Updates the labels and the adapter's limit and tick size before resubscribing, so rows
     * pushed for the new pair are shown with matching settings.
     */
    private void refreshData() {
        updateStallsText();
        stallsAdapter.setDepthLimit(depthCount);
        stallsAdapter.setTickSize(depthAccuracy);
        ExchangeWsClient.getInstance().subscribeDepth(
                marketInfo.getMarket(),
                depthCount,
                depthAccuracy
        );
    }

    /**
     * Header from cached states. It returns when the stored price is nonzero and equal to the new
     * one. With no stored price it shows the price in the primary colour without a change line.
     * Otherwise it shows the change, then stores the scaled new price for the next comparison.
     */
    private void updatePriceFromStates(Map<String, StateData> states) {
        if (states == null || states.size() <= 0) {
            return;
        }
        if (TextUtils.isEmpty(market)) {
            return;
        }

        if (states.containsKey(market)) {
            // Set before updatePriceChange, which scales the difference with it.
            buyAssetPlaces = marketInfo.getBuyAssetTypePlaces();
            StateData stateData = states.get(market);
            if (stateData == null) {
                return;
            }
            String price = stateData.getLast();
            // Compares the stored, already-scaled price with the raw new price.
            if (DecimalUtils.signum(lastPrice) != 0
                    && DecimalUtils.compareTo(lastPrice, price) == 0) {
                return;
            }
            if (DecimalUtils.signum(lastPrice) <= 0) {
                priceChangeView.setVisibility(View.GONE);
                priceView.setTextColor(getResources().getColor(R.color.color_text_primary));
            } else {
                priceChangeView.setVisibility(View.VISIBLE);
                updatePriceChange(price);
            }
            lastPrice = DecimalUtils.toPlainScaled(price, buyAssetPlaces);
            priceView.setText(DecimalUtils.toSubscriptDecimal(lastPrice));
        }
    }
    /**
     * Bidding markets take the last price from the latest depth of this market, always in the rise
     * colour, and skip the state cache. Other markets go through the cached states.
     */
    private void updatePrice() {
        String marketName = marketInfo.getMarket();
        if (MarketConfigUtils.isBidding(marketInfo)) {
            if (depthData != null && marketName.equals(depthData.getMarket())) {
                String last = depthData.getLast();
                priceView.setText(DecimalUtils.toSubscriptDecimal(last));
                priceView.setTextColor(getResources().getColor(R.color.color_bamboo_500));
            }
            return;
        }

        HashMap<String, StateData> states = TradeDataCache.getInstance().getStates();
        if (!CollectionUtils.isNotEmptyMap(states)) {
            return;
        }
        updatePriceFromStates(states);
    }

    /**
     * The direction is taken against the stored price: a drop gives the down arrow, a "-" prefix
     * and the volcano colour, anything else the up arrow, "+" and bamboo. For example, stored 10.5
     * and new 10.2 give "-" with difference 0.3. Equal prices never reach here.
     */
    private void updatePriceChange(String price) {
        int bambooColor = getResources().getColor(R.color.color_bamboo_500);
        String prefix;
        int colorId;
        if (DecimalUtils.compareTo(price, lastPrice) < 0) {
            priceChangeView.setDrawableStart(arrowDownDrawable);
            prefix = "-";
            colorId = getResources().getColor(R.color.color_volcano_500);
        } else {
            priceChangeView.setDrawableStart(arrowUpDrawable);
            prefix = "+";
            colorId = bambooColor;
        }
        String textPrefix = prefix;
        // Only the absolute difference is used; the prefix carries the sign.
        String absPrice = DecimalUtils.absToPlainString(DecimalUtils.subtract(lastPrice, price));
        absPrice = DecimalUtils.toPlainScaled(absPrice, buyAssetPlaces);
        priceChangeView.setText(textPrefix + absPrice);
        priceChangeView.setTextColor(colorId);
        priceView.setTextColor(colorId);
    }

    /**
     * Reads the extras, then builds and attaches the adapter, and subscribes to depth for the
     * launch market, count and accuracy. After that it loads orders and shows the cached price. It
     * uses listView, so initViews must already have run.
     */
    @Override
    protected void applyTitleAndIcons() {
        super.applyTitleAndIcons();

        Intent intent = getIntent();
        if (intent != null) {
            marketInfo = (MarketInfoItem) intent.getSerializableExtra("marketInfo");
            depthAccuracy = getIntent().getStringExtra("depthAccuracy");

            if (marketInfo != null) {
                market = marketInfo.getMarket();
                sellAssetPlaces = marketInfo.getSellAssetTypePlaces();
            }
        }

        // The adapter is created only here, so depth pushes and refreshData rely on this having
        // run first.
        stallsAdapter = new TradeDepthAdapter(this);
        stallsAdapter.setDepthLimit(depthCount);
        listView.setAdapter(stallsAdapter);
        updateStallsText();
        ExchangeWsClient.getInstance().subscribeDepth(
                market,
                depthCount,
                depthAccuracy
        );
        loadCurrentOrders();
        updatePrice();
    }
}
