package app.routing;

/**
 * A named set of router components, one per component type.
 */
final class RouterConfig {
    ah ahImpl;
    hx hxImpl;
    hO hOImpl;
    di diImpl;
    d dImpl;
    PathCalculator pathCalculator;
    dO dOImpl;
    he heImpl;
    dI dIImpl;
    b3 b3Impl;
    BendHandler bendHandler;
    aY aYImpl;
    fS fSImpl;
    fr frImpl;
    du duImpl;
    kq kqImpl;

    RouterConfig(String name) {
    }
}
