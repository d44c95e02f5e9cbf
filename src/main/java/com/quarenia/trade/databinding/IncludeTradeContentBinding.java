/*
 * Binds the include_trade_content layout, which is inflated straight into a caller-supplied parent
 * that then acts as the root. bind looks up three plain views and the tab layout by id. It also
 * finds six included sub-layouts and passes each one's root to that sub-layout's own bind, nesting
 * their bindings as fields. The first missing id at this level ends binding with an exception
 * naming it. A view missing inside a nested layout fails inside that nested bind instead.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.AdminNotificationBar;
import com.quarenia.trade.widget.ExchangeMarketTypeTabLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds views from the parent it was inflated into, plus one nested binding per included
 * sub-layout; instances come only from bind through the private constructor.
 */
public final class IncludeTradeContentBinding implements ViewBinding {
    /**
     * The parent passed to inflate, or whatever view bind received; typed as plain View because no
     * particular container type is required of it.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final AdminNotificationBar adminNotificationBar;

    @NonNull
    public final FrameLayout flSpotAndCountDown;

    @NonNull
    public final FrameLayout flStWrapper;

    /**
     * The binding for the include_st_bar sub-layout, built by IncludeStBarBinding.bind on the view
     * found by that id.
     */
    @NonNull
    public final IncludeStBarBinding includeStBar;

    @NonNull
    public final IncludeTradeCountDownBinding includeTradeCountDown;

    @NonNull
    public final IncludeTradeMarginHeaderBinding includeTradeMarginHeader;

    @NonNull
    public final IncludeTradeMarginOrderAreaBinding includeTradeMarginOrderArea;

    @NonNull
    public final IncludeTradeOrderBookAreaBinding includeTradeOrderBookArea;

    @NonNull
    public final IncludeTradeSpotOrderAreaBinding includeTradeSpotOrderArea;

    @NonNull
    public final ExchangeMarketTypeTabLayout tradeMarketTypeTabLayout;

    /**
     * Receives views and nested bindings that bind has already verified, and stores them
     * unchanged.
     */
    private IncludeTradeContentBinding(@NonNull View rootView,
            @NonNull AdminNotificationBar adminNotificationBar,
            @NonNull FrameLayout flSpotAndCountDown, @NonNull FrameLayout flStWrapper,
            @NonNull IncludeStBarBinding includeStBar,
            @NonNull IncludeTradeCountDownBinding includeTradeCountDown,
            @NonNull IncludeTradeMarginHeaderBinding includeTradeMarginHeader,
            @NonNull IncludeTradeMarginOrderAreaBinding includeTradeMarginOrderArea,
            @NonNull IncludeTradeOrderBookAreaBinding includeTradeOrderBookArea,
            @NonNull IncludeTradeSpotOrderAreaBinding includeTradeSpotOrderArea,
            @NonNull ExchangeMarketTypeTabLayout tradeMarketTypeTabLayout) {
        this.rootView = rootView;
        this.adminNotificationBar = adminNotificationBar;
        this.flSpotAndCountDown = flSpotAndCountDown;
        this.flStWrapper = flStWrapper;
        this.includeStBar = includeStBar;
        this.includeTradeCountDown = includeTradeCountDown;
        this.includeTradeMarginHeader = includeTradeMarginHeader;
        this.includeTradeMarginOrderArea = includeTradeMarginOrderArea;
        this.includeTradeOrderBookArea = includeTradeOrderBookArea;
        this.includeTradeSpotOrderArea = includeTradeSpotOrderArea;
        this.tradeMarketTypeTabLayout = tradeMarketTypeTabLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * There is no overload without a parent, since the layout's views are placed directly into the
     * given parent.
     */
    @NonNull
    public static IncludeTradeContentBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Fails fast with a message naming the parent argument, before the inflater is used.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so the layout's children end up in parent,
        // and parent, not a new root, is what bind receives.
        inflater.inflate(R.layout.include_trade_content, parent);
        // Binding the parent means any view with a matching id already in that parent can be found
        // here.
        return bind(parent);
    }

