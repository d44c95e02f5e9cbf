/*
 * Binds KycOptionActivity's three status views and puts a debounced click listener on
 * ll_verification that calls onVerificationClick; unbind, allowed once, nulls those fields,
 * removes the listener and then releases the base binding.
 */
package com.quarenia.trade.modules.account.kyc;

import android.view.View;
import android.widget.TextView;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class KycOptionActivity_ViewBinding extends BaseActivity_ViewBinding {
    private KycOptionActivity target;
    /**
     * Kept only so unbind can remove the listener, which holds a reference to the activity.
     */
    private View viewVerification;

    public KycOptionActivity_ViewBinding(final KycOptionActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws IllegalStateException if the id is absent or the view has another
        // type.
        target.mTvVerification = Utils.findRequiredViewAsType(source, R.id.tv_verification, "field 'mTvVerification'", TextWithDrawableView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvIDCard = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'mTvIDCard'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_verification, "method 'onVerificationClick'");
        viewVerification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVerificationClick();
            }
        });
    }

    @Override
    public void unbind() {
        KycOptionActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvVerification = null;
        target.mTvName = null;
        target.mTvIDCard = null;

        viewVerification.setOnClickListener(null);
        viewVerification = null;

        super.unbind();
    }
}
