// Stand-in for the map SDK's display options of an overlay.
package options;

public class DisplayOptions {
}
