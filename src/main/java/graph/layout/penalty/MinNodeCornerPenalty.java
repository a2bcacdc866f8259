/*
 * Charges a fixed penalty when a routed step's anchor interval reaches closer to a node box's ends
 * than a configured clearance allows. prepare reads the clearance and weight, registers the
 * instance as a segment listener and shrinks the terminal target's box by the clearance into
 * limits that the step-cost methods test. computeCost checks the step that leaves the route's
 * in-set against the terminal source box, and onSegmentList offers segments clipped to stay inside
 * that source box's limits. The listener registration is dropped once the route is attached or
 * changed.
 */
package graph.layout.penalty;

import graph.geom.Bounds;
import graph.layout.LayoutGraph;
import graph.layout.Side;

import java.util.Iterator;
import java.util.List;

class MinNodeCornerPenalty extends RoutingCostBase implements SegmentListener
{
	private static final double EPSILON;
	/**
	 * Minimum distance between an anchor interval and a box end. It is read in prepare, and any
	 * value at or below zero disables the penalty.
	 */
	private double clearance;
	private double penaltyWeight;
	/**
	 * True only when both the weight and the clearance are positive. The other fields are filled
	 * in prepare only in that case.
	 */
	private boolean active;
	private Bounds nodeBox;
	/**
	 * The target box shrunk by the clearance on each side. For example, x=0, width 100 and
	 * clearance 10 give minX 10 and maxX 90, and an anchor must stay inside that span to go
	 * unpenalized.
	 */
	private double minX;
	private double maxX;
	private double minY;
	private double maxY;
	private static final long keySeed;


	MinNodeCornerPenalty()
	{
		this.active = false;
	}


	protected void prepare( RouteState state )
	{
		super.prepare( state );
		this.clearance = state.getEdgeInfo().getMinimumNodeCornerDistance();
		this.penaltyWeight = state.getEdgeInfo().getPenaltySettings().getMinimumNodeCornerDistancePenalty();
		// A zero weight or a zero clearance leaves the penalty inert, so no listener is registered
		// and the box limits stay unset.
		this.active = this.penaltyWeight > 0.0 && this.clearance > 0.0;
		if ( this.active )
		{
			// Undone in onRouteAttached and onRouteChanged, both guarded by the same active flag,
			// so registration and removal stay paired.
			state.getGraph().addSegmentListener( this );
			// The limits come from the terminal's target box, whereas computeCost and
			// onSegmentList measure against the source box.
			this.nodeBox = this.getContext().getLayoutGraph().getBounds( this.getRoute().getCurrentTerminal().getTarget() );
			this.minX = this.nodeBox.getX() + this.clearance;
			this.maxX = this.nodeBox.getX() + this.nodeBox.getWidth() - this.clearance;
			this.minY = this.nodeBox.getY() + this.clearance;
			this.maxY = this.nodeBox.getY() + this.nodeBox.getHeight() - this.clearance;
		}

	}


	protected void onRouteAttached( RouteState state )
	{
		super.onRouteAttached( state );
		if ( this.active )
			state.getGraph().removeSegmentListener( this );

	}


	protected void onRouteChanged( RouteState state )
	{
		super.onRouteChanged( state );
		if ( this.active )
			state.getGraph().removeSegmentListener( this );

	}


	protected void reset()
	{
		super.reset();
		// Only the box is cleared. The limits keep their old values until prepare recomputes them,
		// which it does only when the penalty is active.
		this.nodeBox = null;
	}


