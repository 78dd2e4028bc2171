/*
 * Lists refund types in a RecyclerView, showing each one's value, and passes the tapped RefundType
 * to onItemClick. Callers fill the list from getRefundTypes and notify the adapter. Each bind
 * stores the RefundType on its holder, so the listener set once at creation reports the row now
 * shown.
 */
package ge.contele.contelege.ui.adapter.refund

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import ge.contele.contelege.R
import ge.contele.contelege.entity.refunds.RefundType

class RefundTypeAdapter(val context: Context) : RecyclerView.Adapter<RefundTypeAdapter.ViewHolder>() {

    var mContext: Context = context
    private val refundTypes = ArrayList<RefundType>()
    var onItemClick: ((RefundType?) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_refund_type, parent, false)
        return ViewHolder(view, context)
    }

    /**
     * Returns the live backing list rather than a copy, so callers add or remove items directly.
     */
    fun getRefundTypes(): ArrayList<RefundType> {
        return refundTypes
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val refundType = refundTypes[position]
        holder.description.text = refundType.value
        // Rebinding overwrites this, which keeps a recycled holder's click in step with its
        // current row.
        holder.refundType = refundType
    }

    override fun getItemCount(): Int = refundTypes.size

    inner class ViewHolder(val refundTypeView: View, val context: Context) : RecyclerView.ViewHolder(refundTypeView) {

        val description: TextView = refundTypeView.findViewById(R.id.refund_type_item_description) as TextView
        /**
         * Null before the first bind, and a click at that moment passes that null on.
         */
        var refundType: RefundType? = null

        init {
            refundTypeView.setOnClickListener {
                if (onItemClick != null) {
                    // The RefundType is passed as it stands, with no non-null check.
                    onItemClick?.invoke(refundType)
                }
            }
        }
    }
}
