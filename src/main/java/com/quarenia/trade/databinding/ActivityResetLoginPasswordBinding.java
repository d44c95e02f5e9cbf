/*
 * Binds the activity_reset_login_password layout: seven plain child views plus two included
 * sub-layouts, which are wrapped in their own binding classes. inflate builds the tree and
 * delegates to bind. bind looks up each id in order and, for layout_bar and layout_bg, passes the
 * found view to LayoutAccountActionBarBinding.bind or LayoutAccountBgViewBinding.bind. The private
 * constructor runs only after every lookup succeeds. Otherwise the last id tried is reported in a
 * NullPointerException.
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
import com.quarenia.trade.widget.edittext.CommonEditLayout;

public final class ActivityResetLoginPasswordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final Button nextButton;
    @NonNull
    public final CommonEditLayout emailLayout;
    @NonNull
    public final ConstraintLayout contentLayout;
    /**
     * Binding for the sub-tree found under layout_bar, built by LayoutAccountActionBarBinding.bind
     * from that view rather than from the root.
     */
    @NonNull
    public final LayoutAccountActionBarBinding actionBarBinding;
    /**
     * Binding for the sub-tree found under layout_bg, built the same way from the layout_bg view.
     */
    @NonNull
    public final LayoutAccountBgViewBinding bgViewBinding;
    @NonNull
    public final ScrollView contentScrollView;
    @NonNull
    public final TextView emailLabelText;
    @NonNull
    public final TextView resetPasswordText;
    @NonNull
    public final TextView resetPasswordTipsText;

    private ActivityResetLoginPasswordBinding(@NonNull ConstraintLayout constraintLayout, @NonNull Button button, @NonNull CommonEditLayout commonEditLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull LayoutAccountActionBarBinding layoutAccountActionBarBinding, @NonNull LayoutAccountBgViewBinding layoutAccountBgViewBinding, @NonNull ScrollView scrollView, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootLayout = constraintLayout;
        this.nextButton = button;
        this.emailLayout = commonEditLayout;
        this.contentLayout = constraintLayout2;
        this.actionBarBinding = layoutAccountActionBarBinding;
        this.bgViewBinding = layoutAccountBgViewBinding;
        this.contentScrollView = scrollView;
        this.emailLabelText = textView;
        this.resetPasswordText = textView2;
        this.resetPasswordTipsText = textView3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ActivityResetLoginPasswordBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is false so the parent only lends layout parameters. attachToParent true calls
     * addView on viewGroup, so it needs a parent.
     */
    @NonNull
    public static ActivityResetLoginPasswordBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_reset_login_password, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ActivityResetLoginPasswordBinding bind(@NonNull View view) {
        // Declared before the lookups because it is assigned inside the if condition below, not on
        // its own line.
        View barView;
        int i = R.id.btn_next;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.btn_next);
        if (button != null) {
            i = R.id.cel_email;
            CommonEditLayout commonEditLayout = (CommonEditLayout) ViewBindings.findChildViewById(view, R.id.cel_email);
            if (commonEditLayout != null) {
                i = R.id.cl_content;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_content);
                // The && short-circuits. If cl_content is null, the assignment to i never runs and
                // the throw reports cl_content. Only when cl_content exists does i become
                // R.id.layout_bar before that view is looked up. A missing layout_bar is then
                // reported by its own id.
                if (constraintLayout != null && (barView = ViewBindings.findChildViewById(view, (i = R.id.layout_bar))) != null) {
                    // Built from barView before layout_bg is searched, so any failure inside the
                    // nested bind happens before the later lookups.
                    LayoutAccountActionBarBinding barBinding = LayoutAccountActionBarBinding.bind(barView);
                    i = R.id.layout_bg;
                    View bgView = ViewBindings.findChildViewById(view, R.id.layout_bg);
                    if (bgView != null) {
                        LayoutAccountBgViewBinding bgBinding = LayoutAccountBgViewBinding.bind(bgView);
                        i = R.id.sv_content;
                        ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.sv_content);
                        if (scrollView != null) {
                            i = R.id.tv_email_label;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_email_label);
                            if (textView != null) {
                                i = R.id.tv_reset_password;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_reset_password);
                                if (textView2 != null) {
                                    i = R.id.tv_reset_password_tips;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_reset_password_tips);
                                    if (textView3 != null) {
                                        // The root is cast to ConstraintLayout, so bind must
                                        // receive the top view of this layout.
                                        return new ActivityResetLoginPasswordBinding((ConstraintLayout) view, button, commonEditLayout, constraintLayout, barBinding, bgBinding, scrollView, textView, textView2, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds the id of the lookup that returned null; getResourceName turns it into a
        // readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
