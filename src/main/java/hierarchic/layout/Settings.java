package hierarchic.layout;

/**
 * Global mode flag read by the layering code. Nothing sets it, so it stays 0.
 */
final class Settings {
  static int mode;
}
