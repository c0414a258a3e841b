/*
 * Reads temp DVIR analysis rows, either those of one temp header or all rows a DAO query returns,
 * grouped into one upload object per header id.
 */
package com.pellenex.arc.fleetarceld.localService.dvir.impl;

import com.pellenex.arc.fleetarceld.FleetArcELDApplication;
import com.pellenex.arc.fleetarceld.localService.dvir.DvirAnalysisTempService;
import com.pellenex.arc.fleetarceld.localService.impl.BaseServiceImpl;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirAnalysisTemp;
import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeaderTemp;
import com.pellenex.arc.fleetarceld.model.persistence.Predicate;
import com.pellenex.arc.fleetarceld.model.to.dvir.DvirAnalysisUploadTO;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dvir.dao.DvirAnalysisTempDao;

import app.util.FileUtil;

public class DvirAnalysisTempServiceImpl extends BaseServiceImpl<DvirAnalysisTemp, DvirAnalysisTempDao> implements DvirAnalysisTempService {

    public DvirAnalysisTempServiceImpl() {
        super(FleetArcELDApplication.database.dvirAnalysisTempDao());
    }

    @Override
    public List<DvirAnalysisTemp> selectByDvir(DvirHeaderTemp dvir) {
        // The second argument orders the rows by their ID column.
        return select(Collections.singletonList(new Predicate("DVIR_HEADER_TEMP_ID", dvir.getId())), "ID");
    }

    /**
     * Each header id gets one DvirAnalysisUploadTO whose list keeps the DAO's row order; the
     * result is the HashMap's values view, with no set order between headers.
     */
    @Override
    public Collection<DvirAnalysisUploadTO> selectDvirAnalysesToUpload() {
        Map<Long, DvirAnalysisUploadTO> dvirAnalysesMap = new HashMap<>();

        List<DvirAnalysisTemp> dvirAnalyses = dao.findByHeaderId(FileUtil.appVersion);

        // Groups the analyses by their header id
        for (DvirAnalysisTemp dvirAnalysis : dvirAnalyses) {

            // The first row of a header creates its upload object and list, and later rows of that
            // header are appended. A null header id is also a valid key, collecting such rows
            // together.
            if (dvirAnalysesMap.get(dvirAnalysis.getDvirHeaderId()) == null) {
                DvirAnalysisUploadTO dvirAnalysisUploadTO = new DvirAnalysisUploadTO();

                List<DvirAnalysisTemp> dvirAnalysisList = new ArrayList<>();
                dvirAnalysisList.add(dvirAnalysis);

                dvirAnalysisUploadTO.setAnalyses(dvirAnalysisList);

                dvirAnalysesMap.put(dvirAnalysis.getDvirHeaderId(), dvirAnalysisUploadTO);
            } else {
                dvirAnalysesMap.get(dvirAnalysis.getDvirHeaderId()).getAnalyses().add(dvirAnalysis);
            }
        }

        return dvirAnalysesMap.values();
    }
}
