package app.params;

/**
 * Sizes of a hash tree: the digest size in bytes and how many chains (leaves) a key has.
 */
public class TreeParameters {
    public final int digestSize;
    public final int chainCount;

    public TreeParameters(int digestSize, int chainCount) {
        this.digestSize = digestSize;
        this.chainCount = chainCount;
    }
}
