/*
 * Tracks a recording's state as bits in one int, where each FLAG_ constant is a distinct power of
 * two from 0x01 to 0x80, so any mix can be held at once. The named is/set/clear methods wrap
 * hasFlag, addFlags and clearFlags; ENABLED has no named methods and STARTED has no named clear,
 * so those go through the generic methods or the field. Nothing here orders the transitions or
 * rejects combinations such as started and finished together.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder;

public class RecordFlags {
    public static final int FLAG_ENABLED = 0x01;
    public static final int FLAG_STARTED = 0x02;
    public static final int FLAG_UPLOADING = 0x04;
    public static final int FLAG_CANCELLED = 0x08;
    public static final int FLAG_SAVED = 0x10;
    public static final int FLAG_PAUSED = 0x20;
    public static final int FLAG_FINISHED = 0x40;
    public static final int FLAG_ERROR = 0x80;
    public static final String MODULE_NAME = "audio_record_control_module";

    /**
     * Public and starts at 0, meaning no flag is set; callers may read or overwrite it directly.
     */
    public int flags;

    public boolean isStarted() {
        return hasFlag(FLAG_STARTED);
    }

    public void setStarted() {
        addFlags(FLAG_STARTED);
    }

    public boolean isUploading() {
        return hasFlag(FLAG_UPLOADING);
    }

    public void setUploading() {
        addFlags(FLAG_UPLOADING);
    }

    public void clearUploading() {
        clearFlags(FLAG_UPLOADING);
    }

    public boolean isCancelled() {
        return hasFlag(FLAG_CANCELLED);
    }

    public void setCancelled() {
        addFlags(FLAG_CANCELLED);
    }

    public void clearCancelled() {
        clearFlags(FLAG_CANCELLED);
    }

    public boolean isSaved() {
        return hasFlag(FLAG_SAVED);
    }

    public void setSaved() {
        addFlags(FLAG_SAVED);
    }

    public void clearSaved() {
        clearFlags(FLAG_SAVED);
    }

    public boolean isPaused() {
        return hasFlag(FLAG_PAUSED);
    }

    public void setPaused() {
        addFlags(FLAG_PAUSED);
    }

    public void clearPaused() {
        clearFlags(FLAG_PAUSED);
    }

    public boolean isFinished() {
        return hasFlag(FLAG_FINISHED);
    }

    public void setFinished() {
        addFlags(FLAG_FINISHED);
    }

    public void clearFinished() {
        clearFlags(FLAG_FINISHED);
    }

    public boolean isError() {
        return hasFlag(FLAG_ERROR);
    }

    public void setError() {
        addFlags(FLAG_ERROR);
    }

    public void clearError() {
        clearFlags(FLAG_ERROR);
    }

    /**
     * With several bits in the mask, this is true if any one of them is set: hasFlag(FLAG_STARTED
     * | FLAG_PAUSED) with flags 0x02 returns true, and a mask of 0 always returns false.
     */
    public final boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }

    public final void addFlags(int flag) {
        // OR makes repeated adds harmless; adding FLAG_SAVED to 0x12 leaves 0x12.
        flags |= flag;
    }

    public final void clearFlags(int flag) {
        // Example: flags 0x26 with clearFlags(0x20) becomes 0x06; clearing a bit that is not set
        // changes nothing.
        flags &= ~flag;
    }
}
