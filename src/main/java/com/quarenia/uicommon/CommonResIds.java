/*
 * Holds two fixed int constants, public and static so other classes can read them.
 */
package com.quarenia.uicommon;

public final class CommonResIds {
  public static final int primaryId = 2131165407;

  public static final int secondaryId = 2131165410;
}