    @NonNull
    public static IncludeTradeContentBinding bind(@NonNull View rootView) {
        // On a missing view, break out and report the id that was looked up last.
        int id;
        missingId: {
            // id is set before each lookup so that leaving the block names the view just tried;
            // for example, a missing fl_st_wrapper leaves R.id.fl_st_wrapper in id.
            id = R.id.admin_notification_bar;
            AdminNotificationBar adminNotificationBar = (AdminNotificationBar) ViewBindings.findChildViewById(rootView,
                    R.id.admin_notification_bar);
            if (adminNotificationBar == null) {
                break missingId;
            }

            id = R.id.fl_spot_and_count_down;
            FrameLayout flSpotAndCountDown = (FrameLayout) ViewBindings.findChildViewById(rootView,
                    R.id.fl_spot_and_count_down);
            if (flSpotAndCountDown == null) {
                break missingId;
            }

            id = R.id.fl_st_wrapper;
            FrameLayout flStWrapper = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_st_wrapper);
            if (flStWrapper == null) {
                break missingId;
            }

            id = R.id.include_st_bar;
            // An include is looked up as a plain View, with no cast, because its type is checked
            // by the nested bind.
            View includeStBar = ViewBindings.findChildViewById(rootView, R.id.include_st_bar);
            if (includeStBar == null) {
                break missingId;
            }
            // The nested bind checks the sub-layout's own children; if one is missing, that bind
            // throws its own exception with its own id, and this method's handler is not reached.
            IncludeStBarBinding binding_includeStBar = IncludeStBarBinding.bind(includeStBar);

            id = R.id.include_trade_count_down;
            View includeTradeCountDown = ViewBindings.findChildViewById(rootView, R.id.include_trade_count_down);
            if (includeTradeCountDown == null) {
                break missingId;
            }
            // The same count-down binding type that IncludeTradeCountDownBinding defines, so its
            // day, hour, minute, second and open-time views must all be present here.
            IncludeTradeCountDownBinding binding_includeTradeCountDown = IncludeTradeCountDownBinding.bind(includeTradeCountDown);

            id = R.id.include_trade_margin_header;
            View includeTradeMarginHeader = ViewBindings.findChildViewById(rootView, R.id.include_trade_margin_header);
            if (includeTradeMarginHeader == null) {
                break missingId;
            }
            // IncludeTradeMarginHeaderBinding.bind also requires its root to be a ConstraintLayout
            // and its seven ids to exist.
            IncludeTradeMarginHeaderBinding binding_includeTradeMarginHeader = IncludeTradeMarginHeaderBinding.bind(includeTradeMarginHeader);

            id = R.id.include_trade_margin_order_area;
            View includeTradeMarginOrderArea = ViewBindings.findChildViewById(rootView,
                    R.id.include_trade_margin_order_area);
            if (includeTradeMarginOrderArea == null) {
                break missingId;
            }
            IncludeTradeMarginOrderAreaBinding binding_includeTradeMarginOrderArea = IncludeTradeMarginOrderAreaBinding.bind(includeTradeMarginOrderArea);

            id = R.id.include_trade_order_book_area;
            View includeTradeOrderBookArea = ViewBindings.findChildViewById(rootView, R.id.include_trade_order_book_area);
            if (includeTradeOrderBookArea == null) {
                break missingId;
            }
            IncludeTradeOrderBookAreaBinding binding_includeTradeOrderBookArea = IncludeTradeOrderBookAreaBinding.bind(includeTradeOrderBookArea);

            id = R.id.include_trade_spot_order_area;
            View includeTradeSpotOrderArea = ViewBindings.findChildViewById(rootView, R.id.include_trade_spot_order_area);
            if (includeTradeSpotOrderArea == null) {
                break missingId;
            }
            IncludeTradeSpotOrderAreaBinding binding_includeTradeSpotOrderArea = IncludeTradeSpotOrderAreaBinding.bind(includeTradeSpotOrderArea);

            id = R.id.trade_market_type_tab_layout;
            // The cast requires this id to name an ExchangeMarketTypeTabLayout; another type
            // throws ClassCastException instead of the missing-view error.
            ExchangeMarketTypeTabLayout tradeMarketTypeTabLayout = (ExchangeMarketTypeTabLayout) ViewBindings.findChildViewById(
                    rootView, R.id.trade_market_type_tab_layout);
            if (tradeMarketTypeTabLayout == null) {
                break missingId;
            }

            // Reached only when all ten ids resolved and all six nested binds returned.
            return new IncludeTradeContentBinding(rootView, adminNotificationBar, flSpotAndCountDown,
                    flStWrapper, binding_includeStBar, binding_includeTradeCountDown,
                    binding_includeTradeMarginHeader, binding_includeTradeMarginOrderArea,
                    binding_includeTradeOrderBookArea, binding_includeTradeSpotOrderArea,
                    tradeMarketTypeTabLayout);
        }
        // Names the last id tried at this level, such as package:id/include_trade_spot_order_area,
        // in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
