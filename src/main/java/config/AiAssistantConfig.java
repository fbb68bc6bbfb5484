package config;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * The AI assistant's settings, from the remote switch "hh_ai_assistant_config".
 */
public final class AiAssistantConfig {
    private static final String SWITCH = "hh_ai_assistant_config";
    private static final int DEFAULT_HISTORY_MAX_NUM = 20;

    private AiAssistantConfig() {
    }

    /** How many earlier messages the chat loads. */
    public static int getHistoryMaxNum() {
        Number num = Apollo.getToggle(SWITCH).getExperiment().getParam("history_max_num", (Number) DEFAULT_HISTORY_MAX_NUM);
        return num.intValue() > 0 ? num.intValue() : DEFAULT_HISTORY_MAX_NUM;
    }
}
