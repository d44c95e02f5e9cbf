/*
 * A bottom sheet for choosing a perpetual market. It offers a full list headed by an "All" entry,
 * chips for recently chosen markets, and a tabbed search view for forward and inverse contracts.
 * initData reads the perpetual type, builds the list from a market list passed in the arguments or
 * else from the online names (or the demo names for type 3), then sets up the tabs and loads the
 * stored history. Typed text is upper-cased, swaps the list for the tabs and is posted on
 * EventBus. A pick from the list, a history chip or any caller of selectItem is recorded in
 * history, reported to the listener found in onAttach, and the sheet is dismissed.
 */
package com.quarenia.trade.modules.perpetual.orderlist.dialogfragment;

import android.content.Context;
import android.os.Bundle;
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
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.component.fragment.BaseBottomSheetFragment;
import com.quarenia.trade.event.perpetual.PerpetualMarketSelectorSearchEvent;
import com.quarenia.trade.model.common.SelectorItem;
import com.quarenia.trade.modules.perpetual.orderlist.adapter.PerpetualMarketSelectorAdapter;
import com.quarenia.trade.modules.perpetual.orderlist.fragment.PerpetualMarketSelectorListFragment;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.DeviceUtils;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.trade.utils.StringMaskUtils;
import com.quarenia.uicommon.component.immersionbar.ImmersionBarKt;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.uicommon.utils.KeyboardUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class PerpetualMarketSelectorDialogFragment extends BaseBottomSheetFragment implements View.OnClickListener {
    /**
     * Ids of the chip views now in the history container, kept so the next refresh can remove
     * exactly those and pass them to the Flow helper.
     */
    private final List<Integer> historyViewIds = new ArrayList<>();
    @BindView(R.id.cl_history_record)
    ConstraintLayout mClHistoryRecord;
    @BindView(R.id.cl_search)
    CoordinatorLayout mClMarket;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.flow_history_record)
    Flow mFlowHistoryRecord;
    @BindView(R.id.iv_search)
    ImageView mIvSearch;
    @BindView(R.id.ll_search)
    LinearLayout mLlSearch;
    @BindView(R.id.rv_market)
    RecyclerView mRvMarket;
    @BindView(R.id.stl_search_result)
    SmartTabLayout mStlSearchResult;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.vp_search_result)
    ViewPager mVpSearchResult;
    private PerpetualMarketSelectorAdapter adapter;
    /**
     * Recorded market names, most recent first, as loaded from the key-value store; it is null
     * until loadHistory runs.
     */
    private List<String> historyList;
    private MarketSelectionListener selectorListener;
    /**
     * Read from the arguments in initData. Value 3 makes getMarketList use the demo market names,
     * and any other value uses the online names.
     */
    private int perpetualType = 1;

    /**
     * Returns an empty list when there are no available markets or no history. History order is
     * kept, so the newest surviving entries come first; for example, history [A, B, X, C] with X
     * no longer available gives [A, B, C].
     */
    private List<String> getHistoryMarkets() {
        List<String> perpetualMarkets = getMarketList();
        if (perpetualMarkets == null || perpetualMarkets.isEmpty() || historyList == null || historyList.isEmpty()) {
            return new ArrayList<>();
        }

        // Keep only recorded markets that are still available, at most 6 of them.
        List<String> markets = new ArrayList<>(historyList);
        for (Iterator<String> iterator = markets.iterator(); iterator.hasNext(); ) {
            String market = iterator.next();
            if (!perpetualMarkets.contains(market)) {
                iterator.remove();
            }
        }

        // At most six chips are shown; eight surviving entries give the first six.
        return markets.size() > 6 ? markets.subList(0, 6) : markets;
    }

    private List<String> getMarketList() {
        // A market list passed in the arguments takes precedence over the global lists, both for
        // the main list and for the history filter.
        if (getArguments() != null && getArguments().getStringArrayList("market_list") != null) {
            return getArguments().getStringArrayList("market_list");
        }
        return perpetualType == 3
                ? PerpetualMarketUtils.demoOnlineMarketNames()
                : PerpetualMarketUtils.onlineMarketNames();
    }

    private void loadHistory() {
        // History is stored as a JSON array of strings; the "[]" default gives an empty list when
        // nothing has been saved yet.
        String result = KvStore.getString2("perpetual_market_filter_record", "[]");
        Type type = new TypeToken<List<String>>() {
        }.getType();
        historyList = new Gson().fromJson(result, type);
        refreshHistoryViews();
    }

    private void setupTabs() {
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(getContext());
        // Both pages receive the same optional market list, so they search the same set as the
        // main list.
        ArrayList<String> marketList = getArguments() != null ? getArguments().getStringArrayList("market_list") : null;

        // contractType 1: forward contracts
        Bundler forwardBundler = new Bundler();
        // Each page gets its contract type under the contractType key. Tabs are added in a fixed
        // order, index 0 forward and index 1 inverse, and setTabCount relies on that order.
        forwardBundler.putInt("contractType", 1);
        if (marketList != null) {
            forwardBundler.putStringArrayList("market_list", marketList);
        }
        creator.add(getString(R.string.perpetual_type_forward_contract),
                PerpetualMarketSelectorListFragment.class, forwardBundler.get());

        // contractType 2: inverse contracts
        Bundler inverseBundler = new Bundler();
        inverseBundler.putInt("contractType", 2);
        if (marketList != null) {
            inverseBundler.putStringArrayList("market_list", marketList);
        }
        creator.add(getString(R.string.perpetual_type_inverse_contract),
                PerpetualMarketSelectorListFragment.class, inverseBundler.get());

        mStlSearchResult.setDistributeEvenly(false);
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getChildFragmentManager(), creator.create());
        mVpSearchResult.setAdapter(adapter);
        // With exactly two pages, a limit of 2 keeps both page fragments alive when the user
        // switches tabs.
        mVpSearchResult.setOffscreenPageLimit(2);
        mStlSearchResult.setViewPager(mVpSearchResult);
    }

    /**
     * Opens the sheet without a market list, so the global online or demo names are used.
     */
    public static void show(FragmentManager fragmentManager, int perpetualType) {
        PerpetualMarketSelectorDialogFragment dialog = new PerpetualMarketSelectorDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("perpetual_type", perpetualType);
        dialog.setArguments(arguments);
        dialog.show(fragmentManager, "PerpetualMarketSelectorDialogFragment");
    }

    public static void showWithMarkets(FragmentManager fragmentManager, int perpetualType, List<String> marketList) {
        PerpetualMarketSelectorDialogFragment dialog = new PerpetualMarketSelectorDialogFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("perpetual_type", perpetualType);
        // marketList must not be null, because copying it into an ArrayList, the type the Bundle
        // stores, would throw.
        arguments.putStringArrayList("market_list", new ArrayList<>(marketList));
        dialog.setArguments(arguments);
        dialog.show(fragmentManager, "PerpetualMarketSelectorDialogFragment");
    }

    /**
     * Rebuilds the chips from scratch: it removes the previous chips by their remembered ids, then
     * adds one TextView for each history market.
     */
    private void refreshHistoryViews() {
        List<String> historyMarkets = getHistoryMarkets();

        for (int i = 0; i < historyViewIds.size(); i++) {
            mClHistoryRecord.removeView(mClHistoryRecord.getViewById(historyViewIds.get(i)));
        }
        historyViewIds.clear();

        for (int i = 0; i < historyMarkets.size(); i++) {
            TextView tvMarket = new TextView(getContext());
            tvMarket.setBackgroundResource(R.drawable.shape_round_solid_r12);
            tvMarket.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(),
                    R.color.color_divider_block));
            tvMarket.setGravity(Gravity.CENTER);
            tvMarket.setIncludeFontPadding(false);
            tvMarket.setLayoutParams(new
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    DensityUtils.dp(24)));
            // A generated id lets the Flow helper reference the chip and lets the next refresh
            // find and remove it.
            int viewId = View.generateViewId();
            tvMarket.setId(viewId);
            historyViewIds.add(viewId);
            tvMarket.setPaddingRelative(DensityUtils.dp(16),
                    DensityUtils.dp(5),
                    DensityUtils.dp(16),
                    DensityUtils.dp(5));
            tvMarket.setTextColor(getResources().getColor(R.color.color_text_primary));
            tvMarket.setTextSize(12f);
            tvMarket.setText(historyMarkets.get(i));
            // The tag carries the market name to onClick, which turns it into the selection.
            tvMarket.setTag(historyMarkets.get(i));
            tvMarket.setOnClickListener(this);

            mClHistoryRecord.addView(tvMarket);
        }

        int[] ids = new int[historyViewIds.size()];
        for (int i = 0; i < historyViewIds.size(); i++) {
            ids[i] = historyViewIds.get(i);
        }
        // Flow lays out only the ids it references, so this array must list exactly the chips just
        // added.
        mFlowHistoryRecord.setReferencedIds(ids);
        // The whole history section is hidden when there are no chips.
        mClHistoryRecord.setVisibility(historyMarkets.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Selections with a null or empty value, such as the "All" entry, are not recorded. Otherwise
     * the name moves to the front with no duplicate; for example, [A, B, C] with B selected gives
     * [B, A, C]. The list is then saved as JSON and the chips are redrawn.
     */
    private void recordSelection(SelectorItem selectorItem) {
        if (StringMaskUtils.isNullOrEmpty(selectorItem.getValue())) {
            return;
        }
        historyList.remove(selectorItem.getDisplayText());
        historyList.add(0, selectorItem.getDisplayText());

        String result = new Gson().toJson(historyList);
        KvStore.putString2("perpetual_market_filter_record", result);
        refreshHistoryViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_market_selector;
    }

    @Override
    protected int getScreenHeight() {
        // The sheet height is the screen height minus the status bar and navigation bar heights.
        return DensityUtils.getScreenHeight(requireContext())
                - ImmersionBarKt.getStatusBarHeight(requireContext())
                - ImmersionBarKt.getNavigationBarHeight(requireContext());
    }

    @Override
    protected void initViews() {
        mRvMarket.setLayoutManager(new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false));
        adapter = new PerpetualMarketSelectorAdapter(getContext());
        mRvMarket.setAdapter(adapter);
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
                // Input containing lower-case letters is replaced by its upper-case form, and the
                // method returns. setText fires this watcher again with the upper-case text, which
                // then takes the branch below, and the cursor is placed at the end of the new
                // text.
                String newString = s.toString();
                if (!newString.equals(newString.toUpperCase(Locale.ROOT))) {
                    String upperString = newString.toUpperCase(Locale.ROOT);
                    mEtSearch.setText(upperString);
                    mEtSearch.setSelection(mEtSearch.getText().length());
                    return;
                }

                // Empty text shows the plain market list. Any other text hides it, shows the
                // search tabs and posts the query as a PerpetualMarketSelectorSearchEvent to its
                // subscribers.
                if (StringMaskUtils.isNullOrEmpty(s.toString())) {
                    mClMarket.setVisibility(View.VISIBLE);
                    mStlSearchResult.setVisibility(View.GONE);
                    mVpSearchResult.setVisibility(View.GONE);
                } else {
                    mClMarket.setVisibility(View.GONE);
                    mStlSearchResult.setVisibility(View.VISIBLE);
                    mVpSearchResult.setVisibility(View.VISIBLE);

                    EventBus.getDefault().post(new PerpetualMarketSelectorSearchEvent(newString));
                }
            }
        });
        adapter.setItemClickListener(new PerpetualMarketSelectorAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(SelectorItem item) {
                selectItem(item);
            }
        });

        mRvMarket.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The keyboard is hidden as soon as the user starts dragging the list.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Without arguments the type defaults to 1; arguments lacking the key give 0, which
        // getMarketList treats like any type other than 3.
        if (getArguments() != null) {
            perpetualType = getArguments().getInt("perpetual_type");
        } else {
            perpetualType = 1;
        }

        List<String> marketList = getMarketList();
        if (marketList != null) {
            List<SelectorItem> dataList = new ArrayList<>();
            for (int i = 0; i < marketList.size(); i++) {
                dataList.add(new SelectorItem(marketList.get(i), marketList.get(i)));
            }
            // The "All" entry goes first with a null value, so choosing it still reaches the
            // listener but is never stored in history.
            dataList.add(0, new SelectorItem(getString(R.string.all), null));

            adapter.setItems(dataList);
        }

        // Tabs and history are set up only after perpetualType is set, because getMarketList,
        // which the history filter uses, depends on it.
        setupTabs();

        loadHistory();
    }

    public void hideKeyboard() {
        KeyboardUtils.hideSoftInput(getContext(), mEtSearch);
    }

    /**
     * The choice is recorded and reported before the sheet is dismissed.
     */
    public void selectItem(SelectorItem item) {
        recordSelection(item);
        if (selectorListener != null) {
            selectorListener.onMarketSelected(item);
        }
        this.dismiss();
    }

    public void setTabCount(int tabIndex, int count) {
        // tabIndex follows the tab order from setupTabs, 0 for forward and 1 for inverse, and the
        // tab view must contain a tv_count TextView.
        TextView tvCount = mStlSearchResult.getTabAt(tabIndex).findViewById(R.id.tv_count);
        tvCount.setText(String.valueOf(count));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        try {
            // A parent fragment that implements MarketSelectionListener is preferred; otherwise
            // the host context is cast. A failed cast is only printed, which leaves
            // selectorListener null, so selections are not reported.
            if (getParentFragment() != null && getParentFragment() instanceof MarketSelectionListener) {
                selectorListener = (MarketSelectionListener) getParentFragment();
            } else {
                selectorListener = (MarketSelectionListener) context;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.tv_cancel)
    public void onCancelClick() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps on history chips are dropped.
        if (DeviceUtils.isFastClick()) {
            return;
        }

        String tag = (String) v.getTag();
        if (StringMaskUtils.isNullOrEmpty(tag)) {
            return;
        }

        // A chip builds a SelectorItem with the name as both text and value, so it passes the
        // history check and moves to the front again.
        selectItem(new SelectorItem(tag, tag));
    }

    /**
     * Implemented by the parent fragment or host context that receives the chosen market.
     */
    public interface MarketSelectionListener {
        void onMarketSelected(SelectorItem item);
    }
}
