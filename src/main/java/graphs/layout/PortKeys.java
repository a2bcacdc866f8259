package graphs.layout;

/**
 * Keys of the edge data providers that hold port constraints and port groups.
 */
public final class PortKeys {
  public static final Object SOURCE_PORT_KEY = "graphs.layout.PortKeys.SOURCE_PORT_KEY";
  public static final Object TARGET_PORT_KEY = "graphs.layout.PortKeys.TARGET_PORT_KEY";
  public static final Object SOURCE_GROUP_KEY = "graphs.layout.PortKeys.SOURCE_GROUP_KEY";
  public static final Object TARGET_GROUP_KEY = "graphs.layout.PortKeys.TARGET_GROUP_KEY";
}
