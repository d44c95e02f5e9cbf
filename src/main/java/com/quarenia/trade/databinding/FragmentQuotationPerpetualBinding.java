/*
 * Binds the fragment_quotation_perpetual layout to typed public fields. The layout is a
 * ConstraintLayout with a tab layout, a pager, two dividers and a direction area made of a Group,
 * an arrow image and a text view. inflate inflates the layout without attaching, optionally adds
 * it to the given parent, and passes the root to bind. bind resolves all seven children by id in a
 * fixed order. It either constructs the binding or throws NullPointerException naming the first id
 * that has no view.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.quarenia.trade.play.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentQuotationPerpetualBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying divider_horizontal satisfies the lookup. Only
   * its presence is checked.
   */
  @NonNull
  public final View dividerHorizontal;

  @NonNull
  public final View dividerVertical;

  /**
   * A ConstraintLayout Group draws nothing itself. It applies its visibility and elevation to the
   * views it references in the layout, so changing it changes those views together.
   */
  @NonNull
  public final Group groupDirectionArea;

  @NonNull
  public final ImageView ivDirectionArrow;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentQuotationPerpetualBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerHorizontal, @NonNull View dividerVertical,
      @NonNull Group groupDirectionArea, @NonNull ImageView ivDirectionArrow,
      @NonNull TabLayout tabLayout, @NonNull TextView tvDirection, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.dividerHorizontal = dividerHorizontal;
    this.dividerVertical = dividerVertical;
    this.groupDirectionArea = groupDirectionArea;
    this.ivDirectionArrow = ivDirectionArrow;
    this.tabLayout = tabLayout;
    this.tvDirection = tvDirection;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuotationPerpetualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuotationPerpetualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The single-argument overload passes a null parent and false. Passing true here with a null
    // parent would fail at addView.
    View root = inflater.inflate(R.layout.fragment_quotation_perpetual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuotationPerpetualBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Seven lookups run in this order, and id always holds the id of the lookup in progress, so a
    // break reports exactly the absent view. For example, a layout lacking only tv_direction fails
    // after five successful finds and names tv_direction.
    missingId: {
      id = R.id.divider_horizontal;
      View dividerHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (dividerHorizontal == null) {
        break missingId;
      }

      id = R.id.divider_vertical;
      View dividerVertical = ViewBindings.findChildViewById(rootView, id);
      if (dividerVertical == null) {
        break missingId;
      }

      id = R.id.group_direction_area;
      // A Group is still a View with an id under the root, so the same descendant lookup finds it
      // like any visible child.
      Group groupDirectionArea = ViewBindings.findChildViewById(rootView, id);
      if (groupDirectionArea == null) {
        break missingId;
      }

      id = R.id.iv_direction_arrow;
      ImageView ivDirectionArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectionArrow == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_direction;
      TextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentQuotationPerpetualBinding((ConstraintLayout) rootView,
          dividerHorizontal, dividerVertical, groupDirectionArea, ivDirectionArrow, tabLayout,
          tvDirection, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
