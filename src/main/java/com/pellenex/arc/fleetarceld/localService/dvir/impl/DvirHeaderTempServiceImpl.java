/*
 * Stores temp DVIR headers and builds a complete new DVIR in one call. That call writes the
 * header, the driver and optional co-driver analyses, the tractor part, up to three trailer
 * inspection parts, and their components. Every child row is linked to the id returned by the
 * header insert, and components get their part id before they are written. Headers to upload are
 * listed through a DAO query.
 */
package com.pellenex.arc.fleetarceld.localService.dvir.impl;

import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirAnalysisTempService;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirHeaderTempService;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirInspPartTempCompService;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirInspectionPartTempService;
import com.pellenex.arc.fleetarceld.localService.impl.BaseServiceImpl;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeaderTemp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirInspPartTempComp;
import com.pellenex.arc.fleetarceld.model.to.dvir.DvirCreateTO;
import com.pellenex.arc.fleetarceld.model.type.dvir.DvirOwner;
import com.pellenex.arc.fleetarceld.model.type.dvir.DvirVehiclePart;

import java.util.List;

import dvir.dao.DvirHeaderTempDao;

import app.locator.ServiceRegistry;

import app.util.FileUtil;

public class DvirHeaderTempServiceImpl extends BaseServiceImpl<DvirHeaderTemp, DvirHeaderTempDao> implements DvirHeaderTempService {

    private DvirAnalysisTempService dvirAnalysisTempService;

    private DvirInspectionPartTempService dvirInspPartTempService;

    private DvirInspPartTempCompService dvirInspPartTempCompService;

    /**
     * The three helper services are read from ServiceRegistry here, so they must be registered
     * before this service is built.
     */
    public DvirHeaderTempServiceImpl() {
        super(FleetArcELDApplication.database.dvirHeaderTempDao());

        this.dvirAnalysisTempService = ServiceRegistry.dvirAnalysisTempService;
        this.dvirInspPartTempService = ServiceRegistry.dvirInspPartTempService;
        this.dvirInspPartTempCompService = ServiceRegistry.dvirInspPartTempCompService;
    }

    @Override
    public List<DvirHeaderTemp> selectDvirsToUpload() {
        return dao.findByKey(FileUtil.appVersion);
    }

    @Override
    public void create(final DvirCreateTO param) {

        // All inserts run inside one Runnable given to the database's execute method, in the order
        // header, analyses, parts, components.
        FleetArcELDApplication.database.execute(new Runnable() {

            @Override
            public void run() {
                // The header goes first because the id its insert returns is the foreign key every
                // following row needs.
                Long headerId = insert(param.getHeader());

                // The owner codes are set here, overriding whatever the caller put on the
                // analyses.
                param.getAnalysis().setOwner(DvirOwner.DRIVER.getCode());
                param.getAnalysis().setDvirHeaderTempId(headerId);

                dvirAnalysisTempService.insert(param.getAnalysis());

                if (param.getCoDriverAnalysis() != null) {
                    param.getCoDriverAnalysis().setOwner(DvirOwner.CO_DRIVER.getCode());
                    param.getCoDriverAnalysis().setDvirHeaderTempId(headerId);

                    dvirAnalysisTempService.insert(param.getCoDriverAnalysis());
                }

                param.getTractorPart().setDvirHeaderTempId(headerId);
                // The tractor is always part 1 and keeps the vehicle part code the caller set,
                // while trailers are forced to TRAILER.
                param.getTractorPart().setPartOrder(1);

                Long tractorPartId = dvirInspPartTempService.insert(param.getTractorPart());

                for (DvirInspPartTempComp component : param.getTractorComponents()) {
                    component.setPartId(tractorPartId);
                }

                // Trailers are numbered after the tractor, skipping absent ones
                int partOrder = 2;

                // Example: with trailers 1 and 3 present and trailer 2 absent, trailer 1 gets
                // order 2, the counter rises to 3, and trailer 3 gets 3. With all three present
                // the orders are 2, 3 and 4.
                if (param.getTrailer1Part() != null) {
                    param.getTrailer1Part().setVehiclePart(DvirVehiclePart.TRAILER.getCode());
                    param.getTrailer1Part().setDvirHeaderTempId(headerId);
                    param.getTrailer1Part().setPartOrder(partOrder);

                    Long trailer1PartId = dvirInspPartTempService.insert(param.getTrailer1Part());

                    // Part ids are only assigned to components here; the component rows are
                    // written after all parts exist.
                    for (DvirInspPartTempComp component : param.getTrailer1Components()) {
                        component.setPartId(trailer1PartId);
                    }

                    partOrder++;
                }

                if (param.getTrailer2Part() != null) {
                    param.getTrailer2Part().setVehiclePart(DvirVehiclePart.TRAILER.getCode());
                    param.getTrailer2Part().setDvirHeaderTempId(headerId);
                    param.getTrailer2Part().setPartOrder(partOrder++);

                    Long trailer2PartId = dvirInspPartTempService.insert(param.getTrailer2Part());

                    for (DvirInspPartTempComp component : param.getTrailer2Components()) {
                        component.setPartId(trailer2PartId);
                    }
                }

                if (param.getTrailer3Part() != null) {
                    param.getTrailer3Part().setVehiclePart(DvirVehiclePart.TRAILER.getCode());
                    param.getTrailer3Part().setDvirHeaderTempId(headerId);
                    param.getTrailer3Part().setPartOrder(partOrder);

                    Long trailer3PartId = dvirInspPartTempService.insert(param.getTrailer3Part());

                    for (DvirInspPartTempComp component : param.getTrailer3Components()) {
                        component.setPartId(trailer3PartId);
                    }
                }

                // Each components list is read even when its trailer part is null, so the caller
                // must supply non-null lists for all four; insertOrUpdate receives them as arrays.
                dvirInspPartTempCompService.insertOrUpdate(param.getTractorComponents().toArray(new DvirInspPartTempComp[]{}));
                dvirInspPartTempCompService.insertOrUpdate(param.getTrailer1Components().toArray(new DvirInspPartTempComp[]{}));
                dvirInspPartTempCompService.insertOrUpdate(param.getTrailer2Components().toArray(new DvirInspPartTempComp[]{}));
                dvirInspPartTempCompService.insertOrUpdate(param.getTrailer3Components().toArray(new DvirInspPartTempComp[]{}));
            }
        });
    }
}
