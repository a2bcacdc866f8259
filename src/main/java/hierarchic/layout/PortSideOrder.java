/*
 * Compares port holders first by their ports' type and then by their ports' side. Setting forward
 * to false swaps which holder supplies which port, so the order is reversed.
 */
package hierarchic.layout;

import graphs.layout.Port;
import graphs.layout.PortHolder;

import java.util.Comparator;

class PortSideOrder implements Comparator {
  boolean forward;

  PortSideOrder(boolean forward) {

    this.forward = forward;
  }

  public int compare(Object o1, Object o2) {
    Port leftPort;
    Port rightPort;
    if(this.forward) {
      leftPort = ((PortHolder)o1).getPort();
      rightPort = ((PortHolder)o2).getPort();

      if (Settings.mode!=0) {
          rightPort = ((PortHolder)o1).getPort();
      leftPort = ((PortHolder)o2).getPort();
      }
    } else {
      rightPort = ((PortHolder)o1).getPort();
      leftPort = ((PortHolder)o2).getPort();
    }
    // With forward set, type 2 sorts first and type 1 last. Within one type, side 16 sorts last,
    // after side 32, which sorts after any other side. For example, an o1 with side 16 and an o2
    // with side 32 give 1.
    byte rightSide = rightPort.getSide();
    byte leftSide = leftPort.getSide();
    byte rightType = rightPort.getType();
    byte leftType = leftPort.getType();
    if(rightType == leftType) {
        // same type: side 16 first, then side 32
        if (rightSide == leftSide) return 0;
        if (rightSide == 16) return -1;
        if (leftSide == 16) return 1;
        if (rightSide == 32) return -1;
        if (leftSide == 32) return 1;
        return 0;
    } else if(rightType == 1) {
      return -1;
    } else if(rightType == 2) {
      return 1;
    } else if(leftType == 1) {
      return 1;
    } else if(leftType == 2) {
      return -1;
    } else {
      return 0;
    }
  }
}
