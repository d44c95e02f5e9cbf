/*
 * Connects QuotationListFragment's view fields to the views in its layout, and detaches them again
 * in unbind. The constructor looks up each id in the source view; a missing id or wrong view type
 * throws an exception that names the field. The one-key button's click passes through
 * DebouncingOnClickListener before reaching onOneKeyCollectionClick, which then applies its own
 * 600 ms filter.
 */
package com.quarenia.trade.modules.quotation.home;

import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QuotationListFragment_ViewBinding implements Unbinder {
    private QuotationListFragment target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View clickView;

    public QuotationListFragment_ViewBinding(QuotationListFragment target, View source) {
        this.target = target;

        target.mRvQuotation = Utils.findRequiredViewAsType(source, R.id.rv_quotation, "field 'mRvQuotation'", RecyclerView.class);
        target.mLlEmptyTips = Utils.findRequiredViewAsType(source, R.id.ll_empty_tips, "field 'mLlEmptyTips'", LinearLayout.class);
        target.mLlListContent = Utils.findRequiredViewAsType(source, R.id.ll_list_content, "field 'mLlListContent'", LinearLayout.class);
        target.mQuotationListTitleView = Utils.findRequiredViewAsType(source, R.id.quotation_list_title_view, "field 'mQuotationListTitleView'", QuotationListTitleView.class);
        target.mLlRecommendCollection = Utils.findRequiredViewAsType(source, R.id.ll_recommend_collection, "field 'mLlRecommendCollection'", LinearLayout.class);
        target.mGvRecommendCollection = Utils.findRequiredViewAsType(source, R.id.gv_recommend_collection, "field 'mGvRecommendCollection'", GridView.class);
        View view = Utils.findRequiredView(source, R.id.btn_one_key_collection, "field 'mBtnOneKeyCollection' and method 'onOneKeyCollectionClick'");
        target.mBtnOneKeyCollection = Utils.castView(view, R.id.btn_one_key_collection, "field 'mBtnOneKeyCollection'", Button.class);
        clickView = view;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOneKeyCollectionClick();
            }
        });
    }

    /**
     * A second call throws because target is already null. Clearing the fields and the listener
     * removes the fragment's references to its views and the button's reference to the fragment.
     */
    @Override
    public void unbind() {
        QuotationListFragment t = target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        t.mRvQuotation = null;
        t.mLlEmptyTips = null;
        t.mLlListContent = null;
        t.mQuotationListTitleView = null;
        t.mLlRecommendCollection = null;
        t.mGvRecommendCollection = null;
        t.mBtnOneKeyCollection = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
