/*
 * Binds the fragment_kyc_advanced_category layout, a NestedScrollView root containing one
 * LinearLayout found by id. The root is exposed both through getRoot and as scrollView, and both
 * refer to one object.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;

public final class FragmentKycAdvancedCategoryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout categoryGroup;

  /**
   * Refers to the same object as rootView. bind assigns it from the root cast rather than from an
   * id lookup.
   */
  @NonNull
  public final NestedScrollView scrollView;

  private FragmentKycAdvancedCategoryBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout categoryGroup, @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.categoryGroup = categoryGroup;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKycAdvancedCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKycAdvancedCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not the parent, because attachToRoot is false. Any attaching is
    // done explicitly afterward.
    View root = inflater.inflate(R.layout.fragment_kyc_advanced_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKycAdvancedCategoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only id lookup. The field is named categoryGroup, while the id is
      // ll_category_group.
      id = R.id.ll_category_group;
      LinearLayout categoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (categoryGroup == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a NestedScrollView.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      return new FragmentKycAdvancedCategoryBinding((NestedScrollView) rootView, categoryGroup,
          scrollView);
    }
    // Only reachable when ll_category_group is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
