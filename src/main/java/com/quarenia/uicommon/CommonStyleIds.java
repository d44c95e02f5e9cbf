/*
 * Holds two fixed int constants, public and static so other classes can read them.
 */
package com.quarenia.uicommon;

public final class CommonStyleIds {
  public static final int primaryId = 2131296259;

  public static final int secondaryId = 2131296262;
}
