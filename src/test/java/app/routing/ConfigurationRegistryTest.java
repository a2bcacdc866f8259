package app.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Map;
import org.junit.Test;

public class ConfigurationRegistryTest {
    @Test
    public void partsByClassAndLayoutOnlyOnChange() {
        ConfigurationRegistry registry = RouteBuffer.getRegistry();
        StringBuilder log = new StringBuilder();
        ke painter = new ke() {
        };
        u bytePart = new u() {
            public byte getByte(LayoutContext context) {
                return 0;
            }

            public void setByte(LayoutContext context, byte value) {
            }
        };
        Map parts = registry.createMap();
        parts.put(ke.class, painter);
        parts.put(u.class, bytePart);
        parts.put(e_.class, (e_) node -> log.append("layout "));
        registry.addConfiguration("n", parts);
        assertSame(painter, registry.getConfigurationPart("n", ke.class));
        assertSame(bytePart, registry.getConfigurationPart("n", u.class));

        RouteBuffer buffer = new RouteBuffer() {
            void invalidate() {
                log.append("invalidate ");
            }

            void revalidate() {
                log.append("revalidate");
            }
        };
        registry.setConfiguration(buffer, "n");
        assertEquals("layout invalidate revalidate", log.toString());
        assertSame(registry.findConfiguration("n"), buffer.configuration);
        registry.setConfiguration(buffer, "n");
        assertEquals("layout invalidate revalidate", log.toString());
        try {
            registry.setConfiguration(buffer, "zz");
            fail();
        } catch (IllegalArgumentException ex) {
            assertTrue(ex.getMessage().endsWith("\"zz\""));
        }
    }
}
