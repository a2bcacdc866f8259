package app.routing;

import app.routing.aY;
import app.routing.ah;
import app.routing.PathCalculator;
import app.routing.b3;
import app.routing.BendHandler;
import app.routing.d;
import app.routing.dI;
import app.routing.dO;
import app.routing.di;
import app.routing.du;
import app.routing.fS;
import app.routing.fr;
import app.routing.hO;
import app.routing.he;
import app.routing.hx;
import app.routing.kq;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Holds named router configurations. Each one must have a path calculator and a bend handler.
 */
public final class ConfigRegistry {
    private final RouterConfig defaultConfig;
    Map configs;
    Set configNames;
    private static final long stringKey = com.jetbrains.cidr.lang.types.d.a(-8190634940744114071L, -8928574373330781786L,
            null).a(134946127712820L);

    private ConfigRegistry() {
        long key = stringKey ^ 0x7bf5331d4b67L;
        // The default config always has both required components. It is not stored in configs, so
        // it is never listed or removable.
        this.defaultConfig = new RouterConfig("DEFAULT");
        this.defaultConfig.bendHandler = new DefaultBendHandler();
        this.defaultConfig.pathCalculator = new DefaultPathCalculator();
        this.configs = new HashMap();
        // This is a read-only live view of the map's keys, so it tracks later registrations and
        // removals.
        this.configNames = Collections.unmodifiableSet(this.configs.keySet());
    }

    /**
     * Returns a new mutable map holding just the two required components, ready to extend and pass
     * to registerConfig.
     */
    public Map defaultConfigs() {
        long key = stringKey ^ 0x23fd0a71c3b2L;
        Map map = new HashMap();
        try {
            map.put(BendHandler.class, new DefaultBendHandler());
            map.put(PathCalculator.class, new DefaultPathCalculator());
            return map;
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    /**
     * Component types missing from the map become null. A config with the same name is replaced.
     * If a required component is missing, this throws and nothing is stored.
     */
    public void registerConfig(String name, Map map) {
        long key = stringKey ^ 0x439215347d72L;
        RouterConfig config = new RouterConfig(name);
        try {
            config.ahImpl = (ah) map.get(ah.class);
            config.hxImpl = (hx) map.get(hx.class);
            config.hOImpl = (hO) map.get(hO.class);
            config.diImpl = (di) map.get(di.class);
            config.dImpl = (d) map.get(d.class);
            config.pathCalculator = (PathCalculator) map.get(PathCalculator.class);
            config.dOImpl = (dO) map.get(dO.class);
            config.heImpl = (he) map.get(he.class);
            config.dIImpl = (dI) map.get(dI.class);
            config.b3Impl = (b3) map.get(b3.class);
            config.bendHandler = (BendHandler) map.get(BendHandler.class);
            config.aYImpl = (aY) map.get(aY.class);
            config.fSImpl = (fS) map.get(fS.class);
            config.frImpl = (fr) map.get(fr.class);
            config.duImpl = (du) map.get(du.class);
            config.kqImpl = (kq) map.get(kq.class);
            if (config.pathCalculator == null) {
                throw new IllegalArgumentException("Need PathCalculator instance!");
            }
            if (config.bendHandler == null) {
                throw new IllegalArgumentException("Need BendHandler instance!");
            }
            this.configs.put(name, config);
        } catch (IllegalArgumentException e) {
            throw e;
        }
    }

    /**
     * Returns null for an unknown name or an unlisted class. Matching is by exact Class identity,
     * so a subtype's class never matches.
     */
    public Object getComponent(String name, Class cls) {
        long key = stringKey ^ 0x3b5d299116f9L;
        RouterConfig config = (RouterConfig) this.configs.get(name);
        if (config == null) {
            return null;
        }
        if (cls == ah.class) {
            return config.ahImpl;
        }
        if (cls == hx.class) {
            return config.hxImpl;
        }
        if (cls == hO.class) {
            return config.hOImpl;
        }
        if (cls == di.class) {
            return config.diImpl;
        }
        if (cls == d.class) {
            return config.dImpl;
        }
        if (cls == PathCalculator.class) {
            return config.pathCalculator;
        }
        if (cls == dO.class) {
            return config.dOImpl;
        }
        if (cls == he.class) {
            return config.heImpl;
        }
        if (cls == dI.class) {
            return config.dIImpl;
        }
        if (cls == b3.class) {
            return config.b3Impl;
        }
        if (cls == BendHandler.class) {
            return config.bendHandler;
        }
        if (cls == aY.class) {
            return config.aYImpl;
        }
        if (cls == fS.class) {
            return config.fSImpl;
        }
        if (cls == fr.class) {
            return config.frImpl;
        }
        if (cls == du.class) {
            return config.duImpl;
        }
        if (cls == kq.class) {
            return config.kqImpl;
        }
        return null;
    }

    RouterConfig getDefaultConfig() {
        return this.defaultConfig;
    }

    /**
     * An unknown name throws. A config that is already assigned causes no reconfiguration or
     * refresh. frImpl configures the factory before refresh.
     */
    public void applyConfig(ConfigFactory configFactory, String name) {
        RouterConfig config = (RouterConfig) this.configs.get(name);
        if (config == null) {
            throw new IllegalArgumentException();
        }
        if (ConfigFactory.configOf(configFactory) == config) {
            return;
        }
        try {
            ConfigFactory.assignConfig(configFactory, config);
            if (ConfigFactory.configOf(configFactory).frImpl != null) {
                ConfigFactory.configOf(configFactory).frImpl.configure(configFactory);
            }
            configFactory.refresh();
        } catch (IllegalArgumentException e) {
            throw e;
        }
        if (LayoutContext.guard) {
            throw new IllegalArgumentException();
        }
    }

    public Set getConfigNames() {
        return this.configNames;
    }

    /**
     * Removing a name that is not registered has no effect.
     */
    public void removeConfig(String name) {
        this.configs.remove(name);
    }

    ConfigRegistry(RegistryToken token) {
        this();
    }
}
