package app.routing;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import b.graph.Element;

class PropertyChangeHandler implements PropertyChangeListener {
   private final EditorHost host;

   PropertyChangeHandler(EditorHost host) {
      this.host = host;
   }

   public void propertyChange(PropertyChangeEvent evt) {
      Element oldGraph = (Element) evt.getOldValue();
      // The property is cleared only while it still refers to this host's selection, so a value
      // set by another owner stays.
      if (oldGraph != null && oldGraph.getProperty(EditorHost.KEY) == EditorHost.selectionOf(this.host)) {
         oldGraph.removeProperty(EditorHost.KEY);
      }

      // Publishes the selection on the current graph only if the graph has none yet.
      if (EditorHost.findSelection(this.host.view.getGraph()) == null) {
         this.host.view.getGraph().setProperty(EditorHost.KEY, EditorHost.selectionOf(this.host));
      }

   }
}
