package app.routing;

import java.awt.Component;
import java.awt.Frame;

/**
 * Gives callers the graph and component of a view and lets them resize its viewport.
 */
public interface ViewHost {
   RouteEdge getGraph();

   void updateViewport(double totalWidth, double totalHeight, double viewportX, double viewportY);

   void refresh();

   Frame getFrame();

   Component getComponent();
}
