/*
 * Binds fragment_webauthn_create, a LinearLayout root with a create button and a text view. bind
 * looks up btn_create, then tv_webauthn_auth_content, and throws naming whichever is absent first.
 * It casts the root only when both views are found.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

public final class FragmentWebauthnCreateBinding implements ViewBinding {
    /**
     * Cast from the passed view in the constructor call, after both lookups succeeded. A root of
     * another type then fails with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FillButton btnCreate;

    @NonNull
    public final TextView tvWebauthnAuthContent;

    /**
     * Private, so bind is the only route to an instance.
     */
    private FragmentWebauthnCreateBinding(@NonNull LinearLayout rootView,
            @NonNull FillButton btnCreate, @NonNull TextView tvWebauthnAuthContent) {
        this.rootView = rootView;
        this.btnCreate = btnCreate;
        this.tvWebauthnAuthContent = tvWebauthnAuthContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebauthnCreateBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebauthnCreateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by hand below, so bind receives this layout's root rather than the
        // parent.
        View root = inflater.inflate(R.layout.fragment_webauthn_create, parent, false);
        // A true flag requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebauthnCreateBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // If btn_create is absent, the text view is never searched, and id stays R.id.btn_create.
        missingId: {
            id = R.id.btn_create;
            FillButton btnCreate = ViewBindings.findChildViewById(rootView, id);
            if (btnCreate == null) {
                break missingId;
            }

            id = R.id.tv_webauthn_auth_content;
            TextView tvWebauthnAuthContent = ViewBindings.findChildViewById(rootView, id);
            if (tvWebauthnAuthContent == null) {
                break missingId;
            }

            return new FragmentWebauthnCreateBinding((LinearLayout) rootView, btnCreate,
                    tvWebauthnAuthContent);
        }
        // Resolves the failing id to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
