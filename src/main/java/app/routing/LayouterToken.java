package app.routing;

/**
 * Constructor token; its owners pass null.
 */
final class LayouterToken {
}
