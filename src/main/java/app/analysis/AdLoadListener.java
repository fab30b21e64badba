package app.analysis;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.talvelia.whatsappchatanalyser.AnalysisActivity;

public final class AdLoadListener<ResultT> implements OnSuccessListener {
    public final AnalysisActivity activity;
    public final AppUpdateManager flowManager;

    @Override
    public void onSuccess(Object o) {
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) o;
        // The callback does nothing unless both checks pass. The activity's updateRequestCode is
        // passed through along with the value 1.
        if (appUpdateInfo.updateAvailability() == 2
                    && appUpdateInfo.isUpdateTypeAllowed(1)) {
            try {
            flowManager.startUpdateFlowForResult(appUpdateInfo, 1,
                    activity, activity.updateRequestCode);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
    public AdLoadListener(AnalysisActivity activity1, AppUpdateManager flowManager) {
        this.activity=activity1;
        this.flowManager=flowManager;
    }
}
