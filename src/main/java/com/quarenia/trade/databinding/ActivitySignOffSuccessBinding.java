/*
 * Wraps the activity_sign_off_success layout in an object with one field per required child view:
 * the status area, the back image and the confirm text. Inflation goes through inflate, which
 * defers to bind. bind looks the three children up in a fixed order and throws on the first one
 * not found, so every public field of a returned binding is non-null.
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

public final class ActivitySignOffSuccessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clStatusAndAction;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView tvConfirm;

    private ActivitySignOffSuccessBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clStatusAndAction, @NonNull ImageView ivBack,
            @NonNull TextView tvConfirm) {
        this.rootView = rootView;
        this.clStatusAndAction = clStatusAndAction;
        this.ivBack = ivBack;
        this.tvConfirm = tvConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySignOffSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): with no parent, the root gets no layout
        // parameters from one and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySignOffSuccessBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_sign_off_success, parent, false);
        // parent must be non-null when this flag is true, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySignOffSuccessBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is cl_status_and_action, iv_back, tv_confirm. If two are absent, only the
        // earlier one is reported, because the first null breaks out and skips the rest.
        missingId:
        {
            id = R.id.cl_status_and_action;
            ConstraintLayout clStatusAndAction = ViewBindings.findChildViewById(rootView, id);
            if (clStatusAndAction == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            return new ActivitySignOffSuccessBinding((LinearLayout) rootView, clStatusAndAction,
                    ivBack, tvConfirm);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
