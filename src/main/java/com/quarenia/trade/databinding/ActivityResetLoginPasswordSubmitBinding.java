/*
 * Binds the activity_reset_login_password_submit layout: ten plain child views plus two included
 * sub-layouts wrapped by their own binding classes. inflate creates the tree from the layout and
 * always returns through bind. bind checks each id in a fixed order, turning the layout_bar and
 * layout_bg views into nested bindings as it reaches them. The private constructor runs only after
 * every lookup succeeds, so no field is ever null. The first id that cannot be found ends bind
 * with a NullPointerException naming it.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.PasswordEditLayout;

public final class ActivityResetLoginPasswordSubmitBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Nested binding over the view found at layout_bar, built by
     * LayoutAccountActionBarBinding.bind from that view.
     */
    @NonNull
    public final LayoutAccountActionBarBinding actionBarBinding;
    /**
     * Nested binding over the view found at layout_bg, built by LayoutAccountBgViewBinding.bind.
     */
    @NonNull
    public final LayoutAccountBgViewBinding bgViewBinding;
    /**
     * Bound from pel_confirm_password. newPasswordLayout comes from pel_new_password; both share a
     * type, so they are told apart only by their ids and their position in the constructor.
     */
    @NonNull
    public final PasswordEditLayout confirmPasswordLayout;
    @NonNull
    public final PasswordEditLayout newPasswordLayout;
    @NonNull
    public final ScrollView contentScrollView;
    @NonNull
    public final TextView confirmPasswordLabel;
    @NonNull
    public final TextView newPasswordLabel;
    @NonNull
    public final TextView resetPasswordText;
    @NonNull
    public final TextView resetPasswordTipsText;

    /**
     * Parameters follow bind's lookup order. The confirm-password layout comes before the
     * new-password layout, and the four TextViews come in the order confirm label, new label,
     * title, tips. Swapping same-typed arguments would compile but bind fields to the wrong views.
     */
    private ActivityResetLoginPasswordSubmitBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Button button, @NonNull ConstraintLayout constraintLayout2, @NonNull LayoutAccountActionBarBinding layoutAccountActionBarBinding, @NonNull LayoutAccountBgViewBinding layoutAccountBgViewBinding, @NonNull PasswordEditLayout passwordEditLayout, @NonNull PasswordEditLayout passwordEditLayout2, @NonNull ScrollView scrollView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4) {
        this.rootLayout = constraintLayout;
        this.confirmButton = button;
        this.contentLayout = constraintLayout2;
        this.actionBarBinding = layoutAccountActionBarBinding;
        this.bgViewBinding = layoutAccountBgViewBinding;
        this.confirmPasswordLayout = passwordEditLayout;
        this.newPasswordLayout = passwordEditLayout2;
        this.contentScrollView = scrollView;
        this.confirmPasswordLabel = textView;
        this.newPasswordLabel = textView2;
        this.resetPasswordText = textView3;
        this.resetPasswordTipsText = textView4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityResetLoginPasswordSubmitBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is false here and attaching is done by addView, so attachToParent true requires
     * a non-null viewGroup.
     */
    @NonNull
    public static ActivityResetLoginPasswordSubmitBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_reset_login_password_submit, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each step stores the next id in i before its lookup, so the throw at the end always names
     * the view that came back null. The nesting means later ids are never searched once one is
     * missing.
     */
    @NonNull
    public static ActivityResetLoginPasswordSubmitBinding bind(@NonNull View view) {
        // Declared up front because the lookup that fills it sits inside the if condition.
        View barView;
        int i = R.id.btn_confirm;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btn_confirm);
        if (button != null) {
            i = R.id.cl_content;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_content);
            // Because && short-circuits, a null cl_content skips the assignment to i, and
            // cl_content is reported. Otherwise i becomes R.id.layout_bar first, so a missing bar
            // is reported as layout_bar.
            if (constraintLayout != null && (barView = ViewBindings.findChildViewById(view, (i = R.id.layout_bar))) != null) {
                // Built as soon as barView is found, before layout_bg and the remaining ids are
                // checked.
                LayoutAccountActionBarBinding barBinding = LayoutAccountActionBarBinding.bind(barView);
                i = R.id.layout_bg;
                View bgView = ViewBindings.findChildViewById(view, R.id.layout_bg);
                if (bgView != null) {
                    LayoutAccountBgViewBinding bgBinding = LayoutAccountBgViewBinding.bind(bgView);
                    i = R.id.pel_confirm_password;
                    PasswordEditLayout passwordEditLayout = (PasswordEditLayout) ViewBindings.findChildViewById(view, R.id.pel_confirm_password);
                    if (passwordEditLayout != null) {
                        i = R.id.pel_new_password;
                        PasswordEditLayout passwordEditLayout2 = (PasswordEditLayout) ViewBindings.findChildViewById(view, R.id.pel_new_password);
                        if (passwordEditLayout2 != null) {
                            i = R.id.sv_content;
                            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.sv_content);
                            if (scrollView != null) {
                                i = R.id.tv_confirm_password_label;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_confirm_password_label);
                                if (textView != null) {
                                    i = R.id.tv_new_password_label;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_new_password_label);
                                    if (textView2 != null) {
                                        i = R.id.tv_reset_password;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_reset_password);
                                        if (textView3 != null) {
                                            i = R.id.tv_reset_password_tips;
                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_reset_password_tips);
                                            if (textView4 != null) {
                                                // The root itself is cast to ConstraintLayout, so
                                                // bind needs the top view of this layout, not a
                                                // child.
                                                return new ActivityResetLoginPasswordSubmitBinding((ConstraintLayout) view, button, constraintLayout, barBinding, bgBinding, passwordEditLayout, passwordEditLayout2, scrollView, textView, textView2, textView3, textView4);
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
        // Only reached after a lookup returned null; getResourceName turns the numeric id in i
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
