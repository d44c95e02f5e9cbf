package com.quarenia.trade.modules.assets.wallet.pageoverview;

// Calls the original handler behind the AndroidAOP-woven click method.
public class WithdrawClickAction implements com.flyjingfish.android_aop_annotation.utils.h {
	/**
	 * targetObject must be an AccountOverviewFragment; details is ignored; always returns null.
	 */
	@Override
	public Object a(Object targetObject, Object[] details) {
		((AccountOverviewFragment) targetObject).onWithdrawClick();
		return null;
	}
}
