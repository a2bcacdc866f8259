/*
 * Builds candidate port anchors for an attachment on the factory's node, paired with the port side
 * style of each. The sides use bit values 1 north, 2 south, 4 east and 8 west, and 255 expands to
 * all four in that order. A fixed attachment gets a zero-length anchor at its located coordinate
 * on the node's border; otherwise the node's own side anchor is used.
 */
package graph.layout.penalty;

import graph.geom.Point;
import graph.layout.Attachment;
import graph.layout.PortSide;

class PortSideSet {
    final Anchor[] sidePorts;
    final PortSide[] sideStyles;
    private final PortFactory factory;

    PortSideSet(final PortFactory portFactory, final Attachment attachment, final EdgeRouter router) {
        this.factory = portFactory;
        Point location = null;
        // Only fixed attachments need the location; otherwise it stays null and createSidePort
        // does not read it.
        if (attachment.isFixed()) {
            location = router.getLocation(attachment, false);
        }
        final int side = attachment.getSides();
        // 255 stands for all four sides
        if (side != 255) {
            this.sidePorts = new Anchor[] { this.createSidePort(side, attachment.isFixed(), location) };
            // In the single-port case, the style comes from the attachment constraint's side, not
            // from the side bits.
            this.sideStyles = new PortSide[] { PortFactory.toPortSide(attachment.getConstraint().getSide()) };
        }
        else {
            this.sidePorts = new Anchor[4];
            this.sideStyles = new PortSide[4];
            this.sidePorts[0] = this.createSidePort(1, attachment.isFixed(), location);
            this.sideStyles[0] = PortSide.NORTH;
            this.sidePorts[1] = this.createSidePort(2, attachment.isFixed(), location);
            this.sideStyles[1] = PortSide.SOUTH;
            this.sidePorts[2] = this.createSidePort(4, attachment.isFixed(), location);
            this.sideStyles[2] = PortSide.EAST;
            this.sidePorts[3] = this.createSidePort(8, attachment.isFixed(), location);
            this.sideStyles[3] = PortSide.WEST;
        }
    }

    /**
     * Any side value other than 1, 2, 4 or 8, such as 3, gives null.
     */
    private Anchor createSidePort(final int side, final boolean fixed, final Point location) {
        if (fixed) {
            if (side == 1) {
                // North and south anchors span the location's x and sit on the node's min or max
                // Y, with the vertical flag false; east and west anchors use y and min or max X,
                // with the flag true.
                return new Anchor(location.getX(), location.getX(), PortFactory.getNode(this.factory).getMinY(), false);
            }
            if (side == 2) {
                return new Anchor(location.getX(), location.getX(), PortFactory.getNode(this.factory).getMaxY(), false);
            }
            if (side == 4) {
                return new Anchor(location.getY(), location.getY(), PortFactory.getNode(this.factory).getMaxX(), true);
            }
            if (side == 8) {
                return new Anchor(location.getY(), location.getY(), PortFactory.getNode(this.factory).getMinX(), true);
            }
        }
        else {
            if (side == 1) {
                return PortFactory.getNode(this.factory).getAnchor(Side.NORTH);
            }
            if (side == 2) {
                return PortFactory.getNode(this.factory).getAnchor(Side.SOUTH);
            }
            if (side == 4) {
                return PortFactory.getNode(this.factory).getAnchor(Side.EAST);
            }
            if (side == 8) {
                return PortFactory.getNode(this.factory).getAnchor(Side.WEST);
            }
        }
        return null;
    }
}
