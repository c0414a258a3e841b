package app.bluetooth;

import java.util.Date;

/**
 * Content of the FMCSA data transfer request sent to the device. transferMethod is 1 for web
 * service and 2 for email (see DataTransferParamTransferMethod.valueOf).
 */
public class DataTransferRequest {

	public Long accountId;
	public Long userId;
	public Date dateCreation;
	public String outputFileComment;
	public int transferMethod;
	public String ccNotEncrypted;
}
