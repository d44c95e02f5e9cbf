/*
 * Final class with no members, so it holds no state or behaviour.
 */
package com.valnetia.mobilewidget.ui.loading;

public final class LoadingMarker {
}
