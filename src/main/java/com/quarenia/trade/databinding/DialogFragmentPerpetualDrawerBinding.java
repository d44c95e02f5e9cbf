/*
 * Looks up the views of R.layout.dialog_fragment_perpetual_drawer by id and holds each one in a
 * non-null final field, so callers can reach the views without doing their own lookups. An
 * instance comes from inflate, which builds the view tree and can add it to a parent, or from
 * bind, which takes a tree that already exists. Both paths end in bind. bind checks the required
 * ids in a fixed order and throws at the first one it cannot find, so an instance exists only when
 * every view was found. The private constructor sets the fields once, and they never change after
 * that.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.quarenia.trade.widget.viewpager.supportrtl.SupportRTLViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public final class DialogFragmentPerpetualDrawerBinding implements ViewBinding {
    /**
     * The top of the bound tree, returned by getRoot. bind fills it by casting the view it
     * receives to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ClearEditText etSearch;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivEditCollection;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final LinearLayout llSearch;

    @NonNull
    public final RecyclerView rvTag;

    @NonNull
    public final SmartTabLayout tabLayout;

    @NonNull
    public final TextView tvDivider;

    @NonNull
    public final TextView tvLabelDescription;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final SupportRTLViewPager vpQuotation;

    private DialogFragmentPerpetualDrawerBinding(@NonNull ConstraintLayout rootView,
            @NonNull ClearEditText etSearch, @NonNull ImageView ivClose,
            @NonNull ImageView ivEditCollection, @NonNull ImageView ivSearch,
            @NonNull LinearLayout llSearch, @NonNull RecyclerView rvTag,
            @NonNull SmartTabLayout tabLayout, @NonNull TextView tvDivider,
            @NonNull TextView tvLabelDescription, @NonNull TextView tvTitle,
            @NonNull SupportRTLViewPager vpQuotation) {
        this.rootView = rootView;
        this.etSearch = etSearch;
        this.ivClose = ivClose;
        this.ivEditCollection = ivEditCollection;
        this.ivSearch = ivSearch;
        this.llSearch = llSearch;
        this.rvTag = rvTag;
        this.tabLayout = tabLayout;
        this.tvDivider = tvDivider;
        this.tvLabelDescription = tvLabelDescription;
        this.tvTitle = tvTitle;
        this.vpQuotation = vpQuotation;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogFragmentPerpetualDrawerBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null, so the inflater has no container to build layout params from for the
        // root, and nothing gets attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFragmentPerpetualDrawerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false even when attaching. With attach true the inflater would
        // return the parent instead of the layout's own root, and bind needs that root. The
        // parent, when one is given, still supplies the root's layout params.
        View root = inflater.inflate(R.layout.dialog_fragment_perpetual_drawer, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflate path ends here, so a layout that lacks a required view fails at inflate
        // time too.
        return bind(root);
    }

    @NonNull
    public static DialogFragmentPerpetualDrawerBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so after a miss it still holds the id that failed, and the
        // code after the block can turn it into a name.
        int id;
        // Any break leaves this labeled block and skips the return, falling through to the
        // exception. The only normal way out is the return at its end.
        missingId: {
            id = R.id.et_search;
            // Searches the views below rootView for the id and returns null when none matches. The
            // result is cast to the declared type on assignment, so a view of another class throws
            // ClassCastException instead of taking the missing-id path.
            ClearEditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_edit_collection;
            ImageView ivEditCollection = ViewBindings.findChildViewById(rootView, id);
            if (ivEditCollection == null) {
                break missingId;
            }

            id = R.id.iv_search;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.ll_search;
            LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
            if (llSearch == null) {
                break missingId;
            }

            id = R.id.rv_tag;
            RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
            if (rvTag == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            SmartTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_divider;
            TextView tvDivider = ViewBindings.findChildViewById(rootView, id);
            if (tvDivider == null) {
                break missingId;
            }

            id = R.id.tv_label_description;
            TextView tvLabelDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvLabelDescription == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.vp_quotation;
            SupportRTLViewPager vpQuotation = ViewBindings.findChildViewById(rootView, id);
            if (vpQuotation == null) {
                break missingId;
            }

            // All lookups have succeeded by this point. The cast still throws ClassCastException
            // if the root passed in is not a ConstraintLayout.
            return new DialogFragmentPerpetualDrawerBinding((ConstraintLayout) rootView, etSearch,
                    ivClose, ivEditCollection, ivSearch, llSearch, rvTag, tabLayout, tvDivider,
                    tvLabelDescription, tvTitle, vpQuotation);
        }
        // Turns the failing id into its full resource name, a string of the form
        // package:id/iv_close when iv_close is the one absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing id in lookup order is reported. If both iv_close and tv_title are
        // absent, the message names iv_close.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
