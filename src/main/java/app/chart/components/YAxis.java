package app.chart.components;

/** A value axis; its lowest and highest label entries may be left undrawn. */
public class YAxis extends BaseAxis {
    public boolean drawBottomLabelEntry = true;
    public boolean drawTopLabelEntry = true;
}
