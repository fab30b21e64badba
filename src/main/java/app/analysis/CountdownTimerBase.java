/*
 * Keeps an elapsed-time display running with a CountDownTimer whose duration is Long.MAX_VALUE.
 * Each tick writes "Time Elapsed - mm:ss" into the analysis screen's binding and picks a waiting
 * message by elapsed time. onFinish bumps tickCount and restarts the same timer. onTick casts this
 * object to AnalysisActivity.CountdownTicker to reach the activity, so that is the subclass it
 * expects. The constructor does not start the timer.
 */
package app.analysis;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import app.analysis.databinding.ActivityAnalysisBinding;
import com.talvelia.whatsappchatanalyser.AnalysisActivity;
import com.talvelia.whatsappchatanalyser.AnalysisActivity.CountdownTicker;
import com.talvelia.whatsappchatanalyser.R;

import java.util.concurrent.TimeUnit;

public abstract class CountdownTimerBase {
    /**
     * Created but not started here; a caller must call start for any tick to happen.
     */
    public final CountDownTimer timer;
    /**
     * Counts timer runs, starting at 1 and raised in onFinish. It multiplies the full duration in
     * the elapsed calculation.
     */
    public int tickCount;

    public CountdownTimerBase(long interval) {
        timer = new CountDownTimer(Long.MAX_VALUE, interval) {
            @Override
            public void onTick(long t) {
                // Milliseconds passed since the timer started
                long elapsed = (tickCount * Long.MAX_VALUE) - t;
                // Any subclass other than CountdownTicker makes this cast throw ClassCastException
                // on the first tick.
                CountdownTicker ticker = (CountdownTicker) CountdownTimerBase.this;
                TimeUnit unit = TimeUnit.MILLISECONDS;
                int minutes = (int) unit.toMinutes(elapsed);
                // Leaves only the seconds within the current minute; for example, elapsed 125000
                // ms gives minutes 2, toSeconds 125 and seconds 125 - 120 = 5, shown as "02:05".
                int seconds = (int) unit.toSeconds(elapsed) - minutes * 60;
                String minutesText = String.format("%02d", minutes);
                String secondsText = String.format("%02d", seconds);
                ActivityAnalysisBinding binding = AnalysisActivity.getBinding(ticker.activity);
                String elapsedText = "Time Elapsed - " + minutesText + ":" + secondsText;
                TextView timeElapsed = binding.timeElapsed;
                timeElapsed.setText(elapsedText);
                // During the first 10 seconds the message view is read but not changed, so it
                // keeps the text it already had.
                if (elapsed < 10000) {
                    TextView showMsg = binding.showMsg;
                    showMsg.getText();
                } else {
                    TextView showMsg;
                    Activity activity;
                    int messageId;
                    // 10 to under 20 s shows wait_time_one, 20 to under 30 s shows wait_time_two,
                    // and 30 to under 40 s shows wait_time_three. From 40 s on, the method returns
                    // before setting text, so the last message stays; for example, after 12 s, t
                    // is Long.MAX_VALUE - 12000 and elapsed is 12000.
                    if (elapsed < 20000) {
                        showMsg = binding.showMsg;
                        activity = ticker.activity;
                        messageId = R.string.wait_time_one;
                    } else if (elapsed < 30000) {
                        showMsg = binding.showMsg;
                        activity = ticker.activity;
                        messageId = R.string.wait_time_two;
                    } else {
                        if (elapsed >= 40000) {
                            return;
                        }
                        showMsg = binding.showMsg;
                        activity = ticker.activity;
                        messageId = R.string.wait_time_three;
                    }
                    showMsg.setText(activity.getString(messageId));
                }
            }

            @Override
            public void onFinish() {
                // Raised before the restart so the next run's ticks use the new count.
                tickCount++;
                CountdownTimerBase.this.timer.start();
            }
        };
        tickCount = 1;
    }
}
