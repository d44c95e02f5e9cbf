/*
 * Binds a dialog layout with a ConstraintLayout root to typed fields: a DateTimePicker, a close
 * image, a confirm FillButton and a title text. inflate builds the tree and hands its root to
 * bind. bind finds the four children by id in a fixed order and throws with the resource name of
 * the first one not found; otherwise it returns a binding holding them all. No child has a second
 * field name, and the root is reachable only through getRoot.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.uicommon.view.button.FillButton;
import com.loper7.date_time_picker.DateTimePicker;

public final class LayoutDateTimePickerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DateTimePicker dtpTimePicker;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FillButton tvConfirm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every child was found.
   */
  private LayoutDateTimePickerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull DateTimePicker dtpTimePicker, @NonNull ImageView ivClose,
      @NonNull FillButton tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.dtpTimePicker = dtpTimePicker;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDateTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDateTimePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the dialog's own root; passing parent still gives
    // it layout params, and addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_date_time_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDateTimePickerDialogBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.dtp_time_picker;
      // The picker must be a DateTimePicker; another view class under this id fails with
      // ClassCastException on assignment, not with the missing-view error.
      DateTimePicker dtpTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (dtpTimePicker == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      FillButton tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutDateTimePickerDialogBinding((ConstraintLayout) rootView, dtpTimePicker,
          ivClose, tvConfirm, tvTitle);
    }
    // id holds the first id that was not found; the block returns otherwise, so this line runs
    // only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
