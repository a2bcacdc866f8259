package app.routing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.awt.EventQueue;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;
import org.junit.Test;

public class ViewOwnersTest {
    static {
        System.setProperty("java.awt.headless", "true");
    }

    private static ViewHost view(Component component, RouteEdge[] shown) {
        return (ViewHost) Proxy.newProxyInstance(ViewHost.class.getClassLoader(), new Class[] {ViewHost.class},
                (proxy, method, args) -> method.getName().equals("getGraph") ? shown[0] : component);
    }

    private static void graphChanged(Component component, RouteEdge from, RouteEdge to) {
        for (PropertyChangeListener listener : component.getPropertyChangeListeners("graph")) {
            listener.propertyChange(new PropertyChangeEvent(component, "graph", from, to));
        }
    }

    @Test
    public void editorHostMovesOnlyItsOwnSelection() {
        JPanel component = new JPanel();
        RouteEdge from = new RouteEdge();
        RouteEdge[] shown = {new RouteEdge()};
        new EditorHost(view(component, shown), "sel");
        from.setProperty(EditorHost.KEY, "sel");
        graphChanged(component, from, shown[0]);
        assertNull(from.getProperty(EditorHost.KEY));
        assertEquals("sel", shown[0].getProperty(EditorHost.KEY));

        from.setProperty(EditorHost.KEY, "mine");
        shown[0] = new RouteEdge();
        shown[0].setProperty(EditorHost.KEY, "theirs");
        graphChanged(component, from, shown[0]);
        assertEquals("mine", from.getProperty(EditorHost.KEY));
        assertEquals("theirs", shown[0].getProperty(EditorHost.KEY));
    }

    @Test
    public void repainterRepaintsOncePerChange() throws Exception {
        int[] repaints = {0};
        Component component = new Component() {
            public void repaint() {
                repaints[0]++;
            }
        };
        RouteEdge graph = new RouteEdge();
        GraphPoint bend = new RouteGraph(graph, null).addBend(0, 0);
        new Repainter(new RepaintTarget(component)).watch(graph);
        bend.setPosition(5, 5);
        EventQueue.invokeAndWait(() -> { });
        assertEquals(1, repaints[0]);
        graph.setProperty("k", "v");
        EventQueue.invokeAndWait(() -> { });
        assertEquals(2, repaints[0]);
    }

    @Test
    public void reporterReturnsWhatTheTaskThrew() {
        Reporter reporter = new Reporter();
        IllegalArgumentException problem = new IllegalArgumentException();
        assertSame(problem, reporter.run(() -> {
            throw problem;
        }));
        assertNull(reporter.run(() -> { }));
    }

    @Test
    public void trackingViewerKeepsThePreviousView() {
        RouteEdge graph = new RouteEdge();
        LayoutViewer viewer = new LayoutViewer(graph);
        List<ViewHost> heard = new ArrayList<>();
        List<ViewHost> shownThen = new ArrayList<>();
        viewer.addListener(view -> {
            heard.add(view);
            shownThen.add(viewer.getView());
        });
        ViewHost first = view(null, null);
        ViewHost second = view(null, null);
        viewer.setTracking(true);
        graph.setCurrentView(first);
        graph.setCurrentView(second);
        assertEquals(2, heard.size());
        assertSame(second, heard.get(1));
        assertSame(first, shownThen.get(1));
        viewer.setTracking(false);
        graph.setCurrentView(first);
        assertEquals(2, heard.size());
    }

    @Test
    public void ownerSortsContextsByOrder() {
        GraphOwner owner = new GraphOwner();
        for (int order : new int[] {3, 1, 2}) {
            LayoutContext context = new LayoutContext();
            context.setOrder(order);
            owner.add(context);
        }
        int[] orders = owner.contexts().stream().mapToInt(context -> ((LayoutContext) context).getOrder()).toArray();
        assertArrayEquals(new int[] {1, 2, 3}, orders);
    }
}
