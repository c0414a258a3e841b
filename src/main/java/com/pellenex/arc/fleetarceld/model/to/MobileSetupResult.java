/*
 * Plain result object carrying four String values, three Integer values and a debug flag, with a
 * getter and setter per field and no logic.
 */
package com.pellenex.arc.fleetarceld.model.to;

public class MobileSetupResult {

    private String eldProvider;

    private String identifier;

    /**
     * The two maxEventUpload values are independent boxed Integers; each stays null until set, so
     * unboxing one that was never set throws a NullPointerException.
     */
    private Integer maxEventUploadMobileNetwork;

    private Integer maxEventUploadWiFi;

    private String portal;

    /**
     * Boxed like the other counts, so null means it was never set.
     */
    private Integer qtyDaysSync;

    private String registrationId;

    /**
     * Primitive, so it defaults to false instead of null, and its getter uses the isDebugMode
     * form.
     */
    private boolean debugMode;

    public String getEldProvider() {
        return this.eldProvider;
    }

    public String getIdentifier() {
        return (this.identifier);
    }

    public Integer getMaxEventUploadMobileNetwork() {
        return this.maxEventUploadMobileNetwork;
    }

    public Integer getMaxEventUploadWiFi() {
        return this.maxEventUploadWiFi;
    }

    public String getPortal() {
        return (this.portal);
    }

    public Integer getQtyDaysSync() {
        return this.qtyDaysSync;
    }

    public String getRegistrationId() {
        return (this.registrationId);
    }

    public boolean isDebugMode() {
        return (this.debugMode);
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setEldProvider(String eldProvider) {
        this.eldProvider = eldProvider;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setMaxEventUploadMobileNetwork(Integer maxEventUploadMobileNetwork) {
        this.maxEventUploadMobileNetwork = maxEventUploadMobileNetwork;
    }

    public void setMaxEventUploadWiFi(Integer maxEventUploadWiFi) {
        this.maxEventUploadWiFi = maxEventUploadWiFi;
    }

    public void setPortal(String portal) {
        this.portal = portal;
    }

    public void setQtyDaysSync(Integer qtyDaysSync) {
        this.qtyDaysSync = qtyDaysSync;
    }

    public void setRegistrationId(String registrationId) {
        this.registrationId = registrationId;
    }
}
