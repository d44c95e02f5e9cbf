// Stand-in for MPAndroidChart (com.github.mikephil.charting), which the registry does not serve:
// only the members the app calls, holding the data and drawing it simply.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/** The slices of a pie chart. */
public class PieData extends ChartData<IDataSet<PieEntry>> {

    public PieData() {
        super();
    }
}
