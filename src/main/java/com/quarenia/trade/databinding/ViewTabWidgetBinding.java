/*
 * Binds a tab widget layout, a LinearLayout root holding an icon ImageView and a title TextView.
 * bind requires image_tab_icon and then tx_tab_title to be present under the root, and throws with
 * the name of the first one missing. Both inflate overloads route through bind, and getRoot
 * returns the LinearLayout.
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

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ViewTabWidgetBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ViewTabWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
                                 @NonNull TextView textView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewTabWidgetBinding bind(@NonNull View view) {
        int index;
        // A null result means no descendant has image_tab_icon, so the title lookup is skipped.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.image_tab_icon);

        if (imageView != null) {
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tx_tab_title);

            if (textView != null) {
                // The root cast fails with ClassCastException if the top view is not a
                // LinearLayout.
                return new ViewTabWidgetBinding((LinearLayout) view, imageView, textView);
            }

            index = R.id.tx_tab_title;
        } else {
            index = R.id.image_tab_icon;
        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(index)));
    }

    @NonNull
    public static ViewTabWidgetBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no container, so the root gets no parent-generated layout params and is
        // not attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ViewTabWidgetBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                                               boolean attachToParent) {
        // Kept detached during inflation so that bind receives the tab root, not the parent.
        View inflate = layoutInflater.inflate(R.layout.view_tab_widget, viewGroup, false);

        if (attachToParent) {
            viewGroup.addView(inflate);
        }

        return bind(inflate);
    }
}
