package app.routing;

import java.util.ArrayList;
import java.util.List;
import ui.tree.NodeRenderer;

/**
 * The view of one node: its bounds, its port calculators and its configuration.
 */
public class RouteBuffer extends LayoutContext {
    static Class painterClass;
    static Class labelerClass;
    static Class nodeLabelModelClass;
    static Class nodeStyleClass;
    static Class nodeBoundsClass;
    static Class nodeLayoutClass;
    static Class nodeShapeClass;
    static Class nodeDecoratorClass;
    static Class edgeLabelClass;
    static Class portStyleClass;
    static Class nodeTypeClass;
    static Class labelPlacerClass;
    static Class edgeLayoutClass;
    static Class layouterClass;
    static Class edgeStyleClass;
    static Class byteClass;
    static Class portLocatorClass;
    private static final ConfigurationRegistry registry = new ConfigurationRegistry(null);

    Configuration configuration = registry.getDefaultConfiguration();
    private final List calculators = new ArrayList();
    private boolean valid;
    private NodeRenderer renderer;

    public RouteBuffer() {
    }

    /** Copies the bounds and gives the copy one calculator per template calculator. */
    RouteBuffer(RouteBuffer template) {
        setBounds(template.getX(), template.getY(), template.getWidth(), template.getHeight());
        for (Object calculator : template.calculators) {
            addCalculator(((RouteCalculator) calculator).getPosition());
        }
    }

    public static ConfigurationRegistry getRegistry() {
        return registry;
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new IllegalStateException(ex);
        }
    }

    RouteCalculator addCalculator(Position position) {
        RouteCalculator calculator = new RouteCalculator(this, position);
        calculators.add(calculator);
        return calculator;
    }

    RouteCalculator calculatorAt(int index) {
        return (RouteCalculator) calculators.get(index);
    }

    /** The renderer the caller handed in, or null. */
    public NodeRenderer getRenderer() {
        return renderer;
    }

    public void setRenderer(NodeRenderer renderer) {
        this.renderer = renderer;
    }

    void invalidate() {
        valid = false;
    }

    void revalidate() {
        valid = true;
    }
}
