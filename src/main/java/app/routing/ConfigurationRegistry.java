package app.routing;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * configurationNames is a read-only live view of the map's keys, so additions and removals appear
 * in it without fetching it again.
 */
public final class ConfigurationRegistry {
   private final Configuration defaultConfiguration;
   Map configurations;
   Set configurationNames;

   /**
    * Returns a new, empty mutable map for the caller to fill with part-class-to-part entries
    * before passing it to addConfiguration.
    */
   public Map createMap() {
      return new HashMap();
   }

   /**
    * An existing entry with the same name is replaced. Nodes already using the old configuration
    * keep it, because they hold the object, not the name.
    */
   public void addConfiguration(String name, Map config) {
      Configuration configuration = createConfiguration(name, config);
      this.configurations.put(name, configuration);
   }

   // Part types are resolved by class name on first use and cached in RouteBuffer.
   public Object getConfigurationPart(String key, Class type) {
      // An unknown key yields null here rather than an exception. Types are compared by identity
      // with each cached Class, so a subtype or any unlisted class gets null.
      Configuration configuration = (Configuration) this.configurations.get(key);
      if (configuration == null) {
         return null;
      } else if (type == (RouteBuffer.painterClass == null
            ? (RouteBuffer.painterClass = RouteBuffer.loadClass("app.routing.ke")) : RouteBuffer.painterClass)) {
         return configuration.painter;
      } else if (type == (RouteBuffer.labelerClass == null
            ? (RouteBuffer.labelerClass = RouteBuffer.loadClass("app.routing.kj")) : RouteBuffer.labelerClass)) {
         return configuration.nodeLabeler;
      } else if (type == (RouteBuffer.nodeLabelModelClass == null
            ? (RouteBuffer.nodeLabelModelClass = RouteBuffer.loadClass("app.routing.kW")) : RouteBuffer.nodeLabelModelClass)) {
         return configuration.nodeLabelModel;
      } else if (type == (RouteBuffer.nodeStyleClass == null
            ? (RouteBuffer.nodeStyleClass = RouteBuffer.loadClass("app.routing.gU")) : RouteBuffer.nodeStyleClass)) {
         return configuration.nodeStyle;
      } else if (type == (RouteBuffer.nodeBoundsClass == null
            ? (RouteBuffer.nodeBoundsClass = RouteBuffer.loadClass("app.routing.b6")) : RouteBuffer.nodeBoundsClass)) {
         return configuration.nodeBounds;
      } else if (type == (RouteBuffer.nodeLayoutClass == null
            ? (RouteBuffer.nodeLayoutClass = RouteBuffer.loadClass("app.routing.gH")) : RouteBuffer.nodeLayoutClass)) {
         return configuration.nodeLayout;
      } else if (type == (RouteBuffer.nodeShapeClass == null
            ? (RouteBuffer.nodeShapeClass = RouteBuffer.loadClass("app.routing.b1")) : RouteBuffer.nodeShapeClass)) {
         return configuration.nodeShape;
      } else if (type == (RouteBuffer.nodeDecoratorClass == null
            ? (RouteBuffer.nodeDecoratorClass = RouteBuffer.loadClass("app.routing.fF")) : RouteBuffer.nodeDecoratorClass)) {
         return configuration.nodeDecorator;
      } else if (type == (RouteBuffer.edgeLabelClass == null
            ? (RouteBuffer.edgeLabelClass = RouteBuffer.loadClass("app.routing.gR")) : RouteBuffer.edgeLabelClass)) {
         return configuration.edgeLabel;
      } else if (type == (RouteBuffer.portStyleClass == null
            ? (RouteBuffer.portStyleClass = RouteBuffer.loadClass("app.routing.c7")) : RouteBuffer.portStyleClass)) {
         return configuration.portStyle;
      } else if (type == (RouteBuffer.nodeTypeClass == null
            ? (RouteBuffer.nodeTypeClass = RouteBuffer.loadClass("app.routing.fJ")) : RouteBuffer.nodeTypeClass)) {
         return configuration.nodeType;
      } else if (type == (RouteBuffer.labelPlacerClass == null
            ? (RouteBuffer.labelPlacerClass = RouteBuffer.loadClass("b.b.a.x")) : RouteBuffer.labelPlacerClass)) {
         return configuration.labelPlacer;
      } else if (type == (RouteBuffer.edgeLayoutClass == null
            ? (RouteBuffer.edgeLayoutClass = RouteBuffer.loadClass("app.routing.W")) : RouteBuffer.edgeLayoutClass)) {
         return configuration.edgeLayout;
      } else if (type == (RouteBuffer.layouterClass == null
            ? (RouteBuffer.layouterClass = RouteBuffer.loadClass("app.routing.e_")) : RouteBuffer.layouterClass)) {
         return configuration.layouter;
      } else if (type == (RouteBuffer.edgeStyleClass == null
            ? (RouteBuffer.edgeStyleClass = RouteBuffer.loadClass("app.routing.eP")) : RouteBuffer.edgeStyleClass)) {
         return configuration.edgeStyle;
      } else if (type == (RouteBuffer.byteClass == null
            ? (RouteBuffer.byteClass = RouteBuffer.loadClass("app.routing.u")) : RouteBuffer.byteClass)) {
         return configuration.byteProperty;
      } else {
         return type == (RouteBuffer.portLocatorClass == null
               ? (RouteBuffer.portLocatorClass = RouteBuffer.loadClass("app.routing.gp"))
               : RouteBuffer.portLocatorClass) ? configuration.portLocator : null;
      }
   }

