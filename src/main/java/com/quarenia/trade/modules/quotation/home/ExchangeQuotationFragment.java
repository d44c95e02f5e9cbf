/*
 * Builds the exchange market quotation view: a tab strip of trading areas, each page a
 * QuotationListFragment, plus a search box and two filter checkboxes whose state is broadcast over
 * EventBus. refreshData reads the currency and rebuilds the pager with a collected-markets tab
 * first, restoring the selected tab from preferences and market config. Tabs labelled with a
 * stable coin carry an arrow; tapping one that is already selected opens a picker whose choice is
 * posted as UpdateStableCoinEvent. Page changes are passed to the parent, which must be a
 * QuotationFragment. tabLayout must be assigned in onInitData before initViews attaches its
 * listeners.
 */
package com.quarenia.trade.modules.quotation.home;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quarenia.trade.event.account.LoginEvent;
import com.quarenia.trade.event.account.LogoutEvent;
import com.quarenia.trade.event.quotation.ExchangeMarketFilterEvent;
import com.quarenia.trade.event.quotation.ExchangeOnlyMarginEvent;
import com.quarenia.trade.event.quotation.ExchangeOnlySelectedEvent;
import com.quarenia.trade.event.quotation.UpdateStableCoinEvent;
import com.quarenia.trade.modules.quotation.QuotationFragment;
import com.quarenia.trade.play.R;
import com.quarenia.trade.utils.ActivityUtils;
import com.quarenia.trade.utils.CollectionUtils;
import com.quarenia.uicommon.utils.DensityUtils;
import com.quarenia.trade.utils.FastClickUtils;
import com.quarenia.trade.utils.LogUtils;
import com.quarenia.trade.utils.LoginUtils;
import com.quarenia.trade.utils.SpotMarketConfig;
import com.quarenia.trade.utils.PreferenceUtils;
import com.quarenia.trade.utils.StringUtils;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.Bundler;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.trade.modules.quotation.home.CoinPickerDialog;

