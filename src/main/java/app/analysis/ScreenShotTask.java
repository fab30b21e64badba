/*
 * Renders a given view into a bitmap framed for sharing, as a Kotlin coroutine body. create and
 * invoke each build a new task bound to the same activity and view, and invokeSuspend does the
 * drawing and returns the finished Bitmap as the coroutine's result. The view is drawn over its
 * own background, or white if it has none. White padding is then added on the left, and a header
 * image from resources is placed centred above the capture. No thread switch happens here, so the
 * drawing runs on whatever dispatcher the caller uses.
 */
package app.analysis;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.talvelia.whatsappchatanalyser.AnalysisActivity;
import com.talvelia.whatsappchatanalyser.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.talvelia.whatsappchatanalyser.AnalysisActivity$getScreenShot$2", f = "AnalysisActivity.kt", l = {}, m = "invokeSuspend")
public final class ScreenShotTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AnalysisActivity activity;
    public final View view;

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // The value argument is ignored; only the continuation is passed on.
        return (Continuation<Unit>) (Continuation) new ScreenShotTask(this.activity, this.view, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Continuation completion = (Continuation) p2;
        return new ScreenShotTask(this.activity, this.view, completion).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If the coroutine was resumed with a failure, this rethrows it before any drawing.
        ResultKt.throwOnFailure(result);
        // The bitmap is 60 px larger than the view in each direction. The view draws from the
        // origin, so the extra strip is on the right and bottom; for example, a 1000x800 view
        // gives 1060x860.
        Bitmap bitmap = Bitmap.createBitmap(this.view.getWidth() + 60, this.view.getHeight() + 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = this.view.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }

        this.view.draw(canvas);
        // Widen the capture by a white 60px margin on the left
        Bitmap outputImage = Bitmap.createBitmap(bitmap.getWidth() + 60, bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas outputCanvas = new Canvas(outputImage);
        // Each -1 fills its channel fully, so the canvas starts as opaque white before the capture
        // is laid on it.
        outputCanvas.drawARGB(-1, -1, -1, -1);
        outputCanvas.drawBitmap(bitmap, 60.0F, 0.0F, null);
        int width = outputImage.getWidth();
        int height = outputImage.getHeight();
        // Put the header image centred above the capture
        Bitmap waterMark = BitmapFactory.decodeResource(this.activity.getResources(), R.drawable.header);
        Bitmap mergedBitmap = Bitmap.createBitmap(width, waterMark.getHeight() + height, outputImage.getConfig());
        Canvas mergedCanvas = new Canvas(mergedBitmap);
        mergedCanvas.drawARGB(-1, -1, -1, -1);
        // Horizontal offset that centres the header. For example, a 1120 px wide output and an 800
        // px header give left = 160; a header wider than the output gives a negative offset and is
        // cut equally on both sides.
        int left = (mergedCanvas.getWidth() - waterMark.getWidth()) / 2;
        // The capture is drawn below the header's height so the two do not overlap.
        mergedCanvas.drawBitmap(outputImage, 0.0F, waterMark.getHeight(), null);
        mergedCanvas.drawBitmap(waterMark, left, 0.0F, null);
        return mergedBitmap;
    }

    public ScreenShotTask(AnalysisActivity activity, View view, Continuation completion) {
        super(2, completion);
        this.activity=activity;
        this.view=view;
    }

}
