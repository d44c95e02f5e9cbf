/*
 * Rebuilds EmptyState from a Parcel by reading an int flag and then two strings. The flag is read
 * first but passed last to the constructor.
 */
package com.valnetia.mobilewidget.model.local;

import android.os.Parcel;
import android.os.Parcelable;

public final class TransactionInfoCreator implements Parcelable.Creator<EmptyState> {
    @Override
    // android.os.Parcelable.Creator
    public final EmptyState createFromParcel(Parcel source) {
        boolean bool;
        // Any non-zero int counts as true. For example, 1 and -1 both give true, and only 0 gives
        // false.
        if (source.readInt() != 0) {
            bool = true;
        } else {
            bool = false;
        }
        String promocode = source.readString();
        String transactionHint = source.readString();
        // The parcel order is flag, promocode, transactionHint, but the constructor takes the
        // strings first and the flag last.
        return new EmptyState(promocode, transactionHint, bool);
    }

    @Override
    // android.os.Parcelable.Creator
    public final EmptyState[] newArray(int size) {
        return new EmptyState[size];
    }
}
