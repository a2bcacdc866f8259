package app.routing;

import app.graph.Graph;
import app.graph.Node;
import app.graph.NodeCursor;
import app.graph.Terminal;
import app.graph.TerminalCursor;
import app.routing.hierarchy.Hierarchy;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Builds iterators over the nodes and edges of a route edge, ordered by level.
 */
final class EdgeIteratorFactory implements EdgeIteratorSource {
    boolean edgesFirst;
    private final RouteGraph routeGraph;

    private EdgeIteratorFactory(RouteGraph routeGraph) {
        this.routeGraph = routeGraph;
    }

    @Override
    public Iterator reverseEdgeIterator(RouteEdge routeEdge, int mask) {
        ArrayList items = collectByMask(routeEdge, mask);
        ReverseListIterator iterator = new ReverseListIterator(items);
        // When any bit of mask & 124 is set, the list is wrapped in a FilteringIterator. Otherwise
        // it is iterated exactly as collected.
        return (mask & 124) != 0 ? new FilteringIterator(routeEdge, iterator, mask, true) : iterator;
    }

    @Override
    public Iterator edgeIterator(RouteEdge routeEdge, int mask) {
        ArrayList items = collectByMask(routeEdge, mask);
        ForwardListIterator iterator = new ForwardListIterator(items);
        return (mask & 124) != 0 ? new FilteringIterator(routeEdge, iterator, mask, false) : iterator;
    }

    private ArrayList collectByMask(Graph graph, int mask) {
        // mask & 81 selects nodes and mask & 46 selects edges. Both, either or neither may be set.
        return collect(graph, (mask & 81) != 0, (mask & 46) != 0);
    }

    // Gathers the requested nodes and edges and returns them ordered by their level.
    private ArrayList collect(Graph graph, boolean withNodes, boolean withEdges) {
        boolean guard = LayoutContext.guard;
        // The initial capacity is capped at 250. The list still grows past that as items are
        // added.
        ArrayList items = new ArrayList(Math.min(250, graph.nodeCount() + graph.edgeCount()));
        ArrayList ordered;
        done:
        {
            afterEdges:
            {
                afterNodes:
                {
                    // Because items are regrouped by level afterwards, edgesFirst only sets the
                    // relative order of nodes and edges within one level.
                    if (withEdges && this.edgesFirst) {
                        TerminalCursor edgeCursor = graph.edges();
                        while (edgeCursor.ok()) {
                            items.add(edgeCursor.current());
                            edgeCursor.next();
                            if (guard) {
                                break afterNodes;
                            }
                        }
                    }
                    if (withNodes) {
                        // With a hierarchy, nodes are gathered by visiting it from the root, in
                        // place of the flat node scan.
                        Hierarchy hierarchy = Hierarchy.of(graph);
                        if (hierarchy != null) {
                            hierarchy.visit(hierarchy.root(graph), new NodeCollector(this, items));
                            if (!guard) {
                                break afterNodes;
                            }
                        }
                        NodeCursor nodeCursor = graph.nodes();
                        while (nodeCursor.ok()) {
                            items.add(nodeCursor.node());
                            nodeCursor.next();
                            if (guard) {
                                break afterEdges;
                            }
                        }
                    }
                }
                if (withEdges && !this.edgesFirst) {
                    TerminalCursor edgeCursor = graph.edges();
                    while (edgeCursor.ok()) {
                        ordered = items;
                        if (guard) {
                            break done;
                        }
                        ordered.add(edgeCursor.current());
                        edgeCursor.next();
                    }
                }
            }
            ordered = new ArrayList(items.size());
        }
        // Levels are emitted in ascending order, and items keep their collected order within a
        // level.
        if (!items.isEmpty() && (graph instanceof RouteEdge)) {
            ArrayList[] buckets = bucketByLevel(items, (RouteEdge) graph);
            int index = 0;
            scan:
            while (true) {
                if (index >= buckets.length) {
                    break;
                }
                ArrayList bucket = buckets[index];
                if (guard) {
                    return bucket;
                }
                if (bucket != null) {
                    int position = 0;
                    int size = bucket.size();
                    while (true) {
                        if (position >= size) {
                            break;
                        }
                        ordered.add(bucket.get(position));
                        position++;
                        if (guard) {
                            break scan;
                        }
                    }
                }
                index++;
                if (guard) {
                    break;
                }
            }
        }
        return ordered;
    }

    // Sorts the items into one list per level, indexed by level.
    private ArrayList[] bucketByLevel(ArrayList items, RouteEdge routeEdge) {
        boolean guard = LayoutContext.guard;
        int maxLevel = 0;
        // Starts with 10 slots and grows to level + 5 when needed, so level 12 gives 17 slots.
        // Levels must be non-negative, or indexing throws.
        ArrayList[] buckets = new ArrayList[10];
        int index = 0;
        int size = items.size();
        int limit;
        while (true) {
            if (index < size) {
                Object item = items.get(index);
                limit = item instanceof Node ? 1 : 0;
                if (guard) {
                    break;
                }
                // Nodes and edges take their levels from different route-graph lookups.
                int level = limit != 0 ? this.routeGraph.nodeLevel(routeEdge, (Node) item) : this.routeGraph.edgeLevel(routeEdge, (Terminal) item);
                maxLevel = Math.max(level, maxLevel);
                if (level >= buckets.length) {
                    ArrayList[] grown = new ArrayList[level + 5];
                    System.arraycopy(buckets, 0, grown, 0, buckets.length);
                    buckets = grown;
                }
                if (buckets[level] == null) {
                    buckets[level] = new ArrayList(64);
                }
                buckets[level].add(item);
                index++;
                if (!guard) {
                    continue;
                }
            }
            limit = maxLevel;
            break;
        }
        // Trimmed to maxLevel + 1 slots, so maxLevel 3 with 10 slots gives 4. Levels with no items
        // stay null, and the caller skips them.
        if (limit < buckets.length - 1) {
            ArrayList[] trimmed = new ArrayList[maxLevel + 1];
            System.arraycopy(buckets, 0, trimmed, 0, maxLevel + 1);
            return trimmed;
        }
        return buckets;
    }

    EdgeIteratorFactory(RouteGraph routeGraph, NodeCollector collector) {
        this(routeGraph);
    }
}
