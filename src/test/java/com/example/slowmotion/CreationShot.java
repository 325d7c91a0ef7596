package com.example.slowmotion;

import static org.robolectric.Shadows.shadowOf;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CreationShot {
    void shot(View root, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("/tmp/" + name)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); }
    }
    @Test
    public void start() throws Exception {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "SloMoVideo");
        folder.mkdirs();
        for (String n : new String[]{"a.mp4", "b.mp4", "c.mp4"}) new FileOutputStream(new File(folder, n)).close();
        CreationActivity a = Robolectric.buildActivity(CreationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shot(a.getWindow().getDecorView(), "creations1.png");
        a.recyclerView.getChildAt(0).performLongClick();
        a.recyclerView.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        shot(a.getWindow().getDecorView(), "creations2.png");
    }
}
