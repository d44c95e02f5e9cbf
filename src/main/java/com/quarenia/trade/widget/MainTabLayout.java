package com.quarenia.trade.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.quarenia.trade.play.R;

/**
 * The main screen's bottom bar: home, markets, trade, futures and assets, in that order
 * (positions 0 to 4). It starts with home checked, as the main screen opens on home. A click
 * on another tab checks it through selectTab, which tells the listener; a click on the checked
 * tab goes to the listener as it is.
 */
public class MainTabLayout extends FrameLayout implements View.OnClickListener {

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    private final TabWidget[] tabs;
    private OnTabClickListener onTabClickListener;
    private int selectedPosition = -1;
    private boolean homeTabIconActive;

    public MainTabLayout(Context context) {
        this(context, null);
    }

    public MainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_main_tab_layout, this, true);
        tabs = new TabWidget[]{
                findViewById(R.id.tab_home),
                findViewById(R.id.tab_quotation),
                findViewById(R.id.tab_trade),
                findViewById(R.id.tab_contract),
                findViewById(R.id.tab_assets)
        };
        for (TabWidget tab : tabs) {
            tab.setOnClickListener(this);
        }
        selectTab(0); // no listener is set yet
    }

    public void setOnTabClick(OnTabClickListener listener) {
        this.onTabClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                if (i == selectedPosition) {
                    // A tap on the checked tab changes nothing here; the listener decides what it
                    // means (the home tab reloads its page).
                    if (onTabClickListener != null) {
                        onTabClickListener.onTabClick(i);
                    }
                } else {
                    selectTab(i);
                }
                return;
            }
        }
    }

    /**
     * Checks the tab at position and unchecks the others; a position outside 0..4 checks none.
     * When the checked tab changes to one of the five, the listener is told, so the screen shows
     * that tab's page whether the change came from a tap or from code.
     */
    public void selectTab(int position) {
        boolean changed = position != selectedPosition;
        selectedPosition = position;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setChecked(i == position);
        }
        if (changed && position >= 0 && position < tabs.length && onTabClickListener != null) {
            onTabClickListener.onTabClick(position);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * While active, the home tab shows its refresh state (icon selected even when the tab is
     * checked), and a tap on the checked home tab reloads the page instead of doing nothing.
     */
    public void setHomeTabIcon(Boolean active) {
        homeTabIconActive = active != null && active;
        tabs[0].getTabIconView().setActivated(homeTabIconActive);
    }

    public boolean isHomeTabIconActive() {
        return homeTabIconActive;
    }
}
