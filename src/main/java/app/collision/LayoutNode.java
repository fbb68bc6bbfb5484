/*
 * Wraps a LayoutItem so nodes can be sorted left to right by x and tested pairwise for overlap.
 * Each test reads position and size fresh from the wrapped items, so moving an item changes later
 * results.
 */
package app.collision;

/**
 * 布局节点
 */
public class LayoutNode implements Comparable<LayoutNode> {
    public LayoutItem record;

    public LayoutNode mHitTarget = null;
    public boolean mIsFixed = false;

    public LayoutNode(LayoutItem target) {
        this.record = target;
    }

    public final double xOf(LayoutItem item) {
        return item.getX();
    }

    public final double yOf(LayoutItem item) {
        return item.getY();
    }

    public LayoutItem getRecord() {
        return record;
    }

    /**
     * Orders by x only, ascending; nodes with equal x compare as 0 whatever their y.
     */
    @Override
    public int compareTo(LayoutNode other) {
        LayoutItem otherItem = other.getRecord();
        double ox = xOf(this.record);
        double tx = xOf(otherItem);
        if (ox < tx) return -1;
        if (ox > tx) return 1;
        return 0;
    }

    /**
     * Treats x as a left edge but y as a centre: the x gap subtracts the width of whichever item
     * lies further left. With ax 0, aw 10, bx 15 and level 3, dx is 5, and 5 minus 6 is negative,
     * so the x test passes.
     */
    public boolean collidesWith(LayoutNode other, double level) {
        LayoutItem otherItem = other.getRecord();
        double ax = xOf(record);
        double ay = yOf(record);
        double aw = record.getWidth();
        double ah = record.getHeight();
        double bx = xOf(otherItem);
        double by = yOf(otherItem);
        double bw = otherItem.getWidth();
        double bh = otherItem.getHeight();
        double dx = ax < bx ? Math.abs(ax - bx) - aw : Math.abs(ax - bx) - bw;
        double dy = Math.abs(ay - by) - ((ah + bh) / 2.0);
        return ((dx - level * 2) < 0) && ((dy - level * 2) < 0);
    }

    /**
     * Treats both x and y as centres; widths 10 and 10 at x 0 and 8 give dx of 8 minus 10, so x
     * overlaps.
     */
    public boolean overlaps(LayoutNode other) {
        LayoutItem otherItem = other.getRecord();
        double ax = xOf(record);
        double ay = yOf(record);
        double bx = xOf(otherItem);
        double by = yOf(otherItem);
        double dx = Math.abs(ax - bx) - (otherItem.getWidth() + record.getWidth()) / 2f;
        double dy = Math.abs(ay - by) - (otherItem.getHeight() + record.getHeight()) / 2f;

        return dx < 0 && dy < 0;
    }

    public boolean canPlaceBeside(LayoutNode other) {
        LayoutItem otherItem = other.getRecord();
        double ax = xOf(record);
        double ay = yOf(record);
        double bx = xOf(otherItem);
        double by = yOf(otherItem);
        double dx = Math.abs(ax - bx) - (otherItem.getWidth() + record.getWidth()) / 2f;
        double dy = Math.abs(ay - by) - (otherItem.getHeight() + record.getHeight()) / 2f;
        if (dx < 0 && dy < 0) return true;
        // If the plain overlap test fails, it is repeated with the other item's x moved left by
        // this item's width.
        double dx2 = Math.abs(ax - (bx - record.getWidth())) - (otherItem.getWidth() + record.getWidth()) / 2f;
        double dy2 = Math.abs(ay - by) - (otherItem.getHeight() + record.getHeight()) / 2f;
        return dx2 < 0 && dy2 < 0;
    }
}
