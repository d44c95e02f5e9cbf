/*
 * Binds the fragment_fixed_invest_account layout: a LinearLayout root holding a search row with an
 * edit text and search and sort icons, a CommonCheckBox, a constraint Barrier and a RecyclerView.
 * inflate builds the tree unattached and passes it to bind. bind resolves seven children by id in
 * a fixed order and throws a NullPointerException naming the first missing one. Ids come from two
 * R classes, the imported one and the fully qualified one, and the layout must contain a view for
 * each id looked up.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.appsflyer.R;
import com.quarenia.trade.widget.CommonCheckBox;
import com.quarenia.trade.widget.edittext.ClearEditText;

public final class FragmentFixedInvestAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Looked up like any other child, so the layout must contain a view with this id or bind throws.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CommonCheckBox checkHoldingIn;

  /**
   * ClearEditText from the app's widget package, found by the et_search id.
   */
  @NonNull
  public final ClearEditText searchEdit;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final ImageView sortTypeIcon;

  /**
   * The ll_search row; bind checks it separately from its icons and edit text, so each of them
   * must carry its own id.
   */
  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final RecyclerView rvData;

  private FragmentFixedInvestAccountBinding(@NonNull LinearLayout root,
      @NonNull Barrier barrier, @NonNull CommonCheckBox checkHoldingIn,
      @NonNull ClearEditText searchEdit, @NonNull ImageView searchIcon,
      @NonNull ImageView sortTypeIcon, @NonNull LinearLayout searchLayout,
      @NonNull RecyclerView rvData) {
    this.root = root;
    this.barrier = barrier;
    this.checkHoldingIn = checkHoldingIn;
    this.searchEdit = searchEdit;
    this.searchIcon = searchIcon;
    this.sortTypeIcon = sortTypeIcon;
    this.searchLayout = searchLayout;
    this.rvData = rvData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFixedInvestAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the inflater applies no parent layout
    // params to the root.
    return inflate(inflater, null, false);
  }

  /**
   * The layout id is read from com.quarenia.trade.play.R by full name, because the imported R here
   * is a different class. Inflation is unattached, so bind gets the layout root. Attaching with a
   * null parent throws at addView.
   */
  @NonNull
  public static FragmentFixedInvestAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.quarenia.trade.play.R.layout.fragment_fixed_invest_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFixedInvestAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id comes from the imported R class. Every other id below uses com.quarenia.trade.play.R
      // by full name, so changing the import changes only this lookup.
      id = R.id.barrier;
      // Checked first, so if both the barrier and a later view are missing, the exception names
      // the barrier's id.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.cb_check_holding_in;
      CommonCheckBox checkHoldingIn = ViewBindings.findChildViewById(rootView, id);
      if (checkHoldingIn == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.et_search;
      ClearEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.iv_search;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.iv_sort_type;
      ImageView sortTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (sortTypeIcon == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.ll_search;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = com.quarenia.trade.play.R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      // The root cast happens last; a root that is not a LinearLayout fails with
      // ClassCastException after all seven lookups succeed.
      return new FragmentFixedInvestAccountBinding((LinearLayout) rootView, barrier,
          checkHoldingIn, searchEdit, searchIcon, sortTypeIcon, searchLayout, rvData);
    }
    // The name is looked up in the root view's resources, whichever R class the id came from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
