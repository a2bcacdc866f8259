package app.routing;

import java.awt.BasicStroke;
import java.awt.Stroke;

final class Strokes {
    static final Stroke HANDLE = new BasicStroke(1f);
}
