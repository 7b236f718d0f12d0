package app.adapter;

import java.util.Comparator;
import java.util.function.Function;

import app.emojirecent.RecentEmoji;

/**
 * Small comparator / mapping functions picked by kind: 7 orders strings naturally (tab keys),
 * 12 passes a recent-emoji entry through, 13 copies a parsed recent-emoji entry into the list
 * the recent manager keeps.
 */
public final class HexUtils implements Comparator<Object>, Function<Object, Object> {
    public final int kind;

    public HexUtils(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return ((String) a).compareTo((String) b);
    }

    @Override
    public Object apply(Object item) {
        switch (kind) {
            case 13: {
                RecentEmoji entry = (RecentEmoji) item;
                return new RecentEmoji(entry.emoji, entry.timestamp);
            }
            default:
                return item;
        }
    }
}
