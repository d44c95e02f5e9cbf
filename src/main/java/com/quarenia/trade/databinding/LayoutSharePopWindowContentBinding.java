/*
 * Holds typed references to the views of the layout_share_pop_window_content layout, so callers
 * can fill the share card without repeated id lookups. Either inflate method creates the layout
 * and hands it to bind. bind looks up each required child by id, wraps the cl_refer_content child
 * in its own IncludeShareCommonBottomBinding, and builds an instance only when every lookup
 * succeeds. The root ConstraintLayout is stored twice: as the private root returned by getRoot and
 * as the public contentLayout, so both refer to one view.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class LayoutSharePopWindowContentBinding implements ViewBinding {

    @NonNull
    public final ImageView avatarImage;

    /**
     * Nested binding for the cl_refer_content child; the views inside it are reached through this
     * object, not through fields of this class.
     */
    @NonNull
    public final IncludeShareCommonBottomBinding referContent;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ImageView logoImage;

    /**
     * Same object as the root: bind passes the cast root view both for this field and for
     * rootLayout.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView normalSubTitleText;

    @NonNull
    public final TextView normalTitleText;

    @NonNull
    public final ShapeableImageView postImage;

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final TextView strongSubTitleText;

    @NonNull
    public final LinearLayout strongTitleContainer;

    @NonNull
    public final TextView strongTitleText;

    @NonNull
    public final TextView userNameText;

    @NonNull
    public final TextView weakTitleText;

    @NonNull
    public final TextView yearText;

    private LayoutSharePopWindowContentBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull IncludeShareCommonBottomBinding referContent,
            @NonNull ConstraintLayout contentLayout, @NonNull ImageView avatarImage,
            @NonNull ImageView logoImage, @NonNull ShapeableImageView postImage,
            @NonNull LinearLayout contentContainer, @NonNull LinearLayout strongTitleContainer,
            @NonNull TextView dateText, @NonNull TextView normalSubTitleText,
            @NonNull TextView normalTitleText, @NonNull TextView strongSubTitleText,
            @NonNull TextView strongTitleText, @NonNull TextView userNameText,
            @NonNull TextView weakTitleText, @NonNull TextView yearText) {
        this.rootLayout = rootLayout;
        this.referContent = referContent;
        this.contentLayout = contentLayout;
        this.avatarImage = avatarImage;
        this.logoImage = logoImage;
        this.postImage = postImage;
        this.contentContainer = contentContainer;
        this.strongTitleContainer = strongTitleContainer;
        this.dateText = dateText;
        this.normalSubTitleText = normalSubTitleText;
        this.normalTitleText = normalTitleText;
        this.strongSubTitleText = strongSubTitleText;
        this.strongTitleText = strongTitleText;
        this.userNameText = userNameText;
        this.weakTitleText = weakTitleText;
        this.yearText = yearText;
    }

    /**
     * Checks ids in a fixed order and stops at the first one absent.
     * ViewBindings.findChildViewById searches the views under rootView and returns null instead of
     * throwing, so a layout without one of these ids fails here with a readable message. The id
     * variable always holds the most recent id tried, so the exception after the nested blocks
     * names exactly the missing view.
     */
    @NonNull
    public static LayoutSharePopWindowContentBinding bind(@NonNull View rootView) {
        int id;
        View view;
        id = R.id.cl_refer_content;
        view = ViewBindings.findChildViewById(rootView, id);
        if (view != null) {
            IncludeShareCommonBottomBinding referContent = IncludeShareCommonBottomBinding.bind(view);
            // The cast is reached only after cl_refer_content is found, so a root that is not a
            // ConstraintLayout throws ClassCastException instead of the missing-view exception.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            id = R.id.iv_avatar;
            // These lookups rely on findChildViewById's generic return type, so the type comes
            // from the local declaration and no explicit cast is written; a view of the wrong type
            // still fails with ClassCastException at the assignment.
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage != null) {
                id = R.id.iv_logo;
                ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
                if (logoImage != null) {
                    id = R.id.iv_post;
                    ShapeableImageView postImage = ViewBindings.findChildViewById(rootView, id);
                    if (postImage != null) {
                        id = R.id.ll_content;
                        LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
                        if (contentContainer != null) {
                            id = R.id.ll_strong_title;
                            LinearLayout strongTitleContainer = ViewBindings.findChildViewById(rootView, id);
                            if (strongTitleContainer != null) {
                                id = R.id.tv_date;
                                TextView dateText = ViewBindings.findChildViewById(rootView, id);
                                if (dateText != null) {
                                    id = R.id.tv_normal_sub_title;
                                    TextView normalSubTitleText = ViewBindings.findChildViewById(rootView, id);
                                    if (normalSubTitleText != null) {
                                        id = R.id.tv_normal_title;
                                        TextView normalTitleText = ViewBindings.findChildViewById(rootView, id);
                                        if (normalTitleText != null) {
                                            id = R.id.tv_strong_sub_title;
                                            TextView strongSubTitleText = ViewBindings.findChildViewById(rootView, id);
                                            if (strongSubTitleText != null) {
                                                id = R.id.tv_strong_title;
                                                TextView strongTitleText = ViewBindings.findChildViewById(rootView, id);
                                                if (strongTitleText != null) {
                                                    id = R.id.tv_user_name;
                                                    TextView userNameText = ViewBindings.findChildViewById(rootView, id);
                                                    if (userNameText != null) {
                                                        id = R.id.tv_weak_title;
                                                        TextView weakTitleText = ViewBindings.findChildViewById(rootView, id);
                                                        if (weakTitleText != null) {
                                                            id = R.id.tv_year;
                                                            TextView yearText = ViewBindings.findChildViewById(rootView, id);
                                                            if (yearText != null) {
                                                                // constraintLayout is passed twice, filling both
                                                                // rootLayout and contentLayout; the arguments follow
                                                                // the constructor's parameter order, not the order
                                                                // of the lookups.
                                                                return new LayoutSharePopWindowContentBinding(constraintLayout, referContent, constraintLayout, avatarImage, logoImage, postImage, contentContainer, strongTitleContainer, dateText, normalSubTitleText, normalTitleText, strongSubTitleText, strongTitleText, userNameText, weakTitleText, yearText);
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
        // Reached only when some lookup returned null. For example, if iv_post is absent, id still
        // holds R.id.iv_post; getResourceName turns it into the full resource name, and the
        // message is the fixed prefix followed by that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so layout parameters declared on the root element are not applied,
     * and the caller must attach the root itself.
     */
    @NonNull
    public static LayoutSharePopWindowContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSharePopWindowContentBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates against parent so the root gets layout params suited to it, but always passes
        // false for attachment and adds the view afterwards, only when attachToParent is true;
        // that case requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_share_pop_window_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a view is missing, the root may already be attached
        // to parent when the exception is thrown.
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
