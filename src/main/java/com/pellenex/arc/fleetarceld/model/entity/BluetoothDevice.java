package com.pellenex.arc.fleetarceld.model.entity;

/**
 * A stored ELD device. The one-argument constructor builds a spinner placeholder that carries only
 * a label; toString gives the hardware address handed on to the login screen.
 */
public class BluetoothDevice implements BaseEntity {
    public static final String TABLE_NAME = "BLUETOOTH_DEVICE";

    private Integer btPin;
    private Long id;

    private String hardwareAddress;
    private String label;
    private String name;

    public BluetoothDevice() {
        super();
    }

    public BluetoothDevice(final String label) {
        this.label = label;
    }

    public Integer getBtPin() {
        return btPin;
    }

    public String getHardwareAddress() {
        return hardwareAddress;
    }

    @Override
    public Long getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public void setBtPin(final Integer btPin) {
        this.btPin = btPin;
    }

    public void setHardwareAddress(final String hardwareAddress) {
        this.hardwareAddress = hardwareAddress;
    }

    @Override
    public void setId(final Long id) {
        this.id = id;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public void setName(final String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return hardwareAddress;
    }
}
