package app.routing;

final class DefaultBendHandler implements BendHandler {
}
