/*
 * Wraps the views of the activity_hot_map_all layout in one object, so callers use typed fields
 * instead of repeated lookups. Both inflate methods load the layout and end in bind, and bind can
 * also take a root that is already inflated. bind looks up eight required views in a fixed order
 * and builds the instance only when every one is found. The first missing view stops the search
 * and throws a NullPointerException that names its resource. The fields are final and set once in
 * the private constructor, so an instance stays tied to one view tree.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.chart.HotMapLayout;

public final class ActivityHotMapAllBinding implements ViewBinding {

    /**
     * Held privately and exposed only through getRoot. bind casts the inflated root to
     * LinearLayout, so the layout's top element must be one.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ConstraintLayout statusAndActionLayout;
    @NonNull
    public final HotMapLayout hotMap;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final RadioButton marketValueRadio;
    @NonNull
    public final RadioButton searchRadio;
    @NonNull
    public final RadioGroup heatMapRadioGroup;
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;
    @NonNull
    public final TextView titleText;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActivityHotMapAllBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout statusAndActionLayout, @NonNull HotMapLayout hotMap,
            @NonNull ImageView backIcon, @NonNull RadioButton marketValueRadio,
            @NonNull RadioButton searchRadio, @NonNull RadioGroup heatMapRadioGroup,
            @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.statusAndActionLayout = statusAndActionLayout;
        this.hotMap = hotMap;
        this.backIcon = backIcon;
        this.marketValueRadio = marketValueRadio;
        this.searchRadio = searchRadio;
        this.heatMapRadioGroup = heatMapRadioGroup;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHotMapAllBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHotMapAllBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the view by hand afterwards, so the
        // returned root is the layout's own top view and not the parent. parent must be non-null
        // when attachToParent is true, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_hot_map_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHotMapAllBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after any break, it still holds the
        // resource id that failed to resolve.
        int id;
        missingId:
        {
            // Each lookup assigns id before searching. If the hot_map view is absent, the break
            // leaves id equal to R.id.hot_map and the message names that view. Later lookups are
            // skipped, so only the first missing view is reported.
            id = R.id.cl_status_and_action;
            ConstraintLayout statusAndActionLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusAndActionLayout == null) {
                break missingId;
            }

            id = R.id.hot_map;
            HotMapLayout hotMap = ViewBindings.findChildViewById(rootView, id);
            if (hotMap == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.rb_heat_map_market_value;
            RadioButton marketValueRadio = ViewBindings.findChildViewById(rootView, id);
            if (marketValueRadio == null) {
                break missingId;
            }

            id = R.id.rb_heat_map_search;
            RadioButton searchRadio = ViewBindings.findChildViewById(rootView, id);
            if (searchRadio == null) {
                break missingId;
            }

            id = R.id.rg_heat_map;
            RadioGroup heatMapRadioGroup = ViewBindings.findChildViewById(rootView, id);
            if (heatMapRadioGroup == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new ActivityHotMapAllBinding((LinearLayout) rootView, statusAndActionLayout,
                    hotMap, backIcon, marketValueRadio, searchRadio, heatMapRadioGroup,
                    swipeRefreshLayout, titleText);
        }
        // Reached only through a break. It turns the numeric id into its resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
