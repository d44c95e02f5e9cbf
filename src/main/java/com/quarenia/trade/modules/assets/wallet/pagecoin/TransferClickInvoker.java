/*
 * Casts target to SpotAccountFragment, calls onTransferClick and returns null; params are never
 * read.
 */
package com.quarenia.trade.modules.assets.wallet.pagecoin;

import com.flyjingfish.android_aop_annotation.utils.h;

public class TransferClickInvoker implements h {
    @Override
    public Object a(Object target,Object[] params){
        ((SpotAccountFragment) target).onTransferClick();
        return null;
    }
}
