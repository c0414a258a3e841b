/*
 * Holds a vehicle record: account id, active and eldEnabled flags, power unit number, and the vin
 * and vinEcm strings, with one formatting helper for the vin.
 */
package com.pellenex.arc.fleetarceld.model.entity;

public class Vehicle implements BaseEntity {
    public static final String TABLE_NAME = "VEHICLE";

    private Boolean active;
    private Boolean eldEnabled;

    private Long accountId;
    private Long id;

    private String powerUnitNumber;
    private String vin;
    private String vinEcm;

    public Vehicle() {
        super();
    }

    /**
     * Sets only the id; every other field stays null until it is set.
     */
    public Vehicle(final Long id) {
        this.id = id;
    }

    public Long getAccountId() {
        return accountId;
    }

    public Boolean getActive() {
        return active;
    }

    public Boolean getEldEnabled() {
        return eldEnabled;
    }

    /**
     * Only Boolean.TRUE prefixes a single "-" to the vin; false or null returns the vin unchanged.
     * A vin of "1AB" becomes "-1AB", and a null vin with true becomes the text "-null".
     */
    public String getFormattedVin(final Boolean showHyphens) {
        String vinToReturn;

        // The null check comes first so that a null argument does not fail when it is unboxed.
        if (showHyphens != null && showHyphens) {
            vinToReturn = "-" + getVin();
        } else {
            vinToReturn = getVin();
        }

        return vinToReturn;
    }

    @Override
    public Long getId() {
        return id;
    }

    public String getPowerUnitNumber() {
        return powerUnitNumber;
    }

    public String getVin() {
        return vin;
    }

    public String getVinEcm() {
        return vinEcm;
    }

    public void setAccountId(final Long accountId) {
        this.accountId = accountId;
    }

    public void setActive(final Boolean active) {
        this.active = active;
    }

    public void setEldEnabled(final Boolean eldEnabled) {
        this.eldEnabled = eldEnabled;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    public void setPowerUnitNumber(final String powerUnitNumber) {
        this.powerUnitNumber = powerUnitNumber;
    }

    public void setVin(final String vin) {
        this.vin = vin;
    }

    public void setVinEcm(final String vinEcm) {
        this.vinEcm = vinEcm;
    }
}
