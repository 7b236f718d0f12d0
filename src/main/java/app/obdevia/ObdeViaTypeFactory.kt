package app.obdevia

import commentcalls.CommentCallback

/**
 * Tells the shared list adapter to show rows as tutor comments (author, type, text, date).
 */
class ObdeViaTypeFactory : CommentCallback
