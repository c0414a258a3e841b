/*
 * Copies the two allowance flags from an AccountUser at construction and exposes them read-only,
 * since there are no setters. Later changes to that AccountUser do not show here.
 */
package com.pellenex.arc.fleetarceld.model.to;

import com.pellenex.arc.fleetarceld.model.entity.AccountUser;

import java.io.Serializable;

public class SpecialConditionsTO implements Serializable {

	private Boolean allowPersonalUse;
	private Boolean allowYardMoves;

	public SpecialConditionsTO(AccountUser accountUser) {
		this.allowPersonalUse = accountUser.getAllowPersonalUse();
		this.allowYardMoves = accountUser.getAllowYardMoves();
	}

	public Boolean getAllowPersonalUse() {
		return allowPersonalUse;
	}

	public Boolean getAllowYardMoves() {
		return allowYardMoves;
	}

}
