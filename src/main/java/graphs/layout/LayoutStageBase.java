package graphs.layout;

/**
 * A layouter that wraps a core layouter.
 */
public abstract class LayoutStageBase implements Layouter {
  private Layouter coreLayouter;

  public LayoutStageBase() {
  }

  public Layouter getCoreLayouter() {
    return coreLayouter;
  }

  public void setCoreLayouter(Layouter coreLayouter) {
    this.coreLayouter = coreLayouter;
  }
}
