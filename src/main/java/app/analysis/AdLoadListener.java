package app.analysis;

import com.talvelia.whatsappchatanalyser.AnalysisActivity;

public final class AdLoadListener<ResultT> implements g.e.b.d.a.h.b {
    public final AnalysisActivity activity;
    public final g.e.b.d.a.a.b flowManager;

    @Override
    public void a(Object o) {
        g.e.b.d.a.a.a appUpdateInfo = (g.e.b.d.a.a.a) o;
        // The callback does nothing unless both checks pass. The activity's updateRequestCode is
        // passed through along with the value 1.
        if (appUpdateInfo.o() == 2
                    && (appUpdateInfo.b(g.e.b.d.a.a.c.c(1)) != null)) {
            flowManager.b(appUpdateInfo, 1,
                    activity, activity.updateRequestCode);
        }
    }
    public AdLoadListener(AnalysisActivity activity1, g.e.b.d.a.a.b flowManager) {
        this.activity=activity1;
        this.flowManager=flowManager;
    }
}
