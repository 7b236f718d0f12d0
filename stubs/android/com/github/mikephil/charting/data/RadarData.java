// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.RadarData (the library is served on JitPack only).
package com.github.mikephil.charting.data;

import java.util.List;

/** The data of a RadarChart: entry i of every data set is drawn on spoke i. */
public class RadarData extends ChartData<DataSet<Entry>> {

    public RadarData() {
        super();
    }

    public RadarData(List<DataSet<Entry>> dataSets) {
        super(dataSets);
    }
}
