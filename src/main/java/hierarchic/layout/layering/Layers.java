package hierarchic.layout.layering;

import graphs.base.NodeList;

import java.util.ArrayList;
import java.util.List;

/**
 * The layers of a layering, from the top down.
 */
public class Layers {
  private final List<NodeList> layers = new ArrayList<>();

  public Layers() {
  }

  public void addLayer() {
    layers.add(new NodeList());
  }

  public NodeList getLayer(int index) {
    return layers.get(index);
  }

  public int size() {
    return layers.size();
  }
}
