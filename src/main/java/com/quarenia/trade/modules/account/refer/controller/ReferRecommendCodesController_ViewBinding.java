/*
 * Binds ReferRecommendCodesController's add-link image and its RecyclerView under a root view. The
 * image is fetched once as a View, typed with castView, and wired through a
 * DebouncingOnClickListener to showGenerateCodeDialog. unbind nulls both fields, clears the
 * image's listener and releases the target. A second unbind throws IllegalStateException.
 */
package com.quarenia.trade.modules.account.refer.controller;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class ReferRecommendCodesController_ViewBinding implements Unbinder {
    private ReferRecommendCodesController target;

    private View addLinkView;

    public ReferRecommendCodesController_ViewBinding(ReferRecommendCodesController target, View view) {
        this.target = target;
        // One lookup serves both the field and the click method named in the description.
        View view1 = Utils.findRequiredView(view, R.id.iv_add_recommend_link, "field 'mIvAddRecommendLink' and method 'showGenerateCodeDialog'");
        target.mIvAddRecommendLink = Utils.castView(view1, R.id.iv_add_recommend_link, "field 'mIvAddRecommendLink'", AppCompatImageView.class);
        // Kept so unbind can detach the listener after the field is cleared.
        addLinkView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showGenerateCodeDialog();
            }
        });
        target.mRvRecommendCodes = Utils.findRequiredViewAsType(view, R.id.rv_recommend_codes, "field 'mRvRecommendCodes'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReferRecommendCodesController target = this.target;
        // This check makes unbind single-use; a repeat call throws instead of touching released
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mIvAddRecommendLink = null;
        target.mRvRecommendCodes = null;
        addLinkView.setOnClickListener(null);
        addLinkView = null;
    }
}
