/*
 * Gives typed access to the views of the dialog_on_chain_slippage_limit_setting layout. These
 * include an edit field, four percent text views, a prompt, and a warning text and view. inflate
 * builds the tree and passes its root to bind, which finds twelve child views by id in a fixed
 * order. It hands them to the private constructor along with the ConstraintLayout root. The
 * constructor stores the warning view twice, so the binding exposes thirteen public view fields
 * for twelve lookups. A missing child makes bind throw a NullPointerException naming the first
 * absent id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.DigitalFontEditText;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.quarenia.uicommon.view.button.FillButton;

public final class DialogOnChainSlippageLimitSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FillButton btnConfirm;

  @NonNull
  public final DigitalFontEditText etSlippageLimit;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llLimitPercent;

  /**
   * The four percent views are looked up and passed to the constructor in the order 10, 15, 5, 50.
   * All four are TextViews, so swapping two arguments compiles but binds the wrong view to a
   * field.
   */
  @NonNull
  public final TextView tvLimitPercent10;

  @NonNull
  public final TextView tvLimitPercent15;

  @NonNull
  public final TextView tvLimitPercent5;

  @NonNull
  public final TextView tvLimitPercent50;

  @NonNull
  public final TextWithDrawableView tvSlippageLimitPrompt;

  @NonNull
  public final TextView tvSlippageLimitWarn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewSlippageLimitWarn;

  /** viewSlippageLimitWarn under the name its callers use. */
  @NonNull
  public final View slippageLimitWarnView;

  private DialogOnChainSlippageLimitSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull FillButton btnConfirm, @NonNull DigitalFontEditText etSlippageLimit,
      @NonNull ImageView ivClose, @NonNull LinearLayout llLimitPercent,
      @NonNull TextView tvLimitPercent10, @NonNull TextView tvLimitPercent15,
      @NonNull TextView tvLimitPercent5, @NonNull TextView tvLimitPercent50,
      @NonNull TextWithDrawableView tvSlippageLimitPrompt, @NonNull TextView tvSlippageLimitWarn,
      @NonNull TextView tvTitle, @NonNull View viewSlippageLimitWarn) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etSlippageLimit = etSlippageLimit;
    this.ivClose = ivClose;
    this.llLimitPercent = llLimitPercent;
    this.tvLimitPercent10 = tvLimitPercent10;
    this.tvLimitPercent15 = tvLimitPercent15;
    this.tvLimitPercent5 = tvLimitPercent5;
    this.tvLimitPercent50 = tvLimitPercent50;
    this.tvSlippageLimitPrompt = tvSlippageLimitPrompt;
    this.tvSlippageLimitWarn = tvSlippageLimitWarn;
    this.tvTitle = tvTitle;
    this.viewSlippageLimitWarn = viewSlippageLimitWarn;
    // Assigned from the same parameter as the line above. Both fields are final, so they cannot
    // come to refer to different views.
    this.slippageLimitWarnView = viewSlippageLimitWarn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOnChainSlippageLimitSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOnChainSlippageLimitSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root, not parent, reaches bind; the attaching
    // happens in the branch below.
    View root = inflater.inflate(R.layout.dialog_on_chain_slippage_limit_setting, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOnChainSlippageLimitSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups stop at the first absent id in this order. For example, with both iv_close and
    // tv_title missing, the message names iv_close.
    missingId: {
      id = R.id.btn_confirm;
      FillButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_slippage_limit;
      // The local's type selects the cast, so a view of any other class under et_slippage_limit
      // fails with ClassCastException rather than yielding null.
      DigitalFontEditText etSlippageLimit = ViewBindings.findChildViewById(rootView, id);
      if (etSlippageLimit == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_limit_percent;
      LinearLayout llLimitPercent = ViewBindings.findChildViewById(rootView, id);
      if (llLimitPercent == null) {
        break missingId;
      }

      id = R.id.tv_limit_percent_10;
      TextView tvLimitPercent10 = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitPercent10 == null) {
        break missingId;
      }

      id = R.id.tv_limit_percent_15;
      TextView tvLimitPercent15 = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitPercent15 == null) {
        break missingId;
      }

      id = R.id.tv_limit_percent_5;
      TextView tvLimitPercent5 = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitPercent5 == null) {
        break missingId;
      }

      id = R.id.tv_limit_percent_50;
      TextView tvLimitPercent50 = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitPercent50 == null) {
        break missingId;
      }

      id = R.id.tv_slippage_limit_prompt;
      TextWithDrawableView tvSlippageLimitPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvSlippageLimitPrompt == null) {
        break missingId;
      }

      id = R.id.tv_slippage_limit_warn;
      TextView tvSlippageLimitWarn = ViewBindings.findChildViewById(rootView, id);
      if (tvSlippageLimitWarn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_slippage_limit_warn;
      // The single lookup behind both warning-view fields, so removing this id from the layout
      // breaks both at once.
      View viewSlippageLimitWarn = ViewBindings.findChildViewById(rootView, id);
      if (viewSlippageLimitWarn == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, only after every
      // child was found.
      return new DialogOnChainSlippageLimitSettingBinding((ConstraintLayout) rootView, btnConfirm,
          etSlippageLimit, ivClose, llLimitPercent, tvLimitPercent10, tvLimitPercent15,
          tvLimitPercent5, tvLimitPercent50, tvSlippageLimitPrompt, tvSlippageLimitWarn, tvTitle,
          viewSlippageLimitWarn);
    }
    // id holds the lookup that failed; getResourceName expands it to the full resource name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
