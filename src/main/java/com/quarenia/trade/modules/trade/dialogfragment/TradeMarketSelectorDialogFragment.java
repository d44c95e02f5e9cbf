/*
 * Shows a full-height dialog that lists markets of one kind, exchange or AMM depending on the
 * argument given to show, with an "all" entry first. Text typed into the search field is forced to
 * upper case and then handed to the adapter as a filter. Picking a list row or a history chip goes
 * through selectItem. It records the item in a per-kind history stored as JSON in preferences,
 * notifies the listener found in onAttach, and dismisses. The history strip is rebuilt from
 * scratch each time as TextViews added to a ConstraintLayout and laid out by a Flow helper that
 * references their generated ids.
 */
package com.quarenia.trade.modules.trade.dialogfragment;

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

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.model.common.SelectorItem;
import com.quarenia.trade.model.marketinfo.MarketInfoItem;
import com.quarenia.trade.modules.trade.adapter.TradeMarketSelectorAdapter;
import com.quarenia.trade.play.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import com.quarenia.uicommon.component.immersionbar.SystemBarUtils;
import com.quarenia.trade.widget.dialog.base.BaseDialogFragment;
import com.quarenia.trade.utils.ClickUtils;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.uicommon.utils.KeyboardUtils;
import com.quarenia.trade.utils.MarketInfoUtils;
import com.quarenia.trade.utils.PreferenceUtils;
import com.quarenia.trade.widget.SimpleTextWatcher;
import com.quarenia.trade.utils.StringUtils;

