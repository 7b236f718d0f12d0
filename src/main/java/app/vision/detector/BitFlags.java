package app.vision.detector;

/** Bit-flag tests. */
public final class BitFlags {

    private BitFlags() {
    }

    /** True when every bit of flag is set in value. */
    public static boolean hasFlag(int value, int flag) {
        return (value & flag) == flag;
    }
}
