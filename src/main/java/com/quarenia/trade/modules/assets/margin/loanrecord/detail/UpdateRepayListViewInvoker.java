/*
 * Implements h so that a casts args[0] to ImageView, passes it to the activity's
 * updateRepayListView$$3cac5d2291a1957650d8c9e83ab0ea2b$$AndroidAOP, and returns null.
 */
package com.quarenia.trade.modules.assets.margin.loanrecord.detail;

import android.widget.ImageView;

import com.flyjingfish.android_aop_annotation.utils.h;

public class UpdateRepayListViewInvoker implements h {
    @Override
    public Object a(Object obj, Object[] args){
        ((MarginLoanRecordDetailActivity) obj).updateRepayListView$$3cac5d2291a1957650d8c9e83ab0ea2b$$AndroidAOP((ImageView) args[0]);
        return null;
    }
}
