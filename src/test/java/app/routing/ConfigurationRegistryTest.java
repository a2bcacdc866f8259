package app.routing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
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

    @Test
    public void everyPartTypeIsResolvedAndPairedWithItsField() throws Exception {
        ConfigurationRegistry registry = RouteBuffer.getRegistry();
        Class[] types = {ke.class, kj.class, kW.class, gU.class, b6.class, gH.class, b1.class, fF.class, gR.class,
                c7.class, fJ.class, b.b.a.x.class, W.class, e_.class, eP.class, u.class, gp.class};
        InvocationHandler none = new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                return null;
            }
        };
        Map parts = registry.createMap();
        for (int i = 0; i < types.length; i++) {
            parts.put(types[i], Proxy.newProxyInstance(types[i].getClassLoader(), new Class[] {types[i]}, none));
        }
        registry.addConfiguration("all", parts);
        for (Field cache : RouteBuffer.class.getDeclaredFields()) {
            if (cache.getType() == Class.class) {
                cache.set(null, null);
            }
        }
        for (int i = 0; i < types.length; i++) {
            assertSame(parts.get(types[i]), registry.getConfigurationPart("all", types[i]));
        }
    }
}
