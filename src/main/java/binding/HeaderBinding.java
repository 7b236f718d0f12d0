package binding;

import holders.OwlHolder;

/**
 * The daily-conduct screen's date header: it carries the screen's loader (holders.OwlHolder, with the
 * screen and its session values) to the date request and to the date picker. target and holder are the same
 * loader.
 */
public final class HeaderBinding {

    public final Object target;
    public final Object holder;

    public HeaderBinding(OwlHolder holder) {
        this.target = holder;
        this.holder = holder;
    }
}
