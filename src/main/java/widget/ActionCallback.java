package widget;

/** Takes one value (an Rx consumer's value): the count of a screen's running loads. */
public interface ActionCallback extends io.reactivex.rxjava3.functions.Consumer<Object> {
    @Override
    void accept(Object value);
}
