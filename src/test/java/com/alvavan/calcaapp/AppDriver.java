package com.alvavan.calcaapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.gui.activities.BaseActivity;

import org.json.JSONArray;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Runs the app as Android would in Robolectric: starts MainActivity and every activity the app starts after it. */
public class AppDriver {

    /** Launches MainActivity, with the launcher's "function" extra when not null, and follows the activities it starts. */
    public static BaseActivity start(String function) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (function != null)
            intent.putExtra("function", function);
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        return follow();
    }

    /** Runs a JSON array of actions as an event of the app, then follows what it starts; returns the current activity. */
    public static BaseActivity run(String actions) throws Exception {
        new Event(new JSONArray(actions), null, CustomApplication.instance).execute(null);
        return follow();
    }

    /** Idles the main looper and starts each activity the app asked for, until none is left; returns the current one. */
    @SuppressWarnings("unchecked")
    public static BaseActivity follow() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null)
                continue; // an outside activity (browser, settings, share sheet): nothing of the app's to run
            try {
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                Robolectric.buildActivity(cls, next).setup();
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        return CustomApplication.instance.currentActivity;
    }

    /** The texts of the visible text views under a view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), out);
    }
}
