/*
 * Holds the fields of one speech upload as a plain mutable bean. Each setter stores its value as
 * given, and each getter returns it unchanged, with no validation or copying. Nothing is set at
 * construction, so the string fields start null and the int fields start at zero until they are
 * assigned.
 */
package speech.upload;

/**
 * One speech upload: the recorded file, its encrypted copy, the scene it came from and what the
 * gateway is told about it.
 */
public class UploadRequest {
    private String filePath;
    private String encryptPath;
    private String country;
    private int command;
    private String id;
    /**
     * No range check: any int is kept. The listener's documented codes are 0 for as-is and 1 for
     * encrypt-first, and HttpUploadService.uploadType yields only those two.
     */
    private int uploadType;
    private String extraInfo;
    private String pid;
    private int uploadMode;
    private String ticket;
    private String oids;
    private String businessId;
    private String lang;
    private String sensitiveWords;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getEncryptPath() {
        return encryptPath;
    }

    public void setEncryptPath(String encryptPath) {
        this.encryptPath = encryptPath;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCommand(int command) {
        this.command = command;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getUploadType() {
        return uploadType;
    }

    public void setUploadType(int uploadType) {
        this.uploadType = uploadType;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setUploadMode(int uploadMode) {
        this.uploadMode = uploadMode;
    }

    public String getTicket() {
        return ticket;
    }

    public String getOids() {
        return oids;
    }

    public String getBusinessId() {
        return businessId;
    }

    public String getLang() {
        return lang;
    }

    public String getSensitiveWords() {
        return sensitiveWords;
    }
}
