/*
 * Plain record of named text and numeric values that sorts in ascending timestamp order.
 */
package app.adapter.items;

public final class TimedRecord implements Comparable {
    public String name;
    public String code;
    public String detail;
    public String label;
    public long timestamp;
    public double value;


    @Override
    public int compareTo(Object o) {
        // Long.compare avoids the overflow that subtracting two timestamps could cause.
        return Long.compare(this.timestamp, ((TimedRecord) o).timestamp);
    }
}
