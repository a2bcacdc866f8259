package diagram.geom;

/**
 * Is told of a value that changed.
 */
public interface ChangeListener {
    void onChange(Object oldValue, Object newValue);
}
