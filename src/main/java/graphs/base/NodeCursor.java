package graphs.base;

public interface NodeCursor extends Cursor {
  Node node();
}
