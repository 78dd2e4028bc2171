/*
 * Shows the tasks for one chosen day and returns the tapped task's id to the calling screen as the
 * activity result. The selected day lives in cal; the previous and next arrows and the date picker
 * change it, redraw the date label and reload the list. loadTasks asks the presenter for stored
 * tasks synchronously, while a pull-to-refresh asks it to fetch tasks for cal when online. The
 * fetched tasks come back through updateUi, which refills the adapter and stops the refresh
 * spinner.
 */
package ge.contele.contelege.ui.screen.task

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.android.datetimepicker.date.DatePickerDialog

import ge.contele.contelege.R
import ge.contele.contelege.base.ui.MVPBaseActivity
import ge.contele.contelege.entity.pattern.Pattern
import ge.contele.contelege.interactor.task.GetTasksInteractor
import ge.contele.contelege.newmodels.Task
import ge.contele.contelege.presenter.task.TaskPresenter
import ge.contele.contelege.repository.api.task.GetTasksRepository
import ge.contele.contelege.repository.local.task.LoadTaskRepository
import ge.contele.contelege.ui.adapter.task.TaskAdapter
import ge.contele.contelege.ui.screen.refund.RefundAddActivity
import ge.contele.contelege.utils.ConnectionDetector

import java.util.Calendar
import java.util.Date

/**
 * Activity class for showing list of Task items for RefundItem in RefundAdd screen
 *
 * Also, activity provides loading of data for list but filtering data for corresponding date
 */
