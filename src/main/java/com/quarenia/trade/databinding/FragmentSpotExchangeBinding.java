/*
 * Gives typed access to the spot exchange fragment layout, whose root is a FrameLayout, with
 * fields for its notification bar, tip bar, swipe refresh container, consecutive scroller layout
 * and two included layouts. The inflate overloads load the layout and pass its root to bind. bind
 * resolves each id in order and throws at the first one it cannot find, naming that id. Each
 * included layout is wrapped in its own binding instead of being stored as a plain view.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.AdminNotificationBar;
import com.quarenia.trade.widget.tipbar.TipBar;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

public final class FragmentSpotExchangeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AdminNotificationBar adminNotificationBar;

    @NonNull
    public final ConsecutiveScrollerLayout consecutiveScrollerLayout;

    /**
     * A nested binding for the included action bar layout; its views are reached through that
     * binding's fields, not through this class.
     */
    @NonNull
    public final IncludeExchangeActionbarBinding includeExchangeActionbar;

    @NonNull
    public final IncludeKlineFloatingViewBinding includeKlineView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    @NonNull
    public final TipBar tipBar;

    private FragmentSpotExchangeBinding(@NonNull FrameLayout rootView,
            @NonNull AdminNotificationBar adminNotificationBar,
            @NonNull ConsecutiveScrollerLayout consecutiveScrollerLayout,
            @NonNull IncludeExchangeActionbarBinding includeExchangeActionbar,
            @NonNull IncludeKlineFloatingViewBinding includeKlineView,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TipBar tipBar) {
        this.rootView = rootView;
        this.adminNotificationBar = adminNotificationBar;
        this.consecutiveScrollerLayout = consecutiveScrollerLayout;
        this.includeExchangeActionbar = includeExchangeActionbar;
        this.includeKlineView = includeKlineView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tipBar = tipBar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSpotExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSpotExchangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToParent false gives the root layout parameters for the
        // parent's type. A true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_spot_exchange, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSpotExchangeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block and skips the return, so only the throw below
        // runs, with id naming the absent view.
        missingId: {
            id = R.id.admin_notification_bar;
            AdminNotificationBar adminNotificationBar = ViewBindings.findChildViewById(rootView, id);
            if (adminNotificationBar == null) {
                break missingId;
            }

            id = R.id.consecutive_scroller_layout;
            ConsecutiveScrollerLayout consecutiveScrollerLayout = ViewBindings.findChildViewById(rootView, id);
            if (consecutiveScrollerLayout == null) {
                break missingId;
            }

            id = R.id.include_exchange_actionbar;
            View includeExchangeActionbar = ViewBindings.findChildViewById(rootView, id);
            if (includeExchangeActionbar == null) {
                break missingId;
            }
            // An include counts as found when a view carries the include's id, and that view is
            // then handed to the nested binding class to bind its own children.
            IncludeExchangeActionbarBinding binding_includeExchangeActionbar = IncludeExchangeActionbarBinding.bind(includeExchangeActionbar);

            id = R.id.include_kline_view;
            View includeKlineView = ViewBindings.findChildViewById(rootView, id);
            if (includeKlineView == null) {
                break missingId;
            }
            IncludeKlineFloatingViewBinding binding_includeKlineView = IncludeKlineFloatingViewBinding.bind(includeKlineView);

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tip_bar;
            TipBar tipBar = ViewBindings.findChildViewById(rootView, id);
            if (tipBar == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a FrameLayout.
            return new FragmentSpotExchangeBinding((FrameLayout) rootView, adminNotificationBar,
                    consecutiveScrollerLayout, binding_includeExchangeActionbar, binding_includeKlineView, swipeRefreshLayout,
                    tipBar);
        }
        // For example, if tip_bar alone is missing, every earlier lookup succeeds, id ends as
        // R.id.tip_bar, and the message carries its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
