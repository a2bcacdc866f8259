package app.routing;

import java.awt.Component;
import java.awt.EventQueue;

final class RepaintTarget {
    private final Component component;

    RepaintTarget(Component component) {
        this.component = component;
    }

    void repaint() {
        component.repaint();
    }

    /** Repaints later, on the event dispatch thread. */
    void scheduleRepaint() {
        EventQueue.invokeLater(new RepaintTask(this));
    }
}
