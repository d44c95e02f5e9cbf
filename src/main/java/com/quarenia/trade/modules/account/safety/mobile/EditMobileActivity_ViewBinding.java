/*
 * Attaches EditMobileActivity's three bound views and its two click handlers to the inflated
 * layout, and clears them again in unbind. The click listeners are ButterKnife's
 * DebouncingOnClickListener, which runs before the activity's own 600 ms gate.
 */
package com.quarenia.trade.modules.account.safety.mobile;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EditMobileActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EditMobileActivity target;

    private View countryCodeView;
    private View confirmView;

    public EditMobileActivity_ViewBinding(EditMobileActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mTvMobileTitle = Utils.findRequiredViewAsType(source, R.id.tv_mobile_title, "field 'mTvMobileTitle'", TextView.class);
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
        View view;
        // The country code view is both a bound field and a click target, so it is looked up once
        // and then cast for the field.
        view = Utils.findRequiredView(source, R.id.tv_country_code, "field 'mTvCountryCode' and method 'onCountryCodeClick'");
        target.mTvCountryCode = Utils.castView(view, R.id.tv_country_code, "field 'mTvCountryCode'", TextView.class);
        // Views that carry listeners are kept so that unbind can detach them.
        countryCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCountryCodeClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirmClick'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    public void unbind() {
        EditMobileActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvMobileTitle = null;
        target.mEtMobile = null;
        target.mTvCountryCode = null;

        // Listeners are removed before the references are dropped, so the views no longer call
        // into the activity.
        countryCodeView.setOnClickListener(null);
        countryCodeView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;

        super.unbind();
    }
}
