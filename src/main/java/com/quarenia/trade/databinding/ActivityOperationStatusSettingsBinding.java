/*
 * Holds non-null references to nine child views of R.layout.activity_operation_status_settings
 * under a LinearLayout root: one ConstraintLayout, three FrameLayouts, one ImageView, three
 * SwitchButtons and one TextView. inflate builds the tree and passes it to bind, which resolves
 * the ids in field order. It calls the private constructor only when all nine are present and
 * otherwise throws a NullPointerException naming the first missing id.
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

import com.quarenia.trade.play.R;
import com.kyleduo.switchbutton.SwitchButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityOperationStatusSettingsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ConstraintLayout clStatusAndAction;

    @NonNull
    public final FrameLayout flBlog;

    @NonNull
    public final FrameLayout flNewAnnouncement;

    @NonNull
    public final FrameLayout flWelfareActivity;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final SwitchButton swBlog;

    @NonNull
    public final SwitchButton swNewAnnouncement;

    @NonNull
    public final SwitchButton swWelfareActivity;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, and bind is its only caller, so every stored reference has been found and is
     * non-null.
     */
    private ActivityOperationStatusSettingsBinding(@NonNull LinearLayout root, @NonNull ConstraintLayout clStatusAndAction, @NonNull FrameLayout flBlog, @NonNull FrameLayout flNewAnnouncement, @NonNull FrameLayout flWelfareActivity, @NonNull ImageView ivBack, @NonNull SwitchButton swBlog, @NonNull SwitchButton swNewAnnouncement, @NonNull SwitchButton swWelfareActivity, @NonNull TextView tvTitle) {
        this.root = root;
        this.clStatusAndAction = clStatusAndAction;
        this.flBlog = flBlog;
        this.flNewAnnouncement = flNewAnnouncement;
        this.flWelfareActivity = flWelfareActivity;
        this.ivBack = ivBack;
        this.swBlog = swBlog;
        this.swNewAnnouncement = swNewAnnouncement;
        this.swWelfareActivity = swWelfareActivity;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityOperationStatusSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false; the result is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOperationStatusSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                                                 ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout's root; with true it
        // would return parent, and bind would cast and search the parent instead.
        View root = inflater.inflate(R.layout.activity_operation_status_settings, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOperationStatusSettingsBinding bind(@NonNull View rootView) {
        // Updated before each search so the error path can report the id that failed.
        int id;
        missingId: {
            id = R.id.cl_status_and_action;
            // Only views beneath rootView are searched; the cast fails with ClassCastException if
            // the view with this id is not a ConstraintLayout.
            ConstraintLayout clStatusAndAction = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clStatusAndAction == null) {
                break missingId;
            }

            id = R.id.fl_blog;
            // Example: if cl_status_and_action is present but fl_blog is missing, the break leaves
            // id as R.id.fl_blog and the other seven lookups never run.
            FrameLayout flBlog = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flBlog == null) {
                break missingId;
            }

            id = R.id.fl_new_announcement;
            FrameLayout flNewAnnouncement = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flNewAnnouncement == null) {
                break missingId;
            }

            id = R.id.fl_welfare_activity;
            FrameLayout flWelfareActivity = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (flWelfareActivity == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.sw_blog;
            SwitchButton swBlog = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
            if (swBlog == null) {
                break missingId;
            }

            id = R.id.sw_new_announcement;
            SwitchButton swNewAnnouncement = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
            if (swNewAnnouncement == null) {
                break missingId;
            }

            id = R.id.sw_welfare_activity;
            SwitchButton swWelfareActivity = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
            if (swWelfareActivity == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only if all nine lookups succeed; rootView must be a LinearLayout or the
            // cast throws.
            return new ActivityOperationStatusSettingsBinding((LinearLayout) rootView, clStatusAndAction,
                    flBlog, flNewAnnouncement, flWelfareActivity, ivBack, swBlog, swNewAnnouncement,
                    swWelfareActivity, tvTitle);
        }
        // Only a break reaches here; the resource name for id makes the NullPointerException
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