public class ExchangeQuotationFragment extends BaseRefreshFragment {
    private SmartTabLayout tabLayout;
    private ViewPager viewPager;
    private FragmentPagerItemAdapter pagerAdapter;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.cb_selected)
    AppCompatCheckBox mCbSelected;
    @BindView(R.id.cb_margin)
    AppCompatCheckBox mCbMargin;
    /**
     * Index 0 holds the collected-markets label and the rest come from the market config. Its size
     * also bounds the tab loop in updateTipsPoint.
     */
    private List<String> tradingAreas = new ArrayList<>();
    private String searchKeyword;
    /**
     * onlySelected and onlyMargin keep the user's checkbox choices while a search forces both
     * boxes off, so they can be restored when the search is cleared.
     */
    private boolean isSearching, onlyMargin, onlySelected;
    private String currency;
    private Drawable arrowDownUnselected, arrowDownSelected, arrowUpDrawable;

    private List<String> stableCoinList;
    /**
     * The stored coin choice; the picker's "all" entry maps to this starting value.
     */
    private String selectedStableCoin = "USD\u24c8";
    @Override
    protected void onInitData() {
        super.onInitData();
        tabLayout = rootView.findViewById(R.id.quotation_tab_layout);
        viewPager = rootView.findViewById(R.id.quotation_view_pager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_exchange_quotation;
    }


    @Override
    protected void initViews() {
        super.initViews();
        EventBus.getDefault().register(this);
        // Gray down arrow for an unselected stable-coin tab, plain down arrow for the selected
        // one, and up arrow while the picker is open.
        arrowDownUnselected = getResources().getDrawable(R.drawable.ic_arrow_down_gray_9_6);
        arrowDownSelected = getResources().getDrawable(R.drawable.ic_arrow_down_9_6);
        arrowUpDrawable = getResources().getDrawable(R.drawable.ic_arrow_up_9_6);

        stableCoinList = SpotMarketConfig.getStableCoins();
        // Placed first so that a tab labelled with the "all" value still passes the stable-coin
        // checks and keeps its arrow and picker.
        stableCoinList.add(0, "USD\u24c8");

        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // keep the search input in upper case
                if (!text.equals(text.toUpperCase(Locale.ROOT))) {
                    // setText re-enters afterTextChanged, so returning here lets the second pass,
                    // with the upper-case text, post the filter. For example, typing "a" becomes
                    // "A" and one event with "A" is posted. The cursor is moved to the end because
                    // setText resets it.
                    String upper = text.toUpperCase(Locale.ROOT);
                    mEtSearch.setText(upper);
                    mEtSearch.setSelection(mEtSearch.getText().length());
                    return;
                }
                searchKeyword = text;
                if (!StringUtils.isEmpty(searchKeyword)) {
                    // isSearching is set before the boxes are unchecked, so their listeners post
                    // false without overwriting the saved choices.
                    isSearching = true;
                    mCbSelected.setChecked(false);
                    mCbMargin.setChecked(false);
                    mCbSelected.setEnabled(false);
                    mCbMargin.setEnabled(false);
                } else {
                    // Cleared first so the restoring setChecked calls store the same saved values
                    // back; setChecked fires a listener only when the state actually changes.
                    isSearching = false;
                    mCbSelected.setChecked(onlySelected);
                    mCbMargin.setChecked(onlyMargin);
                    mCbSelected.setEnabled(true);
                    mCbMargin.setEnabled(true);
                }
                EventBus.getDefault().post(new ExchangeMarketFilterEvent(searchKeyword));
            }
        });
        mCbSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // During a search the box is forced off, so only changes made outside a search are
                // remembered.
                if (!isSearching) {
                    onlySelected = isChecked;
                }
                EventBus.getDefault().post(new ExchangeOnlySelectedEvent(isChecked));
            }
        });
        mCbMargin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isSearching) {
                    onlyMargin = isChecked;
                }
                EventBus.getDefault().post(new ExchangeOnlyMarginEvent(isChecked));
            }
        });
        tabLayout.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                // Fast repeat taps are ignored. The picker opens only when the tapped tab is
                // already selected and its label is a stable coin, so a first tap on another tab
                // does nothing here.
                if (FastClickUtils.isFastClick())
                    return;

                View tab = tabLayout.getTabAt(position);
                TextWithDrawableView tvName = tab.findViewById(R.id.tv_trading_area);
                if (!tab.isSelected() || !stableCoinList.contains(tvName.getText().toString())) {
                    return;
                }
                showStableCoinPicker(tvName);
            }
        });
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Redraws every tab's end arrow for the new selection, using the same rule as
                // setupTabs, then reports the position to the parent, where 0 is the collected
                // tab.
                LogUtils.debug("ExchangeQuotationFragment", "tab: " + position);
                // reset arrow icon
                Drawable arrowDownDrawable;
                for (int i = 0; i < pagerAdapter.getCount(); i++) {
                    View tab = tabLayout.getTabAt(i);
                    TextWithDrawableView tvName = tab.findViewById(R.id.tv_trading_area);
                    if (!stableCoinList.contains(tvName.getText().toString())) {
                        tvName.setDrawableEnd(null);
                        continue;
                    }
                    arrowDownDrawable = tab.isSelected() ? arrowDownSelected : arrowDownUnselected;
                    tvName.setDrawableEnd(arrowDownDrawable);
                }
                ((QuotationFragment) getParentFragment()).updateEditVisibility(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void refreshData() {
        super.refreshData();
        // Read first because setupTabs puts the currency into every page's arguments.
        currency = LoginUtils.getCurrency();
        loadCollectedMarkets();
    }

    private void loadCollectedMarkets() {
        // A null area list leaves the current tabs untouched; otherwise the collected-markets
        // label is inserted at 0 and the pager is rebuilt.
        List<String> areas = SpotMarketConfig.getTradingAreas();
        if(areas == null)
            return;
        tradingAreas = areas;
        tradingAreas.add(0, getContext().getString(R.string.collected_market));
        setupTabs(tradingAreas);
    }

    private void resetFilters() {
        // Saved choices are cleared before the text, so if the watcher's empty branch runs, it
        // restores both boxes to unchecked and posts an empty search filter.
        onlyMargin = false;
        onlySelected = false;
        mEtSearch.setText("");
    }

    /**
     * Shows a picker for the stable coin of the clicked tab.
     */
    private void showStableCoinPicker(TextWithDrawableView textView) {
        // Does nothing once the fragment is no longer alive, and nothing when the config lists no
        // stable coins.
        if (!ActivityUtils.isAlive(ExchangeQuotationFragment.this)) {
            return;
        }
        List<String> item = SpotMarketConfig.getStableCoins();
        if (!CollectionUtils.isNotEmpty(item)) {
            return;
        }
        String all = getResources().getString(R.string.all);
        // The localized "all" label goes first; it is shown in place of the stored starting value
        // and turned back into it when picked.
        item.add(0, all);

        textView.setDrawableEnd(arrowUpDrawable);

        CoinPickerDialog dialog = new CoinPickerDialog(getContext());
        dialog.setItems(item);
        // Example: with the starting value stored, the dialog preselects the "all" label; with a
        // coin stored, it preselects that coin.
        dialog.setSelectedItem("USD\u24c8".equals(selectedStableCoin) ? all : selectedStableCoin);

        dialog.setOnItemClickListener((index, name) -> {
            dialog.dismiss();
            if (name.equals(selectedStableCoin)) {
                return;
            }
            if (all.equals(name)) {
                name = "USD\u24c8";
            }
            selectedStableCoin = name;
            // The tab label takes a value that is in stableCoinList, so the arrow and picker keep
            // working on this tab.
            textView.setText(name);
            EventBus.getDefault().post(new UpdateStableCoinEvent(selectedStableCoin)); // notify the market lists of the selected stable coin
        });
        dialog.show();
        // Set after show, which works because it fires only on dismissal. The tab is still
        // selected then, so it gets the selected down arrow.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                textView.setDrawableEnd(arrowDownSelected);
            }
        });
    }

    /**
     * Each area becomes a page titled with its name, with the area and the currency passed as
     * arguments.
     */
    private void setupTabs(List<String> tradingAreas) {
        FragmentPagerItems.Creator creator = FragmentPagerItems.with(getActivity());
        for (String tradingArea : tradingAreas) {
            Bundler bundler = new Bundler();
            bundler.putString("tradingArea", tradingArea);
            bundler.putString("currency", currency);
            creator.add(tradingArea, QuotationListFragment.class, bundler.get());
        }
        tabLayout.setDistributeEvenly(false);

        pagerAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), creator.create());
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every list page created and retained, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(tradingAreas.size());
        tabLayout.setViewPager(viewPager);
        // set selected tab
        if (PreferenceUtils.getBoolean("has_collected_market", false)) {
            // With the collected-markets preference set, page 0 opens and the parent is told
            // directly, because the pager may report no page change when it is already on page 0.
            viewPager.setCurrentItem(0);
            ((QuotationFragment) getParentFragment()).updateEditVisibility(0);
        } else {
            String selectedMarket = SpotMarketConfig.getSelectedTradingArea();
            // Default 1 is the first area after the collected tab, and a saved area name replaces
            // it by position. For example, with tradingAreas [collected, A, B] and "B" saved, the
            // result is 2; an unknown or empty name keeps 1.
            int selectedPosition = 1;
            if (!StringUtils.isEmpty(selectedMarket)) {
                for (int i = 0; i < tradingAreas.size(); i++) {
                    if (selectedMarket.equals(tradingAreas.get(i))) {
                        selectedPosition = i;
                        break;
                    }
                }
            }
            viewPager.setCurrentItem(selectedPosition);
        }
        // set text style of selected tab to bold
        TextView textView = tabLayout.getTabAt(viewPager.getCurrentItem()).findViewById(R.id.tv_trading_area);
        textView.setTypeface(Typeface.DEFAULT_BOLD);

        // reset arrow icon
        Drawable arrowDownDrawable;
        // Fresh tab views have no arrows yet, so the same rule as onPageSelected is applied once
        // here.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            View tab = tabLayout.getTabAt(i);
            TextWithDrawableView tvName = tab.findViewById(R.id.tv_trading_area);
            if (!stableCoinList.contains(tvName.getText().toString())) {
                tvName.setDrawableEnd(null);
                continue;
            }
            arrowDownDrawable = tab.isSelected() ? arrowDownSelected : arrowDownUnselected;
            tvName.setDrawableEnd(arrowDownDrawable);
        }
    }

    public void updateTipsPoint(String trandingArea, int collectedStatus) {
        // Finds the first tab whose label equals the area and shows its dot when collectedStatus
        // is positive, hiding it for 0 or less. A stable-coin tab, which also carries an end
        // arrow, gets a 10dp right margin on the dot.
        for (int i = 0; i < tradingAreas.size(); i++) {
            View tab = tabLayout.getTabAt(i);
            String name = ((TextWithDrawableView) tab.findViewById(R.id.tv_trading_area)).getText().toString();
            if (trandingArea.equals(name)) {
                ImageView ivTipsPoint = tab.findViewById(R.id.iv_tips_point);
                ivTipsPoint.setVisibility(collectedStatus > 0 ? View.VISIBLE : View.GONE);
                if (stableCoinList.contains(trandingArea)) {
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivTipsPoint.getLayoutParams();
                    params.rightMargin = DensityUtils.dp2px(10.0F);
                    ivTipsPoint.setLayoutParams(params);
                }
                break;
            }
        }
    }

    /**
     * Login and logout both clear the search and the remembered filters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        resetFilters();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        resetFilters();
    }
}
