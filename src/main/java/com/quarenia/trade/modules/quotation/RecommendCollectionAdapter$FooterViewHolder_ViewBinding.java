/*
 * Binds the footer button of a RecommendCollectionAdapter.FooterViewHolder: the constructor finds
 * it by id in the source view, and unbind clears both the field and the target, so a second unbind
 * throws IllegalStateException.
 */
package com.quarenia.trade.modules.quotation;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class RecommendCollectionAdapter$FooterViewHolder_ViewBinding implements Unbinder {
    private RecommendCollectionAdapter.FooterViewHolder target;

    public RecommendCollectionAdapter$FooterViewHolder_ViewBinding(RecommendCollectionAdapter.FooterViewHolder target, View source) {
        this.target = target;

        // Throws if the layout has no Button with this id.
        target.mBtnOneKeyCollection = Utils.findRequiredViewAsType(source, R.id.btn_one_key_collection, "field 'mBtnOneKeyCollection'", Button.class);
    }

    @Override
    public void unbind() {
        RecommendCollectionAdapter.FooterViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBtnOneKeyCollection = null;
    }
}
