/*
 * Download status codes: NO_INIT is -1, then SUCCESS 0 up to REQUEST_ERROR 4.
 */
package status;

import base.BaseStatus;

public interface DownloadStatus extends BaseStatus {
    int NO_INIT = -1;

    int SUCCESS = 0;
    int FAIL = SUCCESS + 1;

    int STOP = FAIL + 1;

    int NEUTRAL = STOP + 1;

    int REQUEST_ERROR = NEUTRAL + 1;
}
