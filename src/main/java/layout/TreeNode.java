package layout;

/**
 * A node of a laid-out view tree that can be queued for measuring and placing.
 */
public interface TreeNode {
}
