/*
 * Binds the views of the fragment_quotation_on_chain_fragment layout to typed public fields. Both
 * inflate overloads inflate the layout and hand its root to bind. bind looks up four required
 * children by id and passes them, with the root, to the private constructor. Callers reach the
 * children through the final fields and the ConstraintLayout through getRoot(). No binding is
 * built with a null child, because bind throws first.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentQuotationOnChainFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRwaNewBadge;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentQuotationOnChainFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivRwaNewBadge, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivRwaNewBadge = ivRwaNewBadge;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuotationOnChainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container supplies layout parameters for the root and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always passed as false, so the parent only supplies layout parameters. The
   * root is added to the parent afterwards, and only when attachToParent is true, so that case
   * needs a non-null parent.
   */
  @NonNull
  public static FragmentQuotationOnChainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_quotation_on_chain_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in the order written, and the first absent one ends the search. If both
   * tab_layout and view_pager were missing, the message would name only tab_layout. The root must
   * be a ConstraintLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static FragmentQuotationOnChainFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_rwa_new_badge;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null if nothing has this id.
      ImageView ivRwaNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivRwaNewBadge == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentQuotationOnChainFragmentBinding((ConstraintLayout) rootView, ivRwaNewBadge,
          swipeRefreshLayout, tabLayout, viewPager);
    }
    // getResourceName turns the int id back into its package:type/entry name, so the message can
    // name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
