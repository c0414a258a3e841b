/*
 * Declares the data-access interface for DvirAnalysis, adding nothing to EntityQueryDao.
 */
package dvir.dao;

import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirAnalysis;

import dao.EntityQueryDao;

public interface DvirAnalysisDao extends EntityQueryDao<DvirAnalysis> {
}
