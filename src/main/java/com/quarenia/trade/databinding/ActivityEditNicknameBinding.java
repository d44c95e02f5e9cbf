/*
 * Binds three required views of the layout inflated below under a LinearLayout root. inflate
 * creates the tree and hands the root to bind. bind looks up each child in a fixed order and
 * throws on the first one it cannot find, so a returned instance always has all three fields set
 * and never changes.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;

public final class ActivityEditNicknameBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnConfirm;

    @NonNull
    public final ClearEditText etNickname;

    @NonNull
    public final TextView tvNickname;

    /**
     * Only bind constructs this, once all three views are found.
     */
    private ActivityEditNicknameBinding(@NonNull LinearLayout rootView, @NonNull Button btnConfirm,
            @NonNull ClearEditText etNickname, @NonNull TextView tvNickname) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.etNickname = etNickname;
        this.tvNickname = tvNickname;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent to supply the root's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditNicknameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself; attaching happens
        // through addView, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_edit_nickname, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditNicknameBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing child view.
        int id;
        // For example, if btn_confirm resolves but et_nickname does not, id keeps et_nickname's
        // value, tv_nickname is never looked up, and the exception names et_nickname.
        missingId: {
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.et_nickname;
            // The view under et_nickname must be a ClearEditText, because the result is assigned
            // to that type.
            ClearEditText etNickname = ViewBindings.findChildViewById(rootView, id);
            if (etNickname == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }

            // Throws ClassCastException unless the root element is a LinearLayout.
            return new ActivityEditNicknameBinding((LinearLayout) rootView, btnConfirm, etNickname,
                    tvNickname);
        }
        // Produces the package:type/name form of the missing id, or throws
        // Resources.NotFoundException if these resources do not know it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
