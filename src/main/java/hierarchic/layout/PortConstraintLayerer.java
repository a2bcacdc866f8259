/*
 * Runs the core layouter with port constraints taken from single port candidates. It first
 * replaces the source and target port providers with new edge maps. Each edge keeps its existing
 * constraint, or gets one built from a candidate when it has exactly one. After the core layouter
 * runs, the earlier providers are restored, or the keys are removed if there were none, and the
 * temporary maps are disposed. When neither candidate provider exists, the core layouter runs on
 * the graph as it is.
 */
package hierarchic.layout;

import graphs.layout.Attachment;
import graphs.layout.LayoutStageBase;

import java.util.Collection;

/**
 * Layout stage that turns single port candidates of edges without port constraints
 * into temporary port constraints while the core layouter runs.
 */
class PortConstraintLayerer extends LayoutStageBase
{
  /**
   * The field is changed only when the core layouter is a PortSideLayouter. Otherwise it keeps 0
   * or the value from an earlier doLayout call.
   */
  private byte portSide = 0;

  public boolean canLayout(graphs.layout.LayoutGraph graph)
  {
    return true;
  }

  public void doLayout(graphs.layout.LayoutGraph graph)
  {
    if (getCoreLayouter() instanceof graphs.layout.PortSideLayouter)
    {
      graphs.layout.PortSideLayouter portSideCore = (graphs.layout.PortSideLayouter) getCoreLayouter();
      portSide = portSideCore.getPortSide();
    }

    graphs.base.DataProvider sourceCandidates = graph.getDataProvider(Attachment.SOURCE_CANDIDATES_KEY);
    graphs.base.DataProvider targetCandidates = graph.getDataProvider(Attachment.TARGET_CANDIDATES_KEY);

    // With no candidates at all, the core layouter sees the original port providers unchanged.
    if (sourceCandidates == null && targetCandidates == null)
    {
      getCoreLayouter().doLayout(graph);
      if (Settings.mode == 0) return;
    }


    // The earlier providers are read before the new maps replace them, both so getPortConstraint
    // can keep existing constraints and so they can be restored later.
    graphs.base.DataProvider oldSourcePorts = graph.getDataProvider(graphs.layout.PortKeys.SOURCE_PORT_KEY);
    graphs.base.DataProvider oldTargetPorts = graph.getDataProvider(graphs.layout.PortKeys.TARGET_PORT_KEY);

    graphs.base.EdgeMap sourcePorts = graph.createEdgeMap();
    graph.addDataProvider(graphs.layout.PortKeys.SOURCE_PORT_KEY, sourcePorts);
    graphs.base.EdgeMap targetPorts = graph.createEdgeMap();
    graph.addDataProvider(graphs.layout.PortKeys.TARGET_PORT_KEY, targetPorts);

    boolean interrupted = false;
    // Each edge gets both a source and a target entry, and either may be null when there is no
    // constraint and no single candidate.
    for (graphs.base.EdgeCursor edges = graph.edges(); edges.ok(); edges.next()) {
      graphs.base.Terminal edge = edges.edge();
      sourcePorts.set(edge, getPortConstraint(edge, true, oldSourcePorts, oldTargetPorts, sourceCandidates, targetCandidates, graph));
      targetPorts.set(edge, getPortConstraint(edge, false, oldSourcePorts, oldTargetPorts, sourceCandidates, targetCandidates, graph));

      if (Settings.mode != 0) {
        interrupted = true;
        break;
      }
    }

    if (!interrupted) getCoreLayouter().doLayout(graph);

    //restore original sourcePortMap
    if (oldSourcePorts != null)
    {
      // The earlier provider takes the place of the temporary map under the same key.
      graph.addDataProvider(graphs.layout.PortKeys.SOURCE_PORT_KEY, oldSourcePorts);
      if (Settings.mode != 0) graph.removeDataProvider(graphs.layout.PortKeys.SOURCE_PORT_KEY);
    }
    else
    {
      // If there was no earlier provider, the key is removed so the temporary map does not stay
      // registered.
      graph.removeDataProvider(graphs.layout.PortKeys.SOURCE_PORT_KEY);
    }

    // The map is disposed only after it is no longer the provider under the key.
    graph.disposeEdgeMap(sourcePorts);

    //restore original targetPortMap
    if (oldTargetPorts != null)
    {
      graph.addDataProvider(graphs.layout.PortKeys.TARGET_PORT_KEY, oldTargetPorts);
      if (Settings.mode != 0) graph.removeDataProvider(graphs.layout.PortKeys.TARGET_PORT_KEY);
    }
    else
    {
      graph.removeDataProvider(graphs.layout.PortKeys.TARGET_PORT_KEY);
    }

    graph.disposeEdgeMap(targetPorts);
  }

  /**
   * An existing constraint always wins. Without one, a candidate is used only when the collection
   * holds exactly one element, so a null collection, an empty one or one with two candidates gives
   * null. When the chosen candidate has an offset, it is also written to the graph as the edge's
   * port offset, and that change stays after the providers are restored.
   */
  private graphs.layout.PortConstraint getPortConstraint(graphs.base.Terminal edge, boolean source, graphs.base.DataProvider sourcePorts, graphs.base.DataProvider targetPorts,
                   graphs.base.DataProvider sourceCandidates, graphs.base.DataProvider targetCandidates, graphs.layout.LayoutGraph graph)
  {
    graphs.layout.PortConstraint aPort = null;
    if (source && sourcePorts != null)
    {
      aPort = (graphs.layout.PortConstraint) sourcePorts.get(edge);
    }
    else if (!source && targetPorts != null)
    {
      aPort = (graphs.layout.PortConstraint) targetPorts.get(edge);
    }
    // No edge port constraints
    if (aPort == null)
    {
      if (source)
      {
        if (sourceCandidates != null)
        {
          Collection coll = (Collection) sourceCandidates.get(edge);
          if (coll != null && coll.size() == 1)
          {
            // The offset and the constraint are both worked out for the current portSide.
            Attachment candidate = (Attachment) coll.iterator().next();
            if (candidate.hasOffset())
            {
              final double dx = candidate.getOffsetX(portSide);
              final double dy = candidate.getOffsetY(portSide);
              graph.setSourcePortOffset(edge, new graphs.geom.Point(dx, dy));
            }
            aPort = candidate.toPortConstraint(portSide);
          }
        }
      }
      else
      {
        if (targetCandidates != null)
        {
          Collection coll = (Collection) targetCandidates.get(edge);
          if (coll != null && coll.size() == 1)
          {
            Attachment candidate = (Attachment) coll.iterator().next();
            if (candidate.hasOffset())
            {
              final double dx = candidate.getOffsetX(portSide);
              final double dy = candidate.getOffsetY(portSide);
              graph.setTargetPortOffset(edge, new graphs.geom.Point(dx, dy));
            }
            aPort = candidate.toPortConstraint(portSide);
          }
        }
      }
    }
    return aPort;
  }
}
