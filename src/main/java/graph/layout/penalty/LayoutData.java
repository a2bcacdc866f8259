package graph.layout.penalty;

import graph.base.Terminal;

import java.util.HashMap;
import java.util.Map;

/**
 * The partition and the per-terminal settings of a routing run.
 */
public class LayoutData {
    private final Partition partition;
    private final Map<Terminal, LayoutInfo> edgeInfos = new HashMap<>();
    Object costFunction;

    public LayoutData(final Partition partition) {
        this.partition = partition;
    }

    public Partition getPartition() {
        return this.partition;
    }

    public LayoutInfo getEdgeInfo(final Terminal t) {
        return this.edgeInfos.get(t);
    }

    public void setEdgeInfo(final Terminal t, final LayoutInfo info) {
        this.edgeInfos.put(t, info);
    }

    Object getCostFunction() {
        return this.costFunction;
    }
}
