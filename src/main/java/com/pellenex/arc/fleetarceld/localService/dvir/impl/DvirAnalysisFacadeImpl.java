/*
 * Records mechanic and driver analyses of a DVIR and reads them back, choosing the temp or synced
 * tables by the header's isTemp flag. Both insert methods first try to swap a temp header for a
 * stored header with the same creation date, vehicle and user. They then link a new temp analysis
 * row to whichever header id results. Finally they advance the header's status and mark it pending
 * sync through DvirHeaderFacade. Both writes hold SyncServiceImpl.SYNC_DVIR_LOCK, and reads try
 * the temp analysis table before the synced one.
 */
package com.pellenex.arc.fleetarceld.localService.dvir.impl;

import app.ui.DateUtils;

import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirAnalysisFacade;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirAnalysisService;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirAnalysisTempService;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirHeaderFacade;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirHeaderService;
import com.pellenex.arc.fleetarceld.localService.sync.impl.SyncServiceImpl;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirAnalysis;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirAnalysisBase;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirAnalysisTemp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeaderBase;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;
import com.pellenex.arc.fleetarceld.model.to.dvir.MechanicAnalysisTO;
import com.pellenex.arc.fleetarceld.model.to.dvir.ValidationAnalysisTO;
import com.pellenex.arc.fleetarceld.model.type.dvir.DvirAnalysisCondition;
import com.pellenex.arc.fleetarceld.model.type.dvir.DvirOwner;
import com.pellenex.arc.fleetarceld.model.type.dvir.DvirStatus;

import mapper.AnalysisCopier;

import app.locator.ServiceRegistry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.util.FileUtil;

public class DvirAnalysisFacadeImpl implements DvirAnalysisFacade {

    private final DvirAnalysisTempService dvirAnalysisTempService;

    private final DvirAnalysisService dvirAnalysisService;

    private DvirHeaderService dvirHeaderService;

    private DvirHeaderFacade dvirHeaderFacade;

    /**
     * Copies the registry's service references once; if a registry field is still null when this
     * runs, the facade keeps that null.
     */
    public DvirAnalysisFacadeImpl() {

        this.dvirAnalysisTempService = ServiceRegistry.dvirAnalysisTempService;

        this.dvirAnalysisService = ServiceRegistry.dvirAnalysisService;

        this.dvirHeaderService = ServiceRegistry.dvirHeaderService;

        this.dvirHeaderFacade = ServiceRegistry.dvirHeaderFacade;
    }

    /**
     * Saves a mechanic's analysis with its signature image and moves the DVIR to
     * VALIDATION_PENDING whatever status it had. The row is inserted before the signature file is
     * written, then updated so the stored path reaches the database; the header update comes last.
     */
    @Override
    public void insertMechanicAnalysis(final MechanicAnalysisTO analysisParam) {

        synchronized (SyncServiceImpl.SYNC_DVIR_LOCK) {
            final DvirAnalysisTemp analysis = new DvirAnalysisTemp();

            analysis.setRemarks(analysisParam.getRemarks());
            analysis.setCondition(analysisParam.getCondition());
            analysis.setName(analysisParam.getName());
            analysis.setDateCreation(DateUtils.currentTimeTruncated());

            // A temp header may already have a stored counterpart, found by the same creation
            // date, vehicle and user. It is given the temp header's status and replaces the DVIR
            // in the transfer object, so the rest of the method works on the stored row.
            if (analysisParam.getDvir().isTemp()) {

                List<Predicate> predicates = new ArrayList<>();

                predicates.add(new Predicate("DATE_CREATION", analysisParam.getDvir().getDateCreation()));
                predicates.add(new Predicate("VEHICLE_ID", analysisParam.getDvir().getVehicleId()));
                predicates.add(new Predicate("USER_ID", analysisParam.getDvir().getUserId()));

                DvirHeaderBase dvirHeader = dvirHeaderService.selectSingle(predicates);

                if (dvirHeader != null) {

                    dvirHeader.setStatus(analysisParam.getDvir().getStatus());

                    analysisParam.setDvir(dvirHeader);
                }
            }

            // Checked again because the lookup above may have replaced the header; a temp header
            // links through the temp id column, a stored one through the header id column.
            if (analysisParam.getDvir().isTemp()) {
                analysis.setDvirHeaderTempId(analysisParam.getDvir().getId());
            } else {
                analysis.setDvirHeaderId(analysisParam.getDvir().getId());
            }

            analysis.setOwner(DvirOwner.MECHANIC.getCode());

            FleetArcELDApplication.database.execute(new Runnable() {
                @Override
                public void run() {

                    dvirAnalysisTempService.insert(analysis);

                    File signatureFile = new File(
                            analysisParam.getSignatureDir(),
                            "mechanic/signature/" + analysis.getSignatureFileName());

                    // The path returned by FileUtil.writeToFile is what gets saved, under
                    // mechanic/signature/ in the caller's signature directory.
                    analysis.setSignaturePath(FileUtil.writeToFile(signatureFile, analysisParam.getSignature()));

                    dvirAnalysisTempService.update(analysis);

                    analysisParam.getDvir().setStatus(DvirStatus.VALIDATION_PENDING.getId());
                    analysisParam.getDvir().setPendingSync(true);

                    dvirHeaderFacade.update(analysisParam.getDvir());
                }
            });
        }
    }

