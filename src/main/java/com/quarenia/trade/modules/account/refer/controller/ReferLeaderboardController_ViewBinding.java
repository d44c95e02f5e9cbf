/*
 * The constructor looks up tv_no1_name as a TextView and then throws a NullPointerException
 * through throw null. unbind always throws IllegalStateException.
 */
package com.quarenia.trade.modules.account.refer.controller;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quarenia.trade.play.R;

public class ReferLeaderboardController_ViewBinding implements Unbinder {

    public ReferLeaderboardController_ViewBinding(ReferLeaderboardController target, View view) {
        // ButterKnife's own error fires here if tv_no1_name is missing or is not a TextView.
        TextView no1NameView = Utils.findRequiredViewAsType(view, R.id.tv_no1_name, "field 'mTvNo1Name'", TextView.class);
        // The controller has no field left to receive this view
        throw null;
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
