/*
 * Shows a push message's title and body from the parcel in its intent. The link button is set up
 * only when both its text and its link are present, and the image is downloaded on a background
 * thread and handed back to the UI thread.
 */
package com.talvelia.whatsappchatanalyser;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.chat.analysis.model.NotifParcel;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Shows a push message (extra "notifParcel"): its title, body, image and a button that opens its
 * link.
 */
public final class NotificationsActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        // Every line below reads the parcel without a null check, so the intent must carry it.
        NotifParcel parcel = getIntent().getParcelableExtra("notifParcel");
        TextView title = findViewById(R.id.notifTitle);
        title.setText(parcel.title);
        TextView body = findViewById(R.id.notifBody);
        body.setText(parcel.body);
        Button button = findViewById(R.id.notifBtn);
        if (parcel.btn != null && parcel.link != null) {
            button.setText(parcel.btn);
            button.setOnClickListener(view -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(parcel.link))));
        } else {
            button.setVisibility(View.GONE);
        }
        // NotificationTask passes the text "null" for a message without an image
        String image = parcel.image;
        if (image != null && !image.equals("null")) {
            ImageView imageView = findViewById(R.id.notifImage);
            // Opening a URL on the main thread throws NetworkOnMainThreadException, so the
            // download runs on its own thread, which the activity does not stop.
            new Thread(() -> {
                try (InputStream stream = new URL(image).openStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(stream);
                    // Views may only change on the UI thread; a stream that does not decode gives
                    // a null bitmap, which clears the image.
                    runOnUiThread(() -> imageView.setImageBitmap(bitmap));
                } catch (IOException e) {
                    Log.w("NotificationsActivity", "Image not loaded: " + image, e);
                }
            }).start();
        }
    }
}
