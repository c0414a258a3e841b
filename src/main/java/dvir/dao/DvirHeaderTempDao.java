/*
 * Query DAO for DvirHeaderTemp entities, adding a findByKey lookup that returns a list.
 */
package dvir.dao;

import com.pellenex.arc.fleetarceld.model.entity.dvir.DvirHeaderTemp;

import dao.EntityQueryDao;

import java.util.List;

public interface DvirHeaderTempDao extends EntityQueryDao<DvirHeaderTemp> {
  List<DvirHeaderTemp> findByKey(String key);
}
