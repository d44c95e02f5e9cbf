/*
 * Maps the item_chain_withdraw_manage layout onto nine typed fields: two image views and seven
 * text views for the address, asset, chain, memo, remark and related labels of one row. Callers
 * inflate through either inflate overload, or pass an existing row to bind. Both paths end in
 * bind, which finds each child by ID in the sorted order of the names. It then casts the root to
 * LinearLayout and builds the instance. A missing child makes bind throw a NullPointerException
 * naming the first absent ID, so a returned binding holds no null view.
 */
package com.quarenia.trade.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quarenia.trade.play.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemChainWithdrawManageBinding implements ViewBinding {
  /**
   * The row view itself, returned by getRoot and cast to LinearLayout inside bind.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView checkStateIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView assetText;

  @NonNull
  public final TextView chainText;

  @NonNull
  public final TextView commonUseText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView memoText;

  @NonNull
  public final TextView remarkText;

  /**
   * Only bind calls this private constructor, once it has resolved every argument, so each field
   * is assigned exactly once and never null.
   */
  private ItemChainWithdrawManageBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView checkStateIcon, @NonNull ImageView moreIcon, @NonNull TextView addressText,
      @NonNull TextView assetText, @NonNull TextView chainText, @NonNull TextView commonUseText,
      @NonNull TextView extraText, @NonNull TextView memoText, @NonNull TextView remarkText) {
    this.rootLayout = rootLayout;
    this.checkStateIcon = checkStateIcon;
    this.moreIcon = moreIcon;
    this.addressText = addressText;
    this.assetText = assetText;
    this.chainText = chainText;
    this.commonUseText = commonUseText;
    this.extraText = extraText;
    this.memoText = memoText;
    this.remarkText = remarkText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ItemChainWithdrawManageBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached row: no parent, no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChainWithdrawManageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the row take the parent's layout params.
    // The explicit addView that follows runs only when attachToParent is true, and then parent
    // must not be null.
    View view = inflater.inflate(R.layout.item_chain_withdraw_manage, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemChainWithdrawManageBinding bind(@NonNull View view) {
    // IDs are tried in this fixed order, and viewId tracks the current one, so that the throw at
    // the end reports the ID that was missing.
    int viewId = R.id.iv_check_state;
    ImageView checkStateIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_check_state);
    if (checkStateIcon != null) {
      viewId = R.id.iv_more;
      ImageView moreIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_more);
      if (moreIcon != null) {
        viewId = R.id.tv_address;
        TextView addressText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_address);
        if (addressText != null) {
          viewId = R.id.tv_asset;
          TextView assetText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_asset);
          if (assetText != null) {
            viewId = R.id.tv_chain;
            TextView chainText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_chain);
            if (chainText != null) {
              viewId = R.id.tv_common_use;
              TextView commonUseText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_common_use);
              if (commonUseText != null) {
                viewId = R.id.tv_extra;
                TextView extraText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_extra);
                if (extraText != null) {
                  viewId = R.id.tv_memo;
                  TextView memoText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_memo);
                  if (memoText != null) {
                    viewId = R.id.tv_remark;
                    TextView remarkText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_remark);
                    if (remarkText != null) {
                      // Reached only when all nine lookups succeeded. The cast to LinearLayout
                      // here throws ClassCastException if the row's root is some other type.
                      return new ItemChainWithdrawManageBinding((LinearLayout) view, checkStateIcon,
                          moreIcon, addressText, assetText, chainText, commonUseText, extraText,
                          memoText, remarkText);
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // For example, a row without tv_memo gets through seven lookups, fails at the eighth and
    // throws with the resource name for tv_memo. Any later IDs, such as tv_remark, are never
    // looked up.
    String resourceName = view.getResources().getResourceName(viewId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
