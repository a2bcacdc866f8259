/*
 * Mirror of the conditional getter that reads CompositeMatcher's secondary delegates. For each key
 * the condition selects the matched or the otherwise delegate, and an absent delegate yields null
 * instead of a value.
 */
package graph.layout.penalty;

import graph.data.DataProviderAdapter;

class InverseConditionalGetter extends DataProviderAdapter
{
	private final CompositeMatcher outer;


	InverseConditionalGetter( CompositeMatcher outer )
	{
		this.outer = outer;
	}


	public Object get( Object node )
	{
		if ( CompositeMatcher.conditionOf( this.outer ).getBool( node ) )
			return CompositeMatcher.secondaryWhenMatched( this.outer ) != null ? CompositeMatcher.secondaryWhenMatched( this.outer ).get( node ) : null;
		return CompositeMatcher.secondaryOtherwise( this.outer ) != null ? CompositeMatcher.secondaryOtherwise( this.outer ).get( node ) : null;
	}

}
