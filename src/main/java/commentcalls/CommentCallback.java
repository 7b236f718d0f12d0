package commentcalls;

/** Marks the owner of a comment list: the shared list adapter shows its rows as tutor comments. */
public interface CommentCallback {
}
