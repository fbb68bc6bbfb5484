package scene;

/**
 * The voice assistant's scene control: how a scene tells its controller it has ended.
 */
public class SceneController {

    public interface SceneCallback {
        void onSceneEnd(String sceneId);
    }
}
