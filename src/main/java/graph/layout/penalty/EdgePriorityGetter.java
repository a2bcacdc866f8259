/*
 * Exposes integer priorities stored in an EdgeMap as doubles, so callers asking for double values
 * get the stored int widened.
 */
package graph.layout.penalty;

import graph.base.EdgeMap;
import graph.data.DataProviderAdapter;

class EdgePriorityGetter extends DataProviderAdapter
{
	private final EdgeMap edgePriority;

	EdgePriorityGetter( EdgeMap edgePriority)
	{
		this.edgePriority = edgePriority;
	}

	@Override
	public double getDouble( Object edge )
	{
		return edgePriority.getInt( edge );
	}
}
