package com.zalmeza.android.fpjs_pro_internal;

import android.content.ContentResolver;

/**
 * Holder for a ContentResolver, set once in the constructor.
 */
public final class bf {
    public final ContentResolver a;

    public bf(ContentResolver a) {
        this.a = a;
    }
}
