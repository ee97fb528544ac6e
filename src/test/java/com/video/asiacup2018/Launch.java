package com.video.asiacup2018;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The start command (README): starts the feed replacement, launches the launcher activity under
 * Robolectric, prints the text on screen and saves a picture of it as target/home.png. Its name
 * keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Feed.serve(Feed.DATA);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        final RecyclerView list = activity.findViewById(R.id.rvMiniScore);
        final View message = activity.findViewById(R.id.tvMessage);
        Feed.waitFor(() -> list.getChildCount() > 0 || message.isShown());

        System.out.println(activity.getTitle());
        if (message.isShown()) {
            System.out.println(Feed.text(message));
        }
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println(Feed.text(list.getChildAt(i)));
        }
        View screen = activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (OutputStream out = new FileOutputStream("target/home.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/home.png");
    }
}
