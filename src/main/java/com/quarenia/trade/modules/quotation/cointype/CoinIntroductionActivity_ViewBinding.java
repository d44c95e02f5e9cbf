/*
 * Wires the five layout views of CoinIntroductionActivity onto its fields after the base binding
 * has done its own, and clears them on unbind. Each lookup fails with a message naming the field
 * if the id is missing or the view has another type.
 */
package com.quarenia.trade.modules.quotation.cointype;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class CoinIntroductionActivity_ViewBinding extends BaseActivity_ViewBinding {

    private CoinIntroductionActivity activity;

    public CoinIntroductionActivity_ViewBinding(
            CoinIntroductionActivity activity, View view) {
        // The base bindings run first, so the base class's views exist before this class binds its
        // own.
        super(activity, view);
        this.activity = activity;
        activity.mTvCoin = Utils.findRequiredViewAsType(view, R.id.tv_coin, "field 'mTvCoin'",
                TextView.class);
        activity.mTvCoinFullName = Utils.findRequiredViewAsType(view, R.id.tv_coin_full_name,
                "field 'mTvCoinFullName'", TextView.class);
        activity.mLlIntroductionContent = Utils
                .findRequiredViewAsType(view, R.id.ll_introduction_content, "field 'mLlIntroductionContent'",
                        LinearLayout.class);
        activity.mTvLinksLabel = Utils.findRequiredViewAsType(view, R.id.tv_links_label, "field 'mTvLinksLabel'",
                TextView.class);
        activity.mLlLinksLine = Utils.findRequiredViewAsType(view, R.id.ll_links_line,
                "field 'mLlLinksLine'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CoinIntroductionActivity target = activity;
        // Because activity is cleared before the fields, a second unbind throws instead of running
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;

        target.mTvCoin = null;
        target.mTvCoinFullName = null;
        target.mLlIntroductionContent = null;
        target.mTvLinksLabel = null;
        target.mLlLinksLine = null;

        // Base fields are released only after this class has nulled its own.
        super.unbind();
    }
}
