package app.routing;

final class DefaultPathCalculator implements PathCalculator {
}
