/*
 * Starts Play's immediate in-app update once an update-info query succeeds. AnalysisActivity
 * registers it as the success listener of the same AppUpdateManager it passes in, so onSuccess
 * reuses that manager to launch the update screen with the activity as its host. When no update is
 * available, or an immediate one is not allowed, nothing is started.
 */
package app.analysis;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.talvelia.whatsappchatanalyser.AnalysisActivity;

public final class UpdateInfoListener implements OnSuccessListener<AppUpdateInfo> {
    public final AnalysisActivity activity;
    public final AppUpdateManager appUpdateManager;

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        // The callback does nothing unless both checks pass. The activity's updateRequestCode is
        // passed through along with the value 1.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE,
                    activity, activity.updateRequestCode);
            } catch (IntentSender.SendIntentException e) {
                // A failed launch is only printed to the log, and the activity carries on without
                // the update.
                e.printStackTrace();
            }
        }
    }
    public UpdateInfoListener(AnalysisActivity activity, AppUpdateManager appUpdateManager) {
        this.activity=activity;
        this.appUpdateManager=appUpdateManager;
    }
}
