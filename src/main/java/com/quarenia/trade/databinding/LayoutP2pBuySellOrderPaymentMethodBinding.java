/*
 * Binds the payment method layout, whose root is an EmptyWarnLayout and whose required descendants
 * include a ConstraintLayout, two barriers, a selection image, a LinearLayout form container and
 * several text views. Callers either use inflate, which inflates the resource and calls bind, or
 * call bind on a root they already have. bind resolves the children by id in a fixed order and
 * throws, naming the first id it cannot find. The root appears under both rootView and viewRoot,
 * which hold the same object.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.linearlayout.EmptyWarnLayout;

public final class LayoutP2pBuySellOrderPaymentMethodBinding implements ViewBinding {
  /**
   * Public, identical to viewRoot, and also returned by getRoot.
   */
  @NonNull
  public final EmptyWarnLayout rootView;

  /**
   * barrierTop and barrierBottom place themselves at the edges of the views they reference and
   * draw nothing, but bind still requires both to exist.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierTop;

  /**
   * Typed ConstraintLayout, so a view with id cl_content of another type fails at the assignment
   * in bind with ClassCastException instead of giving null.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final LinearLayout llPaymentForm;

  /**
   * Bound as a plain View, so any view type with id payment_mark passes the lookup.
   */
  @NonNull
  public final View paymentMark;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPaymentName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  @NonNull
  public final EmptyWarnLayout viewRoot;

  /**
   * Private; every argument has already been null-checked in bind, and rootView and viewRoot are
   * passed the same object.
   */
  private LayoutP2pBuySellOrderPaymentMethodBinding(@NonNull EmptyWarnLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull Barrier barrierTop,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivSelect,
      @NonNull LinearLayout llPaymentForm, @NonNull View paymentMark, @NonNull TextView tvHint,
      @NonNull TextView tvPaymentMethod, @NonNull TextView tvPaymentName, @NonNull TextView tvTitle,
      @NonNull View viewDivider, @NonNull EmptyWarnLayout viewRoot) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.barrierTop = barrierTop;
    this.clContent = clContent;
    this.ivSelect = ivSelect;
    this.llPaymentForm = llPaymentForm;
    this.paymentMark = paymentMark;
    this.tvHint = tvHint;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentName = tvPaymentName;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public EmptyWarnLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no parent layout params until it
   * is added somewhere.
   */
  @NonNull
  public static LayoutP2pBuySellOrderPaymentMethodBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutP2pBuySellOrderPaymentMethodBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent=false lets LayoutInflater give the root layout params of
    // the parent's type while keeping it unattached; the addView below does the attaching.
    View root = inflater.inflate(R.layout.layout_p2p_buy_sell_order_payment_method, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static LayoutP2pBuySellOrderPaymentMethodBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // A null lookup breaks to the throw with id still holding the failed id. Example: if
    // barrier_bottom is found but barrier_top is not, id is R.id.barrier_top at the break, and
    // cl_content and the later ids are never checked.
    missingId: {
      id = R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.barrier_top;
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.ll_payment_form;
      LinearLayout llPaymentForm = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentForm == null) {
        break missingId;
      }

      id = R.id.payment_mark;
      View paymentMark = ViewBindings.findChildViewById(rootView, id);
      if (paymentMark == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_payment_method;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tv_payment_name;
      TextView tvPaymentName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // This cast runs only after all eleven child lookups succeed. A root that is not an
      // EmptyWarnLayout throws ClassCastException here instead of the missing-view error.
      EmptyWarnLayout viewRoot = (EmptyWarnLayout) rootView;

      return new LayoutP2pBuySellOrderPaymentMethodBinding((EmptyWarnLayout) rootView, barrierBottom,
          barrierTop, clContent, ivSelect, llPaymentForm, paymentMark, tvHint, tvPaymentMethod,
          tvPaymentName, tvTitle, viewDivider, viewRoot);
    }
    // getResourceName turns the numeric id into its full name, the package followed by a form such
    // as id/tv_hint, and the NullPointerException carries it. No binding exists on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
