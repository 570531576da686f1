package com.calsarex.trueorfalse_freemathgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** Drives the app as Android would under Robolectric: starts screens, lets time pass, reads and shoots them. */
class Screens {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts MainActivity as the launcher does. */
    static Activity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app(), MainActivity.class);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Starts, as Android would, the screen that the last one asked for. */
    static Activity next() throws ClassNotFoundException {
        // Null if nothing was started; call only after a click that starts a screen.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // The class is loaded by the name in the started intent, so any screen the app starts can
        // be built.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Starts the main menu past the first-run welcome screen. */
    static MainActivity menu() throws ClassNotFoundException {
        launch();
        // The welcome screen's OK leads on to the menu.
        next().findViewById(R.id.ok_button).performClick();
        return (MainActivity) next();
    }

    static void idle(long millis) {
        // Advances the main looper's clock, running timers and posted work due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Whether a two-number sum such as "12 ÷ 4 = 3", as the games show it, is true. */
    static boolean isTrue(String question) {
        // Needs single spaces around the operator and "=". "12 ÷ 4 = 3" splits into "12", "÷", "4"
        // and "3".
        String[] sides = question.split(" = ");
        String[] sum = sides[0].trim().split(" ");
        int a = Integer.parseInt(sum[0]), b = Integer.parseInt(sum[2]);
        // Any other operator is taken as integer division, so 7 ÷ 2 gives 3, and a zero divisor
        // throws.
        int value = sum[1].equals("+") ? a + b : sum[1].equals("-") ? a - b : sum[1].equals("×") ? a * b : a / b;
        return value == Integer.parseInt(sides[1].trim());
    }

    /** Answers the sum on the arcade's or a level's screen, right or wrong, and lets 100 ms pass. */
    static void answer(Activity game, boolean right) {
        tap(game, right);
        idle(100);
    }

    /** Taps True or False for the sum on the arcade's or a level's screen, right or wrong. */
    static void tap(Activity game, boolean right) {
        boolean isTrue = isTrue(text(game, R.id.question2));
        game.findViewById(isTrue == right ? R.id.optTrue_imageButton : R.id.optFalse_imageButton).performClick();
    }

    /** Prints the texts the screen shows and saves it as target/screens/NAME.png. */
    static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A fixed 480×800 size, so shots of different screens match in size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + name + " (" + file + "):" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // Views that are not visible are skipped with all their children.
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.append(" [").append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
