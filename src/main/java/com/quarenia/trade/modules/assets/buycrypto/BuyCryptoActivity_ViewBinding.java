/*
 * Wires BuyCryptoActivity's partner ListView field and record-icon click to their views, and
 * unbind clears them again.
 */
package com.quarenia.trade.modules.assets.buycrypto;

import android.view.View;
import android.widget.ListView;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BuyCryptoActivity_ViewBinding extends BaseActivity_ViewBinding {

    private BuyCryptoActivity target;

    private View recordView;

    public BuyCryptoActivity_ViewBinding(BuyCryptoActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mLvBuyCryptoPartner = Utils.findRequiredViewAsType(source, R.id.lv_buy_crypto_partner, "field 'mLvBuyCryptoPartner'", ListView.class);

        View view;
        // DebouncingOnClickListener drops rapid repeat taps before onBuyCryptoRecordClick applies
        // its own 600 ms check.
        recordView = view = Utils.findRequiredView(source, R.id.iv_buy_crypto_record, "method 'onBuyCryptoRecordClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBuyCryptoRecordClick();
            }
        });
    }

    @Override
    public void unbind() {
        BuyCryptoActivity target = this.target;
        // target is nulled below, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLvBuyCryptoPartner = null;

        // Detaching the listener stops the view from reaching the activity through it.
        recordView.setOnClickListener(null);
        recordView = null;

        super.unbind();
    }

}
