package graph.util;

import graph.base.ValueProvider;
import graph.data.DataProviderAdapter;

/**
 * Value provider base for the utility filters.
 */
public abstract class ProviderAdapter extends DataProviderAdapter implements ValueProvider {
}
