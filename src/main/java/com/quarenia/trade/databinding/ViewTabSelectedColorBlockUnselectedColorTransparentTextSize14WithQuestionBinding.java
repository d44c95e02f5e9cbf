/*
 * Binds a tab layout with a LinearLayout root holding a question ImageView and a tab TextView.
 * inflate builds the tree and calls bind, which looks up iv_question and then tv_tab. A binding is
 * constructed only when both exist, so the public fields are never null, and a missing child
 * raises a NullPointerException naming its resource.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ViewTabSelectedColorBlockUnselectedColorTransparentTextSize14WithQuestionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final ImageView questionIcon;

    @NonNull
    public final TextView tabView;

    private ViewTabSelectedColorBlockUnselectedColorTransparentTextSize14WithQuestionBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView questionIcon, @NonNull TextView tabView) {
        this.rootLayout = rootLayout;
        this.questionIcon = questionIcon;
        this.tabView = tabView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ViewTabSelectedColorBlockUnselectedColorTransparentTextSize14WithQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewTabSelectedColorBlockUnselectedColorTransparentTextSize14WithQuestionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_tab_selected_color_block_unselected_color_transparent_text_size_14_with_question, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, since addView is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewTabSelectedColorBlockUnselectedColorTransparentTextSize14WithQuestionBinding bind(@NonNull View rootView) {
        int id;
        // On any failed lookup control reaches the throw below with id naming the view not found:
        // iv_question if the first lookup fails, tv_tab if only the second does.
        missingId:
        {
            id = R.id.iv_question;
            ImageView questionIcon = ViewBindings.findChildViewById(rootView, id);
            if (questionIcon != null) {
                id = R.id.tv_tab;
                TextView tabView = ViewBindings.findChildViewById(rootView, id);
                if (tabView != null) {
                    // The root is cast to LinearLayout, so a layout with another root class throws
                    // ClassCastException.
                    return new ViewTabSelectedColorBlockUnselectedColorTransparentTextSize14WithQuestionBinding((LinearLayout) rootView, questionIcon, tabView);
                }
                break missingId;
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
