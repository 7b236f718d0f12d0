package app.serialization;


/**
 * The emoji picker's presenter: its recent and variant emoji stores.
 */
public class EmojiPresenter {

    /** The call site an instance serves (-1 when made without a kind). */
    public int kind = -1;
    public Object recentEmoji;
    public Object variantEmoji;

}
