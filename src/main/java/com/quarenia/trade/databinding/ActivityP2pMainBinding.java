/*
 * Binds the main screen layout: a LinearLayout root holding a WindowInsetsFrameLayout for the main
 * content, a P2pMainTabLayout and a PartBlurFrameLayout. The inflate methods create the view tree
 * and hand it to bind. bind finds the three children by ID in that order and throws a
 * NullPointerException naming the first that is missing, so all fields of a returned object are
 * non-null.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.PartBlurFrameLayout;
import com.quarenia.trade.widget.WindowInsetsFrameLayout;
import com.quarenia.trade.widget.p2p.P2pMainTabLayout;

public final class ActivityP2pMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WindowInsetsFrameLayout flMainContent;

  @NonNull
  public final P2pMainTabLayout mainTabLayout;

  @NonNull
  public final PartBlurFrameLayout pbfContent;

  private ActivityP2pMainBinding(@NonNull LinearLayout rootView,
      @NonNull WindowInsetsFrameLayout flMainContent, @NonNull P2pMainTabLayout mainTabLayout,
      @NonNull PartBlurFrameLayout pbfContent) {
    this.rootView = rootView;
    this.flMainContent = flMainContent;
    this.mainTabLayout = mainTabLayout;
    this.pbfContent = pbfContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityP2pMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityP2pMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the layout root while still using parent for layout params;
    // addView attaches it afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_p2p_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityP2pMainBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id at the ID that failed; for example, a missing main_tab_layout stops the
    // lookups before pbf_content and reports main_tab_layout.
    missingId: {
      id = R.id.fl_main_content;
      WindowInsetsFrameLayout flMainContent = ViewBindings.findChildViewById(rootView, id);
      if (flMainContent == null) {
        break missingId;
      }

      id = R.id.main_tab_layout;
      P2pMainTabLayout mainTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainTabLayout == null) {
        break missingId;
      }

      id = R.id.pbf_content;
      PartBlurFrameLayout pbfContent = ViewBindings.findChildViewById(rootView, id);
      if (pbfContent == null) {
        break missingId;
      }

      // Built only when all three lookups succeed; a root that is not a LinearLayout makes the
      // cast throw ClassCastException.
      return new ActivityP2pMainBinding((LinearLayout) rootView, flMainContent, mainTabLayout,
          pbfContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
