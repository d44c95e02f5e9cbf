/*
 * Binds the view_interval_setting_land layout to the same six child views and LinearLayout root as
 * ViewIntervalSettingBinding, using the same ids. That layout must therefore define
 * ll_interval_select, scv_interval_setting, tv_confirm, tv_reset, tv_setting_cycle and tv_title.
 * Both inflate overloads inflate it and call bind, which finds each id in order and builds the
 * binding only if all are present. A missing id ends in a NullPointerException whose message
 * carries the name of the first absent id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.selecor.SelectorCommonView;

public final class ViewIntervalSettingLandBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llIntervalSelect;

    @NonNull
    public final SelectorCommonView scvIntervalSetting;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvReset;

    @NonNull
    public final TextView tvSettingCycle;

    /**
     * tvTitle is looked up last, so it is reported as missing only when every other view was
     * found.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * bind is the only caller, and it calls this only after all six lookups succeed.
     */
    private ViewIntervalSettingLandBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llIntervalSelect, @NonNull SelectorCommonView scvIntervalSetting,
            @NonNull TextView tvConfirm, @NonNull TextView tvReset,
            @NonNull TextView tvSettingCycle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.llIntervalSelect = llIntervalSelect;
        this.scvIntervalSetting = scvIntervalSetting;
        this.tvConfirm = tvConfirm;
        this.tvReset = tvReset;
        this.tvSettingCycle = tvSettingCycle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attachment, leaving placement to the caller.
     */
    @NonNull
    public static ViewIntervalSettingLandBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches the root itself. addView below does, and it needs parent to be
     * non-null when attachToParent is true.
     */
    @NonNull
    public static ViewIntervalSettingLandBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_interval_setting_land, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any View, but the final cast requires a LinearLayout root, and each lookup requires
     * the matching view class under its id.
     */
    @NonNull
    public static ViewIntervalSettingLandBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // A break skips the return, and leaving the block this way is the only route to the throw.
        // If scv_interval_setting is missing, ll_interval_select is found, the second check
        // breaks, and id holds scv_interval_setting.
        missingId: {
            id = R.id.ll_interval_select;
            // findChildViewById searches below the root and returns null when no child has the id.
            LinearLayout llIntervalSelect = ViewBindings.findChildViewById(rootView, id);
            if (llIntervalSelect == null) {
                break missingId;
            }

            id = R.id.scv_interval_setting;
            SelectorCommonView scvIntervalSetting = ViewBindings.findChildViewById(rootView, id);
            if (scvIntervalSetting == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_reset;
            TextView tvReset = ViewBindings.findChildViewById(rootView, id);
            if (tvReset == null) {
                break missingId;
            }

            id = R.id.tv_setting_cycle;
            TextView tvSettingCycle = ViewBindings.findChildViewById(rootView, id);
            if (tvSettingCycle == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ViewIntervalSettingLandBinding((LinearLayout) rootView, llIntervalSelect,
                    scvIntervalSetting, tvConfirm, tvReset, tvSettingCycle, tvTitle);
        }
        // getResourceName maps the saved id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
