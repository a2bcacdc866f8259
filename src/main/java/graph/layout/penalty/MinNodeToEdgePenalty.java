/*
 * Adds a fixed penalty when a routed step moves next to a node that is neither end of the
 * terminal, judged from per-cell attribute lists of nearby nodes. prepare caches the terminal's
 * source and target, the route's out box and the terminal's edge constraints, and setContext
 * supplies the excluded node set that every search skips. crossesOther drives most decisions: it
 * looks for a node listed around the destination but not around the source, then for one listed
 * around the source but not the destination, and weighs each against the out box, the target
 * attachment areas and the source attachments.
 */
package graph.layout.penalty;

import graph.base.Terminal;
import graph.geom.Bounds;
import graph.layout.Attachment;
import graph.layout.NodePadding;
import graph.layout.util.NodeSet;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

class MinNodeToEdgePenalty extends RoutingCostBase
{
	private double penaltyValue;
	private graph.base.Node sourceNode;
	private graph.base.Node targetNode;
	private Bounds outBox;
	/**
	 * Supplied by setContext. reset clears it, and nothing else refills it.
	 */
	private NodeSet excludedNodes;
	private boolean enabled;
	private EdgeRouter edgeConstraints;
	/**
	 * When set, accumulateCosts scores each anchor separately instead of filling every slot with
	 * one value.
	 */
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
		this.excludedNodes = context.getExcludedNodes();
	}


	protected void prepare( RouteState state )
	{
		super.prepare( state );
		this.penaltyValue = state.getEdgeInfo().getPenaltySettings().getMinimumNodeToEdgeDistancePenalty();
		// A zero or negative value disables the penalty, so the terminal-related fields below are
		// left unset.
		this.enabled = this.penaltyValue > 0.0;
		if ( this.enabled )
		{
			Terminal terminal = this.getRoute().getCurrentTerminal();
			this.sourceNode = terminal.getSource();
			this.targetNode = terminal.getTarget();
			this.outBox = state.getOutBox().getBounds();
			this.edgeConstraints = this.getContext().getEdgeConstraints( terminal );
			this.sideConstrained = hasSideConstraint( this.edgeConstraints );
		}

	}


	/**
	 * Skips null attachments and those whose direction is 255. The first other attachment gives
	 * true, and an exhausted iterator gives false.
	 */
	private static boolean hasSideConstraint( EdgeRouter router )
	{
		Iterator iterator = router.getSourceAttachments( false ).iterator();

		boolean result;
		while ( true )
		{
			if ( iterator.hasNext() )
			{
				Attachment attachment = (Attachment) iterator.next();
				if ( attachment == null || attachment.getDirection() == 255 )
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


	protected double computeCost( Edge edge )
	{
		double cost = 0.0;
		// The first step of a path has no previous edge and costs nothing. Each check adds the
		// full value, so a step that triggers both checks costs twice the setting, for example 10
		// when the setting is 5.
		if ( this.enabled && edge.getPrevious() != null )
		{
			if ( this.touchesForeignEdge( edge.getNode() ) )
				cost += this.penaltyValue;
			if ( this.crossesOther( edge.getPrevious(), edge.getNode(), edge.getAnchor() ) )
				cost += this.penaltyValue;
		}
		return cost;
	}


	/**
	 * Only the first listed node that is not excluded and is neither terminal end is considered.
	 * It counts as foreign only if it neither holds the out box nor overlaps a target attachment
	 * area.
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
				graph.base.Node candidate = (graph.base.Node) iterator.next();
				if ( this.excludedNodes.contains( candidate ) || candidate == this.sourceNode || candidate == this.targetNode )
					continue;

				blockingEdge = candidate;
			}
			break;
		}

		if ( blockingEdge != null && !this.hasClashes( blockingEdge ) && !this.isConstrained( blockingEdge ) )
		{
			touchesForeignEdge = true;
		}

		return touchesForeignEdge;
	}


	void accumulateCosts( Edge edge, Node dest, Anchor[] anchors, Endpoint[] endpoints, double[] costs, double[] base )
	{
		long key = MinNodeToEdgePenalty.keySeed ^ 0x5b0725d515a1L;
		double penalty = 0.0;
		// With directed source attachments, the result depends on the anchor, so the base pass
		// calls computeStepCost per anchor. Under alternate flow the single check below still runs
		// and can overwrite those slots.
		if ( this.sideConstrained )
		{
			super.accumulateCosts( edge, dest, anchors, endpoints, costs, base );
			if ( !BaseRouter.alternateFlow )
				return;
		}

		// With no anchor given, isAllowed is never consulted. When the penalty applies, every slot
		// gets the same value; otherwise the costs are left as they were.
		if ( this.enabled && this.crossesOther( edge, dest, null ) )
			penalty = this.penaltyValue;

		if ( penalty > 0.0 )
			Arrays.fill( costs, penalty );

		this.logPenaltyValue( "punish minimal node to edge distance", penalty, false );
	}


	protected double computeStepCost( Edge edge, Node dest, Anchor anchor, Endpoint endpoint, double base )
	{
		long key = MinNodeToEdgePenalty.keySeed ^ 0x391b5a9e9207L;
		double penalty = 0.0;
		if ( this.enabled && this.crossesOther( edge, dest, anchor ) )
			penalty = this.penaltyValue;
		this.logPenalty( "punish minimal node to edge distance", penalty, false );
		return penalty;
	}


	/**
	 * The first search takes a node listed around the destination that is neither excluded nor
	 * listed around the source, accepting it when the source's own list lacks it, or when that
	 * list holds the terminal source and the destination lists more than one node. Such a node
	 * penalizes unless it holds the out box or overlaps a target area. A node that holds the out
	 * box still penalizes when the anchor fits no source attachment.
	 */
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
			// The fallback takes a node listed around the source but neither around the
			// destination nor in the destination's own list. It penalizes only if that node holds
			// the out box or overlaps a target area, and the path has left both terminal sides.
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
	private boolean isBlockedBothWays( Edge edge )
	{
		// Each flag drops to zero at the first visited node that is neither in the route's set for
		// that side nor next to that terminal end. If the first node checked is outside both sets
		// and next to neither end, the result is true at once; a path that stays inside the in-set
		// returns false.
		Node node;
		boolean blockedBothWays = false;
		int sourceBlocked = 1;
		int targetBlocked = 1;
		RouteState route = this.getRoute();

		for ( Edge current = edge; ( sourceBlocked != 0 || targetBlocked != 0 ) && current != null; current = current.getPrevious() )
		{
			node = current.getNode();
			sourceBlocked &= route.containsIn( node ) || this.edgesAround( node ).contains( this.sourceNode ) ? 1 : 0;
			targetBlocked &= route.containsOut( node ) || this.edgesAround( node ).contains( this.targetNode ) ? 1 : 0;
		}

		if ( sourceBlocked == 0 && targetBlocked == 0 )
			blockedBothWays = true;

		return blockedBothWays;
	}


	private boolean isConstrained( graph.base.Node node )
	{
		// True when the out box lies inside the node's box grown by the node margin and padding.
		// Box x=10, width 20, margin 5 and left and right padding 2 and 3 give the x span [3,38].
		return this.expandedBoxContains( this.outBox, node );
	}


	private boolean isAllowed( Node node, Node neighbor, Anchor anchor )
	{
		// No source attachments means any anchor is acceptable; otherwise at least one attachment
		// must match this step and anchor.
		return this.edgeConstraints.getSourceAttachments( false ).size() == 0 || this.edgeConstraints.getMatchingAttachments( node, neighbor, anchor, false ).size() != 0;
	}


	private boolean hasClashes( graph.base.Node node )
	{
		// An empty target attachment list means no clash.
		List<Attachment> attachments = this.edgeConstraints.getTargetAttachments( false );
		if ( !attachments.isEmpty() )
		{
			Bounds nodeBox = this.getContext().getLayoutGraph().getBounds( node );
			for ( Attachment attachment : attachments )
			{
				if ( nodeBox.intersects( this.edgeConstraints.getArea( attachment, false ) ) )
					return true;
			}
		}

		return false;
	}


	private boolean expandedBoxContains( Bounds box, graph.base.Node node )
	{
		double clearance = this.getContext().getPartition().getNodeMargin();
		Bounds nodeBox = this.getContext().getLayoutGraph().getBounds( node );
		NodePadding padding = NodePadding.of( this.getContext().getLayoutGraph(), node );
		return new Bounds( nodeBox.getX() - clearance - padding.left, nodeBox.getY() - clearance - padding.top, nodeBox.getWidth() + 2.0 * clearance + padding.left + padding.right, nodeBox.getHeight() + 2.0 * clearance + padding.top + padding.bottom ).contains( box );
	}


	/**
	 * Returns the first candidate that passes the rules described at crossesOther, or null when
	 * none does.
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
	 * Returns the first entry of the first list that is not excluded and appears in neither of the
	 * other lists, or null.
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


	/**
	 * Read from a per-cell attribute, so each cell's list is only as current as whatever stored
	 * it.
	 */
	private List edgesAround( Node node )
	{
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
