/*
 * Gives typed access to the three views of the home old user layout: a FillButton, a
 * LineIndicatorLayout and an ADViewPager under a ConstraintLayout root. inflate hands the inflated
 * root to bind, which requires all three ids and throws naming the first absent one, so a built
 * instance holds no null field.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarenia.trade.modules.home.quickentry.LineIndicatorLayout;
import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.banner.ADViewPager;
import com.quarenia.uicommon.view.button.FillButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeOldUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FillButton btnLoginRegister;

  @NonNull
  public final LineIndicatorLayout dotIndicatorMarket;

  @NonNull
  public final ADViewPager vpTopMarket;

  private LayoutHomeOldUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull FillButton btnLoginRegister, @NonNull LineIndicatorLayout dotIndicatorMarket,
      @NonNull ADViewPager vpTopMarket) {
    this.rootView = rootView;
    this.btnLoginRegister = btnLoginRegister;
    this.dotIndicatorMarket = dotIndicatorMarket;
    this.vpTopMarket = vpTopMarket;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeOldUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false so bind receives the layout root; the manual addView requires a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static LayoutHomeOldUserBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_home_old_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeOldUserBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run btn_login_register, dot_indicator_market, vp_top_market; with the last two both
    // absent, the message names dot_indicator_market.
    missingId: {
      id = R.id.btn_login_register;
      // The cast to FillButton fails with ClassCastException if the layout puts another class
      // under this id.
      FillButton btnLoginRegister = (FillButton) ViewBindings.findChildViewById(rootView, id);
      if (btnLoginRegister == null) {
        break missingId;
      }

      id = R.id.dot_indicator_market;
      LineIndicatorLayout dotIndicatorMarket = (LineIndicatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (dotIndicatorMarket == null) {
        break missingId;
      }

      id = R.id.vp_top_market;
      ADViewPager vpTopMarket = (ADViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpTopMarket == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed.
      return new LayoutHomeOldUserBinding((ConstraintLayout) rootView, btnLoginRegister,
          dotIndicatorMarket, vpTopMarket);
    }
    // getResourceName gives the id's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
