package com.valnetia.mobilewidget.model.local;

import android.os.Parcelable;

/**
 * Parcelable country entry that exposes a code and a label.
 */
public interface CountryInfo extends Parcelable {
    String getCode();

    String getLabel();
}
