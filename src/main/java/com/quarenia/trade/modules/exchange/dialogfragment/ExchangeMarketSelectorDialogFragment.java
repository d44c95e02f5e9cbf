/*
 * Shows a bottom sheet for picking a market. A search box filters the list, and a row of up to six
 * recently picked markets sits above it. Picking a list row or a recent chip saves it to the
 * history, reports it to a listener and closes the sheet. The market kind comes from the argument
 * set by showWithType: 1 lists all exchange markets and any other value the AMM markets, and the
 * same value picks the stored key for the recent picks. initViews must run before initListeners
 * and initData, because both use the adapter it creates.
 */
package com.quarenia.trade.modules.exchange.dialogfragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.adapter.TextWatcherAdapter;
import com.quarenia.trade.base.component.fragment.BaseBottomSheetFragment;
import com.quarenia.trade.model.common.SelectorItem;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.modules.exchange.adapter.ExchangeMarketSelectorAdapter;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DeviceUtils;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.MarketConfigUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.uicommon.component.immersionbar.ImmersionBarKt;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.uicommon.utils.KeyboardUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ExchangeMarketSelectorDialogFragment extends BaseBottomSheetFragment implements View.OnClickListener {
    private final static String TAG = "TradeMarketSelectorDialogFragment";
    private final static String ARG_MARKET_TYPE = "arg_market_type";

    @BindView(R.id.cl_search)
    CoordinatorLayout mClMarket;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.cl_history_record)
    ConstraintLayout mClHistoryRecord;
    @BindView(R.id.flow_history_record)
    Flow mFlowHistoryRecord;
    @BindView(R.id.rv_market)
    RecyclerView mRvMarket;

    private MarketSelectedListener selectListener;
    private ExchangeMarketSelectorAdapter marketAdapter;

    private List<SelectorItem> recentRecords; // 最近交易对记录
    /**
     * Ids of the recent-pick chips now added to mClHistoryRecord, kept so the next refresh can
     * remove them and the Flow can reference them.
     */
    private final List<Integer> historyViewIds = new ArrayList<>();

    // 1: exchange markets, otherwise AMM markets
    private int marketType = 1;

    public static void show(FragmentManager fragmentManager) {
        showWithType(fragmentManager, 1);
    }

    public static void showWithType(FragmentManager fragmentManager, int type) {
        ExchangeMarketSelectorDialogFragment dialogFragment = new ExchangeMarketSelectorDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_MARKET_TYPE, type);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(fragmentManager, TAG);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing argument falls back to 1, the exchange markets.
        marketType = requireArguments().getInt(ARG_MARKET_TYPE, 1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_market_selector;
    }

    @Override
    protected int getScreenHeight() {
        return DensityUtils.getScreenHeight(requireContext()) - ImmersionBarKt.getStatusBarHeight(requireContext()) - ImmersionBarKt.getNavigationBarHeight(requireContext());
    }

    @Override
    protected void initViews() {
        mRvMarket.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        marketAdapter = new ExchangeMarketSelectorAdapter(getContext());
        mRvMarket.setAdapter(marketAdapter);
    }

    @Override
    protected void initListeners() {
        mEtSearch.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // Input is forced to upper case. Lower-case text is replaced, which fires this
                // watcher again with the upper-case text, and only that second pass updates the
                // adapter keyword: typing "b" sets "B", then "B" is passed on. The cursor is moved
                // to the end because setText would otherwise leave it at the start.
                if (!keyword.equals(keyword.toUpperCase(Locale.ROOT))) {
                    keyword = keyword.toUpperCase(Locale.ROOT);
                    mEtSearch.setText(keyword);
                    mEtSearch.setSelection(mEtSearch.getText().length());
                } else {
                    marketAdapter.setKeyword(keyword);
                }
            }
        });
        marketAdapter.setOnSelectListener(this::onItemSelected);
        mRvMarket.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The keyboard is hidden as soon as the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) hideKeyboard();
            }
        });
    }

    @Override
    protected void initData() {
        List<MarketInfoItem> marketInfoItems = marketType == 1
                ? MarketConfigUtils.getAllMarketInfoList()
                : MarketConfigUtils.getAmmMarketInfoList();
        List<SelectorItem> marketItemList = new ArrayList<>();
        for (MarketInfoItem marketInfoItem : marketInfoItems) {
            String proxy = getString(R.string.trade_pair_with_placeholders, marketInfoItem.getSellAssetType(), marketInfoItem.getBuyAssetType());
            String market = marketInfoItem.getMarket();
            marketItemList.add(new SelectorItem(proxy, market));
        }
        // An "all" entry with a null value is put first; picking it still reports to the listener,
        // but it is never saved as a recent pick.
        String proxy = getString(R.string.all);
        marketItemList.add(0, new SelectorItem(proxy, null));
        marketAdapter.setItems(marketItemList);
        loadRecentRecords();
    }


    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        dismiss();
    }

    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(getContext(), mEtSearch);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The listener is the parent fragment when that implements MarketSelectedListener,
            // otherwise the host context. If the context does not implement it, the cast fails,
            // the stack trace is printed and selectListener is left unset, so picks then only save
            // history and close the sheet.
            if (getParentFragment() != null && getParentFragment() instanceof MarketSelectedListener) {
                selectListener = (MarketSelectedListener) getParentFragment();
            } else {
                selectListener = (MarketSelectedListener) context;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadRecentRecords() {
        // Exchange and AMM recent picks live under separate keys, so each kind shows its own
        // history.
        String key = marketType == 1 ? "exchange_market_filter_record" : "amm_market_filter_record";
        String tickerRecordJson = KvStore.getString2(key, "[]");
        Type type = new TypeToken<List<SelectorItem>>() {
        }.getType();
        recentRecords = new Gson().fromJson(tickerRecordJson, type);
        // Stored history longer than six is cut to its first six, which are the newest because
        // saveRecentRecord puts each pick in front.
        if (recentRecords.size() > 6) {
            recentRecords = recentRecords.subList(0, 6);
        }
        refreshHistoryViews();
    }

    @Override
    public void onClick(View v) {
        // Taps that DeviceUtils reports as too fast are dropped; otherwise the chip's tag, its
        // SelectorItem, is handled like a list pick.
        if (DeviceUtils.isFastClick()) return;
        SelectorItem item = (SelectorItem) v.getTag();
        onItemSelected(item);
    }

    /**
     * The listener gets the item's value first and its display text second.
     */
    private void onItemSelected(SelectorItem item) {
        saveRecentRecord(item);
        if (selectListener != null) {
            selectListener.onMarketSelected(item.getValue(), item.getDisplayText());
        }
        dismiss();
    }

    private void refreshHistoryViews() {
        // Old chips are removed by id before new ones are built, so chips never pile up across
        // refreshes.
        for (int i = 0; i < historyViewIds.size(); i++) {
            mClHistoryRecord.removeView(mClHistoryRecord.getViewById(historyViewIds.get(i)));
        }
        historyViewIds.clear();
        for (int i = 0; i < recentRecords.size(); i++) {
            TextView textView = new TextView(getContext());
            textView.setBackgroundResource(R.drawable.shape_round_solid_r12);
            textView.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_divider_block));
            textView.setGravity(Gravity.CENTER);
            textView.setIncludeFontPadding(false);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dp2px(24f)));
            int viewId = View.generateViewId();
            textView.setId(viewId);
            historyViewIds.add(viewId);
            textView.setPaddingRelative(DensityUtils.dp2px(16f), DensityUtils.dp2px(5f), DensityUtils.dp2px(16f), DensityUtils.dp2px(5f));
            textView.setTextColor(getResources().getColor(R.color.color_text_primary));
            textView.setTextSize(12f);
            textView.setText(recentRecords.get(i).getDisplayText());
            textView.setTag(recentRecords.get(i));
            textView.setOnClickListener(this);
            mClHistoryRecord.addView(textView);
        }
        // The Flow helper lays out the views whose ids it references, so it is given the new chip
        // ids in display order.
        int[] ids  = new int[historyViewIds.size()];
        for (int i = 0; i < historyViewIds.size(); i++) {
            ids[i] = historyViewIds.get(i);
        }
        mFlowHistoryRecord.setReferencedIds(ids);
        // With no recent picks, the whole history section is hidden.
        mClHistoryRecord.setVisibility(recentRecords.size() == 0 ? View.GONE : View.VISIBLE);
    }

    private void saveRecentRecord(SelectorItem item) {
        // Items with a null or empty value, such as the "all" entry, are not stored.
        if (StringMaskUtils.isNullOrEmpty(item.getValue())) {
            return;
        }
        // Removing first keeps each market only once: a pick already at index 3 moves to index 0
        // instead of appearing twice. This depends on SelectorItem's equals.
        recentRecords.remove(item);
        recentRecords.add(0, item);
        // At most six are kept and written, so a seventh, the oldest, falls off.
        if (recentRecords.size() > 6) {
            recentRecords = recentRecords.subList(0, 6);
        }
        String key = marketType == 1 ? "exchange_market_filter_record" : "amm_market_filter_record";
        KvStore.putString2(key, new Gson().toJson(recentRecords));

        refreshHistoryViews();
    }

    public interface MarketSelectedListener {
        /**
         * market is the picked item's value, null for the "all" entry; showMarket is its display
         * text.
         */
        void onMarketSelected(String market, String showMarket);
    }
}
