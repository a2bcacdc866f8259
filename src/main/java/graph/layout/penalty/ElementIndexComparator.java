/*
 * Comparator that sorts SegmentElement objects in ascending order of their double index.
 */
package graph.layout.penalty;

import graph.layout.segment.SegmentElement;

import java.util.Comparator;

class ElementIndexComparator implements Comparator
{
	private final SegmentSorter sorter;


	ElementIndexComparator( SegmentSorter sorter )
	{
		this.sorter = sorter;
	}


	public int compare( Object o1, Object o2 )
	{
		double idx1 = ( (SegmentElement) o1 ).getIndex();
		double idx2 = ( (SegmentElement) o2 ).getIndex();
		// Two explicit tests rather than a subtraction. A NaN index passes neither test, so it
		// compares equal to anything.
		if ( idx1 < idx2 )
			return -1;
		else
			return !( idx1 > idx2 ) ? 0 : 1;
	}
}
