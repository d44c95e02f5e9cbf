/*
 * Holds one payment record as parsed by Gson, mapping snake_case JSON keys through SerializedName,
 * while status and time use their own names as keys. Since every parameter has a default, absent
 * keys fall back to empty strings, "FINISHED" or 0.
 */
package com.quarenia.trade.model.payment.bean

import com.google.gson.annotations.SerializedName

data class PaymentHistoryItem(
		/**
		 * 支付id
		 */
		@SerializedName("pay_id")
		val payId: String = "",
		/**
		 * 支付资产数量
		 */
		@SerializedName("pay_amount")
		val payAmount: String = "",
		/**
		 * 支付资产
		 */
		@SerializedName("pay_asset")
		val payAsset: String = "",
		/**
		 * 收到资产数量
		 */
		@SerializedName("receive_amount")
		val receiveAmount: String = "",
		/**
		 * 收到资产类型
		 */
		@SerializedName("receive_asset")
		val receiveAsset: String = "",
		/**
		 * 接收者别名
		 */
		@SerializedName("receiver_name")
		val receiverName: String = "",
		/**
		 * 接收者别名原始昵称
		 */
		@SerializedName("receiver_plain_name")
		val receiverPlainName: String = "",
		/**
		 * 状态
		 */
		val status: String = "FINISHED",
		/**
		 * 时间
		 */
		val time: Long = 0,
		/**
		 * 支付者别名
		 */
		@SerializedName("payer_name")
		val payerName: String = "",

		@SerializedName("payer_plain_name")
		val payerPlainName: String = ""
) {
	/**
	 * 是否是兑换支付
	 */
	fun isExchangePay(): Boolean =
			payAsset.isNotEmpty() && receiveAsset.isNotEmpty() && payAsset != receiveAsset

	/**
	 * Declared outside the constructor, so equals, hashCode, toString and copy ignore it; it
	 * starts false and is set after parsing.
	 */
	var isNewestPayment = false
	/**
	 * Also excluded from data-class equality and copy, and starts false.
	 */
	var isFirstPaymentThisMonth = false
}
