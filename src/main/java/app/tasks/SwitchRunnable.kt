/*
 * Runs one branch chosen by id, casting target to the type that branch needs, so one Runnable
 * class can be posted for many targets. Branch 0 recomputes the bounds and selection of up to
 * three date picker columns from C, D and E. Branch 2 starts an item animator's pending removals,
 * moves, changes and additions in timed order. Branch 10 drains tasks from a dispatcher with
 * optional FINE timing messages. Other branches make a single call on target, restart an
 * animation, swap field f under a lock or replay a stored motion event.
 */
package app.tasks

import N1.V_2
import N1.W_2
import N1.c_2
import N1.g_2
import N1.h_2
import N1.i_2
import N1.l_2
import androidx.leanback.widget.F_2
import androidx.leanback.widget.VerticalGridView
import androidx.leanback.widget.e_2
import androidx.leanback.widget.o_2
import androidx.leanback.widget.picker.DatePicker
import androidx.lifecycle.C_2
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import e1.r_2
import app.ui.connect.j_2
import q2.n_2
import q2.w_2
import r4.a_2
import r4.d_2
import v0.s_2
import app.service.A_2
import java.util.ArrayList
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

/** Posted action; [id] selects which operation runs against [target]. */
class SwitchRunnable(

    @JvmField val id: Int,

    @JvmField val target: Any?,

) : Runnable {

    override fun run() {
        when (id) {
            0 -> {
                val picker = target as DatePicker
                // Column indices for the three positions of DatePicker.G; a negative index means
                // that position has no column and is skipped.
                val refIndices = intArrayOf(picker.y, picker.x, picker.z)
                var minFixed = true
                var maxFixed = true
                // Walks i from 2 down to 0, so each field's bounds depend on the fields already
                // visited at higher i.
                var i = 2
                while (i >= 0) {
                    val columnIndex = refIndices[i]
                    if (columnIndex >= 0) {
                        val calendarField = DatePicker.G[i]
                        val column = picker.g!![columnIndex]
                        var columnChanged = false

                        // While minFixed holds, the column's lower bound is C's field value; once
                        // an earlier field differs from C, it widens to E's actual minimum.
                        val newMin = if (minFixed) {
                            picker.C.get(calendarField)
                        } else {
                            picker.E.getActualMinimum(calendarField)
                        }
                        if (newMin != column.b) {
                            column.b = newMin
                            columnChanged = true
                        }

                        // Same rule for the upper bound, with D in place of C and E's actual
                        // maximum as the fallback.
                        val newMax = if (maxFixed) {
                            picker.D.get(calendarField)
                        } else {
                            picker.E.getActualMaximum(calendarField)
                        }
                        if (newMax != column.c) {
                            column.c = newMax
                            columnChanged = true
                        }

                        // Example: if E matches C at i=2 but not at i=1, fields 2 and 1 both take
                        // their minimum from C, and field 0 falls back to E's actual minimum.
                        minFixed = minFixed && picker.E.get(calendarField) == picker.C.get(calendarField)
                        maxFixed = maxFixed && picker.E.get(calendarField) == picker.D.get(calendarField)

                        if (columnChanged) {
                            picker.a(refIndices[i], column)
                        }

                        val columnIndex2 = refIndices[i]
                        val tempVal = picker.E.get(calendarField)
                        val column2 = picker.g!![columnIndex2]
                        if (column2.a != tempVal) {
                            column2.a = tempVal
                            // The grid may be null; when present, its selection is the value minus
                            // the column's lower bound b, e.g. value 5 with b 1 selects position
                            // 4.
                            val grid = picker.f.get(columnIndex2) as VerticalGridView?
                            grid?.setSelectedPosition(tempVal - picker.g!![columnIndex2].b)
                        }
                    }
                    i--
                }
            }
            1 -> {
                val viewModel = target as l_2
                // Only A values 1 and 2 continue; 1 first cancels the running z, and any other
                // value returns with no change.
                when (viewModel.A) {
                    1 -> viewModel.z.cancel()
                    2 -> {}
                    else -> return
                }
                // With A set to 3, another run of this branch returns early; z restarts from its
                // current animatedValue down to 0 over 500 ms.
                viewModel.A = 3
                viewModel.z.setFloatValues(viewModel.z.animatedValue as Float, 0f)
                viewModel.z.duration = 500L
                viewModel.z.start()
            }
            2 -> {
                val gridView: W_2 = target as e_2
                val itemAnimator = gridView.M
                if (itemAnimator != null) {
                    val defaultAnimator = itemAnimator as i_2
                    val arrayList = defaultAnimator.h
                    val isEmpty = arrayList.isEmpty()
                    val arrayList2 = defaultAnimator.j
                    val isEmpty2 = arrayList2.isEmpty()
                    val arrayList3 = defaultAnimator.k
                    val isEmpty3 = arrayList3.isEmpty()
                    val arrayList4 = defaultAnimator.i
                    val isEmpty4 = arrayList4.isEmpty()
                    // Scheduling runs only if at least one of h, j, k or i has pending entries;
                    // the empty flags are taken before any list is cleared.
                    if (!isEmpty || !isEmpty2 || !isEmpty4 || !isEmpty3) {
                        val removeDuration = defaultAnimator.d
                        val iterator = arrayList.iterator()
                        while (iterator.hasNext()) {
                            val next = iterator.next()
                            val view = next.a
                            val animate = view.animate()
                            // Each removal entry is recorded in q, and its view fades to alpha 0
                            // over d with d_2 as the listener.
                            defaultAnimator.q.add(next)
                            animate.setDuration(removeDuration).alpha(0.0f)
                                .setListener(N1.d_2(defaultAnimator, next, animate, view)).start()
                        }
                        arrayList.clear()
                        // Pending j entries are copied into a new list stored in m before j is
                        // cleared, so the c_2 runnable keeps its own batch; k follows the same
                        // rule with n.
                        if (!isEmpty2) {
                            val arrayList5 = ArrayList<h_2>()
                            arrayList5.addAll(arrayList2)
                            defaultAnimator.m.add(arrayList5)
                            arrayList2.clear()
                            val movesRunnable = c_2(defaultAnimator, arrayList5, 0)
                            // When removals were started, the batch waits removeDuration on the
                            // first entry's view; with no removals it runs at once.
                            if (!isEmpty) {
                                val runnable = arrayList5[0].a.a
                                val set = r_2.a
                                runnable.postOnAnimationDelayed(movesRunnable, removeDuration)
                            } else {
                                movesRunnable.run()
                            }
                        }
                        if (!isEmpty3) {
                            val arrayList6 = ArrayList<g_2>()
                            arrayList6.addAll(arrayList3)
                            defaultAnimator.n.add(arrayList6)
                            arrayList3.clear()
                            val changesRunnable = c_2(defaultAnimator, arrayList6, 1)
                            if (!isEmpty) {
                                val runnable2 = arrayList6[0].a.a
                                val set2 = r_2.a
                                runnable2.postOnAnimationDelayed(changesRunnable, removeDuration)
                            } else {
                                changesRunnable.run()
                            }
                        }
                        if (!isEmpty4) {
                            val arrayList7 = ArrayList<V_2>()
                            arrayList7.addAll(arrayList4)
                            defaultAnimator.l.add(arrayList7)
                            arrayList4.clear()
                            val additionsRunnable = c_2(defaultAnimator, arrayList7, 2)
                            // Additions run at once only when no removals, moves or changes are
                            // pending.
                            if (isEmpty && isEmpty2 && isEmpty3) {
                                additionsRunnable.run()
                            } else {
                                // The delay is the longer of e (if moves exist) and f (if changes
                                // exist), plus d when removals exist; e.g. d=120, e=250 and no
                                // changes gives 370.
                                val max = Math.max(
                                    if (!isEmpty2) defaultAnimator.e else 0L,
                                    if (!isEmpty3) defaultAnimator.f else 0L
                                ) + (if (isEmpty) 0L else removeDuration)
                                val runnable3 = arrayList7[0].a
                                val set3 = r_2.a
                                runnable3.postOnAnimationDelayed(additionsRunnable, max)
                            }
                        }
                    }
                }
                // m0 is set false whether or not an animator was present or anything was
                // scheduled.
                gridView.m0 = false
            }
            3 -> {
                (target as StaggeredGridLayoutManager).N0()
            }
            4 -> {
                (target as o_2).z0()
            }
            5 -> {
                val holder = target as F_2
                holder.a.n = true
                holder.a.f.requestFocus()
            }
            6 -> {
                val viewModel2 = target as C_2
                // f is read and replaced with C_2.k while holding a_4's monitor; h then receives
                // the old value after the lock is released.
                val previousListeners = synchronized(viewModel2.a_4) {
                    val list = viewModel2.f
                    viewModel2.f = C_2.k
                    list
                }
                viewModel2.h(previousListeners)
            }
            7 -> {
                (target as n_2).h()
            }
            8 -> {
                val signedInNode = (target as n2.i_2).b as n_2
                signedInNode.c.j(signedInNode.c.javaClass.name + " disconnecting because it was signed out.")
            }
            9 -> {
                (target as w_2).i.f(o2.a_2(4))
            }
            10 -> {
                // Drains ready tasks; a failing task re-queues this runner before rethrowing.
                while (true) {
                    val dispatcher = target as d_2
                    var msgLevel: Boolean = false
                    var startTime: Long = -1
                    // c() runs under the dispatcher's monitor; a null result ends the loop and
                    // this run.
                    val task: a_2? = synchronized(dispatcher) { dispatcher.c() }
                    if (task == null) {
                        break
                    }
                    val logger = task.c!!
                    val logLevel = target as d_2
                    // Timing and the starting, finished and failed messages happen only when d_2.i
                    // is loggable at FINE; otherwise startTime stays -1 and is not read.
                    if (d_2.i.isLoggable(Level.FINE)) {
                        msgLevel = true
                        val taskQueue = logger.a.a
                        startTime = System.nanoTime()
                        j_2.d(task, logger, "starting")
                    }
                    try {
                        d_2.a(logLevel, task)
                    } catch (e: Throwable) {
                        // This runnable is handed to the executor in a.b before the exception
                        // propagates, and the failure message is written in finally even if
                        // execute throws.
                        try {
                            (logLevel.a.b as ThreadPoolExecutor).execute(this)
                            throw e
                        } finally {
                            if (msgLevel) {
                                val taskQueue2 = logger.a.a
                                val logTime = j_2.j(System.nanoTime() - startTime)
                                j_2.d(task, logger, "failed a run in $logTime")
                            }
                        }
                    }
                    if (msgLevel) {
                        val taskQueue3 = logger.a.a
                        val logTime = j_2.j(System.nanoTime() - startTime)
                        j_2.d(task, logger, "finished run in $logTime")
                    }
                }
            }
            11 -> {
                val view = target as s_2
                // Other pending posts of this same runnable on the view are removed first, so a
                // queued duplicate does not replay the event again.
                view.removeCallbacks(this)
                val event = view.q0
                if (event != null) {
                    // For tool type 3, actions 10 and 1 both end handling; for other tools only
                    // action 1 does, and a null q0 does nothing.
                    val isStlusMove = event.getToolType(0) == 3
                    val action = event.getActionMasked()
                    val isTypeUp = if (isStlusMove) {
                        action == 10 || action == 1
                    } else {
                        action == 1
                    }
                    if (!isTypeUp) {
                        // Actions 7 and 9 are replayed through G as type 7 and every other action
                        // as type 2, with r0_2 and false.
                        val type = if (action == 7 || action == 9) 7 else 2
                        view.G(event, type, view.r0_2, false)
                    }
                }
            }
            12 -> {
                (target as y1.j_2).X.onDismiss((target as y1.j_2).f0)
            }
            13 -> {
                val trafficInterface = target as y1.n_2
                val lastTraffic = trafficInterface.K
                if (lastTraffic != null) {
                    val controller = trafficInterface.l()
                    controller.javaClass
                }
            }
            else -> {
                (target as A_2).y(true)
            }
        }
    }
}
