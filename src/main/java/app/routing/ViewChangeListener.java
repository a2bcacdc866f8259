package app.routing;

class ViewChangeListener implements ViewListener {
   private final LayoutViewer this$0;

   ViewChangeListener(LayoutViewer this$0) {
      this.this$0 = this$0;
   }

   /**
    * While tracking, the previous view is restored before listeners hear of the new one. The last
    * view is updated either way.
    */
   public void currentViewChanged(ViewHost newView) {
      if (LayoutViewer.isTracking(this.this$0)) {
         this.this$0.setView(LayoutViewer.lastView(this.this$0));
         this.this$0.notifyView(newView);
      }

      LayoutViewer.setLastView(this.this$0, newView);
   }
}
