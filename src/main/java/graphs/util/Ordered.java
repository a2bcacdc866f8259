package graphs.util;

/**
 * Marks a comparator that defines an order of the elements it compares.
 */
public interface Ordered {
}
