/*
 * Describes one voice model file by name, time range, local path, size, weight, URL and MD5, with
 * equality and hashing decided by dataPath alone.
 */
package app.model;

public class VoiceModelFile
{
    public String voiceName;
    public long startTime;
    public long endTime;
    public String dataPath;
    public long fileSize;
    public int weight;
    public String url;
    public String md5;

    /**
     * url and fileSize are not constructor arguments; they stay null and 0 until setUrl and
     * setFileSize are called.
     */
    public VoiceModelFile(String voiceName, long startTime, long endTime, String dataPath, String md5, int weight)
    {
        this.voiceName = voiceName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.dataPath = dataPath;
        this.weight = weight;
        this.md5 = md5;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public void setFileSize(long fileSize)
    {
        this.fileSize = fileSize;
    }

    @Override
    public boolean equals(Object o)
    {
        // Files with the same dataPath are equal whatever their name, MD5 or other fields; any
        // other type falls to Object.equals, which returns false here.
        if (o instanceof VoiceModelFile) {
            VoiceModelFile aim = (VoiceModelFile) o;
            return dataPath.equals(aim.dataPath);
        }
        return super.equals(o);
    }

    @Override
    public int hashCode()
    {
        // Equal files share a dataPath, so they hash alike.
        return dataPath == null ? 0 : dataPath.hashCode();
    }

    @Override
    public String toString()
    {
        return "TTSModelFileEntity{" +
                "voiceName='" + voiceName + '\'' +
                ", dataPath='" + dataPath + '\'' +
                ", md5='" + md5 + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
