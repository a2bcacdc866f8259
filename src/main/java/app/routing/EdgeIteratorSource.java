package app.routing;

import java.util.Iterator;

interface EdgeIteratorSource {
    Iterator edgeIterator(RouteEdge routeEdge, int mask);

    Iterator reverseEdgeIterator(RouteEdge routeEdge, int mask);
}
