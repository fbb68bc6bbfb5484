package navi.route;

/**
 * Extra details of a road-snapping result.
 */
public class AttachExtraInfo {
}
