/*
 * Hosts a slide-in market drawer. requestData builds one ExchangeDrawerFragment page per trading
 * area behind a tab strip. The search box, the watchlist and margin checkboxes, the
 * change/turnover toggle and the stable-coin picker each post an EventBus event that the pages act
 * on. Static fields keep the checkbox choices, the last page and the chosen stable coin across
 * launches, and resetState clears the first three. initViews must run before requestData, because
 * setupTabs copies sortMode and showTurnover into each page's arguments.
 */
package com.quarenia.trade.modules.trade.drawer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quarenia.trade.base.component.activity.BaseActivity;
import com.quarenia.trade.event.quotation.DrawerSortEvent;
import com.quarenia.trade.event.quotation.ExchangeDrawerOnlyMarginEvent;
import com.quarenia.trade.event.quotation.ExchangeDrawerOnlySelectedEvent;
import com.quarenia.trade.event.quotation.ExchangeDrawerShowTypeEvent;
import com.quarenia.trade.event.quotation.UpdateDrawerStableCoinEvent;
import com.quarenia.trade.event.trade.ExchangeDrawerMarketFilterEvent;
import com.quarenia.trade.modules.trade.component.customsorttab.SortTypeView;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ActivityUtils;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.trade.utils.FastClickUtils;
import com.quarenia.trade.utils.SpotMarketConfig;
import com.quarenia.trade.utils.PreferenceUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.modules.strategy.spotgrid.dialog.MarketSelectDialog;

public class ExchangeDrawerActivity extends BaseActivity {

    /**
     * Label of the stable-coin tab. It is static, so a coin chosen in showMarketDialog is still
     * shown on the next launch; the same literal also stands for the "all" choice in the picker.
     */
    public static String stableCoin = "USD\u24C8";

