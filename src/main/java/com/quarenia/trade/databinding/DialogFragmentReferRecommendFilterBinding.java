/*
 * Binds the refer-recommend filter dialog layout, whose root is a LinearLayout, to typed fields:
 * confirm and reset buttons, a UID input, a close icon, a content container, a title, start-time,
 * end-time and refer-code views, and error text. inflate builds the tree from
 * dialog_fragment_refer_recommend_filter and passes the root to bind. bind checks twelve IDs in a
 * fixed order and throws a NullPointerException naming the first one missing. etUid is also
 * exposed as uidInput, the same instance under a second name.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class DialogFragmentReferRecommendFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FillButton btnConfirm;

  /**
   * Bound from refer_code, an ID distinct from tx_refer_code, which backs txReferCode; bind
   * requires both.
   */
  @NonNull
  public final TextView referCode;

  /**
   * Typed as a plain View, so a caller must cast before using any subclass method; it comes from
   * email_error, separate from tx_email_error.
   */
  @NonNull
  public final View emailError;

  @NonNull
  public final OutlineButton btnReset;

  @NonNull
  public final AppCompatEditText etUid;


  /** etUid under the name its callers use. */

  @NonNull

  public final AppCompatEditText uidInput;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txEmailError;

  @NonNull
  public final TextWithDrawableView txEndTime;

  @NonNull
  public final TextWithDrawableView txReferCode;

  @NonNull
  public final TextWithDrawableView txStartTime;

  /**
   * The parameter order follows bind's lookup order, with emailError and referCode last, not the
   * order the fields are declared in.
   */
  private DialogFragmentReferRecommendFilterBinding(@NonNull LinearLayout rootView,
      @NonNull FillButton btnConfirm, @NonNull OutlineButton btnReset,
      @NonNull AppCompatEditText etUid, @NonNull AppCompatImageView ivClose,
      @NonNull LinearLayout llContent, @NonNull TextView tvTitle, @NonNull TextView txEmailError,
      @NonNull TextWithDrawableView txEndTime, @NonNull TextWithDrawableView txReferCode,
      @NonNull TextWithDrawableView txStartTime, @NonNull View emailError, @NonNull TextView referCode) {
    this.referCode = referCode;
    this.emailError = emailError;
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.etUid = etUid;
    // uidInput gets the same reference as etUid, so text or listeners set through either name
    // apply to one view.
    this.uidInput = etUid;
    this.ivClose = ivClose;
    this.llContent = llContent;
    this.tvTitle = tvTitle;
    this.txEmailError = txEmailError;
    this.txEndTime = txEndTime;
    this.txReferCode = txReferCode;
    this.txStartTime = txStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind was given.
    return rootView;
  }

  @NonNull
  public static DialogFragmentReferRecommendFilterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentReferRecommendFilterBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the parent only supplies LayoutParams; addView below attaches
    // the root, and a null parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.dialog_fragment_refer_recommend_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentReferRecommendFilterBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup, so the throw after the block names the view whose check broke
    // out.
    int id;
    // Each null lookup breaks out of this block to the throw; the only normal exit is the return
    // at its end.
    missingId: {
      id = R.id.btn_confirm;
      // The result type is inferred from the variable, so a view of another class under this ID
      // throws ClassCastException instead of yielding null.
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      OutlineButton btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.et_uid;
      AppCompatEditText etUid = ViewBindings.findChildViewById(rootView, id);
      if (etUid == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tx_email_error;
      TextView txEmailError = ViewBindings.findChildViewById(rootView, id);
      if (txEmailError == null) {
        break missingId;
      }

      id = R.id.tx_end_time;
      TextWithDrawableView txEndTime = ViewBindings.findChildViewById(rootView, id);
      if (txEndTime == null) {
        break missingId;
      }

      id = R.id.tx_refer_code;
      TextWithDrawableView txReferCode = ViewBindings.findChildViewById(rootView, id);
      if (txReferCode == null) {
        break missingId;
      }

      id = R.id.tx_start_time;
      TextWithDrawableView txStartTime = ViewBindings.findChildViewById(rootView, id);
      if (txStartTime == null) {
        break missingId;
      }

      // email_error and refer_code are checked after the ten other IDs, so either is reported
      // missing only when everything before it resolved.
      id = R.id.email_error;
      View emailError = ViewBindings.findChildViewById(rootView, id);
      if (emailError == null) {
        break missingId;
      }

      id = R.id.refer_code;

      TextView referCode = ViewBindings.findChildViewById(rootView, id);

      if (referCode == null) {

        break missingId;

      }


      // Requires the root to be a LinearLayout; any other type throws ClassCastException here.
      return new DialogFragmentReferRecommendFilterBinding((LinearLayout) rootView, btnConfirm,
          btnReset, etUid, ivClose, llContent, tvTitle, txEmailError, txEndTime, txReferCode,
          txStartTime, emailError, referCode);
    }
    // Worked case: if only refer_code is absent, eleven lookups pass and id stays R.id.refer_code,
    // so the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
