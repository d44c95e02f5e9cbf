/*
 * An empty final class: it declares no fields or methods and can't be subclassed.
 */
package com.quarenia.trade.base.component.dialog;

public final class DialogPlaceholder {
}
