// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the registry does not serve:
// only the members the app calls, holding the data and drawing it simply.
package com.github.mikephil.charting.components;

/** The legend of the data sets; this stand-in never draws it. */
public class Legend extends ComponentBase {
}