    /**
     * Saves the driver's validation and, when present, the co-driver's, then sets the DVIR status
     * from their conditions; these inserts run directly rather than through database.execute.
     */
    @Override
    public void insertValidationAnalysis(ValidationAnalysisTO to) {

        synchronized (SyncServiceImpl.SYNC_DVIR_LOCK) {

            final DvirAnalysisTemp driverAnalysis = new DvirAnalysisTemp();

            driverAnalysis.setDateCreation(DateUtils.currentTimeTruncated());

            // Same swap as in insertMechanicAnalysis: a stored header matching the temp one's
            // creation date, vehicle and user takes its place.
            if (to.getDvir().isTemp()) {

                List<Predicate> predicates = new ArrayList<>();

                predicates.add(new Predicate("DATE_CREATION", to.getDvir().getDateCreation()));
                predicates.add(new Predicate("VEHICLE_ID", to.getDvir().getVehicleId()));
                predicates.add(new Predicate("USER_ID", to.getDvir().getUserId()));

                DvirHeaderBase dvirHeader = dvirHeaderService.selectSingle(predicates);

                if (dvirHeader != null) {

                    dvirHeader.setStatus(to.getDvir().getStatus());

                    to.setDvir(dvirHeader);
                }
            }

            if (to.getDvir().isTemp()) {
                driverAnalysis.setDvirHeaderTempId(to.getDvir().getId());
            } else {
                driverAnalysis.setDvirHeaderId(to.getDvir().getId());
            }

            driverAnalysis.setOwner(DvirOwner.DRIVER.getCode());
            driverAnalysis.setCondition(to.getDriverCondition());
            driverAnalysis.setUserId(to.getUserId());
            driverAnalysis.setName(to.getName());
            driverAnalysis.setRemarks(to.getRemarks());
            driverAnalysis.setCondition(to.getDriverCondition());

            // Closes the DVIR only when the driver validated the solution and no co-driver
            // condition was given. Example: driver SOLUTION_VALIDATED with a null co-driver
            // condition gives CLOSED. The same driver condition with any co-driver condition, or
            // any other driver condition, gives MECHANIC_PENDING. The driver condition must be
            // non-null, because intValue() unboxes it.
            if (driverAnalysis.getCondition().intValue() == DvirAnalysisCondition.SOLUTION_VALIDATED.getCode()
                    && to.getCoDriverCondition() == null) {
                to.getDvir().setStatus(DvirStatus.CLOSED.getId());
            } else {
                to.getDvir().setStatus(DvirStatus.MECHANIC_PENDING.getId());
            }

            // A co-driver row is added only when both id and condition are set. It starts as a
            // copy of the driver row, keeping its creation date and header link, and overrides
            // user, owner, remarks, name and condition.
            if (to.getCoDriverId() != null && to.getCoDriverCondition() != null) {

                DvirAnalysisTemp coDriverAnalysis = AnalysisCopier.copy(driverAnalysis);

                coDriverAnalysis.setUserId(to.getCoDriverId());
                coDriverAnalysis.setOwner(DvirOwner.CO_DRIVER.getCode());
                coDriverAnalysis.setRemarks(to.getCoDriverRemarks());
                coDriverAnalysis.setName(to.getCoDriverName());
                coDriverAnalysis.setCondition(to.getCoDriverCondition());

                dvirAnalysisTempService.insert(coDriverAnalysis);
            }

            dvirAnalysisTempService.insert(driverAnalysis);

            // The header is saved with the chosen status and pending-sync flag through the facade,
            // which picks the temp or stored table.
            to.getDvir().setPendingSync(true);

            dvirHeaderFacade.update(to.getDvir());
        }
    }

