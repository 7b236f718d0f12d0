package app.measure;

/** A measured entry (a font or layout candidate): its weight and a label that breaks ties. */
public final class Measurement {

    public static final class Header {
        public final int weight;

        public Header(int weight) {
            this.weight = weight;
        }
    }

    public static final class Body {
        public final Header header;

        public Body(Header header) {
            this.header = header;
        }
    }

    public final Body body;
    private final String label;

    public Measurement(int weight, String label) {
        this.body = new Body(new Header(weight));
        this.label = label;
    }

    public String label() {
        return label;
    }
}
