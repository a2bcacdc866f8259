package graph.layout.penalty;

import graph.base.Terminal;
import graph.geom.Bounds;
import graph.layout.Attachment;
import graph.layout.NodePadding;
import graph.layout.util.NodeSet;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Penalizes steps that pass next to nodes other than the edge's own source and target, using node
 * lists stored as attributes on search nodes.
 */
class MinNodeToEdgePenalty extends RoutingCostBase
{
	private double penaltyValue;
	private graph.base.Node sourceNode;
	private graph.base.Node targetNode;
	private Bounds outBox;
	private NodeSet excludedNodes;
	private boolean enabled;
	private EdgeRouter edgeConstraints;
	private boolean sideConstrained;
	private static final long keySeed;


	protected void reset()
	{
		super.reset();
		this.sourceNode = null;
		this.targetNode = null;
		this.outBox = null;
		this.excludedNodes = null;
		this.edgeConstraints = null;
		this.sideConstrained = false;
	}


	protected void setContext( Context context )
	{
		super.setContext( context );
		// reset clears this set, so setContext must run again before costs are computed.
		this.excludedNodes = context.getExcludedNodes();
	}


	protected void prepare( RouteState state )
	{
		super.prepare( state );
		this.penaltyValue = state.getEdgeInfo().getPenaltySettings().getMinimumNodeToEdgeDistancePenalty();
		// A penalty of zero or less disables the class; the other fields then stay null.
		this.enabled = this.penaltyValue > 0.0;
		if ( this.enabled )
		{
			Terminal cfg = this.getRoute().getCurrentNode();
			this.sourceNode = cfg.getSource();
			this.targetNode = cfg.getTarget();
			this.outBox = state.getOutBox().getBounds();
			this.edgeConstraints = this.getContext().getEdgeConstraints( cfg );
			this.sideConstrained = hasSideConstraint( this.edgeConstraints );
		}

	}


	/**
	 * Decided by the first attachment that is non-null and whose direction is not 255: true then,
	 * false if there is none.
	 */
	private static boolean hasSideConstraint( EdgeRouter router )
	{
		Iterator iterator = router.getSourceAttachments( false ).iterator();

		boolean result;
		while ( true )
		{
			if ( iterator.hasNext() )
			{
				Attachment filter = (Attachment) iterator.next();
				if ( filter == null || filter.getDirection() == 255 )
					continue;

				result = true;
			}
			else
			{
				result = false;
			}

			return result;
		}
	}


	protected double computeCost( Edge state )
	{
		double cost = 0.0;
		// The first step, without a previous edge, is never penalized.
		if ( this.enabled && state.getPrevious() != null )
		{
			if ( this.touchesForeignEdge( state.getNode() ) )
				cost += this.penaltyValue;
			if ( this.crossesOther( state.getPrevious(), state.getNode(), state.getAnchor() ) )
				cost += this.penaltyValue;
		}
		return cost;
	}


	/**
	 * Only the first nearby node that is neither excluded nor the source or target is examined.
	 */
	private boolean touchesForeignEdge( Node node )
	{
		graph.base.Node blockingEdge = null;
		boolean touchesForeignEdge = false;
		List<graph.base.Node> around = edgesAround( node );
		Iterator iterator = around.iterator();

		while ( true )
		{
			if ( iterator.hasNext() )
			{
				graph.base.Node e1 = (graph.base.Node) iterator.next();
				if ( this.excludedNodes.contains( e1 ) || e1 == this.sourceNode || e1 == this.targetNode )
					continue;

				blockingEdge = e1;
			}
			break;
		}

		// A node whose expanded box holds the whole out box, or which overlaps a target attachment
		// area, does not count.
		if ( blockingEdge != null && !this.hasClashes( blockingEdge ) && !this.isConstrained( blockingEdge ) )
		{
			touchesForeignEdge = true;
		}

		return touchesForeignEdge;
	}


	void accumulateCosts( Edge state, Node dest, Anchor[] anchors, Endpoint[] endpoints, double[] costTo, double[] stepCost )
	{
		long key = MinNodeToEdgePenalty.keySeed ^ 0x5b0725d515a1L;
		double penalty = 0.0;
		// With such attachments the costs are computed per anchor; alternate flow then also
		// applies the uniform fill below.
		if ( this.sideConstrained )
		{
			super.accumulateCosts( state, dest, anchors, endpoints, costTo, stepCost );
			if ( !BaseRouter.alternateFlow )
				return;
		}

		if ( this.enabled && this.crossesOther( state, dest, null ) )
			penalty = this.penaltyValue;

		if ( penalty > 0.0 )
			Arrays.fill( costTo, penalty );

		this.logPenaltyValue( "punish minimal node to edge distance", penalty, false );
	}


	protected double computeStepCost( Edge state, Node dest, Anchor anchor, Endpoint endpoint, double stepCost )
	{
		long key = MinNodeToEdgePenalty.keySeed ^ 0x391b5a9e9207L;
		double penalty = 0.0;
		if ( this.enabled && this.crossesOther( state, dest, anchor ) )
			penalty = this.penaltyValue;
		this.logPenalty( "punish minimal node to edge distance", penalty, false );
		return penalty;
	}


