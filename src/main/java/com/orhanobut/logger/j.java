/*
 * Returns its argument unchanged and throws NullPointerException when it is null.
 */
package com.orhanobut.logger;

import androidx.annotation.NonNull;

final class j {
    @NonNull
    static <T> T a(T t) {
        if (t == null) {
            throw new NullPointerException();
        }
        return t;
    }
}
