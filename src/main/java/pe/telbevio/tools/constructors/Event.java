package pe.telbevio.tools.constructors;

/** A mark on a calendar day: the kind of academic event (tipGes) and the colour it is drawn in. */
public class Event {
    private String type;
    private int color;

    public Event(String type, int color) {
        this.type = type;
        this.color = color;
    }

    public String getType() {
        return type;
    }

    public int getColor() {
        return color;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
