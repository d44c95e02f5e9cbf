/*
 * Binds the payment share layout, whose ConstraintLayout root holds three ImageViews, four
 * TextViews, two constraint Groups, a Space, three plain Views and an included section. That
 * section gets its own IncludeShareCommonBottomBinding. bind finds each child by id in a fixed
 * order, binding the included section first, and builds the object only when all fourteen are
 * present; both inflate overloads end in bind. The constructor stores six of the children twice,
 * once under their tv/iv/cl names and once under a second name, with both fields pointing to the
 * same object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class LayoutPaymentShareContentBinding implements ViewBinding {
    /**
     * Private root, returned typed as ConstraintLayout by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds a nested binding, not a view: bind passes the view found under cl_refer_content to
     * IncludeShareCommonBottomBinding.bind and stores the result here.
     */
    @NonNull
    public final IncludeShareCommonBottomBinding clReferContent;

    /** clReferContent under the name its callers use. */
    @NonNull
    public final IncludeShareCommonBottomBinding referContentGroup;

    /**
     * A ConstraintLayout Group: changing its visibility applies to every view it references in the
     * layout, so it is toggled as a unit rather than view by view.
     */
    @NonNull
    public final Group groupPaymentRemark;

    @NonNull
    public final Group groupReferContent;

    @NonNull
    public final ImageView ivLogo;

    /**
     * Aliased as qrCodeImage; both fields hold the one ImageView found under iv_qr_code.
     */
    @NonNull
    public final ImageView ivQrCode;

    /** ivQrCode under the name its callers use. */
    @NonNull
    public final ImageView qrCodeImage;

    @NonNull
    public final ImageView ivQrCodeCoinIcon;

    /** ivQrCodeCoinIcon under the name its callers use. */
    @NonNull
    public final ImageView qrCodeCoinIcon;

    /**
     * Stored and typed as Space, so the view under space_refer_code must be an
     * android.widget.Space or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final Space spaceReferCode;

    @NonNull
    public final TextView tvAmount;

    /** tvAmount under the name its callers use. */
    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView tvPaymentRemark;

    /** tvPaymentRemark under the name its callers use. */
    @NonNull
    public final TextView paymentRemarkText;

    @NonNull
    public final TextView tvPaymentTip;

    @NonNull
    public final TextView tvUserName;

    /** tvUserName under the name its callers use. */
    @NonNull
    public final TextView userNameText;

    /**
     * Typed as plain View, so bind accepts any view class for view_line_remark; the same holds for
     * the two View fields below.
     */
    @NonNull
    public final View viewLineRemark;

    @NonNull
    public final View viewReferCodeLine;

    @NonNull
    public final View viewReferContentBg;

    /**
     * Private, so every instance comes from bind with all fourteen values non-null; six arguments
     * fill two fields each.
     */
    private LayoutPaymentShareContentBinding(@NonNull ConstraintLayout rootView1,
            @NonNull IncludeShareCommonBottomBinding clReferContent1, @NonNull Group groupPaymentRemark1,
            @NonNull Group groupReferContent1, @NonNull ImageView ivLogo1, @NonNull ImageView ivQrCode1,
            @NonNull ImageView ivQrCodeCoinIcon1, @NonNull Space spaceReferCode1, @NonNull TextView tvAmount1,
            @NonNull TextView tvPaymentRemark1, @NonNull TextView tvPaymentTip1, @NonNull TextView tvUserName1,
            @NonNull View viewLineRemark1, @NonNull View viewReferCodeLine1, @NonNull View viewReferContentBg1) {
        this.rootView = rootView1;
        this.clReferContent = clReferContent1;
        // referContentGroup receives the same binding object as clReferContent, so its type is
        // IncludeShareCommonBottomBinding, unlike groupReferContent, which is a Group.
        this.referContentGroup = clReferContent1;
        this.groupPaymentRemark = groupPaymentRemark1;
        this.groupReferContent = groupReferContent1;
        this.ivLogo = ivLogo1;
        this.ivQrCode = ivQrCode1;
        // qrCodeImage and ivQrCode end up as one reference, and the next two lines do the same for
        // the coin icon.
        this.qrCodeImage = ivQrCode1;
        this.ivQrCodeCoinIcon = ivQrCodeCoinIcon1;
        this.qrCodeCoinIcon = ivQrCodeCoinIcon1;
        this.spaceReferCode = spaceReferCode1;
        this.tvAmount = tvAmount1;
        this.amountText = tvAmount1;
        this.tvPaymentRemark = tvPaymentRemark1;
        this.paymentRemarkText = tvPaymentRemark1;
        this.tvPaymentTip = tvPaymentTip1;
        this.tvUserName = tvUserName1;
        this.userNameText = tvUserName1;
        this.viewLineRemark = viewLineRemark1;
        this.viewReferCodeLine = viewReferCodeLine1;
        this.viewReferContentBg = viewReferContentBg1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Resolves the included section first and then the thirteen direct children, stopping at the
     * first null.
     */
    @NonNull
    public static LayoutPaymentShareContentBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.cl_refer_content;
        // Found as plain View because only the nested binding built from it is kept, not the view
        // itself.
        View clReferContent = ViewBindings.findChildViewById(rootView, id);
        if (clReferContent != null) {
            // The nested bind runs before any of the remaining lookups, so its result exists
            // before the rest of this layout is checked.
            IncludeShareCommonBottomBinding clReferContent1 = IncludeShareCommonBottomBinding.bind(clReferContent);
            // id is reassigned only after the nested bind, so a later failure reports the id of
            // this layout's own child rather than cl_refer_content.
            id = R.id.group_payment_remark;
            Group groupPaymentRemark = ViewBindings.findChildViewById(rootView, id);
            if (groupPaymentRemark != null) {
                id = R.id.group_refer_content;
                Group groupReferContent = ViewBindings.findChildViewById(rootView, id);
                if (groupReferContent != null) {
                    id = R.id.iv_logo;
                    ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
                    if (ivLogo != null) {
                        id = R.id.iv_qr_code;
                        ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
                        if (ivQrCode != null) {
                            id = R.id.iv_qr_code_coin_icon;
                            ImageView ivQrCodeCoinIcon = ViewBindings.findChildViewById(rootView, id);
                            if (ivQrCodeCoinIcon != null) {
                                id = R.id.space_refer_code;
                                Space spaceReferCode = ViewBindings.findChildViewById(rootView, id);
                                if (spaceReferCode != null) {
                                    id = R.id.tv_amount;
                                    TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
                                    if (tvAmount != null) {
                                        id = R.id.tv_payment_remark;
                                        TextView tvPaymentRemark = ViewBindings.findChildViewById(rootView, id);
                                        if (tvPaymentRemark != null) {
                                            id = R.id.tv_payment_tip;
                                            TextView tvPaymentTip = ViewBindings.findChildViewById(rootView, id);
                                            if (tvPaymentTip != null) {
                                                id = R.id.tv_user_name;
                                                TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
                                                if (tvUserName != null) {
                                                    id = R.id.view_line_remark;
                                                    View viewLineRemark = ViewBindings.findChildViewById(rootView, id);
                                                    if (viewLineRemark != null) {
                                                        id = R.id.view_refer_code_line;
                                                        View viewReferCodeLine = ViewBindings.findChildViewById(rootView, id);
                                                        if (viewReferCodeLine != null) {
                                                            id = R.id.view_refer_content_bg;
                                                            View viewReferContentBg = ViewBindings.findChildViewById(rootView, id);
                                                            if (viewReferContentBg != null) {
                                                                // Reached only when all fourteen are found. The root
                                                                // cast to ConstraintLayout throws ClassCastException
                                                                // for another root type, and the argument order must
                                                                // follow the constructor's parameters because
                                                                // several share a type.
                                                                return new LayoutPaymentShareContentBinding((ConstraintLayout) rootView,
                                                                        clReferContent1, groupPaymentRemark, groupReferContent, ivLogo, ivQrCode,
                                                                        ivQrCodeCoinIcon, spaceReferCode, tvAmount, tvPaymentRemark, tvPaymentTip,
                                                                        tvUserName, viewLineRemark, viewReferCodeLine, viewReferContentBg);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup ends here. For example, if tv_amount is missing, seven children have
        // already been found, the message names tv_amount, and the six later ids are never
        // searched.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutPaymentShareContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached root with no parent for layout params; the caller adds it to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPaymentShareContentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so that bind always receives the inflated root itself rather
        // than the parent.
        View root = inflater.inflate(R.layout.layout_payment_share_content, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, since addView is called on
            // it directly.
            parent.addView(root);
        }
        return bind(root);
    }
}
