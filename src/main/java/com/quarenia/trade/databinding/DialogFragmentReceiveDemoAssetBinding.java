/*
 * Holds typed references to the views of the receive-demo-asset dialog layout, so callers reach
 * them as fields instead of looking each one up by ID. inflate builds the view tree from
 * dialog_fragment_receive_demo_asset and passes its root to bind. bind resolves thirteen child IDs
 * in a fixed order and throws a NullPointerException naming the first one that is absent. Eight
 * views are also published under a second field name, and each pair holds the same instance, so a
 * listener or text set through one name shows through the other.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.modules.exchange.component.customseekbar.RoundSliderSeekBar;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.DigitalFontEditText;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

/**
 * Every field is final and is set once in the private constructor, and that constructor is reached
 * only from bind after all lookups succeed, so no instance ever holds a missing view.
 */
public final class DialogFragmentReceiveDemoAssetBinding implements ViewBinding {
  /**
   * The layout's root, which bind casts to ConstraintLayout, so the layout's top element must be
   * one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OutlineButton btnCancel;

  /**
   * Bound from input_amount, an ID distinct from et_input_amount, which backs etInputAmount; bind
   * requires both, so the layout must carry both or it throws.
   */
  @NonNull
  public final EditText inputAmount;


  /** btnCancel under the name its callers use. */

  @NonNull

  public final OutlineButton cancelButton;

  @NonNull
  public final FillButton btnConfirm;


  /** btnConfirm under the name its callers use. */

  @NonNull

  public final FillButton confirmButton;

  @NonNull
  public final ConstraintLayout clEditAmount;


  /** clEditAmount under the name its callers use. */

  @NonNull

  public final ConstraintLayout editAmountLayout;

  @NonNull
  public final ConstraintLayout clSeekPercent;

  @NonNull
  public final DigitalFontEditText etInputAmount;

  @NonNull
  public final ImageView ivClose;


  /** ivClose under the name its callers use. */

  @NonNull

  public final ImageView closeIcon;

  @NonNull
  public final RoundSliderSeekBar seekbar;


  /** seekbar under the name its callers use. */

  @NonNull

  public final RoundSliderSeekBar seekBar;

  @NonNull
  public final TextView tvErrorTips;


  /** tvErrorTips under the name its callers use. */

  @NonNull

  public final TextView errorTips;

  @NonNull
  public final TextView tvReceiveAmountLabel;

  @NonNull
  public final TextView tvTip;


  /** tvTip under the name its callers use. */

  @NonNull

  public final TextView tip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextWithDrawableView tvUnit;


  /** tvUnit under the name its callers use. */

  @NonNull

  public final TextWithDrawableView unit;

  /**
   * Alias fields receive the same reference as their primary field rather than a copy, so each
   * pair always points at one view.
   */
  private DialogFragmentReceiveDemoAssetBinding(@NonNull ConstraintLayout rootView,
      @NonNull OutlineButton btnCancel, @NonNull FillButton btnConfirm,
      @NonNull ConstraintLayout clEditAmount, @NonNull ConstraintLayout clSeekPercent,
      @NonNull DigitalFontEditText etInputAmount, @NonNull ImageView ivClose,
      @NonNull RoundSliderSeekBar seekbar, @NonNull TextView tvErrorTips,
      @NonNull TextView tvReceiveAmountLabel, @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull TextWithDrawableView tvUnit, @NonNull EditText inputAmount) {
    this.inputAmount = inputAmount;
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    // After this line cancelButton and btnCancel are one object; assigning either from a different
    // argument would make the two names disagree.
    this.cancelButton = btnCancel;
    this.btnConfirm = btnConfirm;
    this.confirmButton = btnConfirm;
    this.clEditAmount = clEditAmount;
    this.editAmountLayout = clEditAmount;
    this.clSeekPercent = clSeekPercent;
    this.etInputAmount = etInputAmount;
    this.ivClose = ivClose;
    this.closeIcon = ivClose;
    this.seekbar = seekbar;
    this.seekBar = seekbar;
    this.tvErrorTips = tvErrorTips;
    this.errorTips = tvErrorTips;
    this.tvReceiveAmountLabel = tvReceiveAmountLabel;
    this.tvTip = tvTip;
    this.tip = tvTip;
    this.tvTitle = tvTitle;
    this.tvUnit = tvUnit;
    this.unit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view bind received, typed as ConstraintLayout, which narrows the
    // ViewBinding return type.
    return rootView;
  }

  @NonNull
  public static DialogFragmentReceiveDemoAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from any container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentReceiveDemoAssetBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching. The parent then only supplies LayoutParams
    // for the root. Attaching inside inflate would return the parent instead of the layout root,
    // and bind would search under the wrong view.
    View root = inflater.inflate(R.layout.dialog_fragment_receive_demo_asset, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentReceiveDemoAssetBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so when a lookup breaks out, the error
    // after the block names exactly that view.
    int id;
    // Labeled block: each failed lookup breaks to the throw below, and the block's only normal
    // exit is the return at its end.
    missingId: {
      id = R.id.btn_cancel;
      // findChildViewById returns a generic type inferred from the variable, so a view under this
      // ID of another class fails with ClassCastException here rather than returning null.
      OutlineButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_edit_amount;
      ConstraintLayout clEditAmount = ViewBindings.findChildViewById(rootView, id);
      if (clEditAmount == null) {
        break missingId;
      }

      id = R.id.cl_seek_percent;
      ConstraintLayout clSeekPercent = ViewBindings.findChildViewById(rootView, id);
      if (clSeekPercent == null) {
        break missingId;
      }

      id = R.id.et_input_amount;
      DigitalFontEditText etInputAmount = ViewBindings.findChildViewById(rootView, id);
      if (etInputAmount == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.seekbar;
      RoundSliderSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_error_tips;
      TextView tvErrorTips = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTips == null) {
        break missingId;
      }

      id = R.id.tv_receive_amount_label;
      TextView tvReceiveAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveAmountLabel == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextWithDrawableView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // input_amount is checked last, so if both it and an earlier view are absent, only the
      // earlier one is reported.
      id = R.id.input_amount;
      EditText inputAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputAmount == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here, even after every lookup has passed.
      return new DialogFragmentReceiveDemoAssetBinding((ConstraintLayout) rootView, btnCancel,
          btnConfirm, clEditAmount, clSeekPercent, etInputAmount, ivClose, seekbar, tvErrorTips,
          tvReceiveAmountLabel, tvTip, tvTitle, tvUnit, inputAmount);
    }
    // Worked case: if tv_unit is absent, the lookups through tv_title succeed and id is left as
    // R.id.tv_unit, so the message ends with that ID's full resource name, of the form
    // package:id/tv_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
