package graphs.layout;

public class Port {
  private final byte side;
  private final byte type;

  public Port(byte side, byte type) {
    this.side = side;
    this.type = type;
  }

  public byte getSide() {
    return side;
  }

  public byte getType() {
    return type;
  }
}
