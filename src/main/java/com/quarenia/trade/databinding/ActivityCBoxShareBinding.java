/*
 * Holds references to the views of the activity_c_box_share layout: a copy button, a share button,
 * a content container and a nested binding for the theme layout. inflate creates the layout and
 * calls bind, which looks up four views by id and throws, naming the id, when one is missing. The
 * copy and share buttons each also have a second field pointing to the same object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class ActivityCBoxShareBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final OutlineButton btnCopy;

    /** btnCopy under the name its callers use. */
    @NonNull
    public final OutlineButton copyButton;

    @NonNull
    public final FillButton btnShare;

    /** btnShare under the name its callers use. */
    @NonNull
    public final FillButton shareButton;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Unlike the other fields, this holds a binding object rather than a view, and the theme views
     * are reached through it.
     */
    @NonNull
    public final ViewCBoxThemeBinding themeLayout;

    private ActivityCBoxShareBinding(
        @NonNull final LinearLayout rootView,
        @NonNull final OutlineButton btnCopy,
        @NonNull final FillButton btnShare,
        @NonNull final LinearLayout contentLayout,
        @NonNull final ViewCBoxThemeBinding themeLayout) {
        this.rootView = rootView;
        this.btnCopy = btnCopy;
        this.copyButton = btnCopy;
        this.btnShare = btnShare;
        this.shareButton = btnShare;
        this.contentLayout = contentLayout;
        this.themeLayout = themeLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCBoxShareBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = R.id.btn_copy;
            OutlineButton btnCopy = ViewBindings.findChildViewById(view, id);
            if (btnCopy == null) {
                break missingId;
            }

            id = R.id.btn_share;
            FillButton btnShare = ViewBindings.findChildViewById(view, id);
            if (btnShare == null) {
                break missingId;
            }

            // The field is named contentLayout but the id is layout_content; the word order
            // differs when searching the layout file.
            id = R.id.layout_content;
            LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.layout_theme;
            // Kept as a plain View because it is only needed as the argument to
            // ViewCBoxThemeBinding.bind below.
            View themeLayout = ViewBindings.findChildViewById(view, id);
            if (themeLayout == null) {
                break missingId;
            }
            // Any exception raised while binding the theme views comes from that call, not from
            // the missingId path of this method.
            ViewCBoxThemeBinding binderThemeLayout = ViewCBoxThemeBinding.bind(themeLayout);

            return new ActivityCBoxShareBinding((LinearLayout) view, btnCopy, btnShare, contentLayout,
                    binderThemeLayout);
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ActivityCBoxShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCBoxShareBinding inflate(@NonNull LayoutInflater inflater,
                                                   ViewGroup parent, boolean attachToParent) {
        // As in the other inflate methods, attachment happens through addView, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_c_box_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

}
