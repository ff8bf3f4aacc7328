package app.example;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.center.SdkRunner;
import app.center2.CenterFragment;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The SDK example's start command: runs CenterExampleActivity under Robolectric against the SDK
 * server replacement and writes a PNG of its screen to target/center.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends SdkRunner {

    public static void main(String[] args) {
        // Exit code 0 on success and 1 otherwise, for use as a command.
        System.exit(JUnitCore.runClasses(StartExample.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        CenterExampleActivity host = Robolectric.buildActivity(CenterExampleActivity.class).setup().get();
        CenterFragment center = (CenterFragment) host.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> center.getNewsList().size() >= 7);
        View screen = host.getWindow().getDecorView();
        // The center and the popup over it: their pictures are read before the server stops.
        waitFor(() -> host.getSupportFragmentManager().getFragments().stream()
                .allMatch(fragment -> fragment.getView() == null || picturesLoaded(fragment.getView())));
        // NATIVE graphics mode lets draw() put real pixels in the bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target/ must already exist.
        try (FileOutputStream out = new FileOutputStream("target/center.png")) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("The SDK example started; its screen is in target/center.png");
    }

    /** Whether every picture shown under the view has arrived from the server replacement. */
    private static boolean picturesLoaded(View view) {
        // Hidden images don't count. A shown ImageView without a drawable has not arrived yet.
        if (view instanceof ImageView && view.isShown()) return ((ImageView) view).getDrawable() != null;
        if (!(view instanceof ViewGroup)) return true;
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (!picturesLoaded(group.getChildAt(i))) return false;
        }
        return true;
    }
}
