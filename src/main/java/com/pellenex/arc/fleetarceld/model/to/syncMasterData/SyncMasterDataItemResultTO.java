/*
 * Pairs a list of entities of one type with a Date; SyncMasterDataResultTO keeps one such result
 * per kind of master data, and both fields stay null until set.
 */
package com.pellenex.arc.fleetarceld.model.to.syncMasterData;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class SyncMasterDataItemResultTO<T> implements Serializable {
	private Date dateVersion;

	private List<T> entities;

	public Date getDateVersion() {
		return dateVersion;
	}

	public List<T> getEntities() {
		return entities;
	}

	public void setDateVersion(Date dateVersion) {
		this.dateVersion = dateVersion;
	}

	public void setEntities(List<T> entities) {
		this.entities = entities;
	}
}
