/*
 * Binds the password edit layout: a ConstraintLayout root holding a PasswordClearEditView input,
 * two ImageViews, a LinearLayout, five TextViews and an EmptyWarnLayout. bind resolves all ten
 * children in a fixed order and constructs the binding only when each one is present; otherwise it
 * throws with the first missing id. Both inflate overloads funnel into bind.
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
import com.quarenia.trade.widget.edittext.PasswordClearEditView;
import com.quarenia.trade.widget.linearlayout.EmptyWarnLayout;

public final class LayoutPasswordEditBinding implements ViewBinding {
    /**
     * Unlike the LinearLayout roots of the other header and item bindings, this root is a
     * ConstraintLayout, and getRoot returns that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PasswordClearEditView etPassword;

    @NonNull
    public final ImageView ivPasswordStrength;

    @NonNull
    public final ImageView ivPasswordToggle;

    @NonNull
    public final LinearLayout llPasswordRule;

    /**
     * Fields, constructor parameters and lookups all follow alphabetical order by name, so Three
     * comes before Two. Because these are all TextViews, swapping two positions would still
     * compile and silently mix up the views.
     */
    @NonNull
    public final TextView tvPasswordRuleOne;

    @NonNull
    public final TextView tvPasswordRuleThree;

    @NonNull
    public final TextView tvPasswordRuleTwo;

    @NonNull
    public final TextView tvPasswordSpecialSupport;

    @NonNull
    public final TextView tvPasswordStrength;

    @NonNull
    public final EmptyWarnLayout wlPassword;

    /**
     * Private, so it is reached only from bind once all ten views are non-null; it stores each
     * argument without checks.
     */
    private LayoutPasswordEditBinding(@NonNull ConstraintLayout rootView1, @NonNull PasswordClearEditView etPassword1,
            @NonNull ImageView ivPasswordStrength1, @NonNull ImageView ivPasswordToggle1,
            @NonNull LinearLayout llPasswordRule1, @NonNull TextView tvPasswordRuleOne1,
            @NonNull TextView tvPasswordRuleThree1, @NonNull TextView tvPasswordRuleTwo1,
            @NonNull TextView tvPasswordSpecialSupport1, @NonNull TextView tvPasswordStrength1,
            @NonNull EmptyWarnLayout wlPassword1) {
        this.rootView = rootView1;
        this.etPassword = etPassword1;
        this.ivPasswordStrength = ivPasswordStrength1;
        this.ivPasswordToggle = ivPasswordToggle1;
        this.llPasswordRule = llPasswordRule1;
        this.tvPasswordRuleOne = tvPasswordRuleOne1;
        this.tvPasswordRuleThree = tvPasswordRuleThree1;
        this.tvPasswordRuleTwo = tvPasswordRuleTwo1;
        this.tvPasswordSpecialSupport = tvPasswordSpecialSupport1;
        this.tvPasswordStrength = tvPasswordStrength1;
        this.wlPassword = wlPassword1;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutPasswordEditBinding bind(@NonNull View rootView) {
        // Reassigned before each of the ten lookups, so the thrown message always names the one
        // that returned null.
        int id;
        id = R.id.et_password;
        // The first lookup; if et_password is missing, the nine other ids are never searched.
        PasswordClearEditView etPassword = ViewBindings.findChildViewById(rootView, id);
        if (etPassword != null) {
            id = R.id.iv_password_strength;
            ImageView ivPasswordStrength = ViewBindings.findChildViewById(rootView, id);
            if (ivPasswordStrength != null) {
                id = R.id.iv_password_toggle;
                ImageView ivPasswordToggle = ViewBindings.findChildViewById(rootView, id);
                if (ivPasswordToggle != null) {
                    id = R.id.ll_password_rule;
                    LinearLayout llPasswordRule = ViewBindings.findChildViewById(rootView, id);
                    if (llPasswordRule != null) {
                        id = R.id.tv_password_rule_one;
                        TextView tvPasswordRuleOne = ViewBindings.findChildViewById(rootView, id);
                        if (tvPasswordRuleOne != null) {
                            // Looked up before tv_password_rule_two, following the alphabetical
                            // order noted at the fields.
                            id = R.id.tv_password_rule_three;
                            TextView tvPasswordRuleThree = ViewBindings.findChildViewById(rootView, id);
                            if (tvPasswordRuleThree != null) {
                                id = R.id.tv_password_rule_two;
                                TextView tvPasswordRuleTwo = ViewBindings.findChildViewById(rootView, id);
                                if (tvPasswordRuleTwo != null) {
                                    id = R.id.tv_password_special_support;
                                    TextView tvPasswordSpecialSupport = ViewBindings.findChildViewById(rootView, id);
                                    if (tvPasswordSpecialSupport != null) {
                                        id = R.id.tv_password_strength;
                                        TextView tvPasswordStrength = ViewBindings.findChildViewById(rootView, id);
                                        if (tvPasswordStrength != null) {
                                            id = R.id.wl_password;
                                            // The last lookup; success here is the only way to
                                            // reach the constructor.
                                            EmptyWarnLayout wlPassword = ViewBindings.findChildViewById(rootView, id);
                                            if (wlPassword != null) {
                                                // The root cast requires a ConstraintLayout; a bound
                                                // view of another type throws ClassCastException
                                                // here.
                                                return new LayoutPasswordEditBinding((ConstraintLayout) rootView, etPassword,
                                                        ivPasswordStrength, ivPasswordToggle, llPasswordRule, tvPasswordRuleOne,
                                                        tvPasswordRuleThree, tvPasswordRuleTwo, tvPasswordSpecialSupport,
                                                        tvPasswordStrength, wlPassword);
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
        // Reached from any failed lookup, with the message ending in that id's resource name, for
        // example the name for wl_password when only the last view is missing.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutPasswordEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutPasswordEditBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params; the add is done separately below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_password_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
