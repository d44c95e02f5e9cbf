/*
 * Common abstract base for the parcelable state types here. It adds no members beyond Parcelable.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcelable;

public abstract class ParcelableState implements Parcelable {
}
