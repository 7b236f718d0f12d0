package db;

/**
 * A 32-byte hash tree address (RFC 8391 layout): layer, tree, type, three type words and the
 * key-and-mask word, all big-endian.
 */
public abstract class Address {
    public final int layer;
    public final long tree;
    public final int type;
    public final int keyMaskIndex;

    protected Address(int layer, long tree, int type, int keyMaskIndex) {
        this.layer = layer;
        this.tree = tree;
        this.type = type;
        this.keyMaskIndex = keyMaskIndex;
    }

    /** The three words that depend on the address type. */
    protected abstract int[] typeWords();

    public byte[] toBytes() {
        byte[] out = new byte[32];
        putInt(out, layer, 0);
        putInt(out, (int) (tree >>> 32), 4);
        putInt(out, (int) tree, 8);
        putInt(out, type, 12);
        int[] words = typeWords();
        putInt(out, words[0], 16);
        putInt(out, words[1], 20);
        putInt(out, words[2], 24);
        putInt(out, keyMaskIndex, 28);
        return out;
    }

    private static void putInt(byte[] out, int n, int off) {
        out[off] = (byte) (n >>> 24);
        out[off + 1] = (byte) (n >>> 16);
        out[off + 2] = (byte) (n >>> 8);
        out[off + 3] = (byte) n;
    }
}
