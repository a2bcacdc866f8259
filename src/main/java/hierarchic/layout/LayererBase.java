package hierarchic.layout;

/**
 * Base of the layerers of a LayeredLayouter; holds the constraints they pass on.
 */
abstract class LayererBase {
  Object layerConstraints;
  Object sequenceConstraints;

  LayererBase(LayeredLayouter layouter) {
  }
}
