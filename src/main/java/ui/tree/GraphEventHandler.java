package ui.tree;

/**
 * Listens for graph events, keeps the nesting model's own graph in step
 * with them and forwards them as nesting events.
 */
class GraphEventHandler implements b.k.GraphListener {
	/** The nesting model that owns us. */
	private final NestingModel owner;

	/**
	 * Creates the event handler linked to the given nesting model.
	 *
	 * @param owner the owning nesting model
	 */
	GraphEventHandler(NestingModel owner) {
		this.owner = owner;
	}

	/**
	 * Handles graph events: batch begin and end, node creation and removal,
	 * and nodes moved into another graph.
	 */
	public void onGraphEvent(b.k.GraphEvent event) {
		int flag = NestingModel.mode;
		switch (event.type()) {
			// Graph events 12 and 13 become nesting events 10 and 11, which TreeEventDispatcher
			// treats as batch begin and end.
			case 12:
				owner.fireEvent(new NestingEvent(owner, (byte) 10, null, null));
				return;
			case 13:
				owner.fireEvent(new NestingEvent(owner, (byte) 11, null, null));
				return;
			case 2: {
				// All nesting updates for the removed node happen before the type 1 event is
				// fired, so listeners receive it only afterwards.
				b.k.Node node = (b.k.Node) event.subject();
				if (owner.isGroup(node)) {
					owner.releaseNodes(new b.k.NodeList(owner.childrenOf(node)));
					owner.clearGroup(node);
				}
				b.k.Node parent = owner.parentOf(node);
				if (owner.isGroup(parent)) {
					owner.groupNodes(new b.k.NodeList(node), owner.nodeOf(event.graph()));
				}
				NestingModel.graphState(owner, event.graph()).markLeaving((b.k.Node) event.subject());
				owner.fireEvent(new NestingEvent(owner, (byte) 1, event.graph(), event.subject()));
				return;
			}
			case 3: {
				b.k.Node node = (b.k.Node) event.subject();
				// The nodeMap entry is read before it is removed; this case fires no nesting
				// event.
				b.k.Node treeNode = (b.k.Node) NestingModel.nodeMap(owner).get(node);
				NestingModel.treeGraph(owner).removeNode(treeNode);
				NestingModel.nodeMap(owner).remove(node);
				return;
			}
			case 0:
			case 6: {
				b.k.Node node = (b.k.Node) event.subject();
				b.k.Graph graph = event.graph();
				// Types 0 and 6 create a treeGraph node, record it both ways in nodeMap and
				// originMap, attach it to graphNode, then fire event 0.
				b.k.Node graphNode = (b.k.Node) NestingModel.graphNodes(owner).get(graph);
				b.k.Node treeNode = NestingModel.treeGraph(owner).createNode();
				NestingModel.nodeMap(owner).put(node, treeNode);
				NestingModel.originMap(owner).set(treeNode, node);
				NestingModel.treeGraph(owner).createEdge(treeNode, graphNode);
				owner.fireEvent(new NestingEvent(owner, (byte) 0, event.graph(), event.subject()));
				return;
			}
			case 11: {
				b.k.NodeList moved = (b.k.NodeList) event.subject();
				// An empty set is ignored without any event.
				if (moved.size() > 0) {
					// Only the first node's graph(), where the set now is, decides the target side for the whole set.
					b.k.Graph targetGraph = moved.firstNode().graph();
					b.k.Graph sourceGraph = event.graph();
					b.k.Node targetOwner = owner.nodeOf(targetGraph);
					b.k.Node sourceOwner = owner.nodeOf(sourceGraph);
					// Counterparts move under targetOwner's counterpart when sourceOwner is its
					// ancestor, otherwise under the counterpart of sourceOwner's parent, where
					// group nodes also set the flag.
					if (owner.isAncestor(sourceOwner, targetOwner)) {
						b.k.Node treeParent = NestingModel.counterpartOf(owner, targetOwner);
						b.k.NodeList nodes = NestingModel.counterpartsOf(owner, moved);
						b.k.NodeCursor iter = nodes.cursor();
						while (iter.isValid()) {
							b.k.Node node = iter.currentNode();
							b.k.Node treeNode = NestingModel.counterpartOf(owner, node);
							b.k.Edge oldEdge = treeNode.firstOutEdge();
							NestingModel.moveCounterpart(owner, treeNode, treeParent, oldEdge, owner.hasInnerGraph(node));
							iter.advance();
							if (flag != 0) {
								break;
							}
						}
						owner.fireEvent(new NestingEvent(owner, (byte) 3,
								NestingModel.graphOf(owner, NestingModel.originOf(owner, treeParent)), nodes));
						return;
					}
					b.k.Node treeParent = NestingModel.counterpartOf(owner, owner.parentOf(sourceOwner));
					b.k.NodeList nodes = NestingModel.counterpartsOf(owner, moved);
					b.k.NodeCursor iter = nodes.cursor();
					while (iter.isValid()) {
						b.k.Node node = iter.currentNode();
						b.k.Node treeNode = NestingModel.counterpartOf(owner, node);
						b.k.Edge oldEdge = treeNode.firstOutEdge();
						boolean group = owner.hasInnerGraph(node) || owner.isGroup(node);
						NestingModel.moveCounterpart(owner, treeNode, treeParent, oldEdge, group);
						iter.advance();
						if (flag != 0) {
							break;
						}
					}
					owner.fireEvent(new NestingEvent(owner, (byte) 3, sourceGraph, nodes));
				}
				return;
			}
			default:
				return;
		}
	}
}
