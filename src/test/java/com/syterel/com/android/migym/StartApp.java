/*
 * A JUnit entry point that runs the whole app once and reports where it comes to rest. start
 * launches through AppRunner and settles. If the app stops on a LocationActivity, it picks a row
 * by that row's texts, clicks it and settles again. show then prints the screen's texts and draws
 * its decor view into a PNG. The custom runner acts before Robolectric reads its settings: it
 * switches on native graphics only where the runtime carries a library for this OS and
 * architecture, after copying the runtime's fonts into the test classes folder. show checks the
 * same system property to decide whether it can draw.
 */
package com.syterel.com.android.migym;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syterel.com.android.migym.features.locations.activities.LocationActivity;
import com.syterel.com.migym.memberme.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Locale;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The start command (not a test; surefire's default includes leave it out): brings up the API
 * stand-in, launches SplashScreenActivity as the launcher does and lets the app run to the screen
 * it rests on, then prints its title and texts and writes target/start.png. When the app asks for
 * a location first, that screen goes to target/start-location.png and the location given by
 * -Dstart.gym (a name or part of one; the first listed by default) is chosen as a user would.
 * <pre>mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false</pre>
 */
@RunWith(StartApp.NativeGraphicsRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class StartApp {

    /**
     * A screen counts as settled after 6 s of real time with no new launch. Each settle call is
     * capped separately at 60 s.
     */
    private static final long QUIET_MILLIS = 6000;
    private static final long TIMEOUT_MILLIS = 60000;

    /**
     * Starts ApiStandIn and resets the app's static state around start().
     */
    @Rule
    public final AppRunner.StandIn standIn = new AppRunner.StandIn();

    @Test
    public void start() throws Exception {
        AppRunner runner = new AppRunner();
        runner.launchApp();
        Activity screen = runner.settle(QUIET_MILLIS, TIMEOUT_MILLIS);
        // Only a location chooser gets a row picked; any other resting screen is reported as it
        // is.
        if (screen instanceof LocationActivity) {
            show(screen, "start-location.png");
            // Only the rows the RecyclerView has laid out are searched, so a location further down
            // the list may not be found.
            View row = chooseRow(AppRunner.find(screen.getWindow().getDecorView(), RecyclerView.class), System.getProperty("start.gym", ""));
            // The row's first visible text names it in the log; a row with no text would make
            // get(0) throw.
            System.out.println("Choosing " + AppRunner.visibleTexts(row).get(0) + " as a user would.\n");
            // Clicks the name area first and the select control second, matching a user's two taps
            // in order; the next settle then follows wherever the app goes.
            row.findViewById(R.id.view_location_name_address_container).performClick();
            row.findViewById(R.id.linear_layout_select_layout).performClick();
            screen = runner.settle(QUIET_MILLIS, TIMEOUT_MILLIS);
        }
        show(screen, "start.png");
    }

    private static View chooseRow(RecyclerView list, String wanted) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matches case-insensitively against the row's visible texts joined by spaces, so
            // "downtown" finds a row that reads "Downtown Gym".
            if (String.join(" ", AppRunner.visibleTexts(list.getChildAt(i))).toLowerCase(Locale.ROOT).contains(wanted.toLowerCase(Locale.ROOT))) {
                return list.getChildAt(i);
            }
        }
        throw new IllegalArgumentException("no location matches " + wanted);
    }

    private static void show(Activity screen, String png) throws Exception {
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        System.out.println("Title: " + AppRunner.title(screen));
        System.out.println("Texts:");
        for (String text : AppRunner.visibleTexts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text.replace("\n", " / "));
        }
        // The runner sets this property only when it has turned native graphics on. Without it,
        // only the texts are printed and no bitmap is drawn.
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            System.out.println("No screenshot: Robolectric's native graphics don't run on " + NativeGraphicsRunner.platform() + "\n");
            return;
        }
        View root = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, for example about 720 px wide for
        // w360dp at xhdpi's scale factor of 2.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", png);
        // Creates target if it is missing; FileOutputStream overwrites the file on every run.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 does not change the image.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath() + "\n");
    }

    /**
     * Turns on Robolectric's native graphics where its native runtime has a library for the
     * platform. Those graphics copy the system fonts from the first "fonts/" folder on the class
     * path, which is the app's own package "fonts" (fonts.FontLoader) in target/classes; so the
     * fonts of the runtime's jar are put into target/test-classes/fonts, which comes first.
     */
    public static class NativeGraphicsRunner extends RobolectricTestRunner {

        static String platform() {
            // Maps the JVM's names onto the runtime's folder layout, so Linux on amd64 becomes
            // linux/x86_64. Other architecture names, such as aarch64, pass through unchanged.
            String os = System.getProperty("os.name").toLowerCase(Locale.ROOT);
            String arch = System.getProperty("os.arch").replace("amd64", "x86_64");
            return (os.contains("mac") ? "mac" : os.contains("win") ? "windows" : "linux") + "/" + arch;
        }

        public NativeGraphicsRunner(Class<?> testClass) throws InitializationError {
            // Runs inside the super call because it must finish before the superclass constructor
            // reads Robolectric's settings.
            super(withNativeGraphics(testClass));
        }

        /**
         * Runs before Robolectric reads its settings.
         */
        private static Class<?> withNativeGraphics(Class<?> testClass) throws InitializationError {
            // With no native folder for this platform, the class runs in the default graphics mode
            // and this runner leaves the property unset.
            if (ClassLoader.getSystemResource("native/" + platform() + "/") == null) {
                return testClass;
            }
            try {
                // The fonts folder sits next to the test class's code location, which is
                // target/test-classes when run from Maven.
                File fonts = new File(new File(testClass.getProtectionDomain().getCodeSource().getLocation().toURI()), "fonts");
                URL fontList = ClassLoader.getSystemResource("fonts/fonts.xml");
                // Copying happens at most once: an existing fonts.xml skips it, and a fonts list
                // that isn't inside a jar is left where it is.
                if (!new File(fonts, "fonts.xml").exists() && fontList != null && fontList.getProtocol().equals("jar")) {
                    fonts.mkdirs();
                    JarFile jar = ((JarURLConnection) fontList.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                        JarEntry entry = entries.nextElement();
                        if (entry.getName().startsWith("fonts/") && !entry.isDirectory()) {
                            try (InputStream in = jar.getInputStream(entry)) {
                                // substring(6) strips the "fonts/" prefix, so a jar entry
                                // fonts/a.ttf lands as test-classes/fonts/a.ttf.
                                Files.copy(in, new File(fonts, entry.getName().substring(6)).toPath());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, from building the URI to copying a file, stops the run as an
                // initialization error of the runner.
                throw new InitializationError(e);
            }
            // Set only after the fonts are in place; show reads this same property to decide
            // whether to draw.
            System.setProperty("robolectric.graphicsMode", "NATIVE");
            return testClass;
        }
    }
}