class TasksListActivity : MVPBaseActivity<TasksList.View, TasksList.Presentation>(), TasksList.View, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Region of adapter and RecyclerView
     */
    internal lateinit var adapter: TaskAdapter
    /**
     * Last list handed to the adapter, set either by loadTasks or by updateUi.
     */
    private var tasksList: List<Task>? = listOf()
    /**
     * The selected day; it starts at the current moment, so cal.time keeps the time of day as well
     * as the date.
     */
    internal var cal = Calendar.getInstance()


    /**
     * LifeCyle Methods
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setDefaulValues creates the lateinit adapter and draws the date label, so it has to come
        // before setEvents and loadTasks, which use the adapter.
        setDefaulValues()
        setupSwipeRefresh()
        setEvents()
        loadTasks()
    }

    override fun onResume() {
        super.onResume()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override val toolbarInstance: Toolbar?
        get() = findViewById(R.id.toolbar)


    /**
     * Menu Methods
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> this.onBackPressed()
            else -> return super.onOptionsItemSelected(item)
        }

        return true
    }


    /**
     * Get activity specific {@link Presentation} class
     *
     * @hide
     */
    override fun buildPresenter(): TasksList.Presentation {
        // The remote task repository is built with this activity as its context, wrapped in an
        // interactor, and handed to the presenter together with the local task repository.
        val interactor = GetTasksInteractor(GetTasksRepository(this))
        return TaskPresenter(LoadTaskRepository(), interactor)
    }


    /**
     * Get Layout id.
     *
     * @return Layout id
     */
    override val layout: Int
        get() = R.layout.activity_task_list


    /**
     * Region of view support functions
     *
     * @hide
     */
    private fun loadTasks() {
        val presenter = presenter
        // Synchronous read for the selected day; no network request is made here.
        tasksList = presenter.loadTasks(cal.time)
        updateAdapter()
    }

    /**
     * Reloading data of adapter with new one
     *
     * @hide
     */
    internal fun updateAdapter() {
        adapter.tasks.clear()
        adapter.tasks.addAll(tasksList!!)
        adapter.notifyDataSetChanged()
        setEmptyList()
    }

    /**
     * Checking for empty list and placing empty view
     */
    private fun setEmptyList() {
        if (tasksList == null || tasksList!!.isEmpty()) {
            findViewById<LinearLayout>(R.id.empty_list).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.empty_list).visibility = View.GONE
        }
    }

    /**
     * Setting default values for view elements
     *
     */
    private fun setDefaulValues() {
        adapter = TaskAdapter(this)
        val manager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.tasks_list).layoutManager = manager
        findViewById<RecyclerView>(R.id.tasks_list).adapter = adapter
        updateCalendar()
    }

    private fun setupSwipeRefresh() {
        findViewById<SwipeRefreshLayout>(R.id.tasksRefresh).setOnRefreshListener(this)
    }

    /**
     * Called by the SwipeRefreshLayout when the user pulls down to refresh.
     */
    override fun onRefresh() {
        if (!ConnectionDetector(this).isConnectingToInternet) {
            Toast.makeText(this, getString(R.string.alert_no_connection), Toast.LENGTH_SHORT).show()
            // No request is made on this path, so updateUi will not run; the spinner has to be
            // stopped here or it would keep turning.
            findViewById<SwipeRefreshLayout>(R.id.tasksRefresh).isRefreshing = false
        } else {
            // The fetch is started here; updateUi is the view method that refills the list and
            // stops the spinner.
            presenter.getTasks(cal.time)
        }
    }

    private fun openCalendar() {
        // The picker opens on today rather than on the day shown; cal only changes when a date is
        // chosen.
        val today = Calendar.getInstance()
        // Create a new instance of DatePickerDialog
        val datePickerDialog = DatePickerDialog.newInstance(DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            cal.set(Calendar.YEAR, year)
            // Calendar.MONTH is zero-based, and the picker was opened with a Calendar.MONTH value,
            // so monthOfYear is stored without adjustment.
            cal.set(Calendar.MONTH, monthOfYear)
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            updateCalendar()
            loadTasks()
        }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH))
        val instance = Calendar.getInstance()
        // Limits the picker to dates up to the current day.
        datePickerDialog.setMaxDate(instance)
        // Committing with state loss avoids an exception if the state has already been saved, at
        // the risk of the dialog not being shown.
        fragmentManager.beginTransaction().add(datePickerDialog, "datePicker").commitAllowingStateLoss()
    }

    private fun updateCalendar() {
        // Label is the day number plus the short month name in upper case; for example, day 5 of
        // March in an English locale gives "5 MAR".
        findViewById<TextView>(R.id.taskCalendarDate).text = cal.get(Calendar.DAY_OF_MONTH).toString() + " " + cal.getDisplayName(Calendar.MONTH, Calendar.SHORT, Pattern.defaultLocale).uppercase(Pattern.defaultLocale)
    }

    private fun clickPrevious() {
        // Calendar.add rolls over month boundaries, so stepping back from 1 March gives the last
        // day of February.
        cal.add(Calendar.DATE, -1)
        updateCalendar()
        loadTasks()
    }

    private fun clickNext() {
        // Also rolls over: stepping forward from 31 December gives 1 January of the next year.
        cal.add(Calendar.DATE, 1)

        updateCalendar()
        loadTasks()
    }

    /**
     * Setting events for global views and created views programmatically
     *
     */
    private fun setEvents() {
        findViewById<TextView>(R.id.taskCalendarDate).setOnClickListener { openCalendar() }
        findViewById<ImageView>(R.id.taskPrevious).setOnClickListener { clickPrevious() }
        findViewById<ImageView>(R.id.taskNext).setOnClickListener { clickNext() }

        // The adapter reports a task id, which is returned with RESULT_OK under the "taskId" extra
        // before the screen closes.
        adapter.onItemClick = { taskId ->
            val intent = Intent(this, RefundAddActivity::class.java)
            intent.putExtra("taskId", taskId)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }


    /**
     * Interface Methods
     */
    override fun getDate(): Date? {
        // Always returns the selected day including its time of day, never null.
        return cal.time
    }

    override fun updateUi(tasks: List<Task>?) {
        this.tasksList = tasks
        updateAdapter()
        // Stops the pull-to-refresh spinner once results arrive.
        findViewById<SwipeRefreshLayout>(R.id.tasksRefresh).isRefreshing = false
    }

    override fun showMessage(message: Int) {
        showSnack(findViewById<ConstraintLayout>(R.id.constraintLayout), message)
    }
}
