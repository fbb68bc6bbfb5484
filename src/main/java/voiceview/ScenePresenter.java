package voiceview;

/**
 * The voice view's presenter of a scene: it tells its one listener of its items' changes.
 */
public interface ScenePresenter {
    void setPresenterListener(PresenterListener listener);

    boolean isDestroyed();

    interface PresenterListener {
        void onStateChanged(PresenterItem item, int code);

        void onShow(PresenterItem item);

        void onHide(PresenterItem item);

        void onDestroy(PresenterItem item);
    }
}
