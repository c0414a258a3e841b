/*
 * Holds a user account: login name and password, personal and license details, phone, and photo
 * and signature locations, each kept as a partition plus a path. Constructors cover an id alone, a
 * username with or without a password, and a username and password without an id. Three derived
 * strings join the name parts, or the id and the username.
 */
package com.pellenex.arc.fleetarceld.model.entity;

import java.util.Date;

public class User implements BaseEntity {
    private static final long serialVersionUID = 1L;

    public static final String TABLE_NAME = "USER";
    /**
     * A reserved user id constant; this class itself never compares against it.
     */
    public static final long UNIDENTIFIED_DRIVER_ID = 1L;

    private Boolean active;

    private Date dateCreation;

    private Long id;

    private Long licenseIssuingStateId;
    private Long phoneCountryId;

    private String email;
    private String firstName;
    private String lastName;
    private String licenseNumber;
    private String password;
    private String phoneNumber;
    private String photoPartition;
    private String photoPath;

    private String signaturePartition;
    private String signaturePath;
    private String username;

    public User() {
        super();
    }

    public User(final Long id) {
        this.id = id;
    }

    /**
     * Delegates with a null password, so only id and username are set.
     */
    public User(final Long id, final String username) {
        this(id, username, null);
    }

    public User(final Long id, final String username, final String password) {
        this.id = id;
        this.username = username;
        this.password = password;
    }

    /**
     * Leaves id null; only username and password are set.
     */
    public User(final String username, final String password) {
        this(null, username, password);
    }

    public Boolean getActive() {
        return active;
    }

    public Date getDateCreation() {
        return dateCreation;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Returns the last name, a comma, a space and the first name: last "L" and first "F" give "L,
     * F". Null parts are concatenated as the text "null".
     */
    public String getFormalName() {
        return getLastName() + ", " + getFirstName();
    }

    @Override
    public Long getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public Long getLicenseIssuingStateId() {
        return licenseIssuingStateId;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    /**
     * Returns the first name and the last name separated by one space, with the same
     * null-as-"null" behavior as getFormalName.
     */
    public String getName() {
        return getFirstName() + " " + getLastName();
    }

    public String getPassword() {
        return password;
    }

    /**
     * getId() + "" already yields a String, so '|' is appended as a character and not added to the
     * id as a number. Id 42 and username "drv" give "42|drv", and a null id gives "null|drv".
     */
    public String getPasswordKey() {
        return getId() + "" + '|' + "" + getUsername();
    }

    public Long getPhoneCountryId() {
        return phoneCountryId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhotoPartition() {
        return photoPartition;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public String getSignaturePartition() {
        return signaturePartition;
    }

    public String getSignaturePath() {
        return signaturePath;
    }

    public String getUsername() {
        return username;
    }

    public void setActive(final Boolean active) {
        this.active = active;
    }

    public void setDateCreation(final Date dateCreation) {
        this.dateCreation = dateCreation;
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public void setFirstName(final String firstName) {
        this.firstName = firstName;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    public void setLastName(final String lastName) {
        this.lastName = lastName;
    }

    public void setLicenseIssuingStateId(final Long licenseIssuingStateId) {
        this.licenseIssuingStateId = licenseIssuingStateId;
    }

    public void setLicenseNumber(final String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public void setPassword(final String password) {
        this.password = password;
    }

    public void setPhoneCountryId(final Long phoneCountryId) {
        this.phoneCountryId = phoneCountryId;
    }

    public void setPhoneNumber(final String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPhotoPartition(final String photoPartition) {
        this.photoPartition = photoPartition;
    }

    public void setPhotoPath(final String photoPath) {
        this.photoPath = photoPath;
    }

    public void setSignaturePartition(final String signaturePartition) {
        this.signaturePartition = signaturePartition;
    }

    public void setSignaturePath(final String signaturePath) {
        this.signaturePath = signaturePath;
    }

    public void setUsername(final String username) {
        this.username = username;
    }
}
