package app.collision;

/**
 * One item placed on the map (a label or a marker box): its position and size in pixels.
 */
public class LayoutItem {
    private final double x;
    private final double y;
    private final double width;
    private final double height;

    public LayoutItem(double x, double y, double width, double height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }
}
