/*
 * Shows Pois in a RecyclerView, one name per row, and passes the tapped row's localId to
 * onItemClick. Callers fill the list returned by getPois and then notify the adapter themselves.
 * Each bind stores its Pois on the holder, so the click listener set once per holder always reads
 * the row it currently shows.
 */
package ge.contele.contelege.ui.adapter.poi

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import ge.contele.contelege.R
import ge.contele.contelege._refactor.vo.Pois

class PoiAdapter(val context: Context) : RecyclerView.Adapter<PoiAdapter.ViewHolder>() {

    var mContext: Context = context
    private val pois = ArrayList<Pois>()
    var onItemClick: ((String) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_poi, parent, false)
        return ViewHolder(view, context)
    }

    /**
     * Hands out the backing list itself, so edits to it change what the adapter displays after a
     * notify call.
     */
    fun getPois(): ArrayList<Pois> {
        return pois
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val poi = pois[position]
        holder.name.text = poi.name
        // A recycled holder gets its Pois replaced here, so its next click reports the new row.
        holder.poi = poi
    }

    override fun getItemCount(): Int = pois.size

    inner class ViewHolder(val poiView: View, val context: Context) : RecyclerView.ViewHolder(poiView) {

        val name: TextView = poiView.findViewById(R.id.poi_item_name) as TextView
        /**
         * Stays null until onBindViewHolder first fills this holder.
         */
        var poi: Pois? = null

        init {
            // The listener is attached once, when the holder is created, not on every bind.
            poiView.setOnClickListener {
                if (onItemClick != null) {
                    onItemClick?.invoke(poi!!.localId)
                }
            }
        }
    }
}
