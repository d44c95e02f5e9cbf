/*
 * Gives typed access to the views of the dialog_fragment_p2p_pay_channel_feedback layout. The
 * LinearLayout root holds three ClearEditText inputs for pay channel, fiat and remark, their
 * labels, a title, a close icon and a FillButton for submitting. Either inflate overload hands the
 * new root to bind, which looks up all nine children in a fixed order and builds the binding only
 * when each one is present. The fields are final and set once, so a binding stays tied to the one
 * view tree it was built from.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.edittext.ClearEditText;
import com.quarenia.uicommon.view.button.FillButton;

public final class DialogFragmentP2pPayChannelFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null once construction finishes, because bind never calls the
   * constructor after a lookup has returned null.
   */
  @NonNull
  public final FillButton btnSubmit;

  @NonNull
  public final ClearEditText etFiat;

  @NonNull
  public final ClearEditText etPayChannel;

  @NonNull
  public final ClearEditText etRemark;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final TextView tvRemarkLabel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWantAddFiatLabel;

  @NonNull
  public final TextView tvWantAddPayChannelLabel;

  private DialogFragmentP2pPayChannelFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton btnSubmit, @NonNull ClearEditText etFiat,
      @NonNull ClearEditText etPayChannel, @NonNull ClearEditText etRemark,
      @NonNull AppCompatImageView ivClose, @NonNull TextView tvRemarkLabel,
      @NonNull TextView tvTitle, @NonNull TextView tvWantAddFiatLabel,
      @NonNull TextView tvWantAddPayChannelLabel) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etFiat = etFiat;
    this.etPayChannel = etPayChannel;
    this.etRemark = etRemark;
    this.ivClose = ivClose;
    this.tvRemarkLabel = tvRemarkLabel;
    this.tvTitle = tvTitle;
    this.tvWantAddFiatLabel = tvWantAddFiatLabel;
    this.tvWantAddPayChannelLabel = tvWantAddPayChannelLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentP2pPayChannelFeedbackBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentP2pPayChannelFeedbackBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater build layout params for the root
    // without adding it. The addView call below does the attaching when asked.
    View root = inflater.inflate(R.layout.dialog_fragment_p2p_pay_channel_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentP2pPayChannelFeedbackBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // btn_submit is checked first, so a layout missing both it and et_remark reports btn_submit.
    // The order below only decides which missing ID is named.
    missingId: {
      id = R.id.btn_submit;
      FillButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_fiat;
      ClearEditText etFiat = ViewBindings.findChildViewById(rootView, id);
      if (etFiat == null) {
        break missingId;
      }

      id = R.id.et_pay_channel;
      ClearEditText etPayChannel = ViewBindings.findChildViewById(rootView, id);
      if (etPayChannel == null) {
        break missingId;
      }

      id = R.id.et_remark;
      ClearEditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_remark_label;
      TextView tvRemarkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkLabel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_want_add_fiat_label;
      TextView tvWantAddFiatLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWantAddFiatLabel == null) {
        break missingId;
      }

      id = R.id.tv_want_add_pay_channel_label;
      TextView tvWantAddPayChannelLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvWantAddPayChannelLabel == null) {
        break missingId;
      }

      // All nine lookups succeeded here. The root must also be a LinearLayout, or the cast throws
      // ClassCastException.
      return new DialogFragmentP2pPayChannelFeedbackBinding((LinearLayout) rootView, btnSubmit,
          etFiat, etPayChannel, etRemark, ivClose, tvRemarkLabel, tvTitle, tvWantAddFiatLabel,
          tvWantAddPayChannelLabel);
    }
    // Only the break statements lead here, so id holds the ID whose lookup returned null.
    // getResourceName turns it into a readable package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
