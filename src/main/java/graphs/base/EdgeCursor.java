package graphs.base;

public interface EdgeCursor extends Cursor {
  Terminal edge();
}
