package graph.layout.penalty;

import graph.layout.Attachment;
import graph.layout.PortSide;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Makes the ports of a cell that an attachment allows.
 */
class PortFactory {
    private final Node node;

    PortFactory(final Node node) {
        this.node = node;
    }

    static Node getNode(final PortFactory factory) {
        return factory.node;
    }

    /**
     * 1 north, 2 south, 4 east, 8 west; any other code has no port side.
     */
    static PortSide toPortSide(final int side) {
        switch (side) {
            case 1:
                return PortSide.NORTH;
            case 2:
                return PortSide.SOUTH;
            case 4:
                return PortSide.EAST;
            case 8:
                return PortSide.WEST;
            default:
                return null;
        }
    }

    /**
     * One port per allowed side, in the order north, south, east, west.
     */
    Map<PortSide, Anchor> createPorts(final Attachment attachment, final EdgeRouter router) {
        final PortSideSet set = new PortSideSet(this, attachment, router);
        final Map<PortSide, Anchor> ports = new LinkedHashMap<>();
        for (int i = 0; i < set.sidePorts.length; i++) {
            ports.put(set.sideStyles[i], set.sidePorts[i]);
        }
        return ports;
    }
}
