// Stand-in for the APICloud engine's page view, which cannot be had here: the window that a module
// is made for, laid over the Activity's content, with the app's widget folder behind it.
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.io.File;

public class UZWebView extends RelativeLayout {
    private final File widgetFolder;

    public UZWebView(Activity activity, File widgetFolder) {
        super(activity);
        this.widgetFolder = widgetFolder;
        activity.addContentView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public File getWidgetFolder() {
        return widgetFolder;
    }
}
