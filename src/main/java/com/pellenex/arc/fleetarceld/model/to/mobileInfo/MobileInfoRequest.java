/*
 * Only setters are defined, so the five strings can be read back only through the fields, not
 * through accessors. Each setter stores its argument unchanged, and unset fields stay null.
 */
package com.pellenex.arc.fleetarceld.model.to.mobileInfo;

/**
 * The phone's description, registered once to get the mobile info id.
 */
public class MobileInfoRequest {

    private String appVersion;
    private String osName;
    private String osVersion;
    private String model;
    private String phoneId;

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setOsName(String osName) {
        this.osName = osName;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }
}
