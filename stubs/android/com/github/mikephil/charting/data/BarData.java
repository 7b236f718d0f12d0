// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarData (the library is served on JitPack only).
package com.github.mikephil.charting.data;

import java.util.List;

/** The data of a BarChart: data sets whose entries are drawn as bars of getBarWidth() x units. */
public class BarData extends ChartData<DataSet<Entry>> {

    private float mBarWidth = 0.85f;

    public BarData() {
        super();
    }

    public BarData(List<DataSet<Entry>> dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float width) {
        mBarWidth = width;
    }

    public float getBarWidth() {
        return mBarWidth;
    }
}
