package app.bluetooth;

import app.protocol.Parameter;

import java.util.List;

/**
 * Receives the values that the device returned for a list of parameter ids; the list is empty when
 * the device did not answer.
 */
public interface TransferListCallback {

	void onValuesReceived(List<Parameter> parameters);
}
