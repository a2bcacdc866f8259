package app.routing;

/**
 * Reads and writes one byte stored for each layout context.
 */
public interface u {
   byte getByte(LayoutContext layoutContext);

   void setByte(LayoutContext layoutContext, byte b);
}
