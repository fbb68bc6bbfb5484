/*
 * Checks the arithmetic of the AnchorLayout companion, which places an anchor given as fractions
 * beside, above or below a main element, taking the four numbers passed after the anchor. anchor()
 * builds an input with only x and y set.
 */
package layout;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnchorLayoutTest {

    private static Anchor anchor(float x, float y) {
        Anchor a = new Anchor();
        a.setX(x);
        a.setY(y);
        return a;
    }

    @Test
    public void anchorsBesideTheMainElement() {
        AnchorLayout.Companion layout = AnchorLayout.Companion;
        // Worked case: x 0.25 comes back as -1.5 on the left and 1.5 on the right, and y 0.5
        // becomes 1.
        Anchor left = layout.placeLeft(anchor(0.25f, 0.5f), 100, 80, 50, 20);
        assertEquals(-1.5f, left.getX(), 1e-6f);
        assertEquals(1f, left.getY(), 1e-6f);
        assertEquals(1.5f, layout.placeRight(anchor(0.25f, 0.5f), 100, 80, 50, 20).getX(), 1e-6f);
        // an anchor on the main element's top edge, or a main element without height
        assertEquals(0f, layout.placeLeft(anchor(0.25f, 0f), 100, 80, 50, 20).getY(), 1e-6f);
        // With the second number at 0, y 0.5 comes back unchanged, where 80 turned it into 1.
        assertEquals(0.5f, layout.placeRight(anchor(0.25f, 0.5f), 100, 0, 50, 20).getY(), 1e-6f);
        assertEquals(-2.2f, layout.placeAbove(anchor(0.5f, 0.5f), 100, 80, 50, 20).getY(), 1e-6f);
        assertEquals(3f, layout.placeBelow(anchor(0.5f, 0.5f), 100, 80, 50, 20).getY(), 1e-6f);
        // With x at 1.5, outside the 0 to 1 range of the other cases, y must be exactly 0, so the
        // delta is zero.
        assertEquals(0f, layout.placeBelow(anchor(1.5f, 0.5f), 100, 80, 50, 20).getY(), 0f);
    }
}
