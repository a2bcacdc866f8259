package app.routing;

/**
 * Wraps a repaint of the target as a Runnable so that it can be scheduled.
 */
class RepaintTask implements Runnable {
   private final RepaintTarget target;

   RepaintTask(RepaintTarget target) {
      this.target = target;
   }

   public void run() {
      this.target.repaint();
   }
}
