/*
 * Assigns the fragment's two bound fields from the inflated view, and findRequiredViewAsType fails
 * at once if either id is missing or has the wrong type. unbind clears both fields and may run
 * only once; a second call throws IllegalStateException.
 */
package com.quarenia.trade.modules.assets.spot.address;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.quarenia.trade.play.R;

import butterknife.internal.Utils;

public class LocalAddressFragment_ViewBinding implements Unbinder {
  private LocalAddressFragment target;

  public LocalAddressFragment_ViewBinding(LocalAddressFragment target, View source) {
    this.target = target;

    target.mRvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'mRvAddress'", RecyclerView.class);
    target.mLlEmptyTips = Utils.findRequiredViewAsType(source, R.id.ll_empty_tips, "field 'mLlEmptyTips'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LocalAddressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the check above fails on any second call.
    this.target = null;

    target.mRvAddress = null;
    target.mLlEmptyTips = null;
  }
}
