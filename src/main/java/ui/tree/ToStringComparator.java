package ui.tree;

import java.util.Comparator;

/**
 * Comparator that orders objects by their string representation.
 */
class ToStringComparator implements Comparator {
	/**
	 * Case-sensitive String order; a null argument throws NullPointerException.
	 */
	public int compare(Object left, Object right) {
		return left.toString().compareTo(right.toString());
	}
}
