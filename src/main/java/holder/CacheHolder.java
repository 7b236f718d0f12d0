/*
 * Exposes one AssistanceActivityBinding as a static field, created once when this abstract class
 * is initialized and shared by every caller.
 */
package holder;

import adapters3.AssistanceActivityBinding;

abstract public class CacheHolder {
    public static final AssistanceActivityBinding binding = new AssistanceActivityBinding(15);
}
