/*
 * Holds the arguments for the manage-account list and, when called as a three-argument function,
 * passes them on to ManageAccountScreenKt.showManageAccountList. It adds the three call arguments
 * in order, cast to e3, Composer and an unboxed int, and returns that call's result.
 */
package com.quarenia.trade.modules.account.manage;

import androidx.compose.foundation.layout.e3;
import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class ManageContentLambda implements Function3 {
    public final List items;
    public final String selectedItem;
    public final boolean enabled;
    /**
     * Both callbacks are passed through unchanged; this class never calls them itself.
     */
    public final Function1 itemCallback;
    public final Function1 actionCallback;

    public ManageContentLambda(List items, String selectedItem, boolean enabled, Function1 itemCallback, Function1 actionCallback) {
        this.items = items;
        this.selectedItem = selectedItem;
        this.enabled = enabled;
        this.itemCallback = itemCallback;
        this.actionCallback = actionCallback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Arguments must arrive in order as e3, Composer and Integer, or the casts throw; a null
        // third argument throws on unboxing.
        return ManageAccountScreenKt.showManageAccountList(this.items, this.selectedItem, this.enabled, this.itemCallback, this.actionCallback, (e3) obj, (Composer) obj2, ((Integer) obj3).intValue());
    }
}
