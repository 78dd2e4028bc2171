/*
 * Declares how points of interest are read from local storage: by page offset, by id or by search
 * term, each with a nullable result.
 */
package ge.contele.contelege.repository.local.poi

import ge.contele.contelege._refactor.vo.Pois

object PoiLocal {

    interface Load {

        fun loadPois(
                offset: Int
        ): List<Pois>?

        fun loadPoiById(
                poiId: String
        ): Pois?

        fun findBySearchTerm(
                term: String
        ): List<Pois>?

    }

}
