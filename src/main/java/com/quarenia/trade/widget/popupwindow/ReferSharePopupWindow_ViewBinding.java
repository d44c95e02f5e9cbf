/*
 * ButterKnife binding for ReferSharePopupWindow. The constructor finds its five views by id in the
 * inflated source and assigns them to the popup's fields, throwing if any is missing or of another
 * type; unbind nulls them along with its target.
 */
package com.quarenia.trade.widget.popupwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class ReferSharePopupWindow_ViewBinding implements Unbinder {
    private ReferSharePopupWindow target;

    @UiThread
    public ReferSharePopupWindow_ViewBinding(ReferSharePopupWindow target, View source) {
        this.target = target;

        target.mLlPopupWindow = Utils.findRequiredViewAsType(source, R.id.ll_popup_window, "field 'mLlPopupWindow'", LinearLayout.class);
        target.mLlShareContent = Utils.findRequiredViewAsType(source, R.id.ll_share_content, "field 'mLlShareContent'", LinearLayout.class);
        target.mIvShareImage = Utils.findRequiredViewAsType(source, R.id.iv_share_image, "field 'mIvShareImage'", ImageView.class);
        target.mIvShareLogo = Utils.findRequiredViewAsType(source, R.id.iv_share_logo, "field 'mIvShareLogo'", ImageView.class);
        target.mIvQRCode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'mIvQRCode'", ImageView.class);
    }

    @Override
    public void unbind() {
        ReferSharePopupWindow target = this.target;
        // A second unbind throws, since target is null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the popup's view fields are null, so its methods that touch them must not run
        // again.
        target.mLlPopupWindow = null;
        target.mLlShareContent = null;
        target.mIvShareImage = null;
        target.mIvShareLogo = null;
        target.mIvQRCode = null;
    }
}
