/*
 * Gives typed access to the layout_key_account_center_header layout, the largest binding here,
 * with twelve child views under a ConstraintLayout root. Besides plain image and text views it
 * holds a nested ConstraintLayout, a FrameLayout and two TextWithDrawableView instances. The
 * inflate overloads build the tree, and bind resolves all twelve ids in a fixed order before the
 * private constructor stores them. No instance can exist with a missing child, because the
 * constructor is private and bind throws first.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

/**
 * this class generate from {R.layout.layout_key_account_center_header} layout.file
 * the origin of this class is View Binding
 */
public final class LayoutKeyAccountCenterHeaderBinding implements ViewBinding {
    /**
     * The wrapped root. bind casts it to ConstraintLayout after every child lookup succeeds.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Found under R.id.cl_manager_entry, a nested ConstraintLayout inside the root that holds
     * views of its own.
     */
    @NonNull
    public final ConstraintLayout managerEntry;

    /**
     * Found under R.id.fl_avatar. The avatar image views have separate fields and ids.
     */
    @NonNull
    public final FrameLayout avatarFrame;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView avatarBorder;

    @NonNull
    public final ImageView managerArrow;

    @NonNull
    public final ImageView managerAvatar;

    /**
     * Found under R.id.iv_vip.
     */
    @NonNull
    public final ImageView vip;

    @NonNull
    public final TextView managerDesc;

    @NonNull
    public final TextView managerMsgCount;

    @NonNull
    public final TextView managerName;

    /**
     * Found under R.id.tv_nick_name, typed as TextWithDrawableView, so the view with that id must
     * be of that type or a subclass.
     */
    @NonNull
    public final TextWithDrawableView nickName;

    /**
     * Found under R.id.tv_prime, the second TextWithDrawableView.
     */
    @NonNull
    public final TextWithDrawableView prime;

    private LayoutKeyAccountCenterHeaderBinding(@NonNull ConstraintLayout rootLayout,
                                                @NonNull ConstraintLayout managerEntry, @NonNull FrameLayout avatarFrame,
                                                @NonNull ImageView avatar, @NonNull ImageView avatarBorder,
                                                @NonNull ImageView managerArrow, @NonNull ImageView managerAvatar,
                                                @NonNull ImageView vip, @NonNull TextView managerDesc,
                                                @NonNull TextView managerMsgCount, @NonNull TextView managerName,
                                                @NonNull TextWithDrawableView nickName, @NonNull TextWithDrawableView prime) {
        this.rootLayout = rootLayout;
        this.managerEntry = managerEntry;
        this.avatarFrame = avatarFrame;
        this.avatar = avatar;
        this.avatarBorder = avatarBorder;
        this.managerArrow = managerArrow;
        this.managerAvatar = managerAvatar;
        this.vip = vip;
        this.managerDesc = managerDesc;
        this.managerMsgCount = managerMsgCount;
        this.managerName = managerName;
        this.nickName = nickName;
        this.prime = prime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutKeyAccountCenterHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutKeyAccountCenterHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                              ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. attachToParent decides whether addView runs below, and
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.layout_key_account_center_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        // bind does all the checking, so this overload adds only inflation and optional attaching.
        return bind(root);
    }

    @NonNull
    public static LayoutKeyAccountCenterHeaderBinding bind(@NonNull View rootView) {
        // Holds the id most recently looked up, so the code after the block knows which of the
        // twelve lookups failed.
        int id;
        // A break from any failed lookup skips the constructor and falls through to the throw.
        missingId:
        {
            id = R.id.cl_manager_entry;
            // Lookups run in this fixed order. When several ids are missing, only the first one in
            // this order is reported.
            ConstraintLayout managerEntry = ViewBindings.findChildViewById(rootView, id);
            if (managerEntry == null) {
                break missingId;
            }

            id = R.id.fl_avatar;
            FrameLayout avatarFrame = ViewBindings.findChildViewById(rootView, id);
            if (avatarFrame == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.iv_avatar_border;
            ImageView avatarBorder = ViewBindings.findChildViewById(rootView, id);
            if (avatarBorder == null) {
                break missingId;
            }

            id = R.id.iv_manager_arrow;
            ImageView managerArrow = ViewBindings.findChildViewById(rootView, id);
            if (managerArrow == null) {
                break missingId;
            }

            id = R.id.iv_manager_avatar;
            ImageView managerAvatar = ViewBindings.findChildViewById(rootView, id);
            if (managerAvatar == null) {
                break missingId;
            }

            id = R.id.iv_vip;
            ImageView vip = ViewBindings.findChildViewById(rootView, id);
            if (vip == null) {
                break missingId;
            }

            id = R.id.tv_manager_desc;
            TextView managerDesc = ViewBindings.findChildViewById(rootView, id);
            if (managerDesc == null) {
                break missingId;
            }

            id = R.id.tv_manager_msg_count;
            TextView managerMsgCount = ViewBindings.findChildViewById(rootView, id);
            if (managerMsgCount == null) {
                break missingId;
            }

            id = R.id.tv_manager_name;
            TextView managerName = ViewBindings.findChildViewById(rootView, id);
            if (managerName == null) {
                break missingId;
            }

            id = R.id.tv_nick_name;
            // findChildViewById returns the found view typed to fit the variable, so a view of
            // another type under this id fails here with ClassCastException, not with the
            // missing-id error.
            TextWithDrawableView nickName = ViewBindings.findChildViewById(rootView, id);
            if (nickName == null) {
                break missingId;
            }

            id = R.id.tv_prime;
            TextWithDrawableView prime = ViewBindings.findChildViewById(rootView, id);
            if (prime == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeed. The constructor takes the views in
            // this argument order.
            return new LayoutKeyAccountCenterHeaderBinding((ConstraintLayout) rootView, managerEntry,
                    avatarFrame, avatar, avatarBorder, managerArrow, managerAvatar, vip, managerDesc,
                    managerMsgCount, managerName, nickName, prime);
        }
        // Example: if cl_manager_entry is absent and tv_prime is absent too, the first lookup
        // already breaks, id holds R.id.cl_manager_entry, and only that name appears in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
