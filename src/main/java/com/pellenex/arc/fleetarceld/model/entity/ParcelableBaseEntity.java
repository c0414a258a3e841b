/*
 * Pairs the IBaseEntity id accessors with Android's Parcelable instead of Serializable.
 */
package com.pellenex.arc.fleetarceld.model.entity;

import android.os.Parcelable;

public interface ParcelableBaseEntity extends IBaseEntity, Parcelable {
}
