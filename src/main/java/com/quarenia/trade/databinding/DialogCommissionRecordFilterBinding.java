/*
 * Gives typed access to the eight required views of the dialog_commission_record_filter layout,
 * whose root is a LinearLayout. The inflate overloads inflate that layout and pass the root to
 * bind, and bind can also wrap an existing root. bind looks the ids up in order, btn_confirm first
 * and tx_refer_code last. It returns an instance only when every view is found, and otherwise
 * throws naming the first missing one.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class DialogCommissionRecordFilterBinding implements ViewBinding {
    /**
     * Typed LinearLayout to match the cast in bind and the return type of getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The lookup result is assigned to FillButton, so a view of another class at R.id.btn_confirm
     * fails with a ClassCastException rather than a null check.
     */
    @NonNull
    public final FillButton btnConfirm;

    @NonNull
    public final OutlineButton btnReset;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final RadioButton rbReportDay;

    @NonNull
    public final RadioButton rbReportMonth;

    @NonNull
    public final RadioGroup rgDate;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView txReferCode;

    private DialogCommissionRecordFilterBinding(@NonNull LinearLayout rootView,
            @NonNull FillButton btnConfirm, @NonNull OutlineButton btnReset,
            @NonNull AppCompatImageView ivClose, @NonNull RadioButton rbReportDay,
            @NonNull RadioButton rbReportMonth, @NonNull RadioGroup rgDate,
            @NonNull TextView tvTitle, @NonNull TextView txReferCode) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnReset = btnReset;
        this.ivClose = ivClose;
        this.rbReportDay = rbReportDay;
        this.rbReportMonth = rbReportMonth;
        this.rgDate = rgDate;
        this.tvTitle = tvTitle;
        this.txReferCode = txReferCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommissionRecordFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the caller places getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommissionRecordFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so this returns the layout root and parent only shapes its
        // layout params.
        View root = inflater.inflate(R.layout.dialog_commission_record_filter, parent, false);
        // Attaching needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommissionRecordFilterBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it holds the id that was not found.
        int id;
        // A break leaves this labeled block, skipping the return and reaching the throw.
        missingId: {
            id = R.id.btn_confirm;
            FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btn_reset;
            OutlineButton btnReset = ViewBindings.findChildViewById(rootView, id);
            if (btnReset == null) {
                break missingId;
            }

            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.rb_report_day;
            RadioButton rbReportDay = ViewBindings.findChildViewById(rootView, id);
            if (rbReportDay == null) {
                break missingId;
            }

            id = R.id.rb_report_month;
            RadioButton rbReportMonth = ViewBindings.findChildViewById(rootView, id);
            if (rbReportMonth == null) {
                break missingId;
            }

            id = R.id.rg_date;
            RadioGroup rgDate = ViewBindings.findChildViewById(rootView, id);
            if (rgDate == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tx_refer_code;
            TextView txReferCode = ViewBindings.findChildViewById(rootView, id);
            if (txReferCode == null) {
                break missingId;
            }

            // Reached only with all eight views present; the root must itself be a LinearLayout
            // for the cast to succeed.
            return new DialogCommissionRecordFilterBinding((LinearLayout) rootView, btnConfirm,
                    btnReset, ivClose, rbReportDay, rbReportMonth, rgDate, tvTitle, txReferCode);
        }
        // The message carries the resource name of the first missing id. Later ids are never
        // checked once one is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
