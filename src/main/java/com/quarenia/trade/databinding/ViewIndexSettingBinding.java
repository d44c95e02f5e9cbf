/*
 * Binds the view_index_setting layout, whose root is a RelativeLayout, to a LinearLayout, two
 * SelectorCommonView instances and a TextView. Callers inflate through either overload or call
 * bind on an existing view. bind looks up the four ids in order, hands them to the private
 * constructor and throws on the first one it cannot find. The same lookup runs whichever path
 * created the root, so the layout must contain these ids with these view types.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.selecor.SelectorCommonView;

public final class ViewIndexSettingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout llContent;

    /**
     * scvIndexMain and scvIndexSub have the same type and differ only by the id each one is found
     * under.
     */
    @NonNull
    public final SelectorCommonView scvIndexMain;

    @NonNull
    public final SelectorCommonView scvIndexSub;

    @NonNull
    public final TextView tvIndexSetting;

    /**
     * Called only from bind once every lookup is non-null, so it performs no checks of its own.
     */
    private ViewIndexSettingBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout llContent, @NonNull SelectorCommonView scvIndexMain,
            @NonNull SelectorCommonView scvIndexSub, @NonNull TextView tvIndexSetting) {
        this.rootView = rootView;
        this.llContent = llContent;
        this.scvIndexMain = scvIndexMain;
        this.scvIndexSub = scvIndexSub;
        this.tvIndexSetting = tvIndexSetting;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewIndexSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent supplies layout params for the root during inflation, but the inflater does not
     * attach to it. addView does that afterwards when attachToParent is true, which requires a
     * non-null parent.
     */
    @NonNull
    public static ViewIndexSettingBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_index_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewIndexSettingBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that the first missing view can be reported.
        int id;
        // A failed lookup breaks to the code after this block. For example, if only scv_index_sub
        // is missing, ll_content and scv_index_main are found, the third check breaks, and the
        // message names scv_index_sub.
        missingId: {
            id = R.id.ll_content;
            LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.scv_index_main;
            SelectorCommonView scvIndexMain = ViewBindings.findChildViewById(rootView, id);
            if (scvIndexMain == null) {
                break missingId;
            }

            id = R.id.scv_index_sub;
            SelectorCommonView scvIndexSub = ViewBindings.findChildViewById(rootView, id);
            if (scvIndexSub == null) {
                break missingId;
            }

            id = R.id.tv_index_setting;
            TextView tvIndexSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvIndexSetting == null) {
                break missingId;
            }

            // Casting the root to RelativeLayout succeeds only if the layout's top element is one.
            // Otherwise a ClassCastException is thrown here, even though all lookups passed.
            return new ViewIndexSettingBinding((RelativeLayout) rootView, llContent, scvIndexMain,
                    scvIndexSub, tvIndexSetting);
        }
        // Converts the id of the failed lookup to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