	protected double computeCost( Edge edge )
	{
		if ( !this.active )
			return 0.0;
		// Only the step that leaves the in-set is checked: its own node lies outside the set while
		// the previous node lies inside it.
		if ( !this.getRoute().containsIn( edge.getNode() ) && edge.getPrevious() != null && this.getRoute().containsIn( edge.getPrevious().getNode() ) )
		{
			Bounds sourceBox = this.getContext().getLayoutGraph().getBounds( this.getRoute().getCurrentTerminal().getSource() );
			Anchor interval = edge.getAnchor();
			double minBox;
			double maxBox;
			if ( interval.isHorizontal() )
			{
				minBox = sourceBox.getX() + this.clearance;
				maxBox = sourceBox.getX() + sourceBox.getWidth() - this.clearance;
				// Under alternate flow a horizontal interval is measured against the box's
				// vertical extent instead of its horizontal one.
				if ( BaseRouter.alternateFlow )
				{
					minBox = sourceBox.getY() + this.clearance;
					maxBox = sourceBox.getY() + sourceBox.getHeight() - this.clearance;
				}
			}
			else
			{
				minBox = sourceBox.getY() + this.clearance;
				maxBox = sourceBox.getY() + sourceBox.getHeight() - this.clearance;
			}

			// EPSILON keeps float noise at the limit from charging anything. With allowed span
			// [10,90], the interval [5,40] is penalized and [10,90] is not.
			if ( interval.getMin() + MinNodeCornerPenalty.EPSILON < minBox || interval.getMax() - MinNodeCornerPenalty.EPSILON > maxBox )
				return this.penaltyWeight;
		}
		return 0.0;
	}


	protected void onSegmentList( List segments )
	{
		Bounds sourceBox;
		Anchor interval;
		if ( !this.active )
			return;
		LayoutGraph layout = this.getContext().getLayoutGraph();
		RouteState state = this.getRoute();
		sourceBox = layout.getBounds( state.getCurrentTerminal().getSource() );
		int i = 0;

		// Every node of the in-set contributes candidate steps toward each of its neighbors
		// outside the set.
		for ( int l = state.inCount(); i < l; ++i )
		{
			Node source = state.getInNode( i );
			// Each offered segment links back to a fresh Edge for the in-node, not to an existing
			// route edge.
			Edge prev = new Edge( source );
			Iterator neighbors = this.getContext().getPartition().getNeighborhood().getNeighbors( source ).iterator();

			while ( neighbors.hasNext() )
			{
				Node partner = (Node) neighbors.next();
				if ( state.containsIn( partner ) )
					continue;

				interval = EdgeIntervals.getSharedInterval( source, partner );
				// a horizontal interval is only clipped against the horizontal extent of the node
				if ( interval.isHorizontal() )
				{
					// A box no wider than twice the clearance has no admissible span, so it offers
					// nothing.
					if ( sourceBox.getWidth() > 2.0 * this.clearance )
					{
						// This clips the shared interval to the shrunk box. Box x=0, width 100 and
						// clearance 10 turn the interval [0,50] into [10,50], and the interval
						// [95,99] becomes empty and is dropped.
						double start = Math.max( interval.getMin(), sourceBox.getX() + this.clearance );
						double end = Math.min( interval.getMax(), sourceBox.getX() + sourceBox.getWidth() - this.clearance );
						if ( start < end )
						{
							Anchor sub = new Anchor( start, end, interval.getPosition(), true );
							Side side = EdgeIntervals.getSide( prev, partner );
							Edge label = new Edge( partner );
							label.setPrevious( prev );
							label.setAnchor( sub );
							label.setSide( side );
							segments.add( label );
						}
					}
					// A horizontal interval never falls through to the vertical clipping below.
					continue;
				}

				if ( sourceBox.getHeight() > 2.0 * this.clearance )
				{
					double start = Math.max( interval.getMin(), sourceBox.getY() + this.clearance );
					double end = Math.min( interval.getMax(), sourceBox.getY() + sourceBox.getHeight() - this.clearance );
					if ( start < end )
					{
						Anchor sub = new Anchor( start, end, interval.getPosition(), false );
						Side side = EdgeIntervals.getSide( prev, partner );
						Edge label = new Edge( partner );
						label.setPrevious( prev );
						label.setAnchor( sub );
						label.setSide( side );
						segments.add( label );
					}
				}
			}
		}

	}


