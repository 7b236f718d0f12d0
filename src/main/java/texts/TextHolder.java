package texts;

/** A piece of text that is replaced as new text arrives. */
public final class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }

    public void update(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        return text;
    }
}
