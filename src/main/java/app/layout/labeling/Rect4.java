package app.layout.labeling;

/**
 * Rectangle given by the coordinates of its lower and upper corner.
 */
final class Rect4 {
    //the lower x-coordinate of the rectangle.
    double minX;
    //the lower y-coordinate of the rectangle.
    double minY;
    //the upper x-coordinate of the rectangle.
    double maxX;
    //the upper y-coordinate of the rectangle.
    double maxY;

    /**
     * Creates a new instance of Rect4.
     */
    public Rect4(double minX, double minY, double maxX, double maxY) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
    }
}
