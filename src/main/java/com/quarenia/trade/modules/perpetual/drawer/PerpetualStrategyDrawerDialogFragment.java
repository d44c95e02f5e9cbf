/*
 * Opens a full-height bottom sheet that groups a given set of perpetual market names into tabs,
 * one page per group, with a search box on top. onCreate reads the current market and the name
 * list from the arguments. initViews then resolves those names to online markets, builds the
 * ordered group map and creates one PerpetualStrategyDrawerQuotationListFragment page per
 * non-empty group. Typed search text is upper-cased and broadcast on EventBus as a
 * PerpetualDrawerMarketFilterEvent rather than passed to the pages directly. The sort mode read
 * from KvStore and the current market are handed to every page through its arguments.
 */
package com.quarenia.trade.modules.perpetual.drawer;

import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quarenia.trade.base.aspectj.FilterFastClick;
import com.quarenia.trade.base.component.dialog.ViewPagerBottomSheetDialog;
import com.quarenia.trade.base.component.dialog.ViewPagerBottomSheetBehavior;
import com.quarenia.trade.base.component.fragment.BaseBottomSheetFragment;
import com.quarenia.trade.event.perpetual.PerpetualDrawerMarketFilterEvent;
import com.quarenia.trade.model.perpetual.PerpetualMarketInfo;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.KvStore;
import com.quarenia.trade.utils.PerpetualMarketUtils;
import com.quarenia.uicommon.component.immersionbar.ImmersionBarKt;
import com.quarenia.uicommon.utils.DensityUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PerpetualStrategyDrawerDialogFragment extends BaseBottomSheetFragment {

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tab_layout)
    SmartTabLayout mStlQuotation;
    @BindView(R.id.vp_quotation)
    ViewPager mVpQuotation;
    private FragmentPagerItemAdapter pagerAdapter;
    private ViewPagerBottomSheetBehavior<FrameLayout> bottomSheetBehavior;
    /**
     * Insertion order of this map is the tab order: trading areas as returned, then the inverse
     * group.
     */
    private final LinkedHashMap<String, List<PerpetualMarketInfo>> marketGroups = new LinkedHashMap<>();
    private List<PerpetualMarketInfo> allMarkets = new ArrayList<>();
    private String marketCurrent;
    private int sortMode;
    private ArrayList<String> marketList;


    /**
     * A fragment under this tag that is still attached and not being removed counts as showing.
     */
    public static boolean isShowing(FragmentManager fragmentManager) {
        Fragment fragment = fragmentManager.findFragmentByTag("PerpetualStrategyDrawerDialogFragment");
        return fragment != null && fragment.isAdded() && !fragment.isRemoving();
    }

    public static void show(FragmentManager fragmentManager, String marketCurrent, ArrayList<String> marketList) {
        // Skips a second sheet; because showNow commits at once, an immediate repeat call already
        // sees the first one.
        if (isShowing(fragmentManager)) {
            return;
        }

        PerpetualStrategyDrawerDialogFragment perpetualStrategyDrawerDialogFragment = new PerpetualStrategyDrawerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("market_current", marketCurrent);
        bundle.putStringArrayList("market_list", marketList);
        perpetualStrategyDrawerDialogFragment.setArguments(bundle);
        perpetualStrategyDrawerDialogFragment.showNow(fragmentManager, "PerpetualStrategyDrawerDialogFragment");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_perpetual_drawer_strategy;
    }

    @Override
    protected int getScreenHeight() {
        // Usable height is the full screen minus the status bar and the navigation bar.
        return DensityUtils.getScreenHeight(requireContext()) - ImmersionBarKt.getStatusBarHeight(requireContext()) - ImmersionBarKt.getNavigationBarHeight(requireContext());
    }

    @Override
    protected void setupBottomSheet() {
        FrameLayout bottomSheet = ((ViewPagerBottomSheetDialog) getDialog()).getDelegate().findViewById(com.appsflyer.R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            bottomSheet.setBackgroundResource(R.color.color_transparent);
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            // Sheet height and peek height both equal that usable height and the state is set to
            // expanded, so the sheet opens fully and has no shorter resting state.
            layoutParams.height = getScreenHeight();
            bottomSheet.setLayoutParams(layoutParams);
            bottomSheetBehavior = ViewPagerBottomSheetBehavior.from(bottomSheet);
            bottomSheetBehavior.setPeekHeight(getScreenHeight());
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    protected void initViews() {
        // -1 is the fallback passed when no sort mode is stored. Groups must be built before the
        // pager, since setupViewPager creates its tabs from marketGroups.
        sortMode = KvStore.getInt2("perpetual_drawer_sort_mode", -1);
        //构建市场分组数据
        buildMarketGroups();
        // 设置 ViewPager
        setupViewPager();
    }

    /**
     * 获取创建 Fragment 的参数
     */
    private Bundler createTabArguments(int position, String areaName) {
        // Every tab receives the same sort mode and current market; tab_position is 0 for all tabs
        // as called from setupViewPager, and data_key names the group.
        Bundler arguments = new Bundler();
        arguments.putInt("sortMode", sortMode);
        arguments.putString("market", marketCurrent);
        arguments.putInt("tab_position", position);
        arguments.putString("data_key", areaName); // 添加区域名称
        return arguments;
    }

    /**
     * 获取指定计价货币的市场列表
     */
    private List<PerpetualMarketInfo> getMarketsByMoney(String money) {

        // Keeps only type 1 markets whose money equals the given area, as deep clones so each tab
        // holds its own copies.
        List<PerpetualMarketInfo> marketsByMoney = new ArrayList<>();

        for (int i = 0; i < allMarkets.size(); i++) {
            PerpetualMarketInfo allMarket = allMarkets.get(i);
            if (allMarket.getType() == 1 && allMarket.getMoney().equals(money)) {
                marketsByMoney.add(PerpetualMarketInfo.deepClone(allMarket));
            }
        }
        return marketsByMoney;
    }


    /**
     * 获取反向合约市场列表
     */
    private List<PerpetualMarketInfo> getInverseMarkets() {
        // Type 2 markets, deep-cloned like the area groups.
        List<PerpetualMarketInfo> inverseMarkets = new ArrayList<>();

        for (int i = 0; i < allMarkets.size(); i++) {
            PerpetualMarketInfo allMarket = allMarkets.get(i);
            if (allMarket.getType() == 2) {
                inverseMarkets.add(PerpetualMarketInfo.deepClone(allMarket));
            }
        }
        return inverseMarkets;
    }

    @OnClick(R.id.iv_close)
    @FilterFastClick
    public void onCloseClick() {
        this.dismiss();
    }

    /**
     * 构建市场分组数据
     */
    private void buildMarketGroups() {
        // Names with no online market are skipped, so allMarkets can be shorter than marketList
        // and may be empty.
        allMarkets.clear();
        for (String market : marketList) {
            PerpetualMarketInfo onlineMarket = PerpetualMarketUtils.onlineMarketByName(market);
            if (onlineMarket != null) {
                allMarkets.add(onlineMarket);
            }
        }

        if (allMarkets == null) {
            return;
        }

        List<String> tradingAreas = PerpetualMarketUtils.forwardContractTradingArea();

        // Without trading areas, a single group holds allMarkets itself, not clones, under the
        // localized "all" label.
        if (tradingAreas == null || tradingAreas.isEmpty()) {
            marketGroups.put(getString(R.string.all), allMarkets);
        } else {
            // With areas, markets whose type is neither 1 nor 2 fall into no group.
            for (int i = 0; i < tradingAreas.size(); i++) {
                marketGroups.put(tradingAreas.get(i), getMarketsByMoney(tradingAreas.get(i)));
            }
            marketGroups.put(getString(R.string.perpetual_inverse), getInverseMarkets());
        }
    }

    /**
     * 获取指定分组的市场数据
     */
    public List<PerpetualMarketInfo> getMarketsByGroup(String groupName) {
        // Returns null for a name that is not a group key.
        return marketGroups.get(groupName);
    }

    /**
     * 设置 ViewPager 和适配器
     */
    private void setupViewPager() {
        FragmentPagerItems.Creator pageCreator = FragmentPagerItems.with(getContext());

        for (Map.Entry<String, List<PerpetualMarketInfo>> entry : marketGroups.entrySet()) {
            String areaName = entry.getKey();
            List<PerpetualMarketInfo> markets = entry.getValue();

            // Empty groups get no tab, so an area with no matching market is not shown.
            if (!markets.isEmpty()) {
                Bundler arguments = createTabArguments(0, areaName);
                pageCreator.add(areaName, PerpetualStrategyDrawerQuotationListFragment.class, arguments.get());
            }
        }

        // Tabs take their own content width instead of sharing the strip evenly.
        mStlQuotation.setDistributeEvenly(false);

        pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pageCreator.create());

        mVpQuotation.setAdapter(pagerAdapter);
        // Keeping every page alive offscreen means each list fragment is created once and stays
        // attached while the user switches tabs.
        mVpQuotation.setOffscreenPageLimit(pagerAdapter.getCount());

        mStlQuotation.setViewPager(mVpQuotation);
    }


    @Override
    protected void initListeners() {
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Bold only while text is present, so the empty hint stays at normal weight.
                if (s.length() == 0) {
                    mEtSearch.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else {
                    mEtSearch.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String tempStr = s.toString();
                // Lower-case input is replaced by its upper-case form, which re-enters this
                // method; on that second pass the text matches, and only then is the filter
                // posted. Typing "btc" sets "BTC", moves the cursor to the end and posts one event
                // for "BTC"; clearing the box posts an empty filter.
                if (!tempStr.equals(tempStr.toUpperCase(Locale.ROOT))) {
                    tempStr = tempStr.toUpperCase(Locale.ROOT);
                    mEtSearch.setText(tempStr);
                    mEtSearch.setSelection(mEtSearch.getText().length());
                } else {
                    EventBus.getDefault().post(new PerpetualDrawerMarketFilterEvent(tempStr));
                }
            }
        });
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come from show, and marketList is later iterated in buildMarketGroups.
        Bundle arguments = getArguments();
        if (arguments != null) {
            marketCurrent = arguments.getString("market_current");
            marketList = arguments.getStringArrayList("market_list");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This dialog type is required, because setupBottomSheet casts getDialog() to it.
        return new ViewPagerBottomSheetDialog(getContext(), getTheme());
    }

    /**
     * Null until setupBottomSheet finds the sheet view.
     */
    public ViewPagerBottomSheetBehavior<FrameLayout> getBottomSheetBehavior() {
        return bottomSheetBehavior;
    }
}
