// Stand-in for the map-setting SDK's record of the driver that the settings belong to.
package s6;

public class DriverInfoStore {
    public String secId;
    public int appType;
    public String driverPhone;
    public String token;
    public int bizType;
    public String appVersion;

    public void updateInfo(String secId, int appType, String driverPhone, String token, int bizType,
                           String appVersion) {
        this.secId = secId;
        this.appType = appType;
        this.driverPhone = driverPhone;
        this.token = token;
        this.bizType = bizType;
        this.appVersion = appVersion;
    }
}
