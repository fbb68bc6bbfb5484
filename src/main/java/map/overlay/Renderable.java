/*
 * Empty marker interface with no methods. Projection extends it.
 */
package map.overlay;

public interface Renderable {


}
