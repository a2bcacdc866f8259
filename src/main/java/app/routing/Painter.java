package app.routing;

import java.awt.Graphics2D;

/**
 * Draws the front and back layers for a routing context.
 */
public interface Painter {
    void paintFront(LayoutContext graphRouterContext, Graphics2D graphics2D);

    void paintBack(LayoutContext graphRouterContext, Graphics2D graphics2D);
}
