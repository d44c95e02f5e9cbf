/*
 * Runs the click body of a RecommendCollectionAdapter$2 receiver: the first parameter is cast to
 * View and passed to its onClick$$6dc3f0334482f87da0dcd29d4cd34e52$$AndroidAOP method, and null is
 * returned.
 */
package com.quarenia.trade.modules.quotation;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

public class RecommendCollectionClickInvoker implements h {
    @Override
    public Object a(Object invoker, Object[] paramsObjects) {
        RecommendCollectionAdapter$2 ins = (RecommendCollectionAdapter$2) invoker;
        View p0 = (View) paramsObjects[0];
        ins.onClick$$6dc3f0334482f87da0dcd29d4cd34e52$$AndroidAOP(p0);
        return null;
    }
}
