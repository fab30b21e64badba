/*
 * Runs the app under Robolectric with native graphics and writes a PNG of the screen the run ends
 * on into the target directory. Without the chat property it opens MainActivity; with it,
 * AnalysisActivity analyses that file, and the run waits for the wait panel to go before drawing.
 */
package com.talvelia.whatsappchatanalyser;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would, with Robolectric as the host, and saves a PNG of the screen:
 * mvn -q test -Dtest=StartApp [-Dchat=path/to/export.txt]
 * With a chat export, AnalysisActivity gets the file as MainActivity hands a picked one on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // Android creates the manifest's providers at process start; Robolectric does not
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.talvelia.whatsappchatanalyser.firebaseinitprovider");
        // Path of an export given as -Dchat; a relative path resolves against the working
        // directory.
        String chat = System.getProperty("chat");
        Activity activity;
        if (chat == null) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN).setClassName("com.talvelia.whatsappchatanalyser", AnalysisActivity.class.getName())
                    .putExtra("uri", Uri.fromFile(new File(chat).getAbsoluteFile()).toString());
            activity = Robolectric.buildActivity(AnalysisActivity.class, intent).setup().get();
            View waitPanel = activity.findViewById(R.id.waitPanel);
            // At most 600 rounds of 100 ms looper time and 50 ms of real sleep: 60 s on the looper
            // and 30 s of wall time, with the sleep giving other threads time to run.
            for (int i = 0; i < 600 && waitPanel.getVisibility() == View.VISIBLE; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
        }
        // Twenty more rounds, 2 s of looper time, let posted work and layout settle before the
        // capture.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        // At w360dp-h640dp and xhdpi, twice the base density, the decor view comes to about 720 by
        // 1280 px.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Named after the activity, so a plain run writes MainActivity.png and a chat run writes
        // AnalysisActivity.png.
        File png = new File("target", activity.getClass().getSimpleName() + ".png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + png);
    }
}
