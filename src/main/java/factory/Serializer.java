package factory;

import app.ui4.ChatDirectoryBinding;

/**
 * Builds a component from the container that holds its dependencies.
 */
public interface Serializer {

    Object serialize(ChatDirectoryBinding container);
}
