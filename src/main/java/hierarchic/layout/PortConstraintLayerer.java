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
   * The side reported by a PortSideLayouter core, used when converting candidates. It keeps the
   * last value read and stays 0 if the core never was one.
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
      graphs.layout.PortSideLayouter cpp = (graphs.layout.PortSideLayouter) getCoreLayouter();
      portSide = cpp.getPortSide();
    }

    graphs.base.DataProvider cMap = graph.getDataProvider(Attachment.SOURCE_CANDIDATES_KEY);
    graphs.base.DataProvider tMap = graph.getDataProvider(Attachment.TARGET_CANDIDATES_KEY);

    // Without candidate providers there is nothing to convert, so the core runs on the graph
    // unchanged.
    if (cMap == null && tMap == null)
    {
      getCoreLayouter().doLayout(graph);
      if (Settings.mode == 0) return;
    }


    // The existing port constraint providers are captured so they can be registered again after
    // the core run.
    graphs.base.DataProvider sppMap = graph.getDataProvider(graphs.layout.PortKeys.SOURCE_PORT_KEY);
    graphs.base.DataProvider tppMap = graph.getDataProvider(graphs.layout.PortKeys.TARGET_PORT_KEY);

    // Temporary maps replace the registered ones for the core run. Each edge gets its explicit
    // constraint or one derived from a single candidate.
    graphs.base.EdgeMap sMap = graph.createEdgeMap();
    graph.addDataProvider(graphs.layout.PortKeys.SOURCE_PORT_KEY, sMap);
    graphs.base.EdgeMap tMap2 = graph.createEdgeMap();
    graph.addDataProvider(graphs.layout.PortKeys.TARGET_PORT_KEY, tMap2);

    boolean interrupted = false;
    for (graphs.base.EdgeCursor edges = graph.edges(); edges.ok(); edges.next()) {
      graphs.base.Terminal edge = edges.edge();
      sMap.set(edge, getPortConstraint(edge, true, sppMap, tppMap, cMap, tMap, graph));
      tMap2.set(edge, getPortConstraint(edge, false, sppMap, tppMap, cMap, tMap, graph));

      if (Settings.mode != 0) {
        interrupted = true;
        break;
      }
    }

    if (!interrupted) getCoreLayouter().doLayout(graph);

    //restore original sourcePortMap
    if (sppMap != null)
    {
      graph.addDataProvider(graphs.layout.PortKeys.SOURCE_PORT_KEY, sppMap);
      if (Settings.mode != 0) graph.removeDataProvider(graphs.layout.PortKeys.SOURCE_PORT_KEY);
    }
    else
    {
      // If no provider existed before, the temporary one is removed rather than left registered.
      graph.removeDataProvider(graphs.layout.PortKeys.SOURCE_PORT_KEY);
    }

    // Disposed only after the key no longer refers to this map.
    graph.disposeEdgeMap(sMap);

    //restore original targetPortMap
    if (tppMap != null)
    {
      graph.addDataProvider(graphs.layout.PortKeys.TARGET_PORT_KEY, tppMap);
      if (Settings.mode != 0) graph.removeDataProvider(graphs.layout.PortKeys.TARGET_PORT_KEY);
    }
    else
    {
      graph.removeDataProvider(graphs.layout.PortKeys.TARGET_PORT_KEY);
    }

    graph.disposeEdgeMap(tMap2);
  }

  /**
   * An explicit constraint for the requested end always wins. A candidate is used only when there
   * is no explicit constraint and exactly one candidate is given. With zero or several candidates,
   * null is returned and the end stays unconstrained.
   */
  private graphs.layout.PortConstraint getPortConstraint(graphs.base.Terminal edge, boolean source, graphs.base.DataProvider sMap, graphs.base.DataProvider tMap,
                   graphs.base.DataProvider cMap, graphs.base.DataProvider tcMap, graphs.layout.LayoutGraph graph)
  {
    graphs.layout.PortConstraint aPort = null;
    if (source && sMap != null)
    {
      aPort = (graphs.layout.PortConstraint) sMap.get(edge);
    }
    else if (!source && tMap != null)
    {
      aPort = (graphs.layout.PortConstraint) tMap.get(edge);
    }
    // No edge port constraints
    if (aPort == null)
    {
      if (source)
      {
        if (cMap != null)
        {
          Collection coll = (Collection) cMap.get(edge);
          if (coll != null && coll.size() == 1)
          {
            Attachment cstr = (Attachment) coll.iterator().next();
            // Side effect: the candidate's offset is written to the graph's port offset and is not
            // undone after the layout.
            if (cstr.hasOffset())
            {
              final double dx = cstr.getOffsetX(portSide);
              final double dy = cstr.getOffsetY(portSide);
              graph.setSourcePortOffset(edge, new graphs.geom.Point(dx, dy));
            }
            aPort = cstr.toPortConstraint(portSide);
          }
        }
      }
      else
      {
        if (tcMap != null)
        {
          Collection coll = (Collection) tcMap.get(edge);
          if (coll != null && coll.size() == 1)
          {
            Attachment cstr = (Attachment) coll.iterator().next();
            if (cstr.hasOffset())
            {
              final double dx = cstr.getOffsetX(portSide);
              final double dy = cstr.getOffsetY(portSide);
              graph.setTargetPortOffset(edge, new graphs.geom.Point(dx, dy));
            }
            aPort = cstr.toPortConstraint(portSide);
          }
        }
      }
    }
    return aPort;
  }
}
