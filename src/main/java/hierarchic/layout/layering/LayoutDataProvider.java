package hierarchic.layout.layering;

/**
 * Layout data that a layering strategy may consult.
 */
public interface LayoutDataProvider {
}
