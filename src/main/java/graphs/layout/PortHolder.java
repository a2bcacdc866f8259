package graphs.layout;

public interface PortHolder {
  Port getPort();
}
