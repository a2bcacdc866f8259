package ui.tree;

/**
 * Listens for graph events, keeps the nesting model's own graph in step
 * with them and forwards them as nesting events.
 */
class GraphEventHandler implements b.k.r {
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
	public void onGraphEvent(b.k.l event) {
		int flag = NestingModel.mode;
		switch (event.a()) {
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
				b.k.e page = (b.k.e) event.b();
				if (owner.isGroup(page)) {
					owner.releaseNodes(new b.k.N(owner.childrenOf(page)));
					owner.clearGroup(page);
				}
				b.k.e parentPage = owner.parentOf(page);
				if (owner.isGroup(parentPage)) {
					owner.groupNodes(new b.k.N(page), owner.nodeOf(event.c()));
				}
				NestingModel.graphState(owner, event.c()).c((b.k.e) event.b());
				owner.fireEvent(new NestingEvent(owner, (byte) 1, event.c(), event.b()));
				return;
			}
			case 3: {
				b.k.e page = (b.k.e) event.b();
				// The nodeMap entry is read before it is removed; this case fires no nesting
				// event.
				b.k.e nextPage = (b.k.e) NestingModel.nodeMap(owner).get(page);
				NestingModel.treeGraph(owner).i(nextPage);
				NestingModel.nodeMap(owner).remove(page);
				return;
			}
			case 0:
			case 6: {
				b.k.e page = (b.k.e) event.b();
				b.k.y tempPage = event.c();
				// Types 0 and 6 create a treeGraph node, record it both ways in nodeMap and
				// originMap, attach it to graphNode, then fire event 0.
				b.k.e graphNode = (b.k.e) NestingModel.graphNodes(owner).get(tempPage);
				b.k.e xFirstPage = NestingModel.treeGraph(owner).B();
				NestingModel.nodeMap(owner).put(page, xFirstPage);
				NestingModel.originMap(owner).a(xFirstPage, page);
				NestingModel.treeGraph(owner).a(xFirstPage, graphNode);
				owner.fireEvent(new NestingEvent(owner, (byte) 0, event.c(), event.b()));
				return;
			}
			case 11: {
				b.k.N page2 = (b.k.N) event.b();
				// An empty set is ignored without any event.
				if (page2.size() > 0) {
					// Only the first node's o() decides the source side for the whole set.
					b.k.y tempPage4 = page2.c_3().o();
					b.k.y tempPage2b = event.c();
					b.k.e mainPage2 = owner.nodeOf(tempPage4);
					b.k.e tempPage3b = owner.nodeOf(tempPage2b);
					// Counterparts move under mainPage2's counterpart when tempPage3b is its
					// ancestor, otherwise under the counterpart of tempPage3b's parent, where
					// group nodes also set the flag.
					if (owner.isAncestor(tempPage3b, mainPage2)) {
						b.k.e rootPage = NestingModel.counterpartOf(owner, mainPage2);
						b.k.N stackItem = NestingModel.counterpartsOf(owner, page2);
						b.k.g iter = stackItem.a_4();
						while (iter.g()) {
							b.k.e page = iter.a();
							b.k.e xPage = NestingModel.counterpartOf(owner, page);
							b.k.d selection = xPage.g();
							NestingModel.moveCounterpart(owner, xPage, rootPage, selection, owner.hasInnerGraph(page));
							iter.d();
							if (flag != 0) {
								break;
							}
						}
						owner.fireEvent(new NestingEvent(owner, (byte) 3,
								NestingModel.graphOf(owner, NestingModel.originOf(owner, rootPage)), stackItem));
						return;
					}
					b.k.e rootPage2 = NestingModel.counterpartOf(owner, owner.parentOf(tempPage3b));
					b.k.N stackItem2 = NestingModel.counterpartsOf(owner, page2);
					b.k.g iter2 = stackItem2.a_4();
					while (iter2.g()) {
						b.k.e nextPage3 = iter2.a();
						b.k.e nextRootPage = NestingModel.counterpartOf(owner, nextPage3);
						b.k.d selection2 = nextRootPage.g();
						boolean xSelection = owner.hasInnerGraph(nextPage3) || owner.isGroup(nextPage3);
						NestingModel.moveCounterpart(owner, nextRootPage, rootPage2, selection2, xSelection);
						iter2.d();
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
