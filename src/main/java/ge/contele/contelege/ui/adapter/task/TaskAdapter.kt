/*
 * Shows tasks as rows in a RecyclerView, one item_task row per entry in tasks. onCreateViewHolder
 * inflates a row, and its ViewHolder caches the three text views. onBindViewHolder fills those
 * views from the task at that position and stores the task on the holder, so a row click reports
 * that task's localId through onItemClick.
 */
package ge.contele.contelege.ui.adapter.task

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import ge.contele.contelege.R
import ge.contele.contelege.newmodels.Task

import java.text.SimpleDateFormat

class TaskAdapter(val context: Context) : RecyclerView.Adapter<TaskAdapter.ViewHolder>() {

    /**
     * Receives the clicked task's localId; while it is null, row clicks do nothing.
     */
    var onItemClick: ((String) -> Unit)? = null

    /**
     * Backing list read by position; nothing here notifies the adapter when it changes.
     */
    val tasks = ArrayList<Task>()

    var mContext = context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.item_task, parent, false)
        return ViewHolder(view, context)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val task = tasks[position]
        // A null poi clears the customer text, so a recycled holder drops its earlier
        // name.
        holder.customer.text = task.poi?.name ?: ""

        // Formats as hours and minutes on a 24-hour clock, e.g. 14:05, which is shown only when
        // withTime is set; otherwise the without_hour string is shown.
        var time = SimpleDateFormat("HH:mm").format(task.time)
        holder.time.text = if (task.withTime) time else mContext.getString(R.string.without_hour)

        holder.description.text = task.observation

        holder.task = task
    }

    override fun getItemCount() = tasks.size

    inner class ViewHolder(var taskView: View, val context: Context) : RecyclerView.ViewHolder(taskView) {
        var task: Task? = null

        val customer: TextView = taskView.findViewById(R.id.task_item_customer)
        val time: TextView = taskView.findViewById(R.id.task_item_time)
        val description: TextView = taskView.findViewById(R.id.task_item_description)

        init {
            taskView.setOnClickListener {
                onItemClick?.invoke(task!!.localId)
            }
        }
    }
}
