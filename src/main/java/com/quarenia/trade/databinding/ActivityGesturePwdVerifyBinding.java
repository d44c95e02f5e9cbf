/*
 * Inflates or wraps the activity_gesture_pwd_verify layout and holds its ConstraintLayout root
 * with four children: a ConstraintLayout, an ImageView, a FixPatternLockerView and a TextView.
 * Control goes from either inflate overload to bind, which looks the four ids up in order and
 * either builds the holder or throws, naming the first one absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.FixPatternLockerView;

public final class ActivityGesturePwdVerifyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout statusAndAction;

    @NonNull
    public final ImageView backIcon;

    /**
     * bind requires the view under patternLockerView to be a FixPatternLockerView or subclass,
     * else the assignment throws ClassCastException.
     */
    @NonNull
    public final FixPatternLockerView patternLocker;

    @NonNull
    public final TextView tipText;

    private ActivityGesturePwdVerifyBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout statusAndAction, @NonNull ImageView backIcon,
            @NonNull FixPatternLockerView patternLocker, @NonNull TextView tipText) {
        this.rootLayout = rootLayout;
        this.statusAndAction = statusAndAction;
        this.backIcon = backIcon;
        this.patternLocker = patternLocker;
        this.tipText = tipText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityGesturePwdVerifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attachment, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGesturePwdVerifyBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attachment is never left to the inflater, so root is always the inflated layout root and
        // never parent.
        View root = inflater.inflate(R.layout.activity_gesture_pwd_verify, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if parent is null while attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGesturePwdVerifyBinding bind(@NonNull View rootView) {
        int id;
        // Example: if tv_tip is absent but the other three exist, id ends as R.id.tv_tip, the
        // break skips the return, and the message below names tv_tip.
        missingId: {
            id = R.id.cl_status_and_action;
            ConstraintLayout statusAndAction = ViewBindings.findChildViewById(rootView, id);
            if (statusAndAction == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.patternLockerView;
            FixPatternLockerView patternLocker = ViewBindings.findChildViewById(rootView, id);
            if (patternLocker == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tipText = ViewBindings.findChildViewById(rootView, id);
            if (tipText == null) {
                break missingId;
            }

            return new ActivityGesturePwdVerifyBinding((ConstraintLayout) rootView, statusAndAction,
                    backIcon, patternLocker, tipText);
        }
        // Only reached by a break, with id set to the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
