/*
 * Declares an empty class with no members, so an instance holds only its type.
 */
package com.quarenia.trade.event.account;

public class UserProfileUpdateEvent {
}