	private boolean crossesOther( Edge path, Node dest, Anchor anchor )
	{
		Node source = path.getNode();
		List nodePath = this.nodeEdges( source );
		List srcEdges = edgesAround( source );
		List crossingPath = edgesAround( dest );
		graph.base.Node first = this.findFreeEdge( srcEdges, crossingPath, nodePath );
		if ( first != null && !this.isConstrained( first ) && !this.hasClashes( first ) )
		{
			return true;
		}
		else if ( first != null && this.isConstrained( first ) && anchor != null && !this.isAllowed( source, dest, anchor ) )
		{
			return true;
		}
		else
		{
			// Otherwise a node next to the source side only counts if it is placed against the
			// route and the path has left both end sides.
			graph.base.Node second = this.findBlockedEdge( srcEdges, crossingPath, this.nodeEdges( dest ) );
			if ( second != null )
			{
				boolean blockedByNodePlacement = this.isConstrained( second ) || this.hasClashes( second );
				if ( !blockedByNodePlacement )
					return false;

				if ( !this.isBlockedBothWays( path ) )
					return false;

				return true;
			}
			else
			{
				return false;
			}
		}
	}


	// Walks back along the path until both the source and the target side have been left.
	private boolean isBlockedBothWays( Edge state )
	{
		Node node;
		boolean blockedBothWays = false;
		// Each flag drops to 0 once a node on the path is neither in its set nor next to its end
		// node, and never returns to 1.
		int sourceBlocked = 1;
		int targetBlocked = 1;
		RouteState route = this.getRoute();

		for ( Edge dest = state; ( sourceBlocked != 0 || targetBlocked != 0 ) && dest != null; dest = dest.getPrevious() )
		{
			node = dest.getNode();
			sourceBlocked &= route.containsIn( node ) || this.edgesAround( node ).contains( this.sourceNode ) ? 1 : 0;
			targetBlocked &= route.containsOut( node ) || this.edgesAround( node ).contains( this.targetNode ) ? 1 : 0;
		}

		if ( sourceBlocked == 0 && targetBlocked == 0 )
			blockedBothWays = true;

		return blockedBothWays;
	}


	private boolean isConstrained( graph.base.Node first )
	{
		return this.expandedBoxContains( this.outBox, first );
	}


	private boolean isAllowed( Node node, Node neighbor, Anchor anchor )
	{
		// Without source attachments every anchor is allowed.
		return this.edgeConstraints.getSourceAttachments( false ).size() == 0 || this.edgeConstraints.getMatchingAttachments( node, neighbor, anchor, false ).size() != 0;
	}


	private boolean hasClashes( graph.base.Node edge )
	{
		List<Attachment> myEdges = this.edgeConstraints.getTargetAttachments( false );
		if ( !myEdges.isEmpty() )
		{
			Bounds dest = this.getContext().getLayoutGraph().getBounds( edge );
			for ( Attachment it : myEdges )
			{
				if ( dest.intersects( this.edgeConstraints.getArea( it, false ) ) )
					return true;
			}
		}

		return false;
	}


	private boolean expandedBoxContains( Bounds box, graph.base.Node edge )
	{
		double clearance = this.getContext().getPartition().getNodeMargin();
		Bounds node = this.getContext().getLayoutGraph().getBounds( edge );
		NodePadding padding = NodePadding.of( this.getContext().getLayoutGraph(), edge );
		// Box grown by the margin on both sides plus padding, e.g. width 40, margin 5, padding 2
		// and 3 gives 55.
		return new Bounds( node.getX() - clearance - padding.left, node.getY() - clearance - padding.top, node.getWidth() + 2.0 * clearance + padding.left + padding.right, node.getHeight() + 2.0 * clearance + padding.top + padding.bottom ).contains( box );
	}


	/**
	 * Skips excluded and source-side nodes; one of the node's own is returned only when those
	 * include the source and there is more than one candidate.
	 */
	private graph.base.Node findFreeEdge( List<graph.base.Node> sourceEdges, List<graph.base.Node> candidates, List<graph.base.Node> ownEdges )
	{
		for ( graph.base.Node e : candidates )
		{
			if ( this.excludedNodes.contains( e ) || sourceEdges.contains( e ) )
				continue;

			if ( !ownEdges.contains( e ) )
				return e;

			if ( ownEdges.contains( this.sourceNode ) && candidates.size() > 1 )
				return e;
		}

		return null;
	}


	/**
	 * First source-side node that is not excluded and not adjacent to the destination.
	 */
	private graph.base.Node findBlockedEdge( List<graph.base.Node> firstEdges, List<graph.base.Node> secondEdges, List<graph.base.Node> nodeEdges )
	{
		for ( graph.base.Node e : firstEdges )
		{
			if ( this.excludedNodes.contains( e ) || secondEdges.contains( e ) || nodeEdges.contains( e ) )
				continue;

			return e;
		}

		return null;
	}


	private List edgesAround( Node node )
	{
		// Expects the attribute to be set on every search node.
		return (List) node.getAttribute( EdgeListKey.EDGES_AROUND );
	}


	private List nodeEdges( Node node )
	{
		return (List) node.getAttribute( EdgeListKey.NODE_EDGES );
	}


	static
	{
		keySeed = com.jetbrains.cidr.lang.types.d.a( 462434257031052662L, 2295150589506778985L, null ).a( 6816779340573L );
	}
}
