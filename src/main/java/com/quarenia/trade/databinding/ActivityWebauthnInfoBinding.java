/*
 * Wraps the activity_webauthn_info layout so callers reach its seven child views through typed
 * final fields instead of repeated lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind resolves every required child by ID and only then calls the private
 * constructor, so a binding never exists with a missing view. The root must be a LinearLayout,
 * since bind casts it.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.ProgressLayout;
import com.quarenia.uicommon.view.button.FillButton;

public final class ActivityWebauthnInfoBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FillButton btnAdd;

    @NonNull
    public final ProgressLayout idProgressLayout;

    @NonNull
    public final ImageView ivIntroductionImage;

    @NonNull
    public final TextView ivIntroductionTitle;

    @NonNull
    public final RecyclerView rcvList;

    @NonNull
    public final LinearLayout llIntroduction;

    @NonNull
    public final TextView tvAddLimit;

    private ActivityWebauthnInfoBinding(@NonNull LinearLayout rootView, @NonNull FillButton btnAdd,
            @NonNull ProgressLayout idProgressLayout, @NonNull ImageView ivIntroductionImage,
            @NonNull TextView ivIntroductionTitle, @NonNull RecyclerView rcvList,
            @NonNull LinearLayout llIntroduction, @NonNull TextView tvAddLimit) {
        this.rootView = rootView;
        this.btnAdd = btnAdd;
        this.idProgressLayout = idProgressLayout;
        this.ivIntroductionImage = ivIntroductionImage;
        this.ivIntroductionTitle = ivIntroductionTitle;
        this.rcvList = rcvList;
        this.llIntroduction = llIntroduction;
        this.tvAddLimit = tvAddLimit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWebauthnInfoBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, when a lookup returns null and the block is left, it
        // still names the view that failed.
        int id;
        missingId:
        {
            id = R.id.btn_add;
            FillButton btnAdd = ViewBindings.findChildViewById(rootView, id);
            if (btnAdd == null) {
                break missingId;
            }

            id = R.id.id_progress_layout;
            ProgressLayout idProgressLayout = ViewBindings.findChildViewById(rootView, id);
            if (idProgressLayout == null) {
                break missingId;
            }

            id = R.id.iv_introduction_image;
            ImageView ivIntroductionImage = ViewBindings.findChildViewById(rootView, id);
            if (ivIntroductionImage == null) {
                break missingId;
            }

            id = R.id.iv_introduction_title;
            TextView ivIntroductionTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivIntroductionTitle == null) {
                break missingId;
            }

            // Looked up before rcvList even though rcvList is declared and passed first, so with
            // both missing the error names ll_introduction.
            id = R.id.ll_introduction;
            LinearLayout llIntroduction = ViewBindings.findChildViewById(rootView, id);
            if (llIntroduction == null) {
                break missingId;
            }

            id = R.id.rcv_list;
            RecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
            if (rcvList == null) {
                break missingId;
            }

            id = R.id.tv_add_limit;
            TextView tvAddLimit = ViewBindings.findChildViewById(rootView, id);
            if (tvAddLimit == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed; the cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new ActivityWebauthnInfoBinding((LinearLayout) rootView, btnAdd, idProgressLayout,
                    ivIntroductionImage, ivIntroductionTitle, rcvList, llIntroduction, tvAddLimit);
        }
        // For example, if only tv_add_limit is absent, the six earlier lookups pass and id still
        // holds R.id.tv_add_limit. The message then ends with its resource name in the form
        // package:id/tv_add_limit.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityWebauthnInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWebauthnInfoBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and adds the root itself afterwards, so bind
        // runs on the same tree whichever flag is passed, while a given parent still supplies
        // layout params.
        View root = inflater.inflate(R.layout.activity_webauthn_info, parent, false);
        if (attachToParent) {
            // With attachToParent true the parent must be non-null, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
