/*
 * Turns an inflated layout_two_fa_remind_content tree, whose root is a LinearLayout, into an
 * object with typed references to an ImageView, three LinearLayout rows, an OutlineButton, a
 * TextWithDrawableView and four TextViews. The inflate overloads create the tree and pass its root
 * to bind. bind resolves every child by id in a fixed order and either returns a fully populated
 * binding or throws, naming the first id it could not find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class LayoutTwoFaRemindContentBinding implements ViewBinding {
    /**
     * The LinearLayout given to bind, returned unchanged by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivWebauthn;

    @NonNull
    public final LinearLayout llPhone;

    @NonNull
    public final LinearLayout llTotp;

    @NonNull
    public final LinearLayout llWebauthn;

    /**
     * Although the name starts with tv, the field is typed as OutlineButton, so bind's lookup
     * returns that widget type for this id.
     */
    @NonNull
    public final OutlineButton tvCancel;

    @NonNull
    public final TextView tvContent;

    /**
     * Typed as the custom TextWithDrawableView rather than TextView, so callers reach its own
     * members without casting.
     */
    @NonNull
    public final TextWithDrawableView tvMore;

    @NonNull
    public final TextView tvRecommend;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvWebauthn;

    /**
     * Only bind calls this, after every lookup has succeeded; it just stores the references.
     */
    private LayoutTwoFaRemindContentBinding(
            @NonNull LinearLayout rootView,
            @NonNull ImageView ivWebauthn,
            @NonNull LinearLayout llPhone,
            @NonNull LinearLayout llTotp,
            @NonNull LinearLayout llWebauthn,
            @NonNull OutlineButton tvCancel,
            @NonNull TextView tvContent,
            @NonNull TextWithDrawableView tvMore,
            @NonNull TextView tvRecommend,
            @NonNull TextView tvTitle,
            @NonNull TextView tvWebauthn) {
        this.rootView = rootView;
        this.ivWebauthn = ivWebauthn;
        this.llPhone = llPhone;
        this.llTotp = llTotp;
        this.llWebauthn = llWebauthn;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvMore = tvMore;
        this.tvRecommend = tvRecommend;
        this.tvTitle = tvTitle;
        this.tvWebauthn = tvWebauthn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTwoFaRemindContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTwoFaRemindContentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is this layout's root and not the parent;
        // attaching, when requested, happens through addView instead.
        View root = inflater.inflate(R.layout.layout_two_fa_remind_content, parent, false);
        // Requires a non-null parent whenever attachToParent is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTwoFaRemindContentBinding bind(@NonNull View rootView) {
        // Tracks the id currently being looked up so the error path can name the view that was
        // missing.
        int id;
        // Each lookup that returns null leaves this block at once; the return statement is reached
        // only when all ten lookups succeed.
        missingId: {
            id = R.id.iv_webauthn;
            // Looks through rootView's descendants for the id and yields null when no view
            // matches.
            ImageView ivWebauthn = ViewBindings.findChildViewById(rootView, id);
            if (ivWebauthn == null) {
                break missingId;
            }

            id = R.id.ll_phone;
            LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
            if (llPhone == null) {
                break missingId;
            }

            id = R.id.ll_totp;
            LinearLayout llTotp = ViewBindings.findChildViewById(rootView, id);
            if (llTotp == null) {
                break missingId;
            }

            id = R.id.ll_webauthn;
            LinearLayout llWebauthn = ViewBindings.findChildViewById(rootView, id);
            if (llWebauthn == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            OutlineButton tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_more;
            TextWithDrawableView tvMore = ViewBindings.findChildViewById(rootView, id);
            if (tvMore == null) {
                break missingId;
            }

            id = R.id.tv_recommend;
            TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
            if (tvRecommend == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_webauthn;
            TextView tvWebauthn = ViewBindings.findChildViewById(rootView, id);
            if (tvWebauthn == null) {
                break missingId;
            }

            // Casting rootView to LinearLayout throws ClassCastException if the layout root is
            // some other view type.
            return new LayoutTwoFaRemindContentBinding((LinearLayout) rootView, ivWebauthn, llPhone,
                    llTotp, llWebauthn, tvCancel, tvContent, tvMore, tvRecommend, tvTitle,
                    tvWebauthn);
        }
        // Example: if iv_webauthn, ll_phone and ll_totp resolve but ll_webauthn does not, id is
        // R.id.ll_webauthn here, and its resource name completes the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
