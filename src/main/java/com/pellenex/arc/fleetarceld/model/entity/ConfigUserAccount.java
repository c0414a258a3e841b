/*
 * Holds per-user, per-account configuration: a shipping document, up to three trailer numbers and
 * a flag for updated config settings. Its one derived value joins the trailer numbers into a
 * single space-separated string.
 */
package com.pellenex.arc.fleetarceld.model.entity;

public class ConfigUserAccount implements BaseEntity {
    public static final String TABLE_NAME = "CONFIG_USER_ACCOUNT";

    private Long id;

    private Long accountId;
    private Long userId;

    private String shippingDocument;
    private String trailerNumber1;
    private String trailerNumber2;
    private String trailerNumber3;

    private Boolean configSettingsUpdated;

    public Long getAccountId() {
        return accountId;
    }

    /**
     * Appends each non-null trailer number in the order 1, 2, 3, and puts a space before a number
     * only when something is already in the builder. With trailer 1 "T1", trailer 2 null and
     * trailer 3 "T3", the result is "T1 T3".
     */
    public String getAllTrailerNumbers() {
        String trailerNumbers = null;
        final StringBuilder trailerNumbersBuilder = new StringBuilder();

        if (getTrailerNumber1() != null) {
            trailerNumbersBuilder.append(getTrailerNumber1());
        }

        if (getTrailerNumber2() != null) {
            // The builder length, not the previous field, decides the separator. An empty trailer
            // 1 adds no text, so a trailer 2 of "B" gives "B" with no leading space. A trailer 1
            // of "A" with an empty trailer 2 gives "A " with a trailing space.
            if (trailerNumbersBuilder.length() > 0) {
                trailerNumbersBuilder.append(" ");
            }
            trailerNumbersBuilder.append(getTrailerNumber2());
        }

        if (getTrailerNumber3() != null) {
            if (trailerNumbersBuilder.length() > 0) {
                trailerNumbersBuilder.append(" ");
            }
            trailerNumbersBuilder.append(getTrailerNumber3());
        }

        // When nothing was appended, because all three are null or empty, the method returns null
        // rather than an empty string.
        if (trailerNumbersBuilder.length() > 0) {
            trailerNumbers = trailerNumbersBuilder.toString();
        }

        return trailerNumbers;
    }

    public Boolean getConfigSettingsUpdated() {
        return configSettingsUpdated;
    }

    @Override
    public Long getId() {
        return id;
    }

    public String getShippingDocument() {
        return shippingDocument;
    }

    public String getTrailerNumber1() {
        return trailerNumber1;
    }

    public String getTrailerNumber2() {
        return trailerNumber2;
    }

    public String getTrailerNumber3() {
        return trailerNumber3;
    }

    public Long getUserId() {
        return userId;
    }

    public void setAccountId(final Long accountId) {
        this.accountId = accountId;
    }

    public void setConfigSettingsUpdated(final Boolean configSettingsUpdated) {
        this.configSettingsUpdated = configSettingsUpdated;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    public void setShippingDocument(final String shippingDocument) {
        this.shippingDocument = shippingDocument;
    }

    public void setTrailerNumber1(final String trailerNumber1) {
        this.trailerNumber1 = trailerNumber1;
    }

    public void setTrailerNumber2(final String trailerNumber2) {
        this.trailerNumber2 = trailerNumber2;
    }

    public void setTrailerNumber3(final String trailerNumber3) {
        this.trailerNumber3 = trailerNumber3;
    }

    public void setUserId(final Long userId) {
        this.userId = userId;
    }
}
