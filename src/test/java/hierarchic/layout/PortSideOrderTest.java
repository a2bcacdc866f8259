package hierarchic.layout;

import static org.junit.Assert.assertEquals;

import graphs.layout.Port;
import graphs.layout.PortHolder;
import org.junit.Test;

public class PortSideOrderTest {
  private static int compare(boolean forward, int side1, int type1, int side2, int type2) {
    PortHolder first = () -> new Port((byte) side1, (byte) type1);
    PortHolder second = () -> new Port((byte) side2, (byte) type2);
    return new PortSideOrder(forward).compare(first, second);
  }

  @Test
  public void forwardReversesTheTypeOrder() {
    assertEquals(-1, compare(false, 32, 1, 16, 2));
    assertEquals(1, compare(true, 32, 1, 16, 2));
  }

  @Test
  public void ordersSidesWithinATypeAndOtherTypesBetweenOneAndTwo() {
    assertEquals(-1, compare(false, 16, 1, 32, 1));
    assertEquals(-1, compare(false, 32, 1, 64, 1));
    assertEquals(1, compare(false, 16, 3, 16, 1));
    assertEquals(-1, compare(false, 16, 3, 16, 2));
  }
}
