package speech.upload;

import android.content.Context;

/**
 * The alternate transport: like the HTTP one, but every file is encrypted before it goes.
 */
public class AlternateUploadService extends HttpUploadService {

    public AlternateUploadService(Context context) {
        super(context);
    }

    @Override
    protected int uploadType(int command) {
        return 1;
    }
}
