/*
 * Gives typed access to the delegation price input layout under a FrameLayout root: an EditText,
 * hint and action text, a FloatLabelView, plus and minus images, and a click mask view. inflate
 * builds the tree and calls bind, which looks up all seven IDs in that order. bind throws a
 * NullPointerException naming the first one not found.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.FloatLabelView;

/**
 * The delegation price field of the spot order area: the input, its hint and the action beside it.
 */
public final class LayoutDelegationPriceInputBinding implements ViewBinding {
  /**
   * bind casts the given root to FrameLayout, so the layout root must be of that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView priceHint;

  @NonNull
  public final TextView priceAction;

  /**
   * Typed as the app's FloatLabelView, so the view under float_label must be that class or a
   * subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final FloatLabelView floatLabel;

  @NonNull
  public final ImageView ivPlus;

  @NonNull
  public final ImageView ivMinus;

  /**
   * Typed as plain View, so a view of any class under v_click_mask is accepted.
   */
  @NonNull
  public final View vClickMask;

  /**
   * priceHint and priceAction are both TextViews, and ivPlus and ivMinus are both ImageViews, so
   * swapping either pair compiles and silently exchanges them; keep this order matching bind.
   */
  private LayoutDelegationPriceInputBinding(@NonNull FrameLayout rootView, @NonNull EditText input, @NonNull TextView priceHint, @NonNull TextView priceAction,
      @NonNull FloatLabelView floatLabel, @NonNull ImageView ivPlus, @NonNull ImageView ivMinus, @NonNull View vClickMask) {
    this.rootView = rootView;
    this.input = input;
    this.priceHint = priceHint;
    this.priceAction = priceAction;
    this.floatLabel = floatLabel;
    this.ivPlus = ivPlus;
    this.ivMinus = ivMinus;
    this.vClickMask = vClickMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDelegationPriceInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDelegationPriceInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned view is the layout root because attachToRoot is false; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_delegation_price_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDelegationPriceInputBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still holding the searched ID. If iv_minus is
    // absent, the first five views are found, v_click_mask is never searched, and the message
    // names iv_minus.
    missingId: {
      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.price_hint;
      TextView priceHint = ViewBindings.findChildViewById(rootView, id);
      if (priceHint == null) {
        break missingId;
      }

      id = R.id.price_action;
      TextView priceAction = ViewBindings.findChildViewById(rootView, id);
      if (priceAction == null) {
        break missingId;
      }

      id = R.id.float_label;
      FloatLabelView floatLabel = ViewBindings.findChildViewById(rootView, id);
      if (floatLabel == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView ivPlus = ViewBindings.findChildViewById(rootView, id);
      if (ivPlus == null) {
        break missingId;
      }

      id = R.id.iv_minus;
      ImageView ivMinus = ViewBindings.findChildViewById(rootView, id);
      if (ivMinus == null) {
        break missingId;
      }

      id = R.id.v_click_mask;
      View vClickMask = ViewBindings.findChildViewById(rootView, id);
      if (vClickMask == null) {
        break missingId;
      }

      return new LayoutDelegationPriceInputBinding((FrameLayout) rootView, input, priceHint, priceAction,
          floatLabel, ivPlus, ivMinus, vClickMask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
