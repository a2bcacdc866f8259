package graph.layout.penalty;

import graph.geom.Bounds;
import graph.geom.Point;
import graph.layout.Attachment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The attachments of one terminal's ends, each with its location.
 */
class EdgeRouter {
    private final List<Attachment> sourceAttachments = new ArrayList<>();
    private final List<Attachment> targetAttachments = new ArrayList<>();
    private final Map<Attachment, Point> locations = new HashMap<>();

    void addAttachment(final boolean source, final Attachment attachment, final Point location) {
        getAttachments(source).add(attachment);
        this.locations.put(attachment, location);
    }

    List<Attachment> getAttachments(final boolean source) {
        return source ? this.sourceAttachments : this.targetAttachments;
    }

    List<Attachment> getSourceAttachments(final boolean strict) {
        return filter(this.sourceAttachments, strict);
    }

    List<Attachment> getTargetAttachments(final boolean strict) {
        return filter(this.targetAttachments, strict);
    }

    // Strict keeps the fixed attachments only
    private static List<Attachment> filter(final List<Attachment> attachments, final boolean strict) {
        final List<Attachment> result = new ArrayList<>();
        for (final Attachment a : attachments) {
            if (!strict || a.isFixed()) {
                result.add(a);
            }
        }
        return result;
    }

    Point getLocation(final Attachment attachment, final boolean strict) {
        return this.locations.get(attachment);
    }

    /**
     * The zero-size area at the attachment's location.
     */
    Bounds getArea(final Attachment attachment, final boolean strict) {
        final Point p = getLocation(attachment, strict);
        return new Bounds(p.getX(), p.getY(), 0, 0);
    }

    List getMatchingAttachments(final Node node, final Node neighbor, final Anchor anchor, final boolean strict) {
        return findAttachments(createQuery(node, neighbor, anchor, true));
    }

    Query createQuery(final Node node, final Node neighbor, final Anchor anchor, final boolean source) {
        return new Query(anchor, source);
    }

    /**
     * The attachments of the query's end whose location lies on the anchor.
     */
    List findAttachments(final Query query) {
        final List result = new ArrayList();
        for (final Attachment a : getAttachments(query.source)) {
            final Point p = this.locations.get(a);
            final double along = query.anchor.isHorizontal() ? p.getX() : p.getY();
            final double across = query.anchor.isHorizontal() ? p.getY() : p.getX();
            if (across == query.anchor.getPosition() && query.anchor.getMin() <= along && along <= query.anchor.getMax()) {
                result.add(a);
            }
        }
        return result;
    }

    /**
     * An anchor to look for attachments on, at one end of the terminal.
     */
    static class Query {
        final Anchor anchor;
        final boolean source;

        Query(final Anchor anchor, final boolean source) {
            this.anchor = anchor;
            this.source = source;
        }
    }
}
