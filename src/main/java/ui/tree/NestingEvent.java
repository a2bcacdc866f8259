package ui.tree;

import java.util.EventObject;

/**
 * A change of a nesting model: its type, the graph it happened in and its subject.
 */
class NestingEvent extends EventObject {
	private final byte type;
	private final b.k.Graph graph;
	private final Object subject;

	NestingEvent(NestingModel source, byte type, b.k.Graph graph, Object subject) {
		super(source);
		this.type = type;
		this.graph = graph;
		this.subject = subject;
	}

	int getType() {
		return type;
	}

	Object getSubject() {
		return subject;
	}

	b.k.Graph getGraph() {
		return graph;
	}
}
