// Stand-in for the speech synthesizer SDK's engine settings; the players only hold a reference.
package com.didi.speechsynthesizer.config;

public class SpeechSynthesizerConfig {
}
