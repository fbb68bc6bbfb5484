// Stand-in for the voice input SDK's speech recogniser: no speech engine runs here, so it hears
// the words that a run plays to it (hear) and hands them to each listener that is listening.
package voice;

import java.util.concurrent.CopyOnWriteArrayList;

public final class VoiceRecognizer {
    private static final VoiceRecognizer INSTANCE = new VoiceRecognizer();
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();

    private VoiceRecognizer() {
    }

    public static VoiceRecognizer getInstance() {
        return INSTANCE;
    }

    public void startListening(Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public void stopListening(Listener listener) {
        listeners.remove(listener);
    }

    /** Words heard, on the caller's thread. */
    public void hear(String words) {
        for (Listener listener : listeners) {
            listener.onWordsHeard(words);
        }
    }

    public interface Listener {
        void onWordsHeard(String words);
    }
}
