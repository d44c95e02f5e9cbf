/*
 * Gives typed access to the four required views of the dialog_common_bottom layout, whose root is
 * a LinearLayout. inflate builds the view tree and passes its root to bind. bind finds
 * ll_content_container, ll_max_data_area, sv_content_container and tv_cancel in that order, then
 * returns a fully filled instance or throws naming the first one absent.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class DialogCommonBottomBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llContentContainer;

    @NonNull
    public final LinearLayout llMaxDataArea;

    @NonNull
    public final ScrollView svContentContainer;

    @NonNull
    public final TextView tvCancel;

    private DialogCommonBottomBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llContentContainer, @NonNull LinearLayout llMaxDataArea,
            @NonNull ScrollView svContentContainer, @NonNull TextView tvCancel) {
        this.rootView = rootView;
        this.llContentContainer = llContentContainer;
        this.llMaxDataArea = llMaxDataArea;
        this.svContentContainer = svContentContainer;
        this.tvCancel = tvCancel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommonBottomBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonBottomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the layout root is returned and any attaching is
        // done by the addView below.
        View root = inflater.inflate(R.layout.dialog_common_bottom, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and then parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommonBottomBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so the error after the block can name it.
        int id;
        // Any break from this labeled block skips the return and falls to the shared throw.
        missingId: {
            id = R.id.ll_content_container;
            LinearLayout llContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (llContentContainer == null) {
                break missingId;
            }

            id = R.id.ll_max_data_area;
            LinearLayout llMaxDataArea = ViewBindings.findChildViewById(rootView, id);
            if (llMaxDataArea == null) {
                break missingId;
            }

            id = R.id.sv_content_container;
            ScrollView svContentContainer = ViewBindings.findChildViewById(rootView, id);
            if (svContentContainer == null) {
                // For example, if R.id.sv_content_container is missing, the first two lookups
                // succeed and this break leaves id at that value. tv_cancel is never looked up.
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; otherwise a ClassCastException
            // follows even with all four views found.
            return new DialogCommonBottomBinding((LinearLayout) rootView, llContentContainer,
                    llMaxDataArea, svContentContainer, tvCancel);
        }
        // Resolves the missing id to its resource name, so the NullPointerException message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
