/*
 * Gives typed access to the five views of the price remind guide layout under a ConstraintLayout
 * root. inflate passes the inflated root to bind, which requires every listed id and builds the
 * binding only when all are found, so each field is non-null. A missing id produces an exception
 * naming the first one absent in lookup order.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.CornersRelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutPriceRemindGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CornersRelativeLayout crlAnimation;

  /**
   * A constraint Guideline is a view in the tree, so bind looks it up and requires it like the
   * visible views.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Typed Button, and bind casts the view under tv_i_know to Button; a layout declaring a
   * different class there throws ClassCastException.
   */
  @NonNull
  public final Button tvIKnow;

  @NonNull
  public final TextView tvPriceRemind;

  @NonNull
  public final TextView tvRemindTitle;

  private LayoutPriceRemindGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull CornersRelativeLayout crlAnimation, @NonNull Guideline guideline,
      @NonNull Button tvIKnow, @NonNull TextView tvPriceRemind, @NonNull TextView tvRemindTitle) {
    this.rootView = rootView;
    this.crlAnimation = crlAnimation;
    this.guideline = guideline;
    this.tvIKnow = tvIKnow;
    this.tvPriceRemind = tvPriceRemind;
    this.tvRemindTitle = tvRemindTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPriceRemindGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false so bind receives the layout root; addView then attaches it and
   * needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static LayoutPriceRemindGuideBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_price_remind_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPriceRemindGuideBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is updated before each lookup so that after a break it identifies the missing view; a
    // complete pass returns inside the block.
    missingId: {
      id = R.id.crl_animation;
      CornersRelativeLayout crlAnimation = (CornersRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (crlAnimation == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.tv_i_know;
      Button tvIKnow = (Button) ViewBindings.findChildViewById(rootView, id);
      if (tvIKnow == null) {
        break missingId;
      }

      id = R.id.tv_price_remind;
      TextView tvPriceRemind = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceRemind == null) {
        break missingId;
      }

      id = R.id.tv_remind_title;
      TextView tvRemindTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemindTitle == null) {
        break missingId;
      }

      return new LayoutPriceRemindGuideBinding((ConstraintLayout) rootView, crlAnimation, guideline,
          tvIKnow, tvPriceRemind, tvRemindTitle);
    }
    // getResourceName turns the id into its full name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
