// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineData (the library is served on JitPack only).
package com.github.mikephil.charting.data;

import java.util.List;

/** The data of a LineChart: its line data sets. */
public class LineData extends ChartData<LineDataSet> {

    public LineData() {
        super();
    }

    public LineData(LineDataSet... dataSets) {
        super(dataSets);
    }

    public LineData(List<LineDataSet> dataSets) {
        super(dataSets);
    }
}
