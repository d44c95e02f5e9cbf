/*
 * Gives typed access to the views of the activity_basic_info layout, whose root is a LinearLayout.
 * Both inflate methods inflate the layout and hand its root to bind, and bind can also be called
 * directly on a root inflated elsewhere. bind finds each of the 25 required children by id under
 * that root and passes them all to the private constructor, so a finished binding has every field
 * filled. A failed lookup ends in an exception naming the missing id rather than a partial
 * binding, and the final fields are the only state held.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.OutlineButton;

/**
 * The root LinearLayout is held only in the private rootLayout. No public field refers to it, so
 * getRoot is the one way to reach it from a binding.
 */
public final class ActivityBasicInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Declared as OutlineButton, so the btn_logout view in the layout must be that class or a
     * subclass, or the typed lookup in bind fails with a cast error.
     */
    @NonNull
    public final OutlineButton logoutButton;

    @NonNull
    public final ConstraintLayout accountNameLayout;

    @NonNull
    public final ConstraintLayout avatarHeaderLayout;

    @NonNull
    public final ConstraintLayout emailLayout;

    @NonNull
    public final ConstraintLayout kycStatusLayout;

    @NonNull
    public final ConstraintLayout statusAndActionLayout;

    @NonNull
    public final ConstraintLayout uidLayout;

    @NonNull
    public final ConstraintLayout usernameLayout;

    @NonNull
    public final FrameLayout accountManageLayout;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView avatarEditImage;

    @NonNull
    public final ImageView avatarEditIcon;

    @NonNull
    public final ImageView backImage;

    /**
     * The value views for account management, account name, email, KYC status and username are
     * TextWithDrawableView while their labels are plain TextView. Changing the class of one of
     * them in the layout requires changing the matching field, parameter and local type here
     * together.
     */
    @NonNull
    public final TextWithDrawableView accountManageText;

    @NonNull
    public final TextWithDrawableView accountNameText;

    @NonNull
    public final TextView accountNameLabel;

    @NonNull
    public final TextWithDrawableView emailText;

    @NonNull
    public final TextView emailLabel;

    @NonNull
    public final TextView headerUsernameText;

    @NonNull
    public final TextWithDrawableView kycStatusText;

    @NonNull
    public final TextView kycStatusLabel;

    @NonNull
    public final TextView uidText;

    @NonNull
    public final TextView uidLabel;

    @NonNull
    public final TextWithDrawableView usernameText;

    @NonNull
    public final TextView usernameLabel;

    /**
     * Parameters arrive in the same order as the lookups in bind. With many TextView and
     * ConstraintLayout parameters side by side, a reordering mistake would still compile and bind
     * the wrong view to a field.
     */
    private ActivityBasicInfoBinding(@NonNull LinearLayout rootView,
            @NonNull OutlineButton logoutButton, @NonNull ConstraintLayout accountNameLayout,
            @NonNull ConstraintLayout avatarHeaderLayout, @NonNull ConstraintLayout emailLayout,
            @NonNull ConstraintLayout kycStatusLayout,
            @NonNull ConstraintLayout statusAndActionLayout, @NonNull ConstraintLayout uidLayout,
            @NonNull ConstraintLayout usernameLayout, @NonNull FrameLayout accountManageLayout,
            @NonNull ImageView avatarImage, @NonNull ImageView avatarEditImage,
            @NonNull ImageView avatarEditIcon, @NonNull ImageView backImage,
            @NonNull TextWithDrawableView accountManageText,
            @NonNull TextWithDrawableView accountNameText, @NonNull TextView accountNameLabel,
            @NonNull TextWithDrawableView emailText, @NonNull TextView emailLabel,
            @NonNull TextView headerUsernameText, @NonNull TextWithDrawableView kycStatusText,
            @NonNull TextView kycStatusLabel, @NonNull TextView uidText, @NonNull TextView uidLabel,
            @NonNull TextWithDrawableView usernameText, @NonNull TextView usernameLabel) {
        this.rootLayout = rootView;
        this.logoutButton = logoutButton;
        this.accountNameLayout = accountNameLayout;
        this.avatarHeaderLayout = avatarHeaderLayout;
        this.emailLayout = emailLayout;
        this.kycStatusLayout = kycStatusLayout;
        this.statusAndActionLayout = statusAndActionLayout;
        this.uidLayout = uidLayout;
        this.usernameLayout = usernameLayout;
        this.accountManageLayout = accountManageLayout;
        this.avatarImage = avatarImage;
        this.avatarEditImage = avatarEditImage;
        this.avatarEditIcon = avatarEditIcon;
        this.backImage = backImage;
        this.accountManageText = accountManageText;
        this.accountNameText = accountNameText;
        this.accountNameLabel = accountNameLabel;
        this.emailText = emailText;
        this.emailLabel = emailLabel;
        this.headerUsernameText = headerUsernameText;
        this.kycStatusText = kycStatusText;
        this.kycStatusLabel = kycStatusLabel;
        this.uidText = uidText;
        this.uidLabel = uidLabel;
        this.usernameText = usernameText;
        this.usernameLabel = usernameLabel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Passes a null parent and false, so the returned root is detached and has no layout
     * parameters taken from a container.
     */
    @NonNull
    public static ActivityBasicInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBasicInfoBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // A non-null parent is used here only to build the root's layout parameters. Attachment is
        // done by hand afterwards so that the inflater returns the layout root, which bind
        // expects, rather than the parent.
        View root = inflater.inflate(R.layout.activity_basic_info, parent, false);
        // Whenever attachToParent is true, parent must be non-null, because addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the views one by one in the order written, giving up at the first id that has no
     * view. Example: if both cl_email and tv_uid were missing, cl_email is looked up earlier and
     * is the only one named. Nothing is stored until every lookup has succeeded.
     */
    @NonNull
    public static ActivityBasicInfoBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        // A break from any check jumps past the return at the end of this block, so reaching the
        // code below it means the id variable holds the first id that failed.
        missingId: {
            id = R.id.btn_logout;
            // The generic lookup infers its type from the variable, so a view of a different class
            // under this id raises ClassCastException here instead of taking the missing-view
            // path.
            OutlineButton logoutButton = ViewBindings.findChildViewById(rootView, id);
            if (logoutButton == null) {
                break missingId;
            }

            id = R.id.cl_account_name;
            ConstraintLayout accountNameLayout = ViewBindings.findChildViewById(rootView, id);
            if (accountNameLayout == null) {
                break missingId;
            }

            id = R.id.cl_avatar_header;
            ConstraintLayout avatarHeaderLayout = ViewBindings.findChildViewById(rootView, id);
            if (avatarHeaderLayout == null) {
                break missingId;
            }

            id = R.id.cl_email;
            ConstraintLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.id.cl_kyc_status;
            ConstraintLayout kycStatusLayout = ViewBindings.findChildViewById(rootView, id);
            if (kycStatusLayout == null) {
                break missingId;
            }

            id = R.id.cl_status_and_action;
            ConstraintLayout statusAndActionLayout = ViewBindings.findChildViewById(rootView, id);
            if (statusAndActionLayout == null) {
                break missingId;
            }

            id = R.id.cl_uid;
            ConstraintLayout uidLayout = ViewBindings.findChildViewById(rootView, id);
            if (uidLayout == null) {
                break missingId;
            }

            // The id cl_username_name feeds usernameLayout; the field name and the id differ, so
            // searching the layout by the field name alone will not find this view.
            id = R.id.cl_username_name;
            ConstraintLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
            if (usernameLayout == null) {
                break missingId;
            }

            id = R.id.fl_account_manage;
            FrameLayout accountManageLayout = ViewBindings.findChildViewById(rootView, id);
            if (accountManageLayout == null) {
                break missingId;
            }

            id = R.id.iv_avatar;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.iv_avatar_edit;
            ImageView avatarEditImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarEditImage == null) {
                break missingId;
            }

            id = R.id.iv_avatar_edit_icon;
            ImageView avatarEditIcon = ViewBindings.findChildViewById(rootView, id);
            if (avatarEditIcon == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.tv_account_manage;
            TextWithDrawableView accountManageText = ViewBindings.findChildViewById(rootView, id);
            if (accountManageText == null) {
                break missingId;
            }

            id = R.id.tv_account_name;
            TextWithDrawableView accountNameText = ViewBindings.findChildViewById(rootView, id);
            if (accountNameText == null) {
                break missingId;
            }

            id = R.id.tv_account_name_label;
            TextView accountNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (accountNameLabel == null) {
                break missingId;
            }

            id = R.id.tv_email;
            TextWithDrawableView emailText = ViewBindings.findChildViewById(rootView, id);
            if (emailText == null) {
                break missingId;
            }

            id = R.id.tv_email_label;
            TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
            if (emailLabel == null) {
                break missingId;
            }

            id = R.id.tv_header_username;
            TextView headerUsernameText = ViewBindings.findChildViewById(rootView, id);
            if (headerUsernameText == null) {
                break missingId;
            }

            id = R.id.tv_kyc_status;
            TextWithDrawableView kycStatusText = ViewBindings.findChildViewById(rootView, id);
            if (kycStatusText == null) {
                break missingId;
            }

            id = R.id.tv_kyc_status_label;
            TextView kycStatusLabel = ViewBindings.findChildViewById(rootView, id);
            if (kycStatusLabel == null) {
                break missingId;
            }

            id = R.id.tv_uid;
            TextView uidText = ViewBindings.findChildViewById(rootView, id);
            if (uidText == null) {
                break missingId;
            }

            id = R.id.tv_uid_label;
            TextView uidLabel = ViewBindings.findChildViewById(rootView, id);
            if (uidLabel == null) {
                break missingId;
            }

            id = R.id.tv_username;
            TextWithDrawableView usernameText = ViewBindings.findChildViewById(rootView, id);
            if (usernameText == null) {
                break missingId;
            }

            id = R.id.tv_username_label;
            TextView usernameLabel = ViewBindings.findChildViewById(rootView, id);
            if (usernameLabel == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root class throws
            // ClassCastException here, and only after all child lookups have passed.
            return new ActivityBasicInfoBinding((LinearLayout) rootView, logoutButton,
                    accountNameLayout, avatarHeaderLayout, emailLayout, kycStatusLayout,
                    statusAndActionLayout, uidLayout, usernameLayout, accountManageLayout,
                    avatarImage, avatarEditImage, avatarEditIcon, backImage, accountManageText,
                    accountNameText, accountNameLabel, emailText, emailLabel, headerUsernameText,
                    kycStatusText, kycStatusLabel, uidText, uidLabel, usernameText, usernameLabel);
        }
        // getResourceName converts the failing id into its package:type/entry form, so the message
        // names the view, for example one ending in id/btn_logout when the first lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception replaces a null result, so a caller either gets a binding with every field
        // set or no binding at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
