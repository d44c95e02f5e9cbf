/*
 * Gives typed access to the small layout_key_account_notification layout: a close ImageView and
 * two TextViews under a ConstraintLayout root. Inflation goes through bind. bind checks the three
 * ids in order and either returns a binding with all fields set or throws with the name of the
 * first missing id.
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

/**
 * this class generate from {R.layout.layout_key_account_notification} layout.file
 * the origin of this class is View Binding
 */
public final class LayoutKeyAccountNotificationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Found under R.id.iv_congrats_close. The field name drops the congrats part, as do content
     * and title.
     */
    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView title;

    private LayoutKeyAccountNotificationBinding(@NonNull ConstraintLayout rootLayout,
                                                @NonNull ImageView close, @NonNull TextView content,
                                                @NonNull TextView title) {
        this.rootLayout = rootLayout;
        this.close = close;
        this.content = content;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static LayoutKeyAccountNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with no parent. The caller adds getRoot to a container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutKeyAccountNotificationBinding inflate(@NonNull LayoutInflater inflater,
                                                              ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(R.layout.layout_key_account_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public static LayoutKeyAccountNotificationBinding bind(@NonNull View rootView) {
        int id;
        // A lookup that returns null breaks out of this labeled block. Running to its end means
        // all three views were found.
        missingId:
        {
            id = R.id.iv_congrats_close;
            // findChildViewById searches below rootView, so the root itself is never matched.
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.tv_congrats_content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.tv_congrats_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout.
            return new LayoutKeyAccountNotificationBinding((ConstraintLayout) rootView, close, content,
                    title);
        }
        // Example: if iv_congrats_close is found but tv_congrats_content is not, id holds
        // R.id.tv_congrats_content and the NullPointerException names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
