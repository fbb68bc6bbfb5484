/*
 * Plain holder of public, mutable fields for one attach result: the raw, attached and origin
 * positions, segment and point indices, shape offset, direction, velocity, accuracy, times and a
 * validity flag.
 */
package navi.route;

import com.didi.map.outer.model.LatLng;

public class NavAttachResult {
    public LatLng attached;
    public float direction;
    public boolean isValidAttach;
    public long localTime;
    public LatLng location;
    public float locationAccuracy;
    public LatLng originPoint;
    public int orignalPrePointIndex;
    public int prePointIndex;
    public long preProcessTime;
    public int segmentIndex;
    public double shapeOffset;
    public long timeStamp;
    public float velocity;

    /**
     * Prints all fourteen fields on one line under the label NavigationAttachResult, which differs
     * from the class name; a null position prints as null.
     */
    public String toString() {
        return "NavigationAttachResult{isValidAttach=" + this.isValidAttach + ", location=" + this.location + ", attached=" + this.attached + ", originPoint=" + this.originPoint + ", segmentIndex=" + this.segmentIndex + ", shapeOffset=" + this.shapeOffset + ", prePointIndex=" + this.prePointIndex + ", orignalPrePointIndex=" + this.orignalPrePointIndex + ", direction=" + this.direction + ", velocity=" + this.velocity + ", localTime=" + this.localTime + ", preProcessTime=" + this.preProcessTime + ", locationAccuracy=" + this.locationAccuracy + ", timeStamp=" + this.timeStamp + '}';
    }
}
