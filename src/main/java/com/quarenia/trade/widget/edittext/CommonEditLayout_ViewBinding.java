/*
 * ButterKnife binder for CommonEditLayout: it fills the four view fields from the inflated layout
 * and clears them on unbind, without attaching any click handlers.
 */
package com.quarenia.trade.widget.edittext;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.linearlayout.EmptyWarnLayout;

public class CommonEditLayout_ViewBinding implements Unbinder {
    private CommonEditLayout target;

    /**
     * Each findRequiredViewAsType throws if the id is missing or the view has another type, so a
     * layout without et_content, iv_end, tv_end or wl_layout fails at construction.
     */
    public CommonEditLayout_ViewBinding(CommonEditLayout target, View source) {
        this.target = target;
        target.mEtContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", ClearEditText.class);
        target.mIvEnd = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.iv_end, "field 'mIvEnd'", ImageView.class);
        target.mTvEnd = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
        target.mWlLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.wl_layout, "field 'mWlLayout'", EmptyWarnLayout.class);
    }

    @Override
    public void unbind() {
        CommonEditLayout target = this.target;
        // Throws on a second unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes any later unbind fail fast.
        this.target = null;
        target.mEtContent = null;
        target.mIvEnd = null;
        target.mTvEnd = null;
        target.mWlLayout = null;
    }
}
