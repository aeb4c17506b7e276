package app.ui.actions;

public final class StartCoroutineAction implements U3.a_2 {
    public final k4.d_2 scope;
    public final J.c0_2 inProgress;
    public final boolean flag;
    public final J.c0_2 result;

    public StartCoroutineAction(k4.d_2 scope, J.c0_2 inProgress, boolean flag, J.c0_2 result) {
        this.scope = scope;
        this.inProgress = inProgress;
        this.flag = flag;
        this.result = result;
    }

    @Override
    public final Object invoke() {
        Boolean bool = Boolean.TRUE;
        J.c0_2 inProgress = this.inProgress;
        // inProgress is set to true before the launch, so it reads true as soon as invoke returns.
        // UpdateCheckCoroutine receives the same holder together with result.
        inProgress.setValue(bool);
        UpdateCheckCoroutine updateCheckCoroutine = new UpdateCheckCoroutine(this.flag, inProgress, this.result, null);
        f4.C_2.t(this.scope, null, null, updateCheckCoroutine, 3);
        return H3.F_2.a;
    }
}
