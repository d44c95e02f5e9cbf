/*
 * Implements h so that its a method forwards a click listener and a SwitchButton to a ViewUtils
 * static method and always returns null.
 */
package com.quarenia.trade.utils.extensions;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;
import com.kyleduo.switchbutton.SwitchButton;

public class NoCheckableClickHandler implements h {
    @Override
    public Object a(Object target, Object[] params) {
        // params[0] must be a View.OnClickListener and params[1] a SwitchButton, not just any
        // View, or the casts throw.
        ViewUtils.setOnNoCheckableClickListener$onFilterFastClick$6$$88fecc63d30719798b506f32a40b9f89$$AndroidAOP((View.OnClickListener) params[0], (SwitchButton) params[1]);
        return null;
    }
}
