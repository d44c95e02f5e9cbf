/*
 * Empty class with no fields or methods, so instances carry only their type.
 */
package com.quarenia.trade.model.account.grecaptcha;

public class GRecaptchaLoadSucceed {
}
