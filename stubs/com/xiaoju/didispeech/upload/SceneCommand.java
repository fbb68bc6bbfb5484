// Stand-in for the speech SDK's scene command: the country, command, id and product of the scene
// that recorded the audio.
package com.xiaoju.didispeech.upload;

public class SceneCommand {
    public String mCountry;
    public int mCommand;
    public String mId;
    public String mPid;

    public SceneCommand(String country, int command, String id, String pid) {
        mCountry = country;
        mCommand = command;
        mId = id;
        mPid = pid;
    }
}
