/*
 * Holds the z-index, clickable and visible settings, which default to 0, true and true. The fields
 * are public. Each setter returns this, typed as OverlayOptions, so calls can be chained.
 */
package map.overlay;

public abstract class OverlayOptions {

    public int zIndex = 0;
    public boolean clickable = true;
    public boolean visible = true;

    public OverlayOptions setClickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getZIndex() {
        return zIndex;
    }

    public OverlayOptions setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public boolean isClickable() {
        return clickable;
    }

    public OverlayOptions setZIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }
}
