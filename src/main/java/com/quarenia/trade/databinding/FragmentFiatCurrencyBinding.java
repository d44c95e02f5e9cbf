/*
 * Binds the fragment_fiat_currency layout: a ConstraintLayout root with a TabLayout, a
 * TextWithDrawableView and an androidx.viewpager ViewPager. inflate builds the tree unattached and
 * calls bind. bind finds the three children by id in order and throws a NullPointerException with
 * the first missing id's resource name, so every field of a returned instance is set.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentFiatCurrencyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TabLayout tabLayoutCoinTypes;

  /**
   * Looked up by the camel-case id tvCurrencyUnit, while the tab layout uses a snake-case id; the
   * lookup uses each id exactly as declared.
   */
  @NonNull
  public final TextWithDrawableView currencyUnit;

  /**
   * This is androidx.viewpager's ViewPager, not ViewPager2; the field type must match the widget
   * declared in the layout.
   */
  @NonNull
  public final ViewPager viewPager;

  private FragmentFiatCurrencyBinding(@NonNull ConstraintLayout root,
      @NonNull TabLayout tabLayoutCoinTypes, @NonNull TextWithDrawableView currencyUnit,
      @NonNull ViewPager viewPager) {
    this.root = root;
    this.tabLayoutCoinTypes = tabLayoutCoinTypes;
    this.currencyUnit = currencyUnit;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFiatCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiatCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView does it afterwards when asked, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_fiat_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiatCurrencyBinding bind(@NonNull View rootView) {
    int id;
    // Example: if tab_layout_coin_types and tvCurrencyUnit are found but viewPager is not, the
    // break leaves id set to R.id.viewPager and the exception names it.
    missingId: {
      id = R.id.tab_layout_coin_types;
      TabLayout tabLayoutCoinTypes = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutCoinTypes == null) {
        break missingId;
      }

      id = R.id.tvCurrencyUnit;
      TextWithDrawableView currencyUnit = ViewBindings.findChildViewById(rootView, id);
      if (currencyUnit == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentFiatCurrencyBinding((ConstraintLayout) rootView, tabLayoutCoinTypes,
          currencyUnit, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
