/*
 * Binds a trading-area tab: a LinearLayout root containing a tips-point ImageView and a
 * TextWithDrawableView. inflate produces the view tree and bind resolves the two children in that
 * order. It builds the binding only when both are present and otherwise throws a
 * NullPointerException that names the missing ID.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

public final class ViewTabTradingAreaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView tipsPointIcon;

    @NonNull
    public final TextWithDrawableView tradingAreaView;

    private ViewTabTradingAreaBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView tipsPointIcon, @NonNull TextWithDrawableView tradingAreaView) {
        this.rootLayout = rootLayout;
        this.tipsPointIcon = tipsPointIcon;
        this.tradingAreaView = tradingAreaView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewTabTradingAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTabTradingAreaBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent while attachToRoot is false gives the root the parent's layout params
        // without adding it; addView below does the attaching when requested.
        View root = inflater.inflate(R.layout.view_tab_trading_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTabTradingAreaBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.iv_tips_point;
            ImageView tipsPointIcon = ViewBindings.findChildViewById(rootView, id);
            if (tipsPointIcon != null) {
                id = R.id.tv_trading_area;
                // The found view is cast unchecked to TextWithDrawableView, so another class under
                // tv_trading_area throws ClassCastException.
                TextWithDrawableView tradingAreaView = ViewBindings.findChildViewById(rootView, id);
                if (tradingAreaView != null) {
                    return new ViewTabTradingAreaBinding((LinearLayout) rootView, tipsPointIcon, tradingAreaView);
                }
                break missingId;
            }
        }
        // Reached only by a failed lookup, with id holding the last ID tried, e.g.
        // R.id.tv_trading_area when the icon was found but the text view was not.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
