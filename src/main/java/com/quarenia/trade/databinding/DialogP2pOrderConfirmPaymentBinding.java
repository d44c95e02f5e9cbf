/*
 * Maps the dialog_p2p_order_confirm_payment layout onto typed view fields. inflate creates the
 * tree from that layout and forwards its root to bind, which must find twelve child views by id
 * before the private constructor stores them. If any lookup fails, bind throws and no binding is
 * created. The root must be a FrameLayout; getRoot returns it with that type.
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
import com.quarenia.trade.widget.DashLineView;
import com.quarenia.uicommon.view.button.FillButton;
import com.quarenia.uicommon.view.button.OutlineButton;

public final class DialogP2pOrderConfirmPaymentBinding implements ViewBinding {
  /**
   * Layout root as a FrameLayout, the type bind casts to; reached from outside only through
   * getRoot.
   */
  @NonNull private final FrameLayout rootView;

  @NonNull public final OutlineButton btnNotReceive;

  @NonNull public final FillButton btnReleaseCoin;

  @NonNull public final ImageView ivClose;

  @NonNull public final LinearLayout llForm;

  /**
   * The six step TextViews each have their own id and are each required, so all six must stay in
   * the layout.
   */
  @NonNull public final TextView tvStepOne;

  @NonNull public final TextView tvStepOneDesc;

  @NonNull public final TextView tvStepOneTitle;

  @NonNull public final TextView tvStepTwo;

  @NonNull public final TextView tvStepTwoDesc;

  @NonNull public final TextView tvStepTwoTitle;

  @NonNull public final TextView tvTitle;

  /**
   * bind casts the view found under view_top_dash_line to DashLineView, so the layout element must
   * be that type or a subclass.
   */
  @NonNull public final DashLineView viewTopDashLine;

  /**
   * Reached only from bind once every view is found, so none of the stored references is null.
   */
  private DialogP2pOrderConfirmPaymentBinding(@NonNull FrameLayout rootView,
      @NonNull OutlineButton btnNotReceive, @NonNull FillButton btnReleaseCoin,
      @NonNull ImageView ivClose, @NonNull LinearLayout llForm, @NonNull TextView tvStepOne,
      @NonNull TextView tvStepOneDesc, @NonNull TextView tvStepOneTitle, @NonNull TextView tvStepTwo,
      @NonNull TextView tvStepTwoDesc, @NonNull TextView tvStepTwoTitle, @NonNull TextView tvTitle,
      @NonNull DashLineView viewTopDashLine) {
    this.rootView = rootView;
    this.btnNotReceive = btnNotReceive;
    this.btnReleaseCoin = btnReleaseCoin;
    this.ivClose = ivClose;
    this.llForm = llForm;
    this.tvStepOne = tvStepOne;
    this.tvStepOneDesc = tvStepOneDesc;
    this.tvStepOneTitle = tvStepOneTitle;
    this.tvStepTwo = tvStepTwo;
    this.tvStepTwoDesc = tvStepTwoDesc;
    this.tvStepTwoTitle = tvStepTwoTitle;
    this.tvTitle = tvTitle;
    this.viewTopDashLine = viewTopDashLine;
  }

  /**
   * Covariant override: callers get the root as a FrameLayout instead of a plain View.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent and without attaching; the root then gets no layout
   * params until it is added somewhere.
   */
  @NonNull
  public static DialogP2pOrderConfirmPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogP2pOrderConfirmPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; parent, if any, is used only to
    // build the root's layout params.
    View root = inflater.inflate(R.layout.dialog_p2p_order_confirm_payment, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view makes bind throw even though the root may already sit inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogP2pOrderConfirmPaymentBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so once the block is left early it names the view that was not
    // found.
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw. The lookup order
    // is alphabetical by id, so the earliest missing id in that order is the one reported.
    missingId: {
      id = R.id.btn_not_receive;
      OutlineButton btnNotReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnNotReceive == null) {
        break missingId;
      }

      id = R.id.btn_release_coin;
      FillButton btnReleaseCoin = ViewBindings.findChildViewById(rootView, id);
      if (btnReleaseCoin == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_form;
      LinearLayout llForm = ViewBindings.findChildViewById(rootView, id);
      if (llForm == null) {
        break missingId;
      }

      id = R.id.tv_step_one;
      TextView tvStepOne = ViewBindings.findChildViewById(rootView, id);
      if (tvStepOne == null) {
        break missingId;
      }

      id = R.id.tv_step_one_desc;
      TextView tvStepOneDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStepOneDesc == null) {
        break missingId;
      }

      id = R.id.tv_step_one_title;
      TextView tvStepOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepOneTitle == null) {
        break missingId;
      }

      id = R.id.tv_step_two;
      TextView tvStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTwo == null) {
        break missingId;
      }

      id = R.id.tv_step_two_desc;
      TextView tvStepTwoDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTwoDesc == null) {
        break missingId;
      }

      id = R.id.tv_step_two_title;
      TextView tvStepTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTwoTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_top_dash_line;
      DashLineView viewTopDashLine = ViewBindings.findChildViewById(rootView, id);
      if (viewTopDashLine == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views; the root cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      return new DialogP2pOrderConfirmPaymentBinding((FrameLayout) rootView, btnNotReceive,
          btnReleaseCoin, ivClose, llForm, tvStepOne, tvStepOneDesc, tvStepOneTitle, tvStepTwo,
          tvStepTwoDesc, tvStepTwoTitle, tvTitle, viewTopDashLine);
    }
    // Resolves the id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
