/*
 * Drives the module by reflection, not by its type. The class comes from the module.json entry
 * named partnerAds, and each call is looked up by name, so every line must name a public jsmethod_
 * method that takes one UZModuleContext. All calls run on the test thread. After each one,
 * Robolectric's paused main looper is idled: work already posted runs before the view dump, while
 * delayed work waits for runToEndOfTasks at the end. printViews walks the window depth first, and
 * size turns the layout constants into words.
 */
package com.tools.partnerads;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the engine's part for the calls file given by -Dcalls. It loads the module that
 * module.json names for an app over example/widget/, and for each line {@code NAME {params}} calls
 * jsmethod_NAME, prints each event as the script's callback receives it, then the views that the
 * window holds. At the end it lets the ads' timed parts run out.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerAdsExample {
    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UZWebView window = new UZWebView(activity, new File("example/widget"));
        JSONArray modules = new JSONObject(new String(Files.readAllBytes(Paths.get("module.json")), "UTF-8")).getJSONArray("modules");
        Object module = null;
        for (int i = 0; i < modules.length(); i++) {
            // Every entry is scanned, and the last one named partnerAds wins. If none matches,
            // module stays null and the first invoke throws NullPointerException.
            if ("partnerAds".equals(modules.getJSONObject(i).getString("name"))) {
                module = Class.forName(modules.getJSONObject(i).getString("class")).getConstructor(UZWebView.class).newInstance(window);
            }
        }
        // The path is relative to the working directory and defaults to example/calls.txt when the
        // calls property is unset.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "example/calls.txt")))) {
            line = line.trim();
            if (line.isEmpty()) {
                continue;
            }
            // A line splits at its first space. For example, showBannerAD {"posId": "banner"}
            // gives the name showBannerAD and the rest as params. A bare name gets the empty
            // object {} as params.
            int space = line.indexOf(' ');
            String name = space < 0 ? line : line.substring(0, space);
            String params = space < 0 ? "{}" : line.substring(space + 1);
            System.out.println("> partnerAds." + name + "(" + params + ")");
            // The callback's last flag is ignored. Each event is printed as it arrives, which may
            // be during a later idle or at the final run-out.
            UZModuleContext call = new UZModuleContext(params,
                    (ret, last) -> System.out.println("  " + name + " event: " + ret));
            // getMethod sees only public methods, so an unknown name throws NoSuchMethodException
            // and ends the run.
            module.getClass().getMethod("jsmethod_" + name, UZModuleContext.class).invoke(module, call);
            // idle runs only tasks already due, so the events the stubs post answer this call
            // before its views print. Delayed timers stay queued.
            shadowOf(getMainLooper()).idle();
            printViews(window, "  ");
        }
        System.out.println("> (the ads' timed parts run out)");
        shadowOf(getMainLooper()).runToEndOfTasks();
        printViews(window, "  ");
    }

    /**
     * Prints one line per view, two spaces deeper per level, then recurses into each child. Every
     * view reached, including the window, must have layout params, or params.width throws.
     */
    private static void printViews(View view, String indent) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName())
                .append(" size ").append(size(params.width)).append('x').append(size(params.height));
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            line.append(" margins left ").append(margins.leftMargin).append(" top ").append(margins.topMargin);
        }
        int children = view instanceof ViewGroup ? ((ViewGroup) view).getChildCount() : 0;
        System.out.println(line.append(", ").append(children).append(" children"));
        for (int i = 0; i < children; i++) {
            printViews(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }

    private static String size(int size) {
        // MATCH_PARENT (-1) prints as match and WRAP_CONTENT (-2) as wrap. Any other value is a
        // pixel size and prints as its number.
        return size == ViewGroup.LayoutParams.MATCH_PARENT ? "match" : size == ViewGroup.LayoutParams.WRAP_CONTENT ? "wrap" : String.valueOf(size);
    }
}
