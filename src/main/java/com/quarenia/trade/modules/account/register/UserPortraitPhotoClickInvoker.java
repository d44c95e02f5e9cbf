package com.quarenia.trade.modules.account.register;

import android.view.View;

import com.flyjingfish.android_aop_annotation.utils.h;

// Lets AndroidAOP run the original click body of the third UserPortraitActivity listener.
public class UserPortraitPhotoClickInvoker implements h {
    /**
     * UserPortraitActivity$3 is the third anonymous class in UserPortraitActivity, the
     * clHasExperience listener. args[0] must be the clicked View.
     */
    @Override
    public Object a(Object obj, final Object[] args
    ) {
        ((android.view.View.OnClickListener) obj).onClick((View) args[0]);
        return null;
    }
}
