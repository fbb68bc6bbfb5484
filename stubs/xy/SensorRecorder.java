// Stand-in for the navigation engine's sensor recorder: it keeps the latest rows in memory.
package xy;

import java.util.ArrayList;
import java.util.List;

public class SensorRecorder {
    public static final int MAX_ROWS = 1000;
    private static final SensorRecorder INSTANCE = new SensorRecorder();

    /** One recorded sample: values, channel type and time. */
    public static class Row {
        public final float x;
        public final float y;
        public final float z;
        public final int type;
        public final long time;

        Row(float x, float y, float z, int type, long time) {
            this.x = x;
            this.y = y;
            this.z = z;
            this.type = type;
            this.time = time;
        }
    }

    private final List<Row> rows = new ArrayList<>();

    public static SensorRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void record(float x, float y, float z, int type, long time) {
        if (rows.size() == MAX_ROWS) {
            rows.remove(0);
        }
        rows.add(new Row(x, y, z, type, time));
    }

    public synchronized List<Row> getRows() {
        return new ArrayList<>(rows);
    }
}
