package routemodel;

/**
 * Details of the drive so far.
 */
public class DriveInfo {
}
