package mapper;

import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirAnalysisTemp;

/**
 * Copies a temp DVIR analysis into a new row: every field but the id, so the copy shares the
 * header link, creation date, condition and texts and gets its own id on insert.
 */
public class AnalysisCopier {

    public static DvirAnalysisTemp copy(DvirAnalysisTemp analysis) {
        DvirAnalysisTemp copy = new DvirAnalysisTemp();
        copy.setRemarks(analysis.getRemarks());
        copy.setName(analysis.getName());
        copy.setDateCreation(analysis.getDateCreation());
        copy.setOwner(analysis.getOwner());
        copy.setCondition(analysis.getCondition());
        copy.setDvirHeaderId(analysis.getDvirHeaderId());
        copy.setDvirHeaderTempId(analysis.getDvirHeaderTempId());
        copy.setUserId(analysis.getUserId());
        copy.setSignaturePath(analysis.getSignaturePath());
        copy.setErrorOrigin(analysis.getErrorOrigin());
        copy.setErrorMsg(analysis.getErrorMsg());
        copy.setErrorVersion(analysis.getErrorVersion());
        return copy;
    }
}