    /**
     * Returns the remarks of one analysis for the owner whose creation date equals the header's,
     * or null. Only the REMARKS column is fetched, limit 1. The synced table is consulted only for
     * a non-temp header, and only when the temp table gave no value.
     */
    @Override
    public String selectInitialRemarks(DvirHeaderBase dvir, DvirOwner owner) {
        String value = null;

        List<String> columns = new ArrayList<>();

        columns.add("REMARKS");

        List<Predicate> predicates = new ArrayList<>();

        predicates.add(new Predicate("DATE_CREATION", dvir.getDateCreation()));
        predicates.add(new Predicate("OWNER", owner));

        if (dvir.isTemp()) {
            predicates.add(new Predicate("DVIR_HEADER_TEMP_ID", dvir.getId()));
        } else {
            predicates.add(new Predicate("DVIR_HEADER_ID", dvir.getId()));
        }

        List<DvirAnalysisTemp> driverAnalysisTempList = dvirAnalysisTempService.select(columns, predicates, 1);

        if (!driverAnalysisTempList.isEmpty()) {
            value = driverAnalysisTempList.get(0).getRemarks();
        }

        if (value == null && !dvir.isTemp()) {

            List<DvirAnalysis> analysisList = dvirAnalysisService.select(columns, predicates, 1);

            if (!analysisList.isEmpty()) {
                value = analysisList.get(0).getRemarks();
            }
        }

        return value;
    }

    /**
     * Returns the row at index 0 after the sort, reading every column of every row that matches
     * owner and header id. Callers must know one exists: if both tables return nothing, get(0)
     * throws IndexOutOfBoundsException.
     */
    @Override
    public DvirAnalysisBase selectAnalysis(DvirHeaderBase dvir, DvirOwner owner) {

        List<Predicate> predicates = new ArrayList<>();

        predicates.add(new Predicate("OWNER", owner));

        if (dvir.isTemp()) {
            predicates.add(new Predicate("DVIR_HEADER_TEMP_ID", dvir.getId()));
        } else {
            predicates.add(new Predicate("DVIR_HEADER_ID", dvir.getId()));
        }

        // A raw List holds either DvirAnalysisTemp or DvirAnalysis rows, so one comparator
        // variable and one return path serve both.
        List analysisList = dvirAnalysisTempService.select(null, predicates, null);

        Comparator comparator;

        // Falls back to synced analyses when no temp ones exist; newest first
        if (analysisList.isEmpty()) {
            analysisList = dvirAnalysisService.select(null, predicates, null);

            comparator = new Comparator<DvirAnalysis>() {

                @Override
                public int compare(DvirAnalysis a1, DvirAnalysis a2) {
                    // Comparing a2 to a1 reverses the natural date order, so the latest date lands
                    // at index 0.
                    return a2.getDateCreation().compareTo(a1.getDateCreation());
                }
            };
        } else {
            comparator = new Comparator<DvirAnalysisTemp>() {

                @Override
                public int compare(DvirAnalysisTemp a1, DvirAnalysisTemp a2) {
                    return a2.getDateCreation().compareTo(a1.getDateCreation());
                }
            };
        }

        Collections.sort(analysisList, comparator);

        return (DvirAnalysisBase) analysisList.get(0);
    }
}
