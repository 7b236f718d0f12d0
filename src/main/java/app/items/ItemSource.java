package app.items;

/**
 * Something whose values are listed one by one (for example the elements of an int array).
 */
public interface ItemSource {
}
