/*
 * Binds the fragment_p2p_complaint_create layout to typed fields. These cover a submit button, a
 * text input with its container and a count label, a scroll container, three section titles, a
 * P2pComplaintUploadFileView and a ViewStub. inflate creates the tree and hands its root to bind.
 * bind resolves each of the ten required IDs in turn, then either returns an instance holding them
 * all or throws a NullPointerException naming the first ID it could not find. The root must be a
 * FrameLayout, which getRoot returns.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.p2p.P2pComplaintUploadFileView;
import com.quarenia.uicommon.view.button.FillButton;

public final class FragmentP2pComplaintCreateBinding implements ViewBinding {
    /**
     * The outermost FrameLayout. It is a different view from inputLayout, which bind finds below
     * the root by fl_input.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FillButton submitButton;

    @NonNull
    public final AppCompatEditText inputEditText;

    @NonNull
    public final FrameLayout inputLayout;

    @NonNull
    public final NestedScrollView contentScrollView;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView descriptionTitleText;

    @NonNull
    public final TextView reasonTitleText;

    @NonNull
    public final TextView uploadFileTitleText;

    @NonNull
    public final P2pComplaintUploadFileView uploadFileView;

    /**
     * Still points at the stub after the stub is inflated. ViewStub.inflate removes the stub from
     * the hierarchy, and a second inflate on it throws IllegalStateException, so the view to use
     * afterwards is the one returned by that first call.
     */
    @NonNull
    public final ViewStub reasonViewStub;

    /**
     * Called only from bind, after every argument has passed its null check.
     */
    private FragmentP2pComplaintCreateBinding(@NonNull FrameLayout rootView,
            @NonNull FillButton submitButton, @NonNull AppCompatEditText inputEditText,
            @NonNull FrameLayout inputLayout, @NonNull NestedScrollView contentScrollView,
            @NonNull TextView countText, @NonNull TextView descriptionTitleText,
            @NonNull TextView reasonTitleText, @NonNull TextView uploadFileTitleText,
            @NonNull P2pComplaintUploadFileView uploadFileView,
            @NonNull ViewStub reasonViewStub) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.inputEditText = inputEditText;
        this.inputLayout = inputLayout;
        this.contentScrollView = contentScrollView;
        this.countText = countText;
        this.descriptionTitleText = descriptionTitleText;
        this.reasonTitleText = reasonTitleText;
        this.uploadFileTitleText = uploadFileTitleText;
        this.uploadFileView = uploadFileView;
        this.reasonViewStub = reasonViewStub;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentP2pComplaintCreateBinding inflate(@NonNull LayoutInflater inflater) {
        // No-parent form: no layout params come from a parent and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentP2pComplaintCreateBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; when attachToParent is true the root is added below, and
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_p2p_complaint_create, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentP2pComplaintCreateBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup either assigns its local or records its ID and leaves the block. The
        // constructor call at the end runs only when all ten lookups succeed.
        missingId: {
            FillButton submitButton = ViewBindings.findChildViewById(rootView, R.id.btn_submit);
            if (submitButton == null) {
                id = R.id.btn_submit;
                break missingId;
            }

            // The result is cast to AppCompatEditText, so an et_input on another widget class
            // fails with ClassCastException, not the missing-view message.
            AppCompatEditText inputEditText = ViewBindings.findChildViewById(rootView, R.id.et_input);
            if (inputEditText == null) {
                id = R.id.et_input;
                break missingId;
            }

            FrameLayout inputLayout = ViewBindings.findChildViewById(rootView, R.id.fl_input);
            if (inputLayout == null) {
                id = R.id.fl_input;
                break missingId;
            }

            NestedScrollView contentScrollView = ViewBindings.findChildViewById(rootView, R.id.nsv_content);
            if (contentScrollView == null) {
                id = R.id.nsv_content;
                break missingId;
            }

            TextView countText = ViewBindings.findChildViewById(rootView, R.id.tv_count);
            if (countText == null) {
                id = R.id.tv_count;
                break missingId;
            }

            TextView descriptionTitleText = ViewBindings.findChildViewById(rootView, R.id.tv_description_title);
            if (descriptionTitleText == null) {
                id = R.id.tv_description_title;
                break missingId;
            }

            TextView reasonTitleText = ViewBindings.findChildViewById(rootView, R.id.tv_reason_title);
            if (reasonTitleText == null) {
                id = R.id.tv_reason_title;
                break missingId;
            }

            TextView uploadFileTitleText = ViewBindings.findChildViewById(rootView, R.id.tv_upload_file_title);
            if (uploadFileTitleText == null) {
                id = R.id.tv_upload_file_title;
                break missingId;
            }

            // Cast to the custom upload view; an upload_file_view ID on a different class likewise
            // throws ClassCastException.
            P2pComplaintUploadFileView uploadFileView = ViewBindings.findChildViewById(rootView, R.id.upload_file_view);
            if (uploadFileView == null) {
                id = R.id.upload_file_view;
                break missingId;
            }

            // The stub is found like any other view. Once inflated it is no longer in the tree, so
            // binding a tree whose stub has already been inflated can fail at this check.
            ViewStub reasonViewStub = ViewBindings.findChildViewById(rootView, R.id.view_stub_reason);
            if (reasonViewStub == null) {
                id = R.id.view_stub_reason;
                break missingId;
            }

            // Casts the root to FrameLayout; a root of another class throws ClassCastException.
            return new FragmentP2pComplaintCreateBinding((FrameLayout) rootView, submitButton,
                    inputEditText, inputLayout, contentScrollView, countText, descriptionTitleText,
                    reasonTitleText, uploadFileTitleText, uploadFileView, reasonViewStub);
        }
        // The message carries the resource name of the first missing ID, not its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
