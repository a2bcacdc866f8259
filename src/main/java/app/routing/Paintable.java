package app.routing;

import java.awt.Graphics2D;
import java.awt.Rectangle;

interface Paintable {
    void paint(Graphics2D g);

    Rectangle getBounds();
}
