/*
 * Gives typed access to the nineteen required child views of the activity_register layout and to
 * its ConstraintLayout root. The inflate overloads create the view tree from that layout and
 * always finish in bind. bind looks up every child by id in one fixed order and casts each to its
 * declared type. Only when all nineteen are present does it call the private constructor, so every
 * public field of a built binding holds a view. A missing child stops bind with a
 * NullPointerException that names the first id it could not find.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.PartBlurFrameLayout;
import com.quarenia.trade.widget.edittext.CommonEditLayout;
import com.quarenia.trade.widget.edittext.EmailAutoCompleteTextView;
import com.quarenia.trade.widget.edittext.PasswordEditLayout;
import com.quarenia.trade.widget.linearlayout.EmptyWarnLayout;

public final class ActivityRegisterBinding implements ViewBinding {
    /**
     * Root view, cast to ConstraintLayout in bind and returned by getRoot. Fields hold views of
     * the same tree, so they stay valid as long as that tree is in use.
     */
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bound from btn_google and cast to LinearLayout rather than a Button. The layout entry must
     * be a LinearLayout or a subclass, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final LinearLayout googleButton;
    @NonNull
    public final Button registerButton;
    /**
     * Bound from cel_invite_code. inviteCodeContainer (ll_invite_code), inviteCodeText and
     * inviteCodeArrow come from their own ids and are looked up separately, so each must exist on
     * its own.
     */
    @NonNull
    public final CommonEditLayout inviteCodeLayout;
    /**
     * Bound from cl_content, but bind casts it to LinearLayout, not ConstraintLayout, so the
     * layout must declare that type under this id.
     */
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final EmailAutoCompleteTextView emailEditText;
    @NonNull
    public final FrameLayout actionBarLayout;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView inviteCodeArrow;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final LinearLayout inviteCodeContainer;
    @NonNull
    public final PasswordEditLayout passwordLayout;
    /**
     * Bound from pbf_content. bind requires it like every other child, so the screen cannot bind
     * without it.
     */
    @NonNull
    public final PartBlurFrameLayout blurContentLayout;
    @NonNull
    public final ScrollView contentScrollView;
    @NonNull
    public final TextView inviteCodeText;
    @NonNull
    public final TextView loginText;
    @NonNull
    public final TextView registerText;
    @NonNull
    public final TextView serviceProtocolText;
    /**
     * Bound from viewCircle and cast to ImageView. This id is matched exactly as written, so
     * renaming it in the layout means changing both lines in bind.
     */
    @NonNull
    public final ImageView circleImage;
    /**
     * Bound from wl_email, the last id bind checks. It is therefore reported missing only when all
     * eighteen earlier lookups succeeded.
     */
    @NonNull
    public final EmptyWarnLayout emailWarnLayout;

    /**
     * Parameters follow bind's lookup order, which runs alphabetically by id, with the root first.
     * Four TextViews and four ImageViews share types here, so swapping two of them would still
     * compile but would point fields at the wrong views.
     */
    private ActivityRegisterBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayout, @NonNull Button button, @NonNull CommonEditLayout commonEditLayout, @NonNull LinearLayout linearLayout2, @NonNull EmailAutoCompleteTextView emailAutoCompleteTextView, @NonNull FrameLayout frameLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull LinearLayout linearLayout3, @NonNull PasswordEditLayout passwordEditLayout, @NonNull PartBlurFrameLayout partBlurFrameLayout, @NonNull ScrollView scrollView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull ImageView imageView4, @NonNull EmptyWarnLayout emptyWarnLayout) {
        this.rootLayout = constraintLayout;
        this.googleButton = linearLayout;
        this.registerButton = button;
        this.inviteCodeLayout = commonEditLayout;
        this.contentLayout = linearLayout2;
        this.emailEditText = emailAutoCompleteTextView;
        this.actionBarLayout = frameLayout;
        this.closeButton = imageView;
        this.inviteCodeArrow = imageView2;
        this.logoImage = imageView3;
        this.inviteCodeContainer = linearLayout3;
        this.passwordLayout = passwordEditLayout;
        this.blurContentLayout = partBlurFrameLayout;
        this.contentScrollView = scrollView;
        this.inviteCodeText = textView;
        this.loginText = textView2;
        this.registerText = textView3;
        this.serviceProtocolText = textView4;
        this.circleImage = imageView4;
        this.emailWarnLayout = emptyWarnLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    /**
     * With no parent, the inflater has no ViewGroup to build layout parameters from, and nothing
     * is attached; the caller adds getRoot itself.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the parent only provides layout parameters. The view is
     * then added by addView when attachToParent is true, which requires viewGroup to be non-null.
     * In both cases the result goes through bind, so missing views fail here as well.
     */
    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_register, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each step stores the next id in i before looking it up, then nests the rest inside a
     * non-null check. The first null result skips all deeper checks and drops to the throw with i
     * still set to that id. For example, if et_email is absent, btn_google through cl_content have
     * been found, i equals R.id.et_email, and the message names et_email.
     */
    @NonNull
    public static ActivityRegisterBinding bind(@NonNull View view) {
        int i = R.id.btn_google;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.btn_google);
        if (linearLayout != null) {
            i = R.id.btn_register;
            Button button = (Button) ViewBindings.findChildViewById(view, R.id.btn_register);
            if (button != null) {
                i = R.id.cel_invite_code;
                CommonEditLayout commonEditLayout = (CommonEditLayout) ViewBindings.findChildViewById(view, R.id.cel_invite_code);
                if (commonEditLayout != null) {
                    i = R.id.cl_content;
                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.cl_content);
                    if (linearLayout2 != null) {
                        i = R.id.et_email;
                        EmailAutoCompleteTextView emailAutoCompleteTextView = (EmailAutoCompleteTextView) ViewBindings.findChildViewById(view, R.id.et_email);
                        if (emailAutoCompleteTextView != null) {
                            i = R.id.fl_action_bar;
                            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.fl_action_bar);
                            if (frameLayout != null) {
                                i = R.id.iv_close;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_close);
                                if (imageView != null) {
                                    i = R.id.iv_invite_code_arrow;
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_invite_code_arrow);
                                    if (imageView2 != null) {
                                        i = R.id.iv_logo;
                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_logo);
                                        if (imageView3 != null) {
                                            i = R.id.ll_invite_code;
                                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_invite_code);
                                            if (linearLayout3 != null) {
                                                i = R.id.password_edit_layout;
                                                PasswordEditLayout passwordEditLayout = (PasswordEditLayout) ViewBindings.findChildViewById(view, R.id.password_edit_layout);
                                                if (passwordEditLayout != null) {
                                                    i = R.id.pbf_content;
                                                    PartBlurFrameLayout partBlurFrameLayout = (PartBlurFrameLayout) ViewBindings.findChildViewById(view, R.id.pbf_content);
                                                    if (partBlurFrameLayout != null) {
                                                        i = R.id.sv_content;
                                                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.sv_content);
                                                        if (scrollView != null) {
                                                            i = R.id.tv_invite_code;
                                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_invite_code);
                                                            if (textView != null) {
                                                                i = R.id.tv_login;
                                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_login);
                                                                if (textView2 != null) {
                                                                    i = R.id.tv_register;
                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_register);
                                                                    if (textView3 != null) {
                                                                        i = R.id.tv_service_protocol;
                                                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_service_protocol);
                                                                        if (textView4 != null) {
                                                                            i = R.id.viewCircle;
                                                                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.viewCircle);
                                                                            if (imageView4 != null) {
                                                                                i = R.id.wl_email;
                                                                                EmptyWarnLayout emptyWarnLayout = (EmptyWarnLayout) ViewBindings.findChildViewById(view, R.id.wl_email);
                                                                                if (emptyWarnLayout != null) {
                                                                                    // All nineteen children were found. The root passed
                                                                                    // in is cast to ConstraintLayout, so bind must
                                                                                    // receive the root of this layout, not one of its
                                                                                    // children.
                                                                                    return new ActivityRegisterBinding((ConstraintLayout) view, linearLayout, button, commonEditLayout, linearLayout2, emailAutoCompleteTextView, frameLayout, imageView, imageView2, imageView3, linearLayout3, passwordEditLayout, partBlurFrameLayout, scrollView, textView, textView2, textView3, textView4, imageView4, emptyWarnLayout);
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
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup. getResourceName maps the numeric id in i to its
        // resource name so the message shows which view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
