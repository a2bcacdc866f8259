package hierarchic.layout;

/**
 * Options of a layout helper run.
 */
final class LayoutOptions {
}
