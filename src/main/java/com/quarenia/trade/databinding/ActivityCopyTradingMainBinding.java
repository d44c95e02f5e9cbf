/*
 * Gives typed access to the views of the activity_copy_trading_main layout. It looks up six
 * children under a FrameLayout root and builds the object only when all are present. The inflate
 * overloads end in bind, and the first missing id is reported by name in a NullPointerException.
 * The back, close and menu images are each exposed under two field names that hold the same view.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.copytrading.CopyTradingMainTabLayout;

public final class ActivityCopyTradingMainBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout; a root of any other type makes bind throw a
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clActionBar;

  @NonNull
  public final FrameLayout flFragmentContainer;

  @NonNull
  public final ImageView ivBack;


  /** ivBack under the name its callers use. */

  @NonNull

  public final ImageView backImage;

  @NonNull
  public final ImageView ivClose;


  /** ivClose under the name its callers use. */

  @NonNull

  public final ImageView closeImage;

  @NonNull
  public final ImageView ivMenu;


  /** ivMenu under the name its callers use. */

  @NonNull

  public final ImageView menuImage;

  @NonNull
  public final CopyTradingMainTabLayout mainTabLayout;

  private ActivityCopyTradingMainBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clActionBar, @NonNull FrameLayout flFragmentContainer,
      @NonNull ImageView ivBack, @NonNull ImageView ivClose, @NonNull ImageView ivMenu,
      @NonNull CopyTradingMainTabLayout mainTabLayout) {
    this.rootView = rootView;
    this.clActionBar = clActionBar;
    this.flFragmentContainer = flFragmentContainer;
    this.ivBack = ivBack;
    // The alias fields get the very same reference, so a listener or visibility change made
    // through one name shows through the other.
    this.backImage = ivBack;
    this.ivClose = ivClose;
    this.closeImage = ivClose;
    this.ivMenu = ivMenu;
    this.menuImage = ivMenu;
    this.mainTabLayout = mainTabLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopyTradingMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopyTradingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root reaches bind; a true attachToParent with
    // a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_copy_trading_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopyTradingMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the first view that was not
    // found.
    missingId: {
      id = R.id.cl_action_bar;
      ConstraintLayout clActionBar = ViewBindings.findChildViewById(rootView, id);
      if (clActionBar == null) {
        break missingId;
      }

      id = R.id.fl_fragment_container;
      FrameLayout flFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.main_tab_layout;
      CopyTradingMainTabLayout mainTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTabLayout == null) {
        break missingId;
      }

      // The constructor takes each image only once and fills both of its field names from it.
      return new ActivityCopyTradingMainBinding((FrameLayout) rootView, clActionBar,
          flFragmentContainer, ivBack, ivClose, ivMenu, mainTabLayout);
    }
    // Builds the exception message from the full resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
