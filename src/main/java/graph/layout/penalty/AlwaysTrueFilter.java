/*
 * Data provider whose boolean lookup answers true for every key it receives.
 */
package graph.layout.penalty;

import graph.data.DataProviderAdapter;

class AlwaysTrueFilter extends DataProviderAdapter
{
	private final NodeFilter outer;


	AlwaysTrueFilter( NodeFilter outer )
	{
		this.outer = outer;
	}


	public boolean getBool( Object node )
	{
		return true;
	}

}
