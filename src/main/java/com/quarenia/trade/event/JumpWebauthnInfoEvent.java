/*
 * Declares an empty class with no fields or methods, so instances carry no data.
 */
package com.quarenia.trade.event;

public class JumpWebauthnInfoEvent {

}
