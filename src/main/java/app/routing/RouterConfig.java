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
    av pathCalculator;
    dO dOImpl;
    he heImpl;
    dI dIImpl;
    b3 b3Impl;
    cA bendHandler;
    aY aYImpl;
    fS fSImpl;
    fr frImpl;
    du duImpl;
    kq kqImpl;

    RouterConfig(String name) {
    }
}
