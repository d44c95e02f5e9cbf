/*
 * Binds the first step of the demo trading guide popup: arrow, next-step and receive-guide images,
 * plus content, step and title texts. inflate creates the layout and bind checks all six children
 * before building the binding. A missing child throws, naming its resource. The popup owner
 * reaches the content through getRoot and the view fields.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class PopWindowDemoTradingGuideFirstStepBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivNextStep;

    @NonNull
    public final ImageView ivReceiveGuide;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvStep;

    @NonNull
    public final TextView tvTitle;

    private PopWindowDemoTradingGuideFirstStepBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivArrow, @NonNull ImageView ivNextStep,
            @NonNull ImageView ivReceiveGuide, @NonNull TextView tvContent,
            @NonNull TextView tvStep, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivArrow = ivArrow;
        this.ivNextStep = ivNextStep;
        this.ivReceiveGuide = ivReceiveGuide;
        this.tvContent = tvContent;
        this.tvStep = tvStep;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopWindowDemoTradingGuideFirstStepBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the step view detached, which suits content that is handed to a popup window
        // rather than added to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopWindowDemoTradingGuideFirstStepBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the step's own root is returned; it is added to parent only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.pop_window_demo_trading_guide_first_step, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopWindowDemoTradingGuideFirstStepBinding bind(@NonNull View rootView) {
        int id;
        // Ids such as tv_content and tv_title also appear in other layouts; the lookups are scoped
        // to rootView, so only views inside this step are matched.
        missingId: {
            // Each id is stored before its lookup so that the exception after a break names the
            // view that was not found.
            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_next_step;
            ImageView ivNextStep = ViewBindings.findChildViewById(rootView, id);
            if (ivNextStep == null) {
                break missingId;
            }

            id = R.id.iv_receive_guide;
            ImageView ivReceiveGuide = ViewBindings.findChildViewById(rootView, id);
            if (ivReceiveGuide == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_step;
            TextView tvStep = ViewBindings.findChildViewById(rootView, id);
            if (tvStep == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws after all six lookups succeed.
            return new PopWindowDemoTradingGuideFirstStepBinding((LinearLayout) rootView, ivArrow,
                    ivNextStep, ivReceiveGuide, tvContent, tvStep, tvTitle);
        }
        // Reached only through a break; the resource name makes the message readable, for example
        // naming iv_receive_guide when that image is the first one absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
