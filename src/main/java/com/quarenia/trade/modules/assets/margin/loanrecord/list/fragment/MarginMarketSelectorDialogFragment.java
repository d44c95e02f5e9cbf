/*
 * Bottom sheet that lets the user pick a margin market from the full list, from a prefix search,
 * or from up to six recent choices. The full list lives in a PerpetualMarketSelectorAdapter on
 * mRvMarket. Typing switches to mRvSearchResult, which filterMarkets feeds through a
 * MultiHolderAdapter. Recent choices are stored in KvStore as a JSON list of strings and drawn as
 * chips laid out by a Flow. The list, search-result and chip paths all end in selectItem;
 * initListeners needs marketSelectorAdapter from initViews, and filterMarkets needs
 * searchResultAdapter from setupAdapters, which initData calls.
 */
package com.quarenia.trade.modules.assets.margin.loanrecord.list.fragment;

import android.content.Context;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.fragment.BaseBottomSheetFragment;
import com.quarenia.trade.base.component.recyclerView.MultiHolderAdapter;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewBuilder;
import com.quarenia.trade.base.component.recyclerView.RecyclerViewWrapper;
import com.quarenia.trade.base.component.widget.QuareNiaEmptyView;
import com.quarenia.trade.base.component.wrapper.emptyview.EmptyViewWrapper;
import com.quarenia.trade.model.common.SelectorItem;
import com.quarenia.trade.model.margin.MarginMarket;
import com.quarenia.trade.modules.assets.margin.loanrecord.list.binder.MarketFilterItemBinder;
import com.quarenia.trade.modules.perpetual.orderlist.adapter.PerpetualMarketSelectorAdapter;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DeviceUtils;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.MarginUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.uicommon.component.immersionbar.SystemBarUtils;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.uicommon.utils.KeyboardUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MarginMarketSelectorDialogFragment extends BaseBottomSheetFragment implements View.OnClickListener {
    public interface OnMarketSelectedListener {
        void onMarketSelected(SelectorItem item);
    }

    @BindView(R.id.flow_history_record)
    Flow mFlowHistoryRecord;
    @BindView(R.id.rv_market)
    RecyclerView mRvMarket;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.cl_search)
    CoordinatorLayout mClMarket;
    @BindView(R.id.cl_history_record)
    ConstraintLayout mClHistoryRecord;
    @BindView(R.id.rv_search_result)
    RecyclerView mRvSearchResult;
    @BindView(R.id.base_emptyview)
    QuareNiaEmptyView mEmptyView;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;

    /**
     * Display texts of recent selections, newest first, at most six after loading or saving; when
     * trimmed, it is replaced by a subList view.
     */
    private List<String> historyRecords;
    /**
     * IDs of the chip views added to mClHistoryRecord, kept so the next refresh can remove exactly
     * those views.
     */
    private final List<Integer> historyRecordIds = new ArrayList<>();
    /**
     * Full market list with the "all" entry at index 0; it is the source both for the main adapter
     * and for searches.
     */
    private final List<SelectorItem> allMarketItems = new ArrayList<>();
    /**
     * Set in onAttach; stays null if neither the parent fragment nor the context implements the
     * interface.
     */
    private OnMarketSelectedListener listener;
    private PerpetualMarketSelectorAdapter marketSelectorAdapter;
    private EmptyViewWrapper emptyViewWrapper;
    private MultiHolderAdapter<SelectorItem> holderAdapter;
    private RecyclerViewWrapper<SelectorItem> searchResultAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_margin_market_selector;
    }

    /**
     * The sheet's height is the screen height minus the status bar and navigation bar heights.
     */
    @Override
    protected int getScreenHeight() {
        return DensityUtils.getScreenHeight(requireContext()) - SystemBarUtils.getStatusBarHeight(requireContext())
                - SystemBarUtils.getNavigationBarHeight(requireContext());
    }

    @Override
    protected void initViews() {
        mRvMarket.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        marketSelectorAdapter = new PerpetualMarketSelectorAdapter(getContext());
        mRvMarket.setAdapter(marketSelectorAdapter);
    }

    /**
     * Passes position, eventType, view and msg unchanged to handleItemClick.
     */
    private MultiHolderAdapter.OnChildEventListener createItemClickListener() {
        return (position, eventType, v, msg) -> handleItemClick(position, eventType, v, msg);
    }

    @Override
    protected void initListeners() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keywords = s.toString();
                // Lower-case input is replaced with its upper-case form. setText fires
                // afterTextChanged again with that text, and the nested call does the filtering,
                // so this call returns. For example, typing "eth" rewrites the box to "ETH", and
                // filtering runs once for "ETH". setSelection keeps the caret after the last
                // character once the text is replaced.
                if (!keywords.equals(keywords.toUpperCase(Locale.ROOT))) {
                    keywords = keywords.toUpperCase(Locale.ROOT);
                    mEtSearch.setText(keywords);
                    mEtSearch.setSelection(mEtSearch.getText().length());
                    return;
                }
                // Empty text shows the full list again and hides the search results; any other
                // text hides the full list and shows only the matches.
                if (StringMaskUtils.isNullOrEmpty(s.toString())) {
                    mClMarket.setVisibility(View.VISIBLE);
                    mRvSearchResult.setVisibility(View.GONE);
                } else {
                    mClMarket.setVisibility(View.GONE);
                    mRvSearchResult.setVisibility(View.VISIBLE);
                    filterMarkets(keywords);
                }
            }
        });
        marketSelectorAdapter.setItemClickListener(new PerpetualMarketSelectorAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(SelectorItem item) {
                selectItem(item);
            }
        });
        mRvMarket.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Starting to drag the full list hides the soft keyboard.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard();
                }
            }
        });
    }

    private void handleItemClick(int position, int eventType, View v, Message msg) {
        // Only event type 0 is handled, which is the type MarketFilterItemBinder sends. A fast
        // repeat tap is ignored before msg.obj is cast to SelectorItem.
        if (eventType == 0) {
            if (DeviceUtils.isFastClick()) return;
            SelectorItem data = (SelectorItem) msg.obj;
            selectItem(data);
        }
    }

    private void setupAdapters() {
        holderAdapter = new MultiHolderAdapter<>(getContext());
        // View type 1 is registered with MarketFilterItemBinder, whose row taps reach
        // handleItemClick through createItemClickListener.
        holderAdapter.registerViewType(1, new MarketFilterItemBinder())
                .setChildEventListener(createItemClickListener());
        emptyViewWrapper = new EmptyViewWrapper(mEmptyView);

        // The builder binds holderAdapter and the empty-view wrapper to mRvSearchResult;
        // filterMarkets later feeds data through the returned wrapper.
        searchResultAdapter = new RecyclerViewBuilder<SelectorItem>(mRvSearchResult)
                .setEmptyView(emptyViewWrapper)
                .setAdapter(holderAdapter).build();
    }

    @Override
    protected void initData() {
        List<MarginMarket> marketList = MarginUtils.loadMarginMarkets();
        // When no markets load, allMarketItems stays empty and the main adapter receives no items,
        // but the search adapter and the history are still set up.
        if (marketList != null) {
            allMarketItems.clear();
            for (int i = 0; i < marketList.size(); i++) {
                // 市场类型同时作为显示文本和 value
                SelectorItem item = new SelectorItem(marketList.get(i).getMarketType(),
                        marketList.get(i).getMarketType());
                allMarketItems.add(item);
            }
            // 手动加一个"全部"选项，value 为 null，代表不筛选
            allMarketItems.add(0, new SelectorItem(getString(R.string.all), null));
            marketSelectorAdapter.setItems(allMarketItems);
        }
        setupAdapters();

        loadHistoryRecords();
    }

    /**
     * Creates a fresh instance with no arguments and shows it with the class name as its fragment
     * tag.
     */
    public static void show4(FragmentManager fm) {
        MarginMarketSelectorDialogFragment dialog = new MarginMarketSelectorDialogFragment();
        dialog.show(fm, "MarginMarketSelectorDialogFragment");
    }

    private void refreshHistoryRecordViews() {
        // Removes the chips from the previous refresh by their saved IDs before rebuilding, so
        // chips are not duplicated.
        for (int i = 0; i < historyRecordIds.size(); ++i) {
            mClHistoryRecord.removeView(mClHistoryRecord.getViewById(historyRecordIds.get(i)));
        }
        historyRecordIds.clear();
        for (int i = 0; i < historyRecords.size(); ++i) {
            int historyTextSize = 12;
            TextView historyText = new TextView(getContext());
            historyText.setBackgroundResource(R.drawable.shape_round_solid_r12);
            historyText.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), R.color.color_divider_block));
            historyText.setGravity(Gravity.CENTER);
            historyText.setIncludeFontPadding(false);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dpToPx(24f));
            historyText.setLayoutParams(params);

            // Flow references its views by ID, so each chip needs its own generated ID.
            int id = View.generateViewId();
            historyText.setId(id);
            historyRecordIds.add(id);

            historyText.setPaddingRelative(DensityUtils.dpToPx(16f), DensityUtils.dpToPx(5f),
                    DensityUtils.dpToPx(16f), DensityUtils.dpToPx(5f));
            historyText.setTextColor(getResources().getColor(R.color.color_text_primary));
            historyText.setTextSize(historyTextSize);

            historyText.setText(historyRecords.get(i));
            // The tag carries the market text that onClick reads back.
            historyText.setTag(historyRecords.get(i));
            // Every chip shares this fragment's onClick.
            historyText.setOnClickListener(this);

            mClHistoryRecord.addView(historyText);
        }

        // Flow.setReferencedIds takes an int array, so the ID list is copied into one; the Flow
        // then lays out the chips in this order.
        int[] array = new int[historyRecordIds.size()];
        for (int i = 0; i < historyRecordIds.size(); ++i) {
            array[i] = historyRecordIds.get(i);
        }
        mFlowHistoryRecord.setReferencedIds(array);

        // The history area is hidden when there are no records.
        mClHistoryRecord.setVisibility(historyRecords.size() == 0 ? View.GONE : View.VISIBLE);
    }

    private void loadHistoryRecords() {
        // The default "[]" yields an empty list when nothing has been stored yet.
        String json = KvStore.getString2("margin_market_filter_record", "[]");
        Type type = new TypeToken<List<String>>() {
        }.getType();
        historyRecords = new Gson().fromJson(json, type);

        // Only the first six records, the newest ones, are kept.
        if (historyRecords.size() > 6) {
          historyRecords = historyRecords.subList(0, 6);
        }
        refreshHistoryRecordViews();
    }

    private void saveHistoryRecord(SelectorItem item) {
        // 排除 value 为空的选项
        if (StringMaskUtils.isNullOrEmpty(item.getValue())) {
            return;
        }

        // Removing the text first and then inserting it at index 0 moves a repeated choice to the
        // front instead of duplicating it. For example, [A, B, C] becomes [B, A, C] after choosing
        // B, and a seventh distinct entry drops the oldest.
        historyRecords.remove(item.getDisplayText());
        historyRecords.add(0, item.getDisplayText());
        if (historyRecords.size() > 6)
            historyRecords = historyRecords.subList(0, 6);

        // The trimmed list is written back as JSON under the same key that loadHistoryRecords
        // reads, and then the chips are redrawn.
        Gson gson = new Gson();
        String json = gson.toJson(historyRecords);
        KvStore.putString2("margin_market_filter_record", json);
        refreshHistoryRecordViews();
    }

    private void filterMarkets(String keywords) {
        final List<SelectorItem> searchResultItems = new ArrayList<>();
        for (int i = 0; i < allMarketItems.size(); ++i) {
            // Matching is a case-sensitive prefix test of the display text against the upper-cased
            // keywords; for example, "ET" keeps "ETHUSDT" but not "BTCETH". The localized "all"
            // entry is included only if its text starts with the keywords.
            if (!allMarketItems.get(i).getDisplayText().startsWith(keywords.toUpperCase(Locale.ROOT))) {
                continue;
            }
            searchResultItems.add(allMarketItems.get(i));
        }
        // The result list is rebuilt and replaced on every text change.
        searchResultAdapter.setData(searchResultItems);
    }

    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(getContext(), mEtSearch);
    }

    public void selectItem(SelectorItem item) {
        // History is saved before the listener is notified and the sheet is dismissed.
        saveHistoryRecord(item);
        if (listener != null) {
            listener.onMarketSelected(item);
        }
        dismiss();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // The parent fragment takes precedence when it implements the interface; otherwise the
            // host context is cast.
            if (getParentFragment() != null
                    && getParentFragment() instanceof MarginMarketSelectorDialogFragment.OnMarketSelectedListener) {
                listener = (MarginMarketSelectorDialogFragment.OnMarketSelectedListener) getParentFragment();
            } else {
                listener = (MarginMarketSelectorDialogFragment.OnMarketSelectedListener) context;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the sheet without notifying the listener or saving history.
     */
    @OnClick(R.id.tv_cancel)
    @FilterFastClick
    @com.flyjingfish.android_aop_annotation.aop_anno.a(keepName = "onCancelClick")
    public void onCancelClick() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Handles history chip taps; a fast repeat tap is ignored.
        if (DeviceUtils.isFastClick()) return;
        String text = (String) v.getTag();
        if (StringMaskUtils.isNullOrEmpty(text)) {
            return;
        }
        // The value equals the text because chips hold market types, which initData also uses as
        // both display text and value.
        selectItem(new SelectorItem(text, text));
    }
}
