/*
 * Binds the fragment_trade_password_setting_confirm layout, whose LinearLayout root is exposed
 * both through getRoot and as contentLayout. Only btnConfirm needs an id lookup, so bind either
 * returns a full binding or throws naming btn_confirm.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;

public final class FragmentTradePasswordSettingConfirmBinding implements ViewBinding {
    /**
     * The same object as contentLayout, since bind assigns the cast root to both.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FillButton btnConfirm;

    /**
     * Not looked up by id, so its absence can never be reported.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Private, so bind is the only way to obtain an instance.
     */
    private FragmentTradePasswordSettingConfirmBinding(@NonNull LinearLayout rootView,
            @NonNull FillButton btnConfirm, @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTradePasswordSettingConfirmBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTradePasswordSettingConfirmBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left off here and done below, so bind receives the layout's own root
        // rather than the parent.
        View root = inflater.inflate(R.layout.fragment_trade_password_setting_confirm, parent,
                false);
        // parent must be non-null when this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTradePasswordSettingConfirmBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.btn_confirm;
            FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            // This cast comes after the button lookup. A missing button is reported first, and a
            // root that is not a LinearLayout then fails with ClassCastException.
            LinearLayout contentLayout = (LinearLayout) rootView;

            return new FragmentTradePasswordSettingConfirmBinding((LinearLayout) rootView, btnConfirm, contentLayout);
        }
        // id can only be R.id.btn_confirm here, because that is the single lookup in the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
