package app.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class ConfigRegistryTest {
    private final ConfigRegistry registry = ConfigFactory.getRegistry();

    @Test
    public void defaultsHoldTheTwoRequiredComponents() {
        Map map = registry.defaultConfigs();
        assertEquals(2, map.size());
        assertTrue(map.get(BendHandler.class) instanceof DefaultBendHandler);
        assertTrue(map.get(PathCalculator.class) instanceof DefaultPathCalculator);
    }

    @Test
    public void registerRefusesAConfigWithoutARequiredComponent() {
        assertRefused(PathCalculator.class, "Need PathCalculator instance!");
        assertRefused(BendHandler.class, "Need BendHandler instance!");
        assertFalse(registry.getConfigNames().contains("x"));
    }

    private void assertRefused(Class missing, String message) {
        Map map = registry.defaultConfigs();
        map.remove(missing);
        try {
            registry.registerConfig("x", map);
            fail();
        } catch (IllegalArgumentException ex) {
            assertEquals(message, ex.getMessage());
        }
    }

    @Test
    public void applyConfiguresAndRefreshesOnlyOnChange() {
        List<String> calls = new ArrayList<>();
        fr recorder = configured -> calls.add("configure");
        Map map = registry.defaultConfigs();
        map.put(fr.class, recorder);
        registry.registerConfig("y", map);
        assertSame(recorder, registry.getComponent("y", fr.class));
        assertNull(registry.getComponent("y", DefaultBendHandler.class));
        assertNull(registry.getComponent("zz", fr.class));

        RouteEdge graph = new RouteEdge();
        ConfigFactory factory = new ConfigFactory(graph, null);
        graph.setListener((source, area) -> calls.add(source == factory ? "changed" : "other"));
        registry.applyConfig(factory, "y");
        assertEquals(Arrays.asList("configure", "changed"), calls);
        registry.applyConfig(factory, "y");
        assertEquals(2, calls.size());
        try {
            registry.applyConfig(factory, "zz");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
