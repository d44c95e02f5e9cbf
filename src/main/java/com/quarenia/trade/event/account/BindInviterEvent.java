/*
 * Declares an empty class with no members, so an instance carries only its type.
 */
package com.quarenia.trade.event.account;

public class BindInviterEvent {
}
