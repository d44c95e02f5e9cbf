/*
 * Wraps the deposit-share layout so callers reach its views through typed fields instead of
 * repeated id lookups. The inflate overloads build the view tree and hand its root to bind. bind
 * finds each required child by id, binds the nested bottom section through its own binding class,
 * and builds the instance only when every lookup succeeds; otherwise it throws, naming the first
 * id that was absent. All fields are final and set once, so each instance is a fixed handle on one
 * inflated tree and holds no other state.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutDepositShareImageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView address;

    @NonNull
    public final TextView chain;

    @NonNull
    public final ShapeableImageView coinLogo;

    /**
     * Holds a nested binding rather than a View: its views are reached through it, and its root is
     * the view found under include_refer in this layout.
     */
    @NonNull
    public final IncludeShareCommonBottomBinding includeRefer;

    @NonNull
    public final ImageView ivQrCode;

    @NonNull
    public final LinearLayout llMemo;

    @NonNull
    public final TextView memo;

    @NonNull
    public final TextView memoLabel;

    @NonNull
    public final TextView title;

    /**
     * Private, so instances come only from bind, which passes a view here only after finding it.
     */
    private LayoutDepositShareImageBinding(@NonNull LinearLayout rootView, @NonNull TextView address,
                                           @NonNull TextView chain, @NonNull ShapeableImageView coinLogo,
                                           @NonNull IncludeShareCommonBottomBinding includeRefer, @NonNull ImageView ivQrCode,
                                           @NonNull LinearLayout llMemo, @NonNull TextView memo, @NonNull TextView memoLabel,
                                           @NonNull TextView title) {
        this.rootView = rootView;
        this.address = address;
        this.chain = chain;
        this.coinLogo = coinLogo;
        this.includeRefer = includeRefer;
        this.ivQrCode = ivQrCode;
        this.llMemo = llMemo;
        this.memo = memo;
        this.memoLabel = memoLabel;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutDepositShareImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attachment, so the root gets no layout params from a parent
        // until something adds it to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDepositShareImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets parent supply layout params to the root while
        // leaving attachment to the flag; when attachToParent is true, parent must be non-null
        // because addView is called on it.
        View root = inflater.inflate(R.layout.layout_deposit_share_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutDepositShareImageBinding bind(@NonNull View rootView) {
        // id always holds the id being looked up, so when a lookup returns null, control falls out
        // of the nested ifs with the failing id still in it; each check runs only if the earlier
        // ones passed, so only the first missing view is reported.
        int id;
        id = R.id.include_refer;
        View includeRefer = ViewBindings.findChildViewById(rootView, R.id.include_refer);
        if (includeRefer != null) {
            // The include's view is bound through its own binding here; if that view lacks what
            // IncludeShareCommonBottomBinding requires, that bind throws before the rest of this
            // layout is checked.
            IncludeShareCommonBottomBinding binding_includeRefer = IncludeShareCommonBottomBinding.bind(includeRefer);
            id = R.id.iv_coin_logo;
            ShapeableImageView coinLogo = ViewBindings.findChildViewById(rootView, R.id.iv_coin_logo);
            if (coinLogo != null) {
                id = R.id.iv_qr_code;
                ImageView ivQrCode = ViewBindings.findChildViewById(rootView, R.id.iv_qr_code);
                if (ivQrCode != null) {
                    id = R.id.ll_memo;
                    LinearLayout llMemo = ViewBindings.findChildViewById(rootView, R.id.ll_memo);
                    if (llMemo != null) {
                        id = R.id.tv_address;
                        TextView address = ViewBindings.findChildViewById(rootView, R.id.tv_address);
                        if (address != null) {
                            id = R.id.tv_chain;
                            TextView chain = ViewBindings.findChildViewById(rootView, R.id.tv_chain);
                            if (chain != null) {
                                id = R.id.tv_memo;
                                TextView memo = ViewBindings.findChildViewById(rootView, R.id.tv_memo);
                                if (memo != null) {
                                    id = R.id.tv_memo_label;
                                    TextView memoLabel = ViewBindings.findChildViewById(rootView, R.id.tv_memo_label);
                                    if (memoLabel != null) {
                                        id = R.id.tv_title;
                                        TextView title = ViewBindings.findChildViewById(rootView, R.id.tv_title);
                                        if (title != null) {
                                            // The cast requires a LinearLayout root; any other
                                            // root type throws ClassCastException here, after all
                                            // nine lookups have passed.
                                            return new LayoutDepositShareImageBinding((LinearLayout) rootView, address, chain, coinLogo,
                                                    binding_includeRefer, ivQrCode, llMemo, memo, memoLabel, title);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry form, so if tv_chain is absent the
        // message reads "Missing required view with ID: " followed by the package name and
        // ":id/tv_chain".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