    private static boolean selectedOnly; // 是否只看自选，保持上次状态
    private static boolean marginOnly; // 是否只看杠杆，保持上次状态
    /**
     * -1 makes setupTabs pick a default page; onPageSelected keeps the value current afterwards.
     */
    private static int currentPageIndex = -1; // 记录上次选中的市场

    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.tab_layout_area)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.vp_trading_area)
    ViewPager mVpTradingMarket;
    @BindView(R.id.rg_change_or_turnover)
    RadioGroup mRGChangeOrTurnover;
    @BindView(R.id.rb_change)
    RadioButton mRbChange;
    @BindView(R.id.rb_turnover)
    RadioButton mRbTurnover;
    @BindView(R.id.sort_type_view)
    SortTypeView mSortTypeView;
    @BindView(R.id.cb_selected)
    AppCompatCheckBox mCbSelected;
    @BindView(R.id.cb_margin)
    AppCompatCheckBox mCbMargin;

    private Drawable arrowUp;
    private Drawable arrowDownGray;
    private Drawable arrowDownSelected;

    /**
     * The same list instance passed to setupTabs, with the collected-market title at index 0, so
     * its size equals the page count.
     */
    private List<String> markets;
    /**
     * Stable coins from SpotMarketConfig with the default label inserted first; a tab whose title
     * is in this list gets the dropdown arrow and opens the coin picker.
     */
    private List<String> stableCoins;

    private FragmentPagerItemAdapter pagerAdapter;

    /**
     * True while the search box holds text; the checkbox listeners then stop writing selectedOnly
     * and marginOnly, so clearing the search can restore them.
     */
    private boolean searchActive;
    private String searchText = ""; // 搜索关键字

    private String currentStableCoin = stableCoin;

    /**
     * Current sort state, one of 4 to 7 as handled by the toggle listener; also updated from
     * DrawerSortEvent posts.
     */
    private int sortMode;
    private boolean showTurnover;

    /**
     * Clears the remembered filters and page so the next launch starts from defaults; stableCoin
     * is left as it is.
     */
    public static void resetState() {
        selectedOnly = false;
        marginOnly = false;
        currentPageIndex = -1;
    }

    /**
     * Opens the drawer with its enter animation; finish plays the matching exit animation.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ExchangeDrawerActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.drawer_enter, 0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_exchange_drawer;
    }

    protected boolean useToolbar() {
        return false;
    }

    /**
     * Returns false; this class registers itself with EventBus in initListener instead.
     */
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Defaults to true, so with no saved choice the turnover button is checked.
        boolean is24hTurnover = PreferenceUtils.getBoolean("exchange_drawer_is_24h_turnover", true);
        (is24hTurnover ? mRbTurnover : mRbChange).setChecked(true);

        arrowDownGray = getResources().getDrawable(R.drawable.ic_arrow_down_gray_9_6);
        arrowDownSelected = getResources().getDrawable(R.drawable.ic_arrow_down_9_6);
        arrowUp = getResources().getDrawable(R.drawable.ic_arrow_up_9_6);

        showTurnover = PreferenceUtils.getBoolean("exchange_drawer_is_24h_turnover", true);

        mSortTypeView.setValueVisible(showTurnover);
        // Turnover starts in mode 7 and change in mode 5; these are the same pairs the toggle
        // listener converts between.
        sortMode = showTurnover ? 7 : 5;
        mSortTypeView.setSortTypeByState(sortMode);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Needed for onDrawerSortEvent to receive sort changes.
        EventBus.getDefault().register(this);

        // Saves the choice, tells the pages, and moves sortMode to its counterpart: 4 becomes 6
        // and 5 becomes 7 when switching to turnover, and back when switching to change. Any other
        // value is kept, and then no DrawerSortEvent is posted.
        mRGChangeOrTurnover.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                boolean turnover = (checkedId == R.id.rb_turnover);
                PreferenceUtils.putBoolean("exchange_drawer_is_24h_turnover", turnover);
                EventBus.getDefault().post(new ExchangeDrawerShowTypeEvent(turnover));

                if (mSortTypeView != null) {
                    mSortTypeView.setValueVisible(turnover);
                }

                // switch the sort mode between change and turnover, keeping its direction
                if (sortMode == 4 && turnover) {
                    sortMode = 6;
                    mSortTypeView.setSortTypeByState(sortMode);
                    EventBus.getDefault().post(new DrawerSortEvent(sortMode));
                } else if (sortMode == 5 && turnover) {
                    sortMode = 7;
                    mSortTypeView.setSortTypeByState(sortMode);
                    EventBus.getDefault().post(new DrawerSortEvent(sortMode));
                } else if (sortMode == 6 && !turnover) {
                    sortMode = 4;
                    mSortTypeView.setSortTypeByState(sortMode);
                    EventBus.getDefault().post(new DrawerSortEvent(sortMode));
                } else if (sortMode == 7 && !turnover) {
                    sortMode = 5;
                    mSortTypeView.setSortTypeByState(sortMode);
                    EventBus.getDefault().post(new DrawerSortEvent(sortMode));
                }
            }
        });

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String value = editable.toString();
                // Forces upper case. setText calls this watcher again, and on that second pass the
                // text equals its upper-case form, so typing "btc" filters once, on "BTC".
                if (!value.equals(value.toUpperCase())) {
                    String value1 = value.toUpperCase();
                    mEtSearch.setText(value1);
                    // setText moves the cursor, so it is put back at the end.
                    mEtSearch.setSelection(mEtSearch.getText().length());
                } else {
                    searchText = value;
                    if (!StringUtils.isEmpty(searchText)) {
                        // searchActive is set before the checkboxes change, so the listeners they
                        // trigger do not overwrite the saved choices.
                        searchActive = true;
                        mCbSelected.setChecked(false);
                        mCbMargin.setChecked(false);
                        mCbSelected.setEnabled(false);
                        mCbMargin.setEnabled(false);
                    } else {
                        // searchActive is cleared first, so restoring the saved values writes the
                        // same values back to the statics.
                        searchActive = false;
                        mCbSelected.setChecked(selectedOnly);
                        mCbMargin.setChecked(marginOnly);
                        mCbSelected.setEnabled(true);
                        mCbMargin.setEnabled(true);
                    }
                    EventBus.getDefault().post(new ExchangeDrawerMarketFilterEvent(searchText));
                }
            }
        });

        mCbSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // While searching, only the search watcher changes the boxes, so the saved choice
                // is kept; the event is posted in either case.
                if (!searchActive) {
                    selectedOnly = checked;
                }
                EventBus.getDefault().post(new ExchangeDrawerOnlySelectedEvent(checked));
            }
        });

        mCbMargin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if (!searchActive) {
                    marginOnly = checked;
                }
                EventBus.getDefault().post(new ExchangeDrawerOnlyMarginEvent(checked));
            }
        });

        mSmartTabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                // Rapid repeat taps are ignored.
                if (FastClickUtils.isFastClick()) {
                    return;
                }

                View tabItem = mSmartTabLayout.getTabAt(position);
                TextWithDrawableView tabTextView = (TextWithDrawableView) tabItem.findViewById(R.id.tv_tab);
                String key = tabTextView.getText().toString();
                // The picker opens only when the tapped tab is already selected and its title is a
                // stable coin.
                if (tabItem.isSelected() && stableCoins.contains(key)) {
                    showMarketDialog(tabTextView);
                }
            }
        });

        mSmartTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPageIndex = position;
                // Redraws the end arrow of every tab: stable-coin tabs get the selected or gray
                // down arrow by selection state, and other tabs get none.
                for (int i = 0; i < markets.size(); i++) {
                    View tabItem = mSmartTabLayout.getTabAt(i);
                    TextWithDrawableView tabTextView = (TextWithDrawableView) tabItem.findViewById(R.id.tv_tab);
                    tabTextView.setDrawableEnd(!stableCoins.contains(tabTextView.getText().toString()) ? null :
                            (tabItem.isSelected() ? arrowDownSelected : arrowDownGray));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void requestData() {
        super.requestData();

        stableCoins = SpotMarketConfig.getStableCoins();
        // The default label goes first, so a tab showing it counts as a stable-coin tab.
        stableCoins.add(0, "USD\u24C8");

        List<String> markets = SpotMarketConfig.getTradingAreas();
        // With no trading areas, no tabs are built and no state is restored.
        if (markets == null) {
            return;
        }
        setupTabs(markets);

        // Deferred to the view queue so it runs after the tabs exist; setChecked fires the
        // checkbox listeners, which post the saved filters to the pages.
        mEtSearch.post(new Runnable() {
            @Override
            public void run() {
                mCbSelected.setChecked(selectedOnly);
                mCbMargin.setChecked(marginOnly);
                mVpTradingMarket.setCurrentItem(currentPageIndex);
            }
        });
    }

    private void showMarketDialog(TextWithDrawableView tabTextView) {
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }

        // A fresh list from the config with the localized "all" entry prepended.
        List<String> marketList = SpotMarketConfig.getStableCoins();
        String all = getResources().getString(R.string.all);
        marketList.add(0, all);
        // The arrow points up while the dialog is open; the dismiss listener turns it back down.
        tabTextView.setDrawableEnd(arrowUp);
        MarketSelectDialog dialog = new MarketSelectDialog(this);
        dialog.setItems(marketList);
        // The default label is shown as "all" in the dialog.
        dialog.setSelectedItem("USD\u24C8".equals(currentStableCoin) ? all : currentStableCoin);
        dialog.setOnItemSelectListener((position, market) -> {
            dialog.dismiss();
            if (!market.equals(currentStableCoin)) {
                // Choosing "all" stores the default label, and any other choice is stored as it
                // is, in both the instance and static fields. The tab is then renamed and the
                // pages are notified.
                currentStableCoin = all.equals(market) ? "USD\u24C8" : market;
                stableCoin = currentStableCoin;
                tabTextView.setText(currentStableCoin);
                EventBus.getDefault().post(new UpdateDrawerStableCoinEvent(currentStableCoin));
            }
        });
        dialog.show();
        // Set after show; on every dismissal it restores the selected down arrow.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                tabTextView.setDrawableEnd(arrowDownSelected);
            }
        });
    }

    private void setupTabs(List<String> markets) {
        this.markets = markets;
        // Changes the caller's list by inserting the collected-market tab at 0, so list positions
        // match page indices.
        markets.add(0, getString(R.string.collected_market));
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(this);
        for (String market : markets) {
            Bundler bundler = new Bundler();
            // A stable-coin area is titled and passed with the currently chosen coin instead of
            // its own name.
            if (stableCoins.contains(market)) {
                market = currentStableCoin;
            }
            bundler.putString("tradingArea", market);
            bundler.putBoolean("showTurnover", showTurnover);
            bundler.putInt("sortMode", sortMode);
            creator.add(market, ExchangeDrawerFragment.class, bundler.get());
        }

        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        mVpTradingMarket.setAdapter(pagerAdapter);
        mSmartTabLayout.setViewPager(mVpTradingMarket);
        // An offscreen limit equal to the page count keeps every page in memory.
        mVpTradingMarket.setOffscreenPageLimit(this.markets.size());

        // Default page: 0 if the has_collected_market preference is set, otherwise the position of
        // the default trading area. For example, with markets ["collected", "BTC", "ETH"] and
        // default "ETH" the index is 2; an empty default or no match gives 1.
        if (currentPageIndex == -1) {
            if (PreferenceUtils.getBoolean("has_collected_market", false)) {
                currentPageIndex = 0;
            } else {
                String defaultMarket = SpotMarketConfig.getDefaultTradingArea();
                int index = 1;
                if (!StringUtils.isEmpty(defaultMarket)) {
                    for (int i = 0; i < markets.size(); i++) {
                        if (defaultMarket.equals(markets.get(i))) {
                            index = i;
                            break;
                        }
                    }
                }
                currentPageIndex = index;
            }
        }

        // Sets the initial end arrows by the same rule as onPageSelected.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            View tabItem = mSmartTabLayout.getTabAt(i);
            TextWithDrawableView tabTextView = (TextWithDrawableView) tabItem.findViewById(R.id.tv_tab);

            tabTextView.setDrawableEnd(!stableCoins.contains(tabTextView.getText().toString()) ? null :
                    (tabItem.isSelected() ? arrowDownSelected : arrowDownGray));
        }
    }

    /**
     * Takes a View so it can serve as a click handler; it only finishes.
     */
    public void close(View view) {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Plays the drawer exit animation with no enter animation for the screen underneath.
        overridePendingTransition(0, R.anim.drawer_exit);
    }

    /**
     * Current filter text; it is set only after upper-casing, so it is never mixed case.
     */
    public String getSearchText() {
        return searchText;
    }

    /**
     * Matches by tab title, so a stable-coin tab must be named by its current coin. A positive
     * tipValue shows the dot on the first matching tab, and zero or less hides it; on stable-coin
     * tabs the dot gets a 10dp right margin.
     */
    public void updateTabTipPoint(String tab, int tipValue) {
        for (int i = 0; i < markets.size(); i++) {
            View tabItem = mSmartTabLayout.getTabAt(i);
            TextWithDrawableView tabTextView = (TextWithDrawableView) tabItem.findViewById(R.id.tv_tab);
            String key = tabTextView.getText().toString();
            if (tab.equals(key)) {
                ImageView tipPoint = (ImageView) tabItem.findViewById(R.id.iv_tips_point);
                tipPoint.setVisibility(tipValue <= 0 ? View.GONE : View.VISIBLE);
                if (stableCoins.contains(key)) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) tipPoint.getLayoutParams();
                    params.rightMargin = DensityUtils.dp2px(10.0F);
                    tipPoint.setLayoutParams(params);
                }
                break;
            }
        }
    }

    /**
     * Keeps sortMode in step with sort changes from any sender, so the toggle mapping works from
     * the latest mode.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrawerSortEvent(DrawerSortEvent event) {
        sortMode = event.getSortMode();
    }

}
