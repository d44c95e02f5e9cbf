/*
 * ButterKnife binder that ButterKnife.bind(this) locates for AccountEditLayout by its class name.
 * The constructor fills the three view fields from the inflated layout and routes taps on the end
 * arrow to onIvEndClick. unbind reverses all of it.
 */
package com.quarenia.trade.widget.edittext;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.linearlayout.EmptyWarnLayout;

public class AccountEditLayout_ViewBinding implements Unbinder {
    private AccountEditLayout target;
    private View endClickView;

    /**
     * Each findRequired call throws if the id is missing or the view has another type, so a layout
     * that drops et_account, iv_end or wl_account fails here at construction.
     */
    public AccountEditLayout_ViewBinding(AccountEditLayout target, View source) {
        this.target = target;
        target.mEtAccount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", ClearEditText.class);
        View endClick = butterknife.internal.Utils.findRequiredView(source, R.id.iv_end, "field 'mIvEnd' and method 'onIvEndClick'");
        target.mIvEnd = butterknife.internal.Utils.castView(endClick, R.id.iv_end, "field 'mIvEnd'", ImageView.class);
        // Kept so unbind can detach the click listener from the same view.
        endClickView = endClick;
        // ButterKnife's debouncing listener drops repeated taps that arrive before the previous
        // one has been handled, and then calls onIvEndClick.
        endClick.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onIvEndClick();
            }
        });
        target.mWlAccount = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.wl_account, "field 'mWlAccount'", EmptyWarnLayout.class);
    }

    @Override
    public void unbind() {
        AccountEditLayout target = this.target;
        // A second unbind throws instead of failing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mEtAccount = null;
        target.mIvEnd = null;
        target.mWlAccount = null;
        // Detaching the listener stops the arrow view from keeping a reference to the layout
        // through this binder.
        endClickView.setOnClickListener(null);
        endClickView = null;
    }
}
