package app.routing;

/**
 * A named set of node configuration parts, one per part type.
 */
final class Configuration {
    ke painter;
    kj nodeLabeler;
    kW nodeLabelModel;
    gU nodeStyle;
    b6 nodeBounds;
    gH nodeLayout;
    b1 nodeShape;
    fF nodeDecorator;
    gR edgeLabel;
    c7 portStyle;
    fJ nodeType;
    b.b.a.x labelPlacer;
    W edgeLayout;
    e_ layouter;
    eP edgeStyle;
    u byteProperty;
    gp portLocator;

    Configuration(String name) {
    }
}
