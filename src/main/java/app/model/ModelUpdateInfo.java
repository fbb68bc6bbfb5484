/*
 * Holds one model update entry that Gson fills from JSON through the @SerializedName keys, with a
 * getter and setter for each field. The front and back files each carry a file name, download URL
 * and MD5. Country, version and a force-update flag sit alongside them.
 */
package app.model;

import com.google.gson.annotations.SerializedName;

public class ModelUpdateInfo
{
    @SerializedName("country")
    private String country;

    /**
     * Gson leaves this false when the key is missing from the JSON.
     */
    @SerializedName("forceUpdate")
    private boolean forceUpdate;

    @SerializedName("version")
    private String version;

    /**
     * fileFront, urlFront and md5Front describe one file and the Back fields another; each is null
     * when the JSON omits its key.
     */
    @SerializedName("fileFront")
    private String fileFront;

    @SerializedName("fileBack")
    private String fileBack;

    @SerializedName("urlFront")
    private String urlFront;

    @SerializedName("urlBack")
    private String urlBack;

    @SerializedName("md5Front")
    private String md5Front;

    @SerializedName("md5Back")
    private String md5Back;

    public String getCountry()
    {
        return country;
    }

    public void setCountry(String country)
    {
        this.country = country;
    }

    public boolean isForceUpdate()
    {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate)
    {
        this.forceUpdate = forceUpdate;
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    public String getFileFront()
    {
        return fileFront;
    }

    public void setFileFront(String fileFront)
    {
        this.fileFront = fileFront;
    }

    public String getFileBack()
    {
        return fileBack;
    }

    public void setFileBack(String fileBack)
    {
        this.fileBack = fileBack;
    }

    public String getUrlFront()
    {
        return urlFront;
    }

    public void setUrlFront(String urlFront)
    {
        this.urlFront = urlFront;
    }

    public String getUrlBack()
    {
        return urlBack;
    }

    public void setUrlBack(String urlBack)
    {
        this.urlBack = urlBack;
    }

    public String getMd5Front()
    {
        return md5Front;
    }

    public void setMd5Front(String md5Front)
    {
        this.md5Front = md5Front;
    }

    public String getMd5Back()
    {
        return md5Back;
    }

    public void setMd5Back(String md5Back)
    {
        this.md5Back = md5Back;
    }

    @Override
    public String toString()
    {
        // Prints all nine fields under the label TTSModelFileEntity, with version placed after
        // fileBack rather than in declaration order; a null field shows as 'null' inside the
        // quotes.
        return "TTSModelFileEntity{" +
                "country='" + country + '\'' +
                ", forceUpdate=" + forceUpdate +
                ", fileFront='" + fileFront + '\'' +
                ", fileBack='" + fileBack + '\'' +
                ", version='" + version + '\'' +
                ", urlFront='" + urlFront + '\'' +
                ", urlBack='" + urlBack + '\'' +
                ", md5Front='" + md5Front + '\'' +
                ", md5Back='" + md5Back + '\'' +
                '}';
    }
}
