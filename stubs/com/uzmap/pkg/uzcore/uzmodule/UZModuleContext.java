// Stand-in for the APICloud engine's script call, which cannot be had here: the call's JSON
// parameters, and the script's callback that each result is handed to.
package com.uzmap.pkg.uzcore.uzmodule;

import java.util.function.BiConsumer;

import org.json.JSONException;
import org.json.JSONObject;

public class UZModuleContext extends JSONObject {
    private final BiConsumer<JSONObject, Boolean> callback;

    /** callback receives each result, and true with a call's last one, as the module passes it. */
    public UZModuleContext(String params, BiConsumer<JSONObject, Boolean> callback) throws JSONException {
        super(params);
        this.callback = callback;
    }

    public void success(JSONObject ret, boolean last) {
        callback.accept(ret, last);
    }
}
