package dmc;

/**
 * A message from the server's message centre: its id and its parsed body.
 */
public class DmcMessage<T> {
    public final String msgId;
    public final T msgBody;

    public DmcMessage(String msgId, T msgBody) {
        this.msgId = msgId;
        this.msgBody = msgBody;
    }
}
