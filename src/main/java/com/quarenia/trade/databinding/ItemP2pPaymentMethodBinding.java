/*
 * Binds the payment-method list item layout to typed references: a constraint barrier, an add
 * icon, a form container, a mark view, a radio button, and three texts for the method, name and
 * remark. inflate builds the tree and passes its root to bind. bind resolves each id in order and
 * throws on the first one missing, so a returned binding always holds all nine children. The root
 * layout is exposed both through getRoot and as itemLayout, which are the same object. Because the
 * imported R is a different class from the app's R, the layout and most ids are written fully
 * qualified.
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
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;

public final class ItemP2pPaymentMethodBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Barrier, which positions itself at the edge of the views it references;
   * other views can be constrained to it.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * This field refers to the root itself, because bind assigns it from the cast root view.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final LinearLayout llPaymentForm;

  /**
   * Typed as a plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View paymentMark;

  /**
   * An AppCompatRadioButton; a view with this id of another class fails with ClassCastException in
   * bind.
   */
  @NonNull
  public final AppCompatRadioButton rbSelect;

  @NonNull
  public final TextView tvPaymentMethod;

  @NonNull
  public final TextView tvPaymentName;

  @NonNull
  public final TextView tvPaymentRemark;

  private ItemP2pPaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ConstraintLayout itemLayout, @NonNull ImageView ivAdd,
      @NonNull LinearLayout llPaymentForm, @NonNull View paymentMark,
      @NonNull AppCompatRadioButton rbSelect, @NonNull TextView tvPaymentMethod,
      @NonNull TextView tvPaymentName, @NonNull TextView tvPaymentRemark) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.itemLayout = itemLayout;
    this.ivAdd = ivAdd;
    this.llPaymentForm = llPaymentForm;
    this.paymentMark = paymentMark;
    this.rbSelect = rbSelect;
    this.tvPaymentMethod = tvPaymentMethod;
    this.tvPaymentName = tvPaymentName;
    this.tvPaymentRemark = tvPaymentRemark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemP2pPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, leaving the item detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemP2pPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // R here names the imported class, so the layout and the app ids are qualified with
    // com.quarenia.trade.play.R.
    View root = inflater.inflate(com.quarenia.trade.play.R.layout.item_p2p_payment_method, parent,
        false);
    // Attaching is done here, after inflation, so bind receives the item root. A null parent with
    // attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemP2pPaymentMethodBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id for the error below.
    int id;
    // Lookups run in this order, and the error names the first id missing; for example, with both
    // iv_add and tv_payment_name absent, it reports iv_add.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The root is cast after the barrier lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, unless the barrier lookup has already broken out.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = com.quarenia.trade.play.R.id.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.ll_payment_form;
      LinearLayout llPaymentForm = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentForm == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.payment_mark;
      View paymentMark = ViewBindings.findChildViewById(rootView, id);
      if (paymentMark == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.rb_select;
      AppCompatRadioButton rbSelect = ViewBindings.findChildViewById(rootView, id);
      if (rbSelect == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_payment_method;
      TextView tvPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMethod == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_payment_name;
      TextView tvPaymentName = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentName == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.tv_payment_remark;
      TextView tvPaymentRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentRemark == null) {
        break missingId;
      }

      // The first argument and itemLayout are the same root object, so getRoot() == itemLayout
      // holds.
      return new ItemP2pPaymentMethodBinding((ConstraintLayout) rootView, barrier, itemLayout,
          ivAdd, llPaymentForm, paymentMark, rbSelect, tvPaymentMethod, tvPaymentName,
          tvPaymentRemark);
    }
    // id still holds the identifier of the failing lookup, and getResourceName turns it into a
    // readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
