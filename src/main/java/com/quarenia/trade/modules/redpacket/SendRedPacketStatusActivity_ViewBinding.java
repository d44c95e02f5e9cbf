/*
 * Connects SendRedPacketStatusActivity to its layout. The constructor finds every annotated view
 * under the given root, assigns it to the activity's field, and gives the five clickable views
 * listeners that call the matching on...Click handlers. Those five views are also kept in fields,
 * so unbind can detach their listeners after clearing the activity's view fields and before
 * passing on to the base binding. The constructor must run before activity code reads any view
 * field, and unbind may run only once.
 */
package com.quarenia.trade.modules.redpacket;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quarenia.trade.base.component.activity.BaseActivity_ViewBinding;
import com.quarenia.trade.play.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SendRedPacketStatusActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Activity being bound. unbind sets this to null and uses that null to reject a second call.
     */
    private SendRedPacketStatusActivity target;

    /**
     * Clickable views, kept only so unbind can remove their listeners.
     */
    private View cancelView;
    private View resendEmailView;
    private View refreshView;
    private View shareImageView;
    private View shareLinkView;

    public SendRedPacketStatusActivity_ViewBinding(final SendRedPacketStatusActivity target, View view) {
        super(target, view);

        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has
        // another type. The quoted description names the field in that error message.
        target.mLlRedPacketDetail = Utils.findRequiredViewAsType(view, R.id.ll_red_packet_detail, "field 'mLlRedPacketDetail'", LinearLayout.class);
        target.mTvHasSentEmail = Utils.findRequiredViewAsType(view, R.id.tv_has_sent_email, "field 'mTvHasSentEmail'", TextView.class);
        target.mTvGotoReceive = Utils.findRequiredViewAsType(view, R.id.tv_go_to_receive, "field 'mTvGotoReceive'", TextView.class);

        target.mLlConfirmEmail = Utils.findRequiredViewAsType(view, R.id.ll_confirm_email, "field 'mLlConfirmEmail'", LinearLayout.class);
        target.mTvConfirmEmail = Utils.findRequiredViewAsType(view, R.id.tv_confirm_email, "field 'mTvConfirmEmail'", TextView.class);

        target.mLlReview = Utils.findRequiredViewAsType(view, R.id.ll_review, "field 'mLlReview'", LinearLayout.class);
        target.mTvReviewDescriptionOne = Utils.findRequiredViewAsType(view, R.id.tv_review_description_one, "field 'mTvReviewDescriptionOne'", TextView.class);
        target.mTvReviewDescriptionTwo = Utils.findRequiredViewAsType(view, R.id.tv_review_description_two, "field 'mTvReviewDescriptionTwo'", TextView.class);

        target.mLlCancel = Utils.findRequiredViewAsType(view, R.id.ll_cancel, "field 'mLlCancel'", LinearLayout.class);

        target.mLlQRCode = Utils.findRequiredViewAsType(view, R.id.ll_qrcode, "field 'mLlQRCode'", LinearLayout.class);
        target.mIvQRCode = Utils.findRequiredViewAsType(view, R.id.iv_qrcode, "field 'mIvQRCode'", ImageView.class);

        target.mLlConfirmOperation = Utils.findRequiredViewAsType(view, R.id.ll_confirm_operation, "field 'mLlConfirmOperation'", LinearLayout.class);
        // Clickable views are found and cast in two steps, so the same View can be stored for
        // unbind and given a listener. The description names both the field and the method for the
        // error text.
        View cancelView = Utils.findRequiredView(view, R.id.tv_cancel, "field 'mTvCancel' and method 'onCancelClick'");
        target.mTvCancel = Utils.castView(cancelView, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        this.cancelView = cancelView;
        // ButterKnife's DebouncingOnClickListener filters clicks before the activity's own 600 ms
        // gate sees them.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calling onCancelClick, not cancelSendRedPacket2, keeps the click inside the
                // activity's time gate. The same holds for the other four listeners.
                target.onCancelClick();
            }
        });
        View resendEmailView = Utils.findRequiredView(view, R.id.tv_resend_email, "field 'mTvResendEmail' and method 'onResendEmailClick'");
        target.mTvResendEmail = Utils.castView(resendEmailView, R.id.tv_resend_email, "field 'mTvResendEmail'", TextView.class);
        this.resendEmailView = resendEmailView;
        resendEmailView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onResendEmailClick();
            }
        });
        View refreshView = Utils.findRequiredView(view, R.id.tv_refresh, "field 'mTvRefresh' and method 'onRefreshClick'");
        target.mTvRefresh = Utils.castView(refreshView, R.id.tv_refresh, "field 'mTvRefresh'", TextView.class);
        this.refreshView = refreshView;
        refreshView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefreshClick();
            }
        });

        target.mLlShareOperation = Utils.findRequiredViewAsType(view, R.id.ll_share_operation, "field 'mLlShareOperation'", LinearLayout.class);
        View shareImageView = Utils.findRequiredView(view, R.id.tv_share_image, "field 'mTvShareImage' and method 'onShareImageClick'");
        target.mTvShareImage = Utils.castView(shareImageView, R.id.tv_share_image, "field 'mTvShareImage'", TextView.class);
        this.shareImageView = shareImageView;
        shareImageView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareImageClick();
            }
        });
        View shareLinkView = Utils.findRequiredView(view, R.id.tv_share_link, "field 'mTvShareLink' and method 'onShareLinkClick'");
        target.mTvShareLink = Utils.castView(shareLinkView, R.id.tv_share_link, "field 'mTvShareLink'", TextView.class);
        this.shareLinkView = shareLinkView;
        shareLinkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareLinkClick();
            }
        });

        target.mTvTips = Utils.findRequiredViewAsType(view, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    }

    @Override
    public void unbind() {
        SendRedPacketStatusActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, every view field on the activity reads null.
        target.mLlRedPacketDetail = null;
        target.mTvHasSentEmail = null;
        target.mTvGotoReceive = null;

        target.mLlConfirmEmail = null;
        target.mTvConfirmEmail = null;

        target.mLlReview = null;
        target.mTvReviewDescriptionOne = null;
        target.mTvReviewDescriptionTwo = null;

        target.mLlCancel = null;

        target.mLlQRCode = null;
        target.mIvQRCode = null;

        target.mLlConfirmOperation = null;
        target.mTvCancel = null;
        target.mTvResendEmail = null;
        target.mTvRefresh = null;

        target.mLlShareOperation = null;
        target.mTvShareImage = null;
        target.mTvShareLink = null;

        target.mTvTips = null;

        // Each listener is removed before its stored view is dropped, so the view no longer holds
        // the anonymous listener and, through it, the activity.
        cancelView.setOnClickListener(null);
        cancelView = null;
        resendEmailView.setOnClickListener(null);
        resendEmailView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
        shareImageView.setOnClickListener(null);
        shareImageView = null;
        shareLinkView.setOnClickListener(null);
        shareLinkView = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