   /**
    * Created once in the constructor and never put in the map, so its name does not appear in
    * getConfigurationNames.
    */
   Configuration getDefaultConfiguration() {
      return this.defaultConfiguration;
   }

   /**
    * An unknown name is an error here, unlike in getConfigurationPart. Names must match exactly.
    */
   Configuration findConfiguration(String name) {
      Configuration configuration = (Configuration) this.configurations.get(name);
      if (configuration == null) {
         throw new IllegalArgumentException(
               (new StringBuffer()).append("Given configuration for GenericNodeRealizer does not exist: \"").append(name)
                     .append("\"").toString());
      } else {
         return configuration;
      }
   }

   /**
    * Throws for an unknown name before the node is touched. Layout and revalidation run only when
    * the node's configuration object actually changes, so setting the same name again does
    * nothing.
    */
   public void setConfiguration(RouteBuffer node, String name) {
      Configuration configuration = this.findConfiguration(name);
      if (node.configuration != configuration) {
         node.configuration = configuration;
         applyConfiguration(node);
      }

   }

   public Set getConfigurationNames() {
      return this.configurationNames;
   }

   /**
    * Nodes that already hold this configuration keep using it.
    */
   public void removeConfiguration(String configurationName) {
      this.configurations.remove(configurationName);
   }

   /**
    * The layouter runs first, when present, so the invalidate and revalidate that follow see the
    * laid-out node.
    */
   static void applyConfiguration(RouteBuffer node) {
      e_ layouter = node.configuration.layouter;
      if (layouter != null) {
         layouter.layout(node);
      }

      node.invalidate();
      node.revalidate();
   }

   /**
    * The configuration built here is never registered, so it stays private to this node and is
    * absent from getConfigurationNames.
    */
   static void applyNewConfiguration(RouteBuffer node, String configuration, Map configurationParts) {
      node.configuration = createConfiguration(configuration, configurationParts);
      applyConfiguration(node);
   }

