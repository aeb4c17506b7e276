/*
 * Handles a message being selected by its id. The id's position is looked up in the captured
 * message list. If it is found, a LoadPageCoroutine is launched with that index in the given
 * scope, the view model's previous playJob is cancelled, the id is written to lastAttachment, and
 * a new ClearErrorDelayCoroutine started in the view model's scope becomes the new playJob. An id
 * that is not in the list changes nothing.
 */
package app.support;

import androidx.lifecycle.ViewModelKt;

import com.alvotix.android.data.model.SupportMessage;

import tasks.CoroutineLauncher;
import tasks.JobHandle;

import scopes.ScopeContext;

import scrolling.ListScrollState;

import functions.ComposableFunction1;

import values.UnitValue;

import java.util.Iterator;
import java.util.List;

public final class SupportMessageSelector implements ComposableFunction1 {

    public final List messages;

    public final ScopeContext scope;

    public final SupportViewModel viewModel;

    public final ListScrollState scrollState;

    public SupportMessageSelector(List list, ScopeContext coroutineScope, SupportViewModel supportViewModel, ListScrollState scrollState) {
        this.messages = list;
        this.scope = coroutineScope;
        this.viewModel = supportViewModel;
        this.scrollState = scrollState;
    }

    @Override // functions.ComposableFunction1
    public final Object invoke(Object obj) {
        // Unboxing into a long on the next line throws NullPointerException if the argument is
        // null.
        Long id = (Long) obj;
        long messageId = id;
        // This is a linear scan in which the first match wins, so duplicate ids select the
        // earliest one. For example, with ids 7, 9, 9, selecting 9 gives index 1.
        Iterator it = this.messages.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                // -1 marks an id that was not found and makes the whole selection a no-op.
                i = -1;
                break;
            }
            if (((SupportMessage) it.next()).getId() == messageId) {
                break;
            }
            i++;
        }
        if (i >= 0) {
            CoroutineLauncher.launch(this.scope, null, null, new LoadPageCoroutine(this.scrollState, i, null), 3);
            SupportViewModel supportViewModel = this.viewModel;
            JobHandle job = supportViewModel.playJob;
            // Cancelling first means a job from an earlier selection does not keep running
            // alongside the newly launched one.
            if (job != null) {
                job.cancel(null);
            }
            // lastAttachment stores the boxed message id, not the list index.
            supportViewModel.lastAttachment.setValue(id);
            supportViewModel.playJob = CoroutineLauncher.launch(ViewModelKt.getViewModelScope(supportViewModel), null, null, new ClearErrorDelayCoroutine(supportViewModel, null), 3);
        }
        return UnitValue.INSTANCE;
    }
}
