// Stand-in for the speech synthesizer SDK's listener: the engine's events for one text, in order.
package com.didi.speechsynthesizer;

import com.didi.speechsynthesizer.publicutility.SpeechError;

public interface SpeechSynthesizerListener {
    void onStartWorking(SpeechSynthesizer synthesizer);

    void onNewDataArrive(SpeechSynthesizer synthesizer, byte[] data, boolean isLast);

    void onSynthesizeFinish(SpeechSynthesizer synthesizer);

    void onSpeechStart(SpeechSynthesizer synthesizer);

    void onSpeechProgressChanged(SpeechSynthesizer synthesizer, byte[] data, int len);

    void onSpeechPause(SpeechSynthesizer synthesizer);

    void onSpeechResume(SpeechSynthesizer synthesizer);

    void onSpeechFinish(SpeechSynthesizer synthesizer);

    void onCancel(SpeechSynthesizer synthesizer);

    void onError(SpeechSynthesizer synthesizer, SpeechError error);
}
