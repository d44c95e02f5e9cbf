/*
 * Binds a referral base-proportion item whose FrameLayout root holds a proportion value text and a
 * VIP degree text. inflate creates R.layout.item_refer_base_proportion and passes the root to
 * bind. bind finds tv_proportion_value and then tv_vip_degree, and throws naming the first one
 * missing. A returned binding always has both fields set.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class ItemReferBaseProportionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView proportionValueText;

  @NonNull
  public final TextView vipDegreeText;

  private ItemReferBaseProportionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView proportionValueText, @NonNull TextView vipDegreeText) {
    this.rootView = rootView;
    this.proportionValueText = proportionValueText;
    this.vipDegreeText = vipDegreeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReferBaseProportionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReferBaseProportionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView when attachToParent is true, and parent must not be
    // null then.
    View root = inflater.inflate(R.layout.item_refer_base_proportion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReferBaseProportionBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tv_proportion_value is absent, id stays R.id.tv_proportion_value, tv_vip_degree
    // is never searched, and the message names the first ID.
    missingId: {
      id = R.id.tv_proportion_value;
      TextView proportionValueText = ViewBindings.findChildViewById(rootView, id);
      if (proportionValueText == null) {
        break missingId;
      }

      id = R.id.tv_vip_degree;
      TextView vipDegreeText = ViewBindings.findChildViewById(rootView, id);
      if (vipDegreeText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new ItemReferBaseProportionBinding((FrameLayout) rootView, proportionValueText,
          vipDegreeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
