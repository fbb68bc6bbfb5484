// Stand-in for the eID SDK's read dispatcher: a read request of type 1 is an NFC read of the
// request's tag.
package idcard.reader;

import callback.ReadRequest;

public class ReadDispatcher {
    public static final int TYPE_NFC = 1;
    public static final int ERROR_READ_TYPE = -13006;

    private static final ReadDispatcher INSTANCE = new ReadDispatcher();

    public static ReadDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(int type, ReadRequest request) {
        if (type != TYPE_NFC || request == null) {
            new IdCardCallback().onFailed(ERROR_READ_TYPE);
            return;
        }
        IsoDepReader.getInstance().readTag(request, request.tag);
    }
}
