package idcard.reader;

import android.os.Build;

/**
 * The device's hardware serial as the system reports it ("unknown" where it is withheld).
 */
public class SerialProvider {

    @SuppressWarnings("deprecation")
    public static String getSerial() {
        return Build.SERIAL;
    }
}
