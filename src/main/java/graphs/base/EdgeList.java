package graphs.base;

import java.util.ArrayList;

public class EdgeList extends ArrayList<Terminal> {
  public EdgeList() {
  }

  public void addEdge(Terminal edge) {
    add(edge);
  }
}
