/*
 * Binds the dormant-days edit dialog's layout, rooted in a FrameLayout, to typed view fields.
 * inflate builds the tree from R.layout.dialog_perpetual_dormant_days_edit and passes its root to
 * bind. bind looks up every required child by ID in a fixed order and calls the private
 * constructor only after all are found. The first absent ID ends bind with a NullPointerException
 * that names it. Several fields are second names set from the same argument as another field, so
 * both names refer to one view object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.DigitalFontEditText;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class DialogPerpetualDormantDaysEditBinding implements ViewBinding {
  /**
   * The cast in bind fixes this type, so the layout's top element has to be a FrameLayout or bind
   * throws ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final OutlineButton btnCancel;

  @NonNull
  public final TextView descText1;


  /** btnCancel under the name its callers use. */

  @NonNull

  public final OutlineButton cancelButton;

  @NonNull
  public final FillButton btnConfirm;


  /** btnConfirm under the name its callers use. */

  @NonNull

  public final FillButton confirmButton;

  @NonNull
  public final DigitalFontEditText etDays;

  /**
   * Declared as LinearLayout, matching the local in bind, so the view under fl_warning_content has
   * to be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout flWarningContent;

  @NonNull
  public final ImageView ivClose;


  /** ivClose under the name its callers use. */

  @NonNull

  public final ImageView closeIcon;

  @NonNull
  public final ImageView ivPoint1;

  @NonNull
  public final ImageView ivPoint2;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final LinearLayout llDaysInput;


  /** llDaysInput under the name its callers use. */

  @NonNull

  public final LinearLayout daysInputLayout;

  @NonNull
  public final TextView tvDaysLabel;


  /** etDays under the name its callers use. */

  @NonNull

  public final TextView daysEditText;

  @NonNull
  public final TextView tvDaysUnit;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvErrorHint;


  /** tvErrorHint under the name its callers use. */

  @NonNull

  public final TextView errorHintText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWarningText;

  /**
   * Arguments match by position and many share the TextView or ImageView type, so reordering them
   * here or in bind compiles yet binds the wrong views. descText1 comes last in both lists.
   */
  private DialogPerpetualDormantDaysEditBinding(@NonNull FrameLayout rootView,
      @NonNull OutlineButton btnCancel, @NonNull FillButton btnConfirm,
      @NonNull DigitalFontEditText etDays, @NonNull LinearLayout flWarningContent,
      @NonNull ImageView ivClose, @NonNull ImageView ivPoint1, @NonNull ImageView ivPoint2,
      @NonNull ImageView ivWarning, @NonNull LinearLayout llDaysInput,
      @NonNull TextView tvDaysLabel, @NonNull TextView tvDaysUnit, @NonNull TextView tvDesc1,
      @NonNull TextView tvDesc2, @NonNull TextView tvErrorHint, @NonNull TextView tvTitle,
      @NonNull TextView tvWarningText, @NonNull TextView descText1) {
    this.descText1 = descText1;
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.cancelButton = btnCancel;
    this.btnConfirm = btnConfirm;
    this.confirmButton = btnConfirm;
    this.etDays = etDays;
    this.flWarningContent = flWarningContent;
    this.ivClose = ivClose;
    this.closeIcon = ivClose;
    this.ivPoint1 = ivPoint1;
    this.ivPoint2 = ivPoint2;
    this.ivWarning = ivWarning;
    this.llDaysInput = llDaysInput;
    this.daysInputLayout = llDaysInput;
    this.tvDaysLabel = tvDaysLabel;
    // daysEditText is declared as TextView but takes etDays, so through this name callers see only
    // TextView members while etDays keeps the DigitalFontEditText type. Both names reach the same
    // object.
    this.daysEditText = etDays;
    this.tvDaysUnit = tvDaysUnit;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvErrorHint = tvErrorHint;
    this.errorHintText = tvErrorHint;
    this.tvTitle = tvTitle;
    this.tvWarningText = tvWarningText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from the XML are not turned into
   * layout params.
   */
  @NonNull
  public static DialogPerpetualDormantDaysEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPerpetualDormantDaysEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately by addView after inflation, so attachToParent true needs a
    // non-null parent; otherwise parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_perpetual_dormant_days_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The id variable is updated before every search so that a break leaves it on the first missing
   * ID. Example: if tv_desc_2 is absent, the twelve searches before it succeed, id equals
   * R.id.tv_desc_2 at the break, and the thrown message ends with that ID's resource name.
   */
  @NonNull
  public static DialogPerpetualDormantDaysEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      OutlineButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_days;
      // The generic lookup result is checked against DigitalFontEditText at this assignment, so a
      // view of another class under et_days throws ClassCastException rather than failing the null
      // check.
      DigitalFontEditText etDays = ViewBindings.findChildViewById(rootView, id);
      if (etDays == null) {
        break missingId;
      }

      id = R.id.fl_warning_content;
      LinearLayout flWarningContent = ViewBindings.findChildViewById(rootView, id);
      if (flWarningContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_point_1;
      ImageView ivPoint1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint1 == null) {
        break missingId;
      }

      id = R.id.iv_point_2;
      ImageView ivPoint2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint2 == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.ll_days_input;
      LinearLayout llDaysInput = ViewBindings.findChildViewById(rootView, id);
      if (llDaysInput == null) {
        break missingId;
      }

      id = R.id.tv_days_label;
      TextView tvDaysLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysLabel == null) {
        break missingId;
      }

      id = R.id.tv_days_unit;
      TextView tvDaysUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysUnit == null) {
        break missingId;
      }

      id = R.id.tv_desc_1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc_2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_error_hint;
      TextView tvErrorHint = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_warning_text;
      TextView tvWarningText = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningText == null) {
        break missingId;
      }

      // Searched last, so it is reported as missing only when every earlier lookup succeeded.
      id = R.id.desc_text1;
      TextView descText1 = ViewBindings.findChildViewById(rootView, id);
      if (descText1 == null) {
        break missingId;
      }

      // Only reached once every lookup returned a view, so no constructor argument is null.
      return new DialogPerpetualDormantDaysEditBinding((FrameLayout) rootView, btnCancel,
          btnConfirm, etDays, flWarningContent, ivClose, ivPoint1, ivPoint2, ivWarning, llDaysInput,
          tvDaysLabel, tvDaysUnit, tvDesc1, tvDesc2, tvErrorHint, tvTitle, tvWarningText, descText1);
    }
    // getResourceName converts the numeric ID into its package:type/entry name so the message says
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
