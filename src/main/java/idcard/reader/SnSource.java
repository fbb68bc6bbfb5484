package idcard.reader;

/**
 * Where a terminal's serial number comes from.
 */
public interface SnSource {
    String getSn() throws Exception;
}
