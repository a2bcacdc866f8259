package app.routing;

/**
 * Wraps a repaint of the target as a Runnable so that it can be scheduled.
 */
class RepaintTask implements Runnable {
   private final RepaintTarget this$1;

   RepaintTask(RepaintTarget this$1) {
      this.this$1 = this$1;
   }

   public void run() {
      this.this$1.repaint();
   }
}
