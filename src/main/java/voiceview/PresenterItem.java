package voiceview;

/**
 * One item the voice view presents, by id.
 */
public class PresenterItem {
    public final String id;

    public PresenterItem(String id) {
        this.id = id;
    }
}
