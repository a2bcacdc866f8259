/*
 * Route stage contract for refreshing its state and producing segment lists by bounds, by source
 * or at a node.
 */
package graph.layout.penalty;

import graph.geom.Bounds;

import java.util.List;

public interface EdgeRouteHandler extends RouteStage
{

	void refresh();


	void addSegments( List list, Bounds obox );


	List segmentsFor( SegmentSource source );


	List segmentsAt( Node node );
}
