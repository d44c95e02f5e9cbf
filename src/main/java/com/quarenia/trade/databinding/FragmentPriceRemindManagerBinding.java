/*
 * Wraps the fragment_price_remind_manager layout: a select-all toggle, an included list section, a
 * bottom bar and a delete label, exposed as typed fields. inflate creates the view tree and passes
 * its root to bind. bind resolves each child, hands the included list section to its own binding,
 * and either returns a complete instance or throws naming the missing id.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarenia.trade.play.R;
import com.quarenia.trade.widget.TextWithDrawableView;

@SuppressWarnings("all")
public final class FragmentPriceRemindManagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextWithDrawableView cbSelectAll;

  @NonNull
  public final FragmentBaseListViewBinding fragmentListview;

  @NonNull
  public final RelativeLayout lrBottomLayout;

  @NonNull
  public final TextView tvDelete;

  /**
   * Private, so the only path in is through bind, which has already checked every argument.
   */
  private FragmentPriceRemindManagerBinding(@NonNull RelativeLayout rootView,
      @NonNull TextWithDrawableView cbSelectAll,
      @NonNull FragmentBaseListViewBinding fragmentListview,
      @NonNull RelativeLayout lrBottomLayout, @NonNull TextView tvDelete) {
    this.rootView = rootView;
    this.cbSelectAll = cbSelectAll;
    this.fragmentListview = fragmentListview;
    this.lrBottomLayout = lrBottomLayout;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Exposes the root with its concrete RelativeLayout type.
    return rootView;
  }

  @NonNull
  public static FragmentPriceRemindManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPriceRemindManagerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view, so the returned root is this layout's own;
    // attaching is done by addView when requested.
    View root = inflater.inflate(R.layout.fragment_price_remind_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPriceRemindManagerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    missingId: {
      id = R.id.cb_select_all;
      TextWithDrawableView cbSelectAll = (TextWithDrawableView) ViewBindings.findChildViewById(rootView, id);
      if (cbSelectAll == null) {
        break missingId;
      }

      id = R.id.fragment_listview;
      // Kept as a View because it is the root of an included layout;
      // FragmentBaseListViewBinding.bind then looks up its inner views.
      View fragmentListview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentListview == null) {
        break missingId;
      }
      FragmentBaseListViewBinding binding_fragmentListview = FragmentBaseListViewBinding.bind(fragmentListview);

      id = R.id.lr_bottom_layout;
      RelativeLayout lrBottomLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (lrBottomLayout == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; any other root type fails with
      // ClassCastException.
      return new FragmentPriceRemindManagerBinding((RelativeLayout) rootView, cbSelectAll,
          binding_fragmentListview, lrBottomLayout, tvDelete);
    }
    // Only a break reaches this point, so id is the first lookup that returned null, and later
    // views were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
