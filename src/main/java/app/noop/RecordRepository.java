/*
 * Interface of four abstract Emoji operations; each implementation defines what they do.
 */
package app.noop;

import com.vanniktech.emoji.Emoji;

import java.util.List;

public interface RecordRepository {
    void register(Emoji emoji);

    Emoji transform(Emoji emoji);

    void flush();

    List findAll(Emoji emoji);
}
