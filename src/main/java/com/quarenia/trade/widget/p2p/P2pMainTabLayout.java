/*
 * A bottom tab bar of four TabWidget tabs inflated from a layout, where a tap becomes a position
 * index (home 0, orders 1, ad 2, mine 3). The index first passes an optional interceptor, then
 * exactly one tab is checked and its label is bolded. selectTab is the guarded entry used by
 * clicks, while setCurrentTab applies a position directly. Both lead into the same
 * check-then-style update, so selectedIndex and the checked tab stay in step.
 */
package com.quarenia.trade.widget.p2p;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TabWidget;

public class P2pMainTabLayout extends LinearLayout implements View.OnClickListener {
    private TabWidget tabHome;
    private TabWidget tabOrders;
    private TabWidget tabMine;
    private TabWidget tabAd;

    /**
     * -1 means nothing is selected yet, so the first selectTab call for any of 0..3 is never
     * skipped as a repeat.
     */
    private int selectedIndex = -1;

    private boolean ready = false;
    private TabInterceptor tabInterceptor;

    public P2pMainTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public P2pMainTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The views must exist before listeners can be attached, so inflation runs first; both
        // constructors end up here.
        initViews();
        bindClickListeners();
    }

    private void initViews() {
        // Attaching to this view is what lets getTab read child 0 as the tab container; that holds
        // only if the layout's root is a single ViewGroup holding the tabs.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_p2p_main_tab, this, true);
        tabHome = findViewById(R.id.tab_home);
        tabOrders = findViewById(R.id.tab_orders);
        tabAd = findViewById(R.id.tab_ad);
        tabMine = findViewById(R.id.tab_mine);
    }

    private void bindClickListeners() {
        tabHome.setOnClickListener(this);
        tabOrders.setOnClickListener(this);
        tabMine.setOnClickListener(this);
        tabAd.setOnClickListener(this);
    }

    /**
     * Bolds the label of the tab at selectedIndex and unbolds the rest; a value outside 0..3
     * leaves every typeface unchanged.
     */
    private void updateTabStyles() {
        // 设置文字加粗
        switch (selectedIndex) {
            case 0:
                setTabTextBold(tabHome, true);
                setTabTextBold(tabOrders, false);
                setTabTextBold(tabAd, false);
                setTabTextBold(tabMine, false);
                break;
            case 1:
                setTabTextBold(tabHome, false);
                setTabTextBold(tabOrders, true);
                setTabTextBold(tabAd, false);

                setTabTextBold(tabMine, false);
                break;
            case 2:
                setTabTextBold(tabHome, false);
                setTabTextBold(tabOrders, false);
                setTabTextBold(tabAd, true);
                setTabTextBold(tabMine, false);
                break;
            case 3:
                setTabTextBold(tabHome, false);
                setTabTextBold(tabOrders, false);
                setTabTextBold(tabAd, false);
                setTabTextBold(tabMine, true);
                break;
        }
    }

    public void selectTab(int position) {
        // The interceptor runs first, even for the tab that is already selected; returning true
        // swallows the tap and leaves selection and styles as they were. Example: an interceptor
        // that returns true for 3 keeps the Mine tab from ever being chosen by tap.
        if (tabInterceptor != null && tabInterceptor.onTabClick(position)) {
            return;
        }
        // A repeat tap on the current tab does nothing after the interceptor has seen it.
        if (selectedIndex == position) {
            return;
        }


        setCurrentTab(position);

    }

    /**
     * Looks the tab up by child order inside the inflated container rather than through the
     * fields; an out-of-range index yields null.
     */
    public TabWidget getTab(int index) {
        ViewGroup container = (ViewGroup) getChildAt(0);
        return (TabWidget) container.getChildAt(index);
    }

    public void setTabTextBold(TabWidget tabWidget, boolean isBold) {
        // Tabs without a label TextView are skipped rather than failing.
        TextView textView = tabWidget.getTabTextView();
        if (textView != null) {
            if (isBold) {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    /**
     * Skips both the interceptor and the repeat check. For position 2 the Ad tab is checked and
     * the other three are unchecked, then updateTabStyles bolds only its label. A value outside
     * 0..3 is still stored but changes no tab.
     */
    public void setCurrentTab(int position) {
        selectedIndex = position;

        switch (position) {
            case 0:
                tabHome.setChecked(true);
                tabOrders.setChecked(false);
                tabAd.setChecked(false);
                tabMine.setChecked(false);
                break;
            case 1:
                tabHome.setChecked(false);
                tabOrders.setChecked(true);
                tabAd.setChecked(false);
                tabMine.setChecked(false);
                break;
            case 2:
                tabHome.setChecked(false);
                tabOrders.setChecked(false);
                tabAd.setChecked(true);
                tabMine.setChecked(false);
                break;
            case 3:
                tabHome.setChecked(false);
                tabOrders.setChecked(false);
                tabAd.setChecked(false);
                tabMine.setChecked(true);
                break;
        }

        updateTabStyles();
    }

    /**
     * Lets the owner veto a tab change: returning true consumes the tap.
     */
    public interface TabInterceptor {
        boolean onTabClick(int index);
    }

    @Override
    public void onClick(View view) {
        // Each tab id maps to its fixed position; any other view id is ignored.
        switch (view.getId()) {
            case R.id.tab_home:
                selectTab(0);
                break;
            case R.id.tab_mine:
                selectTab(3);
                break;
            case R.id.tab_orders:
                selectTab(1);
                break;
            case R.id.tab_ad:
                selectTab(2);
            default:
                break;
        }
    }

    /**
     * Takes a View visibility constant; hiding the Ad tab does not renumber positions, so Mine
     * stays 3.
     */
    public void setAdTabVisibility(int visible) {
        tabAd.setVisibility(visible);
    }

    public void setOnTabClickListener(TabInterceptor listener) {
        this.tabInterceptor = listener;
    }
}
