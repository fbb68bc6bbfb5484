package dmc;

/**
 * A message from the server's message centre: its type and its parsed body.
 */
public class DmcMessage<T> {
    public final int msgType;
    public final T msgBody;

    public DmcMessage(int msgType, T msgBody) {
        this.msgType = msgType;
        this.msgBody = msgBody;
    }
}
