/*
 * Inflates a bar of four TabWidget tabs into this LinearLayout, maps each tab to an index 0–3, and
 * keeps the selected tab checked and in bold. A click runs onClick, then handleTabSelect, which
 * lets the registered OnTabClickListener veto the index and ignores a repeat of the current tab.
 * It then calls selectTab, which stores currentTab, sets each tab's checked flag and calls
 * refreshTabStyles to update the typefaces. selectTab is public and skips both the listener and
 * the same-tab check, so callers can force a selection. setTabVisibility switches between two sets
 * of visible tabs.
 */
package com.quarenia.trade.widget.copytrading;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TabWidget;

public class CopyTradingMainTabLayout extends LinearLayout implements View.OnClickListener {
    private TabWidget homeTab;
    private TabWidget tradeTab;
    private TabWidget leadOrderTab;
    private TabWidget followOrderTab;
    private OnTabClickListener tabClickListener;

    /**
     * Starts at -1 so that no tab counts as selected; the first handleTabSelect with any index 0–3
     * is therefore never dropped as a repeat.
     */
    private int currentTab = -1;

    public CopyTradingMainTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initTabs must run before bindTabClicks, because bindTabClicks uses the tab fields that
     * initTabs looks up.
     */
    public CopyTradingMainTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTabs();
        bindTabClicks();
    }

    private void initTabs() {
        // Inflating with attachToRoot true adds the layout's children directly under this view,
        // which lets findViewById on this view find the tabs; each tab's text is then limited to
        // one line.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_copy_trading_main_tab, this, true);
        homeTab = findViewById(R.id.tab_home);
        homeTab.setTabMaxLine(1);
        tradeTab = findViewById(R.id.tab_trade);
        tradeTab.setTabMaxLine(1);
        leadOrderTab = findViewById(R.id.tab_mine_lead_order);
        leadOrderTab.setTabMaxLine(1);
        followOrderTab = findViewById(R.id.tab_mine_follow_order);
        followOrderTab.setTabMaxLine(1);
    }

    private void bindTabClicks() {
        homeTab.setOnClickListener(this);
        tradeTab.setOnClickListener(this);
        leadOrderTab.setOnClickListener(this);
        followOrderTab.setOnClickListener(this);
    }

    /**
     * Mirrors the checked state that selectTab just set. An index outside 0–3 matches no case and
     * leaves every typeface as it was.
     */
    private void refreshTabStyles() {
        switch (currentTab) {
            case 0:
                setTabBold(homeTab, true);
                setTabBold(tradeTab, false);
                setTabBold(leadOrderTab, false);
                setTabBold(followOrderTab, false);
                break;
            case 1:
                setTabBold(homeTab, false);
                setTabBold(tradeTab, true);
                setTabBold(leadOrderTab, false);
                setTabBold(followOrderTab, false);
                break;
            case 2:
                setTabBold(homeTab, false);
                setTabBold(tradeTab, false);
                setTabBold(leadOrderTab, true);
                setTabBold(followOrderTab, false);
                break;
            case 3:
                setTabBold(homeTab, false);
                setTabBold(tradeTab, false);
                setTabBold(leadOrderTab, false);
                setTabBold(followOrderTab, true);
                break;
        }
    }

    /**
     * The listener is asked first, even for the tab that is already current, and returning true
     * stops the selection. For example, with currentTab 1 and a trade click, intercept(1) is
     * called; if it returns false, the same-index check then returns without changes.
     */
    public void handleTabSelect(int index) {
        if (tabClickListener != null && tabClickListener.intercept(index)) {
            return;
        }
        if (currentTab == index) {
            return;
        }
        selectTab(index);
    }

    /**
     * Does nothing when the tab has no text view.
     */
    public void setTabBold(TabWidget tabWidget, boolean bold) {
        TextView tvTab = tabWidget.getTabTextView();
        if (tvTab != null) {
            if (bold) {
                tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                tvTab.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    public void selectTab(int index) {
        // Stored before the switch, so an out-of-range index is still recorded even though no
        // checked flag changes.
        currentTab = index;
        switch (index) {
            case 0:
                homeTab.setChecked(true);
                tradeTab.setChecked(false);
                leadOrderTab.setChecked(false);
                followOrderTab.setChecked(false);
                break;
            case 1:
                homeTab.setChecked(false);
                tradeTab.setChecked(true);
                leadOrderTab.setChecked(false);
                followOrderTab.setChecked(false);
                break;
            case 2:
                homeTab.setChecked(false);
                tradeTab.setChecked(false);
                leadOrderTab.setChecked(true);
                followOrderTab.setChecked(false);
                break;
            case 3:
                homeTab.setChecked(false);
                tradeTab.setChecked(false);
                leadOrderTab.setChecked(false);
                followOrderTab.setChecked(true);
                break;
        }
        refreshTabStyles();
    }


    @Override
    public void onClick(View view) {
        // Ids map to indices in the order home 0, trade 1, lead order 2, follow order 3; any other
        // id is ignored.
        switch (view.getId()) {
            case R.id.tab_home:
                handleTabSelect(0);
                break;
            case R.id.tab_trade:
                handleTabSelect(1);
                break;
            case R.id.tab_mine_lead_order:
                handleTabSelect(2);
                break;
            case R.id.tab_mine_follow_order:
                handleTabSelect(3);
                break;

        }
    }

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.tabClickListener = onTabClickListener;
    }

    /**
     * Only visibility changes here; currentTab and the checked flags stay as they were, so the
     * selected tab can be one that is now hidden.
     */
    public void setTabVisibility(boolean isLeader) {
        if (isLeader) {
            leadOrderTab.setVisibility(View.VISIBLE);
            followOrderTab.setVisibility(View.GONE);
            tradeTab.setVisibility(View.VISIBLE);
        } else {
            leadOrderTab.setVisibility(View.GONE);
            followOrderTab.setVisibility(View.VISIBLE);
            tradeTab.setVisibility(View.GONE);
        }

    }

    /**
     * Returning true consumes the click and keeps the current selection unchanged.
     */
    public interface OnTabClickListener {
        boolean intercept(int target);
    }
}
