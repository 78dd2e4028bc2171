/*
 * Reads points of interest through PoiModel, either one page at a time by offset or filtered by a
 * search term.
 */
package ge.contele.contelege.repository.local.poi

import ge.contele.contelege._refactor.model.PoiModel
import ge.contele.contelege._refactor.vo.Pois

class LoadPoiRepository : PoiLocal.Load {

    private val poiModel = PoiModel()

    override fun loadPois(offset: Int): List<Pois>? {
        return poiModel.getMore(offset, null)
    }

    /**
     * The given id may be either a local or a remote id.
     */
    override fun loadPoiById(poiId: String): Pois? {
        return poiModel.getByLocalOrRemoteId(poiId)
    }

    override fun findBySearchTerm(term: String): List<Pois>? {
        // A search always starts at offset zero.
        return poiModel.getMore(0, term)
    }

}
