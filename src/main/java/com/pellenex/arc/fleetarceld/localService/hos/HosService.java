/*
 * Declares building a list of per-day HOS graph entries from a request.
 */
package com.pellenex.arc.fleetarceld.localService.hos;

import com.pellenex.arc.fleetarceld.model.to.event.GenerateHosTO;

import hos.HosDay;

import java.util.List;

public interface HosService
{
    List<HosDay> generateHos (GenerateHosTO to);
}