	void accumulateCosts( Edge edge, Node dest, Anchor[] anchors, Endpoint[] endpoints, double[] costs, double[] base )
	{
		long key;
		key = MinNodeCornerPenalty.keySeed ^ 0xcc3834f1df1L;
		// Under alternate flow both early exits fall through to the per-anchor pass, so the zero
		// is logged and the anchors are still scored.
		boolean alternate = BaseRouter.alternateFlow;
		if ( !this.active )
		{
			this.logPenaltyValue( "min node corner dist penalty", 0.0, false );
			if ( !alternate )
				return;
		}

		Node source = edge.getNode();
		// only steps entering the node box from outside are penalized
		boolean entersBox = this.active && !this.isNearNode( this.nodeBox, source ) && this.isNearNode( this.nodeBox, dest );
		if ( !entersBox )
		{
			this.logPenaltyValue( "min node corner dist penalty", 0.0, false );
			if ( !alternate )
				return;
		}

		// The base pass then scores each anchor through computeStepCost.
		super.accumulateCosts( edge, dest, anchors, endpoints, costs, base );
	}


	protected double computeStepCost( Edge edge, Node dest, Anchor anchor, Endpoint endpoint, double base )
	{
		long key = MinNodeCornerPenalty.keySeed ^ 0x6edffc049a57L;
		double penalty = 0;
		// Horizontal anchors are tested against the x limits and vertical ones against the y
		// limits.
		double minBox = anchor.isHorizontal() ? this.minX : this.minY;
		double maxBox = anchor.isHorizontal() ? this.maxX : this.maxY;
		// An inactive penalty, reached only under alternate flow, has no limits and charges nothing.
		if ( this.active && ( anchor.getMin() + MinNodeCornerPenalty.EPSILON < minBox || anchor.getMax() - MinNodeCornerPenalty.EPSILON > maxBox ) )
			penalty = penalty + this.penaltyWeight;
		this.logPenalty( "min node corner dist penalty", penalty, false );
		return penalty;
	}


	public void addCornerSegment( Edge edge, Node next, Anchor segment, List segments, RouteState route )
	{
		// The same box clipping as in onSegmentList, but against the target box and only for a
		// step that enters it from outside.
		if ( this.clearance <= 0.0 )
			return;
		boolean horizontal = segment.isHorizontal();
		double boxSize = horizontal ? this.nodeBox.getWidth() : this.nodeBox.getHeight();
		if ( boxSize > 2.0 * this.clearance && !this.isNearNode( this.nodeBox, edge.getNode() ) && this.isNearNode( this.nodeBox, next ) )
		{
			// With limits [10,90], the segment [0,120] yields [10,90], and a segment lying wholly
			// outside the limits adds nothing.
			double start = Math.max( segment.getMin(), horizontal ? this.minX : this.minY );
			double end = Math.min( segment.getMax(), horizontal ? this.maxX : this.maxY );
			if ( start < end )
				segments.add( new Anchor( start, end, segment.getPosition(), horizontal ) );
		}

	}


	// Whether the cell overlaps the box, allowing a small tolerance.
	private static boolean isNearNode( Bounds box, Node node )
	{
		// The tests are strict, but the box is widened by EPSILON on each side, so a cell that
		// only touches a box edge still counts as near.
		return box.getY() - MinNodeCornerPenalty.EPSILON < node.getMaxY() && box.getX() - MinNodeCornerPenalty.EPSILON < node.getMaxX() && node.getMinY() < box.getY() + box.getHeight() + MinNodeCornerPenalty.EPSILON && node.getMinX() < box.getX() + box.getWidth() + MinNodeCornerPenalty.EPSILON;
	}


	static
	{
		// Tolerance used in every boundary comparison of this class.
		EPSILON = 1e-06;
		keySeed = com.jetbrains.cidr.lang.types.d.a( -4105153367674998473L, 4787873138479879849L, null ).a( 212661474861769L );
	}
}
