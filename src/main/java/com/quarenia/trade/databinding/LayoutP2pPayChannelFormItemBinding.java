/*
 * Binds the pay-channel form item layout: a root LinearLayout with a name TextView, a
 * ClearEditText for the value and a P2pComplaintUploadFileView. bind checks the three children in
 * the order et_form_value, tv_form_name, upload_qr_code_view and builds the binding only if all of
 * them are present, so each public field is non-null once an instance exists. Both inflate
 * overloads end in bind, so they fail in the same way bind does.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.quarenia.trade.widget.p2p.P2pComplaintUploadFileView;

public final class LayoutP2pPayChannelFormItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ClearEditText etFormValue;

    @NonNull
    public final TextView tvFormName;

    @NonNull
    public final P2pComplaintUploadFileView uploadQrCodeView;

    private LayoutP2pPayChannelFormItemBinding(@NonNull LinearLayout rootView1, @NonNull ClearEditText etFormValue1,
            @NonNull TextView tvFormName1, @NonNull P2pComplaintUploadFileView uploadQrCodeView1) {
        this.rootView = rootView1;
        this.etFormValue = etFormValue1;
        this.tvFormName = tvFormName1;
        this.uploadQrCodeView = uploadQrCodeView1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static LayoutP2pPayChannelFormItemBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.et_form_value;
        ClearEditText etFormValue = ViewBindings.findChildViewById(rootView, id);
        if (etFormValue != null) {
            id = R.id.tv_form_name;
            TextView tvFormName = ViewBindings.findChildViewById(rootView, id);
            if (tvFormName != null) {
                id = R.id.upload_qr_code_view;
                P2pComplaintUploadFileView uploadQrCodeView = ViewBindings.findChildViewById(rootView, id);
                if (uploadQrCodeView != null) {
                    // The cast assumes the bound root is a LinearLayout; a root of another type
                    // fails here with ClassCastException even when all three children exist.
                    return new LayoutP2pPayChannelFormItemBinding((LinearLayout) rootView, etFormValue, tvFormName,
                            uploadQrCodeView);
                }
            }
        }
        // Reached when any lookup returned null, and id still holds the failed lookup's id: for
        // example, a missing tv_form_name gives a message with that resource name, and
        // upload_qr_code_view is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static LayoutP2pPayChannelFormItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params from, and the root
        // is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutP2pPayChannelFormItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the root's layout params are built for it; attachToRoot
        // stays false and the add happens below, so attachToParent true with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.layout_p2p_pay_channel_form_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
