/*
 * Inflates or wraps the activity_gesture_pwd_remind layout and holds its ConstraintLayout root and
 * three child views, one ImageView and two TextViews. inflate delegates to bind, which resolves
 * the children in a fixed order and throws as soon as one is absent, so a returned binding always
 * has every field set.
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

public final class ActivityGesturePwdRemindBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView nextTimeText;

    @NonNull
    public final TextView setNowText;

    private ActivityGesturePwdRemindBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView icon, @NonNull TextView nextTimeText,
            @NonNull TextView setNowText) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.nextTimeText = nextTimeText;
        this.setNowText = setNowText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityGesturePwdRemindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGesturePwdRemindBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflates against parent only for layout params; attachment is done by hand below so the
        // returned root is the layout's own view and not parent.
        View root = inflater.inflate(R.layout.activity_gesture_pwd_remind, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGesturePwdRemindBinding bind(@NonNull View rootView) {
        int id;
        // The id checks run in field order, so if several views are missing the error reports the
        // first one: iv_icon before tv_next_time before tv_set_now.
        missingId: {
            id = R.id.iv_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.tv_next_time;
            TextView nextTimeText = ViewBindings.findChildViewById(rootView, id);
            if (nextTimeText == null) {
                break missingId;
            }

            id = R.id.tv_set_now;
            TextView setNowText = ViewBindings.findChildViewById(rootView, id);
            if (setNowText == null) {
                break missingId;
            }

            // Casting rootView assumes a ConstraintLayout root; any other root type throws
            // ClassCastException.
            return new ActivityGesturePwdRemindBinding((ConstraintLayout) rootView, icon, nextTimeText,
                    setNowText);
        }
        // Reached only through a break; id still holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
