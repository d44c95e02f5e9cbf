/*
 * Binds the fragment_p2p_home layout: a LinearLayout root with a title bar, a dismissible margin
 * tip, a status-and-action area, tabs with a ViewPager2 and two included sub-layouts. inflate
 * builds the tree and hands the root to bind. bind resolves twelve IDs in a fixed order and turns
 * the first absent one into a NullPointerException naming it. For the two includes, bind first
 * finds the include's root by its ID, then passes that view to the sub-layout's own bind. The
 * result is exposed as a nested binding (buyCoinSelect, operationsTip) rather than a plain view.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.quarenia.trade.widget.TextWithDrawableView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentP2pHomeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextWithDrawableView fiatCurrencyButton;

    @NonNull
    public final ConstraintLayout statusAndActionLayout;

    @NonNull
    public final FrameLayout marginTipLayout;

    /**
     * Nested binding over the include_buy_coin_select subtree; its views are reached through this
     * object, not through fields of this class.
     */
    @NonNull
    public final LayoutFiatCurrencySelectBinding buyCoinSelect;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView marginTipCloseIcon;

    @NonNull
    public final AppCompatImageView operationIcon;

    /**
     * Nested binding built from the view with ID operation_layout; note that the field name
     * differs from that ID.
     */
    @NonNull
    public final LayoutP2pOperationsTipBinding operationsTip;

    /**
     * The tabs and pager are looked up separately; bind does not connect them to each other.
     */
    @NonNull
    public final TabLayout advertiseTypeTabs;

    @NonNull
    public final TextView marginTipText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ViewPager2 advertiseTypePager;

    private FragmentP2pHomeBinding(@NonNull LinearLayout rootView,
            @NonNull TextWithDrawableView fiatCurrencyButton,
            @NonNull ConstraintLayout statusAndActionLayout,
            @NonNull FrameLayout marginTipLayout,
            @NonNull LayoutFiatCurrencySelectBinding buyCoinSelect,
            @NonNull ImageView backIcon, @NonNull ImageView marginTipCloseIcon,
            @NonNull AppCompatImageView operationIcon,
            @NonNull LayoutP2pOperationsTipBinding operationsTip,
            @NonNull TabLayout advertiseTypeTabs, @NonNull TextView marginTipText,
            @NonNull TextView titleText, @NonNull ViewPager2 advertiseTypePager) {
        this.rootView = rootView;
        this.fiatCurrencyButton = fiatCurrencyButton;
        this.statusAndActionLayout = statusAndActionLayout;
        this.marginTipLayout = marginTipLayout;
        this.buyCoinSelect = buyCoinSelect;
        this.backIcon = backIcon;
        this.marginTipCloseIcon = marginTipCloseIcon;
        this.operationIcon = operationIcon;
        this.operationsTip = operationsTip;
        this.advertiseTypeTabs = advertiseTypeTabs;
        this.marginTipText = marginTipText;
        this.titleText = titleText;
        this.advertiseTypePager = advertiseTypePager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentP2pHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // No-parent form: the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentP2pHomeBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only supplies layout params; attaching is
        // done manually below.
        View root = inflater.inflate(R.layout.fragment_p2p_home, parent, false);
        // When true, parent must be non-null, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentP2pHomeBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in this order, and the first missing ID ends the block. For example, with
        // both iv_back and tv_title absent, the message names iv_back.
        missingId: {
            TextWithDrawableView fiatCurrencyButton = ViewBindings.findChildViewById(rootView, R.id.btn_fiat_currency);
            if (fiatCurrencyButton == null) {
                id = R.id.btn_fiat_currency;
                break missingId;
            }

            ConstraintLayout statusAndActionLayout = ViewBindings.findChildViewById(rootView, R.id.cl_status_and_action);
            if (statusAndActionLayout == null) {
                id = R.id.cl_status_and_action;
                break missingId;
            }

            FrameLayout marginTipLayout = ViewBindings.findChildViewById(rootView, R.id.fl_margin_tip);
            if (marginTipLayout == null) {
                id = R.id.fl_margin_tip;
                break missingId;
            }

            // Only the include root's presence is checked here. That root is then handed to
            // LayoutFiatCurrencySelectBinding.bind, and anything that call throws propagates out
            // of this method unchanged.
            View includeBuyCoinSelect = ViewBindings.findChildViewById(rootView, R.id.include_buy_coin_select);
            if (includeBuyCoinSelect == null) {
                id = R.id.include_buy_coin_select;
                break missingId;
            }
            LayoutFiatCurrencySelectBinding buyCoinSelect = LayoutFiatCurrencySelectBinding.bind(includeBuyCoinSelect);

            // The result is cast to the declared type, so an ID on a different widget class fails
            // with ClassCastException rather than the missing-view message.
            ImageView backIcon = ViewBindings.findChildViewById(rootView, R.id.iv_back);
            if (backIcon == null) {
                id = R.id.iv_back;
                break missingId;
            }

            ImageView marginTipCloseIcon = ViewBindings.findChildViewById(rootView, R.id.iv_margin_tip_close);
            if (marginTipCloseIcon == null) {
                id = R.id.iv_margin_tip_close;
                break missingId;
            }

            AppCompatImageView operationIcon = ViewBindings.findChildViewById(rootView, R.id.iv_operation);
            if (operationIcon == null) {
                id = R.id.iv_operation;
                break missingId;
            }

            // The operations-tip include is looked up under operation_layout, so a missing include
            // is reported with that ID.
            View operationLayout = ViewBindings.findChildViewById(rootView, R.id.operation_layout);
            if (operationLayout == null) {
                id = R.id.operation_layout;
                break missingId;
            }
            // As with the other include, failures inside this nested bind pass straight through to
            // the caller.
            LayoutP2pOperationsTipBinding operationsTip = LayoutP2pOperationsTipBinding.bind(operationLayout);

            TabLayout advertiseTypeTabs = ViewBindings.findChildViewById(rootView, R.id.tab_advertise_type);
            if (advertiseTypeTabs == null) {
                id = R.id.tab_advertise_type;
                break missingId;
            }

            TextView marginTipText = ViewBindings.findChildViewById(rootView, R.id.tv_margin_tip);
            if (marginTipText == null) {
                id = R.id.tv_margin_tip;
                break missingId;
            }

            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tv_title);
            if (titleText == null) {
                id = R.id.tv_title;
                break missingId;
            }

            // Last lookup; reaching the constructor below means all twelve IDs were found.
            ViewPager2 advertiseTypePager = ViewBindings.findChildViewById(rootView, R.id.vp_advertise_type);
            if (advertiseTypePager == null) {
                id = R.id.vp_advertise_type;
                break missingId;
            }

            // Casts the root to LinearLayout; another root class throws ClassCastException. The
            // arguments follow the constructor's parameter order, which matches the lookup order.
            return new FragmentP2pHomeBinding((LinearLayout) rootView, fiatCurrencyButton,
                    statusAndActionLayout, marginTipLayout, buyCoinSelect, backIcon, marginTipCloseIcon,
                    operationIcon, operationsTip, advertiseTypeTabs, marginTipText, titleText,
                    advertiseTypePager);
        }
        // Reached only by a break; the resource name of the recorded ID goes into the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
