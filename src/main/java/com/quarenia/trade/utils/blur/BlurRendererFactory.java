/*
 * Static factory that builds a new, separate android.graphics.HardwareRenderer on every call.
 */
package com.quarenia.trade.utils.blur;

import android.graphics.HardwareRenderer;

public final class BlurRendererFactory {

	public static HardwareRenderer createHardwareRenderer() {
		return new HardwareRenderer();
	}

}
