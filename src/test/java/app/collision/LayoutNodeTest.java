/*
 * Checks how layout nodes sort and how they collide, overlap and fit beside each other. Every node
 * comes from node(), a 10 by 10 item at the given x and y, so each expected result follows from
 * the positions alone. Sorting uses x only, and two nodes with the same x compare as 0 whatever
 * their y.
 */
package app.collision;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class LayoutNodeTest {

    /**
     * Width and height are always 10, so a centre x of 0 spans -5..5 and a left edge x of 0 spans
     * 0..10.
     */
    private static LayoutNode node(double x, double y) {
        return new LayoutNode(new LayoutItem(x, y, 10, 10));
    }

    @Test
    public void nodesSortByX() {
        LayoutNode a = node(5, 0);
        LayoutNode b = node(1, 9);
        LayoutNode c = node(3, 0);
        List<LayoutNode> nodes = new ArrayList<>(Arrays.asList(a, b, c));
        Collections.sort(nodes);
        assertEquals(Arrays.asList(b, c, a), nodes);
        assertEquals(0, node(1, 0).compareTo(node(1, 50)));
    }

    @Test
    public void collisionOverlapAndPlacement() {
        // x as left edge: a gap of 2, so they collide only when level > 1
        assertFalse(node(0, 0).collidesWith(node(12, 0), 1));
        assertTrue(node(0, 0).collidesWith(node(12, 0), 1.5));
        assertTrue(node(12, 0).collidesWith(node(0, 0), 1.5));
        // x as centre; touching edges do not count
        assertTrue(node(0, 0).overlaps(node(8, 0)));
        assertFalse(node(0, 0).overlaps(node(10, 0)));
        assertFalse(node(0, 0).overlaps(node(0, 10)));
        assertTrue(node(0, 0).canPlaceBeside(node(8, 0)));
        assertTrue(node(0, 0).canPlaceBeside(node(15, 0)));
        assertFalse(node(0, 0).canPlaceBeside(node(40, 0)));
    }
}
