package com.quarenia.trade.modules.assets.wallet.pageoverview;

// Calls the original handler behind the AndroidAOP-woven click method.
public class ProfitAndLossClickAction implements com.flyjingfish.android_aop_annotation.utils.h {
	/**
	 * Throws ClassCastException unless targetObject is an AccountOverviewFragment; details is
	 * never read.
	 */
	@Override
	public Object a(Object targetObject, Object[] details) {
		((AccountOverviewFragment) targetObject).onProfitAndLossClick();
		return null;
	}
}
