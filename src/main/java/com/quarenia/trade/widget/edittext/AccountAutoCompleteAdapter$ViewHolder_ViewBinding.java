/*
 * Binds and releases the two views of an AccountAutoCompleteAdapter.ViewHolder. The constructor
 * looks up tv_account and iv_delete in the item view and stores them in the holder; ButterKnife's
 * findRequiredViewAsType throws if either is missing or of another type. unbind clears both fields
 * and the target, and a second call throws IllegalStateException.
 */
package com.quarenia.trade.widget.edittext;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class AccountAutoCompleteAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AccountAutoCompleteAdapter.ViewHolder target;

    public AccountAutoCompleteAdapter$ViewHolder_ViewBinding(AccountAutoCompleteAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.mTvAccount = Utils.findRequiredViewAsType(view, R.id.tv_account, "field 'mTvAccount'", TextView.class);
        viewHolder.mIvDelete = Utils.findRequiredViewAsType(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    }

    @Override
    public void unbind() {
        AccountAutoCompleteAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            this.target = null;
            viewHolder.mTvAccount = null;
            viewHolder.mIvDelete = null;
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