public class TradeMarketSelectorDialogFragment extends BaseDialogFragment
        implements View.OnClickListener {

    /**
     * Key under which show stores the market kind and onCreate reads it back.
     */
    private static final String ARG_MARKET_TYPE = "arg_market_type";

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

    /**
     * Ids of the chips currently in mClHistoryRecord, so refreshHistoryViews can remove them and
     * give them to the Flow helper.
     */
    private final List<Integer> historyViewIds = new ArrayList<>();

    private TradeMarketSelectorAdapter marketAdapter;
    /**
     * Recent selections, newest first, trimmed to six by loadHistory and saveHistoryItem.
     */
    private List<SelectorItem> historyItems;

    // 1 selects exchange markets, any other value AMM markets
    private int marketType = 1;

    /**
     * Stays null if neither host implements the interface; selectItem then only saves the item and
     * dismisses.
     */
    private MarketSelectedListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The parent fragment is preferred over the activity; if the activity does not implement
        // the interface the cast throws, is caught and printed, and listener stays null.
        try {
            if (getParentFragment() != null && getParentFragment() instanceof MarketSelectedListener) {
                listener = (MarketSelectedListener) getParentFragment();
            } else {
                listener = (MarketSelectedListener) context;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_fragment_market_selector;
    }

    @Override
    protected int getDialogHeight() {
        // Screen height minus the status and navigation bars, so the dialog fills the space
        // between them.
        return DensityUtils.getScreenHeight(requireContext()) - SystemBarUtils.getStatusBarHeight(requireContext()) - SystemBarUtils.getNavigationBarHeight(requireContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Falls back to exchange markets when the key is absent; requireArguments throws if no
        // Bundle was set, which show always sets.
        marketType = requireArguments().getInt(ARG_MARKET_TYPE, 1);
    }

    @Override
    protected void setupRecyclerView() {
        mRvMarket.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        marketAdapter = new TradeMarketSelectorAdapter(getContext());
        mRvMarket.setAdapter(marketAdapter);
    }

    @Override
    protected void setupListeners() {
        mEtSearch.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Lower-case input is replaced by its upper-case form; setText fires this watcher
                // again, and that pass sees unchanged text and filters, so typing "b" yields "B"
                // and then applyFilter("B"); setSelection puts the cursor back at the end.
                if (!content.equals(content.toUpperCase(Locale.ROOT))) {
                    content = content.toUpperCase(Locale.ROOT);
                    mEtSearch.setText(content);
                    mEtSearch.setSelection(mEtSearch.getText().length());
                } else {
                    marketAdapter.applyFilter(content);
                }
            }
        });
        marketAdapter.setItemSelectionListener(this::selectItem);

        mRvMarket.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Hides the soft keyboard as soon as the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard();
                }
            }
        });
    }

    @Override
    protected void loadMarketList() {
        // Each market becomes a SelectorItem whose display text is built from the sell and buy
        // asset types and whose value is the market id.
        List<MarketInfoItem> marketInfoItems = marketType == 1 ? MarketInfoUtils.getExchangeMarkets() : MarketInfoUtils.getAmmMarkets();
        List<SelectorItem> marketItems = new ArrayList<>();
        for (MarketInfoItem marketInfo : marketInfoItems) {
            marketItems.add(new SelectorItem(getString(R.string.trade_pair_with_placeholders, marketInfo.getSellAssetType(), marketInfo.getBuyAssetType()), marketInfo.getMarket()));
        }
        // The "all" entry has a null value, which saveHistoryItem checks with StringUtils.isEmpty
        // before recording anything.
        marketItems.add(0, new SelectorItem(getString(R.string.all), null));
        marketAdapter.setItems(marketItems);
        loadHistory();
    }

    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(getContext(), mEtSearch);
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeat taps on a history chip; each chip carries its SelectorItem as its
        // tag.
        if (ClickUtils.isFastClick()) {
            return;
        }
        selectItem((SelectorItem) v.getTag());
    }

    @SuppressWarnings("unchecked")
    private void loadHistory() {
        // Each market kind has its own preference key; with nothing stored, the default "[]"
        // parses to an empty list and the strip is hidden.
        String json = PreferenceUtils.getString(marketType == 1 ? "exchange_market_filter_record" : "amm_market_filter_record", "[]");
        Type type = new TypeToken<List<SelectorItem>>() {
        }.getType();
        historyItems = new Gson().fromJson(json, type);
        // Keeps the first six entries, which are the newest because saveHistoryItem inserts at the
        // front.
        if (historyItems.size() > 6) {
            historyItems = historyItems.subList(0, 6);
        }
        refreshHistoryViews();
    }

    private void saveHistoryItem(SelectorItem item) {
        if (StringUtils.isEmpty(item.getValue())) {
            return;
        }

        // Removing before inserting at index 0 moves a repeated pick to the front instead of
        // duplicating it, relying on SelectorItem equality; history [A, B, C] with B picked
        // becomes [B, A, C], and a seventh distinct market pushes out the oldest.
        historyItems.remove(item);
        historyItems.add(0, item);
        if (historyItems.size() > 6) {
            historyItems = historyItems.subList(0, 6);
        }
        // Writes the trimmed list back as JSON under the same key loadHistory reads.
        PreferenceUtils.putString(marketType == 1 ? "exchange_market_filter_record" : "amm_market_filter_record", new Gson().toJson(historyItems));
        refreshHistoryViews();
    }

    private void refreshHistoryViews() {
        // Old chips are removed by their stored ids first, so repeated refreshes never stack
        // duplicate chips.
        for (int i = 0; i < historyViewIds.size(); i++) {
            mClHistoryRecord.removeView(mClHistoryRecord.getViewById(historyViewIds.get(i)));
        }
        historyViewIds.clear();

        for (int i = 0; i < historyItems.size(); i++) {

            TextView textView = new TextView(getContext());
            textView.setBackgroundResource(R.drawable.shape_round_solid_r12);
            textView.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_divider_block));
            textView.setGravity(Gravity.CENTER);
            textView.setIncludeFontPadding(false);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(24)));

            // Generated ids let the Flow helper reference chips created at run time.
            int viewId = View.generateViewId();
            textView.setId(viewId);
            historyViewIds.add(viewId);

            textView.setPaddingRelative(DensityUtils.dpToPx(16), DensityUtils.dpToPx(5), DensityUtils.dpToPx(16), DensityUtils.dpToPx(5));
            textView.setTextColor(getResources().getColor(R.color.color_text_primary));
            textView.setTextSize(12f);
            textView.setText(historyItems.get(i).getDisplayText());
            textView.setTag(historyItems.get(i));
            textView.setOnClickListener(this);

            mClHistoryRecord.addView(textView);
        }

        // The Flow helper lays out only the ids it references, so this fresh array replaces the
        // previous set.
        int[] ids = new int[historyViewIds.size()];
        for (int i = 0; i < historyViewIds.size(); i++) {
            ids[i] = historyViewIds.get(i);
        }

        mFlowHistoryRecord.setReferencedIds(ids);
        // Hides the whole history area when the list is empty.
        mClHistoryRecord.setVisibility(historyItems.size() == 0 ? View.GONE : View.VISIBLE);
    }

    private void selectItem(SelectorItem item) {
        // History is saved before the listener is called and the dialog dismissed.
        saveHistoryItem(item);
        if (listener != null) {
            listener.onMarketSelected(item.getValue(), item.getDisplayText());
        }
        dismiss();
    }

    /**
     * The market kind travels as a fragment argument so onCreate can read it even when the
     * fragment is re-created.
     */
    public static void show(androidx.fragment.app.l fragmentManager, int marketType) {
        TradeMarketSelectorDialogFragment fragment = new TradeMarketSelectorDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_MARKET_TYPE, marketType);
        fragment.setArguments(args);
        fragment.show(fragmentManager, "TradeMarketSelectorDialogFragment");
    }

    /**
     * Opens the selector for exchange markets, kind 1.
     */
    public static void showDefault(androidx.fragment.app.l fragmentManager) {
        show(fragmentManager, 1);
    }

    public interface MarketSelectedListener {
        void onMarketSelected(String market, String displayText);
    }
}
