/*
 * Binds the views of the message filter dialog layout to typed final fields so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind finds each required child by ID under that root, throws a NullPointerException
 * naming the first ID it cannot find, and otherwise builds the instance through the private
 * constructor. Fields are set once and never reassigned, so an instance stays tied to the one tree
 * it was bound to, and getRoot returns that tree's top view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.selecor.SelectorCommonView;

public final class DialogFragmentMessageFilterBinding implements ViewBinding {
  /**
   * Top view of the layout, kept private and exposed only through getRoot; bind casts it to
   * LinearLayout, so a layout whose top element is another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llDatePicker;

  @NonNull
  public final SelectorCommonView scvChannelFilter;

  @NonNull
  public final SelectorCommonView scvStatusFilter;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvFilterEndDate;

  @NonNull
  public final TextView tvFilterStartDate;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTimeLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeLabel;

  /**
   * Only bind calls this, and only after all eleven child lookups returned a non-null view, so
   * every field is set; it stores the references and does nothing else.
   */
  private DialogFragmentMessageFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llDatePicker,
      @NonNull SelectorCommonView scvChannelFilter, @NonNull SelectorCommonView scvStatusFilter,
      @NonNull TextView tvConfirm, @NonNull TextView tvFilterEndDate,
      @NonNull TextView tvFilterStartDate, @NonNull TextView tvReset,
      @NonNull TextView tvTimeLabel, @NonNull TextView tvTitle, @NonNull TextView tvTypeLabel) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llDatePicker = llDatePicker;
    this.scvChannelFilter = scvChannelFilter;
    this.scvStatusFilter = scvStatusFilter;
    this.tvConfirm = tvConfirm;
    this.tvFilterEndDate = tvFilterEndDate;
    this.tvFilterStartDate = tvFilterStartDate;
    this.tvReset = tvReset;
    this.tvTimeLabel = tvTimeLabel;
    this.tvTitle = tvTitle;
    this.tvTypeLabel = tvTypeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentMessageFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the XML root's layout_ attributes have no parent to build LayoutParams
    // from, and the returned tree is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentMessageFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout parameters and
    // inflate returns the layout's own root; addView then does the attaching, which keeps bind's
    // argument the layout root in both cases.
    View root = inflater.inflate(R.layout.dialog_fragment_message_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentMessageFilterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing ID is reported.
    int id;
    // A failed lookup breaks out of this labeled block past the return, so control reaches the
    // throw with id still holding the ID that failed.
    missingId: {
      // IDs are checked in sorted order of their names, not screen order; if both tv_reset and
      // tv_title were missing, tv_reset would be reported because it is checked first.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_date_picker;
      LinearLayout llDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (llDatePicker == null) {
        break missingId;
      }

      id = R.id.scv_channel_filter;
      SelectorCommonView scvChannelFilter = ViewBindings.findChildViewById(rootView, id);
      if (scvChannelFilter == null) {
        break missingId;
      }

      id = R.id.scv_status_filter;
      SelectorCommonView scvStatusFilter = ViewBindings.findChildViewById(rootView, id);
      if (scvStatusFilter == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_filter_end_date;
      TextView tvFilterEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterEndDate == null) {
        break missingId;
      }

      id = R.id.tv_filter_start_date;
      TextView tvFilterStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterStartDate == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_time_label;
      TextView tvTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type_label;
      TextView tvTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeLabel == null) {
        break missingId;
      }

      return new DialogFragmentMessageFilterBinding((LinearLayout) rootView, ivClose, llDatePicker,
          scvChannelFilter, scvStatusFilter, tvConfirm, tvFilterEndDate, tvFilterStartDate, tvReset,
          tvTimeLabel, tvTitle, tvTypeLabel);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // like one ending in id/tv_title rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
