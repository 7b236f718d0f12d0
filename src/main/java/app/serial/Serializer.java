package app.serial;

import app.ui4.ChatDirectoryBinding;

/**
 * Makes one component from the container that holds the others (read with
 * ChatDirectoryBinding.setOf).
 */
public interface Serializer {
    Object create(ChatDirectoryBinding container);
}
