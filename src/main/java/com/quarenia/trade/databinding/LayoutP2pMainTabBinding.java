/*
 * Binds the tab-bar layout, whose root is a LinearLayout holding four children of the project's
 * TabWidget class. inflate passes the inflated root to bind, which finds the tabs by ID in
 * alphabetical order (ad, home, mine, orders) and builds the object only when all four are
 * present. That order only decides which missing ID is reported; it says nothing about the order
 * of the tabs on screen.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TabWidget;

public final class LayoutP2pMainTabBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The lookup in bind is typed, so a view at tab_ad that is not this TabWidget class throws
     * ClassCastException rather than the missing-view error.
     */
    @NonNull
    public final TabWidget adTab;

    @NonNull
    public final TabWidget homeTab;

    @NonNull
    public final TabWidget mineTab;

    @NonNull
    public final TabWidget ordersTab;

    /**
     * Private; bind calls it only after all four tabs are found, so no field is null.
     */
    private LayoutP2pMainTabBinding(@NonNull LinearLayout rootView, @NonNull TabWidget adTab,
            @NonNull TabWidget homeTab, @NonNull TabWidget mineTab, @NonNull TabWidget ordersTab) {
        this.rootView = rootView;
        this.adTab = adTab;
        this.homeTab = homeTab;
        this.mineTab = mineTab;
        this.ordersTab = ordersTab;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutP2pMainTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not applied to any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutP2pMainTabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here, so the parent only supplies LayoutParams; a true attachToParent
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.layout_p2p_main_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutP2pMainTabBinding bind(@NonNull View rootView) {
        int id;
        // A break lands on the throw below with id holding the tab ID that was not found; for
        // example, a missing tab_mine is reported even though tab_ad and tab_home were found.
        missingId: {
            id = R.id.tab_ad;
            TabWidget adTab = ViewBindings.findChildViewById(rootView, id);
            if (adTab == null) {
                break missingId;
            }

            id = R.id.tab_home;
            TabWidget homeTab = ViewBindings.findChildViewById(rootView, id);
            if (homeTab == null) {
                break missingId;
            }

            id = R.id.tab_mine;
            TabWidget mineTab = ViewBindings.findChildViewById(rootView, id);
            if (mineTab == null) {
                break missingId;
            }

            id = R.id.tab_orders;
            TabWidget ordersTab = ViewBindings.findChildViewById(rootView, id);
            if (ordersTab == null) {
                break missingId;
            }

            // The cast to LinearLayout runs last and throws ClassCastException for a root of
            // another type.
            return new LayoutP2pMainTabBinding((LinearLayout) rootView, adTab, homeTab, mineTab,
                    ordersTab);
        }
        // Turns the int ID into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
