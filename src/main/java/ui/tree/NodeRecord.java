package ui.tree;

import java.util.HashMap;
import java.util.Map;

/**
 * Values kept for one node; a value not found here is looked up in the owner's record.
 */
class NodeRecord {
	private final NestingModel model;
	private final b.k.Node node;
	private final Map values = new HashMap();

	NodeRecord(NestingModel model, b.k.Node node) {
		this.model = model;
		this.node = node;
	}

	b.k.Node getNode() {
		return node;
	}

	b.k.Node getOwner() {
		return model.parentOf(node);
	}

	Object getValue(String key) {
		return values.get(key);
	}

	Object findValue(String key) {
		Object value = values.get(key);
		if (value != null || getOwner() == null) {
			return value;
		}
		return model.recordOf(getOwner()).findValue(key);
	}

	Object putValue(String key, Object value) {
		return values.put(key, value);
	}

	NodeInfo info() {
		return new NodeAccessorAdapter(this);
	}
}
