package providers;

/**
 * Supplies the instance a module provides, each time it is asked.
 */
public interface ModuleHolder {

    Object get();
}
