/*
 * Declares data access for DvirAnalysisTemp, adding a lookup by header ID that takes the ID as a
 * String.
 */
package dvir.dao;

import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirAnalysisTemp;

import java.util.List;

import dao.EntityQueryDao;

public interface DvirAnalysisTempDao extends EntityQueryDao<DvirAnalysisTemp> {

    List<DvirAnalysisTemp> findByHeaderId(String headerID);
}
