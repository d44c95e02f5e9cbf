/*
 * Gives typed, ready-made references to the views of the activity_anti_phishing_code_set layout.
 * Both inflate overloads create that layout and pass its root to bind, which looks up the four
 * required children by id and builds the object only if all of them are found. bind can also be
 * called on a root inflated elsewhere. The references are final, so an instance stays tied to the
 * one view tree it was built from.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivityAntiPhishingCodeSetBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final FrameLayout flActionBar;
    @NonNull
    public final FrameLayout fragmentContainerView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView viewCircle;

    private ActivityAntiPhishingCodeSetBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flActionBar, @NonNull FrameLayout fragmentContainerView,
            @NonNull ImageView ivBack, @NonNull ImageView viewCircle) {
        this.rootView = rootView;
        this.flActionBar = flActionBar;
        this.fragmentContainerView = fragmentContainerView;
        this.ivBack = ivBack;
        this.viewCircle = viewCircle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Narrows ViewBinding's View return type to ConstraintLayout, the type bind casts the root
        // to.
        return rootView;
    }

    @NonNull
    public static ActivityAntiPhishingCodeSetBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, no container supplies layout parameters for the root and nothing
        // gets attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAntiPhishingCodeSetBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attachment is always off here, so the inflater returns the layout's own root instead of
        // parent. The root is then added by hand, and attachToParent true with a null parent fails
        // with a NullPointerException at addView.
        View root = inflater.inflate(R.layout.activity_anti_phishing_code_set, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAntiPhishingCodeSetBinding bind(@NonNull View rootView) {
        int id = R.id.fl_action_bar;
        FrameLayout flActionBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (flActionBar != null) {
            id = R.id.fragment_container_view;
            FrameLayout fragmentContainerView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainerView != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivBack != null) {
                    id = R.id.viewCircle;
                    ImageView viewCircle = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (viewCircle != null) {
                        return new ActivityAntiPhishingCodeSetBinding((ConstraintLayout) rootView,
                                flActionBar, fragmentContainerView, ivBack, viewCircle);
                    }
                }
            }
        }
        // Reached when any lookup returns null. id still holds that lookup's id, so the message
        // names the first view not found.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
