/*
 * Runs once per attachment to start its background load. If the attachment has a URL and its id is
 * not yet a key in the view model's attachmentCache, it stores the id with a null value and
 * launches an AttachmentCacheLoader in the view model's scope. The block never suspends and
 * finishes after this check. Repeated calls for the same id launch at most one loader, because the
 * first call leaves the key in the cache.
 */
package app.support;

import androidx.lifecycle.ViewModelKt;

import com.alvotix.android.data.model.SupportAttachment;

import coroutines.SuspendBlock;

import continuation.SuspendContinuation;

import intrinsics.SuspendState;

import functions.ComposableFunction2;

import values.UnitValue;

import tasks.CoroutineLauncher;
import tasks.TaskScope;

import ui.keys.ExceptionResults;

import snapshots.PingMap;

public final class AttachmentLoadCoroutine extends SuspendBlock implements ComposableFunction2 {

    public final SupportViewModel viewModel;

    public final SupportAttachment attachment;

    public AttachmentLoadCoroutine(SupportViewModel supportViewModel, SupportAttachment supportAttachment, SuspendContinuation continuation) {
        // The arity of 2 given to the superclass matches invoke, which takes a scope and a
        // continuation.
        super(2, continuation);
        this.viewModel = supportViewModel;
        this.attachment = supportAttachment;
    }

    @Override
    public final SuspendContinuation create(Object obj, SuspendContinuation continuation) {
        return new AttachmentLoadCoroutine(this.viewModel, this.attachment, continuation);
    }

    @Override // functions.ComposableFunction2
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unit = UnitValue.INSTANCE;
        ((AttachmentLoadCoroutine) create((TaskScope) obj, (SuspendContinuation) obj2)).invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState suspended = SuspendState.COROUTINE_SUSPENDED;
        // If the block was resumed with a failed result, that failure is rethrown here before any
        // work is done.
        ExceptionResults.throwOnFailure(obj);
        SupportViewModel supportViewModel = this.viewModel;
        SupportAttachment supportAttachment = this.attachment;
        String url = supportAttachment.getUrl();
        // An attachment without a URL is skipped entirely and leaves no cache entry, so a later
        // call with a URL can still start a load.
        if (url != null) {
            Integer id = supportAttachment.getId();
            PingMap cache = supportViewModel.attachmentCache;
            if (!cache.containsKey(id)) {
                // The null placeholder goes in before the launch, so a second call for the same id
                // sees containsKey as true and does not start a duplicate loader.
                cache.put(supportAttachment.getId(), null);
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(supportViewModel), null, null, new AttachmentCacheLoader(supportViewModel, url, supportAttachment, null), 3);
            }
        }
        return UnitValue.INSTANCE;
    }
}
