/*
 * Data provider that picks a delegate for each key through CompositeMatcher's condition, taking
 * the matched delegate when the condition holds and the otherwise delegate when it does not. An
 * absent delegate yields null.
 */
package graph.layout.penalty;

import graph.data.DataProviderAdapter;

class ConditionalGetter extends DataProviderAdapter
{
	private final CompositeMatcher outer;


	ConditionalGetter( CompositeMatcher outer )
	{
		this.outer = outer;
	}


	public Object get( Object node )
	{
		if ( CompositeMatcher.conditionOf( this.outer ).getBool( node ) )
			return CompositeMatcher.primaryWhenMatched( this.outer ) != null ? CompositeMatcher.primaryWhenMatched( this.outer ).get( node ) : null;
		return CompositeMatcher.primaryOtherwise( this.outer ) != null ? CompositeMatcher.primaryOtherwise( this.outer ).get( node ) : null;
	}

}
