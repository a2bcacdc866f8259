package graphs.base;

/**
 * Cursor over a snapshot of elements, so the source may change while it iterates.
 */
class ArrayCursor implements NodeCursor, EdgeCursor {
  private final Object[] items;
  private int position;

  ArrayCursor(Object[] items) {
    this.items = items;
  }

  public boolean ok() {
    return position < items.length;
  }

  public void next() {
    position++;
  }

  public Object current() {
    return items[position];
  }

  public Node node() {
    return (Node) current();
  }

  public Terminal edge() {
    return (Terminal) current();
  }
}
