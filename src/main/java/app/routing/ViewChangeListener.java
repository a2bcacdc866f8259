package app.routing;

class ViewChangeListener implements ViewListener {
   private final LayoutViewer viewer;

   ViewChangeListener(LayoutViewer viewer) {
      this.viewer = viewer;
   }

   /**
    * While tracking, the previous view is restored before listeners hear of the new one. The last
    * view is updated either way.
    */
   public void currentViewChanged(ViewHost newView) {
      if (LayoutViewer.isTracking(this.viewer)) {
         this.viewer.setView(LayoutViewer.lastView(this.viewer));
         this.viewer.notifyView(newView);
      }

      LayoutViewer.setLastView(this.viewer, newView);
   }
}
