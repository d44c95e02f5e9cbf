/*
 * Binds the orders screen layout, whose root is a LinearLayout, to final fields for its title,
 * back button, operation icon, status area, order-type tabs, pager and an embedded tip layout.
 * Callers get an instance from an inflate overload, which builds the view tree and passes its root
 * to bind, or by calling bind on a tree they already have. bind looks up each required child by ID
 * once, so later access is a plain field read. If any child is absent it throws instead of
 * returning a partly filled object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Every view field is final and set only by the private constructor, which only bind calls, so an
 * instance exists only once every lookup has found its view.
 */
public final class FragmentP2pOrdersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout statusAndActionLayout;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final AppCompatImageView operationIcon;

    /**
     * Holds the wrapper for the included tip layout rather than the raw view found under
     * operation_layout; the tip's own children are reached through this wrapper.
     */
    @NonNull
    public final LayoutP2pOperationsTipBinding operationTip;

    @NonNull
    public final TabLayout ordersTypeTabs;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ViewPager2 ordersPager;

    private FragmentP2pOrdersBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout statusAndActionLayout, @NonNull ImageView backButton,
            @NonNull AppCompatImageView operationIcon,
            @NonNull LayoutP2pOperationsTipBinding operationTip,
            @NonNull TabLayout ordersTypeTabs, @NonNull TextView titleText,
            @NonNull ViewPager2 ordersPager) {
        this.rootView = rootView;
        this.statusAndActionLayout = statusAndActionLayout;
        this.backButton = backButton;
        this.operationIcon = operationIcon;
        this.operationTip = operationTip;
        this.ordersTypeTabs = ordersTypeTabs;
        this.titleText = titleText;
        this.ordersPager = ordersPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the view bind was given, cast to LinearLayout.
        return rootView;
    }

    @NonNull
    public static FragmentP2pOrdersBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentP2pOrdersBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the layout's own root rather than
        // the parent; a non-null parent here only supplies layout params, and attaching is done by
        // hand below.
        View root = inflater.inflate(R.layout.fragment_p2p_orders, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent this call throws NullPointerException
            // before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentP2pOrdersBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // Each found view falls through to the next lookup; a break skips the return and reaches
        // the throw with id still set to the ID that failed. E.g. if iv_back is absent,
        // cl_status_and_action passes, id becomes R.id.iv_back, the lookup returns null and the
        // message names iv_back.
        missingId: {
            id = R.id.cl_status_and_action;
            ConstraintLayout statusAndActionLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusAndActionLayout == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.iv_operation;
            AppCompatImageView operationIcon = ViewBindings.findChildViewById(rootView, id);
            if (operationIcon == null) {
                break missingId;
            }

            id = R.id.operation_layout;
            View operationTip = ViewBindings.findChildViewById(rootView, id);
            if (operationTip == null) {
                break missingId;
            }
            // Only the wrapper built from the found view is kept; the raw View is not stored in
            // any field.
            LayoutP2pOperationsTipBinding binding_operationTip = LayoutP2pOperationsTipBinding.bind(operationTip);

            id = R.id.tab_orders_type;
            TabLayout ordersTypeTabs = ViewBindings.findChildViewById(rootView, id);
            if (ordersTypeTabs == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.vp_orders;
            ViewPager2 ordersPager = ViewBindings.findChildViewById(rootView, id);
            if (ordersPager == null) {
                break missingId;
            }

            // The cast runs only after all children are found, so a root that is not a
            // LinearLayout fails with ClassCastException, not a missing-view message.
            return new FragmentP2pOrdersBinding((LinearLayout) rootView, statusAndActionLayout,
                    backButton, operationIcon, binding_operationTip, ordersTypeTabs, titleText,
                    ordersPager);
        }
        // Turns the numeric ID into its resource name for the message; an ID these resources do
        // not know makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