   /**
    * Each part is fetched by its exact Class key. A missing entry leaves the field null, extra
    * keys are ignored, and a value of the wrong type throws ClassCastException.
    */
   private static Configuration createConfiguration(String configuration, Map configurationParts) {
      Configuration configurationImpl = new Configuration(configuration);
      configurationImpl.painter = (ke) configurationParts.get(
            RouteBuffer.painterClass == null ? (RouteBuffer.painterClass = RouteBuffer.loadClass("app.routing.ke"))
                  : RouteBuffer.painterClass);
      configurationImpl.nodeLabeler = (kj) configurationParts.get(
            RouteBuffer.labelerClass == null ? (RouteBuffer.labelerClass = RouteBuffer.loadClass("app.routing.kj"))
                  : RouteBuffer.labelerClass);
      configurationImpl.nodeLabelModel = (kW) configurationParts.get(
            RouteBuffer.nodeLabelModelClass == null ? (RouteBuffer.nodeLabelModelClass = RouteBuffer.loadClass("app.routing.kW"))
                  : RouteBuffer.nodeLabelModelClass);
      configurationImpl.nodeStyle = (gU) configurationParts.get(
            RouteBuffer.nodeStyleClass == null ? (RouteBuffer.nodeStyleClass = RouteBuffer.loadClass("app.routing.gU"))
                  : RouteBuffer.nodeStyleClass);
      configurationImpl.nodeBounds = (b6) configurationParts
            .get(RouteBuffer.nodeBoundsClass == null ? (RouteBuffer.nodeBoundsClass = RouteBuffer.loadClass("app.routing.b6"))
                  : RouteBuffer.nodeBoundsClass);
      configurationImpl.nodeLayout = (gH) configurationParts
            .get(RouteBuffer.nodeLayoutClass == null ? (RouteBuffer.nodeLayoutClass = RouteBuffer.loadClass("app.routing.gH"))
                  : RouteBuffer.nodeLayoutClass);
      configurationImpl.nodeShape = (b1) configurationParts
            .get(RouteBuffer.nodeShapeClass == null ? (RouteBuffer.nodeShapeClass = RouteBuffer.loadClass("app.routing.b1"))
                  : RouteBuffer.nodeShapeClass);
      configurationImpl.nodeDecorator = (fF) configurationParts.get(
            RouteBuffer.nodeDecoratorClass == null ? (RouteBuffer.nodeDecoratorClass = RouteBuffer.loadClass("app.routing.fF"))
                  : RouteBuffer.nodeDecoratorClass);
      configurationImpl.edgeLabel = (gR) configurationParts
            .get(RouteBuffer.edgeLabelClass == null ? (RouteBuffer.edgeLabelClass = RouteBuffer.loadClass("app.routing.gR"))
                  : RouteBuffer.edgeLabelClass);
      configurationImpl.portStyle = (c7) configurationParts.get(
            RouteBuffer.portStyleClass == null ? (RouteBuffer.portStyleClass = RouteBuffer.loadClass("app.routing.c7"))
                  : RouteBuffer.portStyleClass);
      configurationImpl.nodeType = (fJ) configurationParts.get(
            RouteBuffer.nodeTypeClass == null ? (RouteBuffer.nodeTypeClass = RouteBuffer.loadClass("app.routing.fJ"))
                  : RouteBuffer.nodeTypeClass);
      configurationImpl.labelPlacer = (b.b.a.x) configurationParts
            .get(RouteBuffer.labelPlacerClass == null ? (RouteBuffer.labelPlacerClass = RouteBuffer.loadClass("b.b.a.x"))
                  : RouteBuffer.labelPlacerClass);
      configurationImpl.edgeLayout = (W) configurationParts
            .get(RouteBuffer.edgeLayoutClass == null ? (RouteBuffer.edgeLayoutClass = RouteBuffer.loadClass("app.routing.W"))
                  : RouteBuffer.edgeLayoutClass);
      configurationImpl.layouter = (e_) configurationParts
            .get(RouteBuffer.layouterClass == null ? (RouteBuffer.layouterClass = RouteBuffer.loadClass("app.routing.e_"))
                  : RouteBuffer.layouterClass);
      configurationImpl.edgeStyle = (eP) configurationParts
            .get(RouteBuffer.edgeStyleClass == null ? (RouteBuffer.edgeStyleClass = RouteBuffer.loadClass("app.routing.eP"))
                  : RouteBuffer.edgeStyleClass);
      configurationImpl.byteProperty = (u) configurationParts
            .get(RouteBuffer.byteClass == null ? (RouteBuffer.byteClass = RouteBuffer.loadClass("app.routing.u"))
                  : RouteBuffer.byteClass);
      configurationImpl.portLocator = (gp) configurationParts
            .get(RouteBuffer.portLocatorClass == null ? (RouteBuffer.portLocatorClass = RouteBuffer.loadClass("app.routing.gp"))
                  : RouteBuffer.portLocatorClass);
      return configurationImpl;
   }

   /**
    * The name view wraps the map's keySet, so the map must exist before it is created.
    */
   private ConfigurationRegistry() {
      this.defaultConfiguration = new Configuration("DEFAULT");
      this.configurations = new HashMap();
      this.configurationNames = Collections.unmodifiableSet(this.configurations.keySet());
   }

   /**
    * Builds the same state as the private constructor.
    */
   ConfigurationRegistry(Marker marker) {
      this();
   }

   private static final long decryptionKey = com.jetbrains.cidr.lang.types.d
         .a(8820829877888968729L, -8070859374502089296L, null).a(149491696160718L);
}
