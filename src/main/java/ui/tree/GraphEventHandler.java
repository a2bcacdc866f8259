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
				b.k.Node page = (b.k.Node) event.subject();
				if (owner.isGroup(page)) {
					owner.releaseNodes(new b.k.NodeList(owner.childrenOf(page)));
					owner.clearGroup(page);
				}
				b.k.Node parentPage = owner.parentOf(page);
				if (owner.isGroup(parentPage)) {
					owner.groupNodes(new b.k.NodeList(page), owner.nodeOf(event.graph()));
				}
				NestingModel.graphState(owner, event.graph()).markLeaving((b.k.Node) event.subject());
				owner.fireEvent(new NestingEvent(owner, (byte) 1, event.graph(), event.subject()));
				return;
			}
			case 3: {
				b.k.Node page = (b.k.Node) event.subject();
				// The nodeMap entry is read before it is removed; this case fires no nesting
				// event.
				b.k.Node nextPage = (b.k.Node) NestingModel.nodeMap(owner).get(page);
				NestingModel.treeGraph(owner).removeNode(nextPage);
				NestingModel.nodeMap(owner).remove(page);
				return;
			}
			case 0:
			case 6: {
				b.k.Node page = (b.k.Node) event.subject();
				b.k.Graph tempPage = event.graph();
				// Types 0 and 6 create a treeGraph node, record it both ways in nodeMap and
				// originMap, attach it to graphNode, then fire event 0.
				b.k.Node graphNode = (b.k.Node) NestingModel.graphNodes(owner).get(tempPage);
				b.k.Node xFirstPage = NestingModel.treeGraph(owner).createNode();
				NestingModel.nodeMap(owner).put(page, xFirstPage);
				NestingModel.originMap(owner).set(xFirstPage, page);
				NestingModel.treeGraph(owner).createEdge(xFirstPage, graphNode);
				owner.fireEvent(new NestingEvent(owner, (byte) 0, event.graph(), event.subject()));
				return;
			}
			case 11: {
				b.k.NodeList page2 = (b.k.NodeList) event.subject();
				// An empty set is ignored without any event.
				if (page2.size() > 0) {
					// Only the first node's graph() decides the source side for the whole set.
					b.k.Graph tempPage4 = page2.firstNode().graph();
					b.k.Graph tempPage2b = event.graph();
					b.k.Node mainPage2 = owner.nodeOf(tempPage4);
					b.k.Node tempPage3b = owner.nodeOf(tempPage2b);
					// Counterparts move under mainPage2's counterpart when tempPage3b is its
					// ancestor, otherwise under the counterpart of tempPage3b's parent, where
					// group nodes also set the flag.
					if (owner.isAncestor(tempPage3b, mainPage2)) {
						b.k.Node rootPage = NestingModel.counterpartOf(owner, mainPage2);
						b.k.NodeList stackItem = NestingModel.counterpartsOf(owner, page2);
						b.k.NodeCursor iter = stackItem.cursor();
						while (iter.isValid()) {
							b.k.Node page = iter.currentNode();
							b.k.Node xPage = NestingModel.counterpartOf(owner, page);
							b.k.Edge selection = xPage.firstOutEdge();
							NestingModel.moveCounterpart(owner, xPage, rootPage, selection, owner.hasInnerGraph(page));
							iter.advance();
							if (flag != 0) {
								break;
							}
						}
						owner.fireEvent(new NestingEvent(owner, (byte) 3,
								NestingModel.graphOf(owner, NestingModel.originOf(owner, rootPage)), stackItem));
						return;
					}
					b.k.Node rootPage2 = NestingModel.counterpartOf(owner, owner.parentOf(tempPage3b));
					b.k.NodeList stackItem2 = NestingModel.counterpartsOf(owner, page2);
					b.k.NodeCursor iter2 = stackItem2.cursor();
					while (iter2.isValid()) {
						b.k.Node nextPage3 = iter2.currentNode();
						b.k.Node nextRootPage = NestingModel.counterpartOf(owner, nextPage3);
						b.k.Edge selection2 = nextRootPage.firstOutEdge();
						boolean xSelection = owner.hasInnerGraph(nextPage3) || owner.isGroup(nextPage3);
						NestingModel.moveCounterpart(owner, nextRootPage, rootPage2, selection2, xSelection);
						iter2.advance();
						if (flag != 0) {
							break;
						}
					}
					owner.fireEvent(new NestingEvent(owner, (byte) 3, tempPage2b, stackItem2));
				}
				return;
			}
			default:
				return;
		}
	}
}
