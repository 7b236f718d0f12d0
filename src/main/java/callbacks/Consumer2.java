package callbacks;

import androidx.annotation.Nullable;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Receives one loaded value; as an Rx consumer, the item or the error of a request. The value may
 * be null (so Kotlin implementers may take it as Any or Any?).
 */
public interface Consumer2 extends Consumer<Object> {
    @Override
    void accept(@Nullable Object content);
}
