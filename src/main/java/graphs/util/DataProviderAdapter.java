package graphs.util;

import graphs.base.DataProvider;

/**
 * Base for data providers that answer only some of the calls. The others throw
 * UnsupportedOperationException.
 */
public class DataProviderAdapter implements DataProvider {
  public DataProviderAdapter() {
  }

  public Object get(Object key) {
    throw new UnsupportedOperationException();
  }

  public boolean getBool(Object key) {
    throw new UnsupportedOperationException();
  }

  public double getDouble(Object key) {
    throw new UnsupportedOperationException();
  }

  public int getInt(Object key) {
    throw new UnsupportedOperationException();
  }
}
