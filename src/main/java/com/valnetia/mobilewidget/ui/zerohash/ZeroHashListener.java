package com.valnetia.mobilewidget.ui.zerohash;

/**
 * Declares no members, so it serves only as a type: the host of the zero-hash agreement screen.
 */
public interface ZeroHashListener {
}
