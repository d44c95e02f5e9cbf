/*
 * Implements h so that its a method passes a fragment, a perpetual position and a FragmentManager
 * to PerpetualUtil.sharePerpetualPosition, always returning null.
 */
package com.quarenia.trade.utils.extensions.perpetual;

import androidx.fragment.app.FragmentManager;

import com.quarenia.trade.base.component.fragment.BaseRefreshFragment;
import com.quarenia.trade.model.perpetual.PerpetualPosition;
import com.flyjingfish.android_aop_annotation.utils.h;

public class SharePositionHandler implements h {
    @Override
    public Object a(Object target, Object[] params) {
        // Reads exactly three elements in order, fragment, position, FragmentManager; a shorter
        // array or a wrong type throws before the call.
        PerpetualUtil.sharePerpetualPosition((BaseRefreshFragment) params[0], (PerpetualPosition) params[1], (FragmentManager) params[2]);
        return null;
    }
}
