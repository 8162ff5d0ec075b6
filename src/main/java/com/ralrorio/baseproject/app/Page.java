package com.ralrorio.baseproject.app;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.gui.fragments.BaseFragment;
import com.ralrorio.baseproject.util.Util;

import org.json.JSONObject;

/**
 * A page of config.json ("pages.<name>"): the fragment class named after it (a_login ->
 * A_loginFragment, layout fragment_a_login), the section (activity) it shows in, whether it
 * stays in the page history, its tab icon and its events.
 */
public class Page {

    private final String name;
    private final JSONObject config;

    private Page(String name, JSONObject config) {
        // interned, so names compare equal with == as well (Wraper_loginActivity does so)
        this.name = name == null ? null : name.intern();
        this.config = config;
    }

    /**
     * Never null: a page missing from the configuration fails at getSection().
     */
    public static Page getPage(String name, Context context) {
        Object config = name == null ? null : Config.getObject("pages." + name);
        return new Page(name, config instanceof JSONObject ? (JSONObject) config : null);
    }

    public String getName() {
        return name;
    }

    public String getSection() throws InvalidPageConfigurationException {
        if (config == null || config.optString("section", "").isEmpty()) {
            throw new InvalidPageConfigurationException("Page " + name + " has no section in the configuration");
        }
        return config.optString("section");
    }

    /**
     * A new fragment for this page, with the page already set; null if there is no such class.
     */
    public Fragment getFragment() {
        try {
            String className = "com.ralrorio.baseproject.gui.fragments."
                    + Character.toUpperCase(name.charAt(0)) + name.substring(1) + "Fragment";
            BaseFragment fragment = (BaseFragment) Class.forName(className).newInstance();
            fragment.setPage(this);
            return fragment;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public boolean keepInHistory() {
        return config == null || config.optBoolean("history", true);
    }

    public int getIconID() {
        return config == null ? 0 : Util.getResId(config.optString("icon"), R.drawable.class);
    }

    /**
     * The page's event of that name (onloaded, onreturned, onbackpressed, onpreload, onexit), or
     * null when the page has none.
     */
    public Event getEvent(String eventName, Event.EventCaller caller, Context context) {
        JSONObject events = config == null ? null : config.optJSONObject("events");
        Object event = events == null ? null : events.opt(eventName);
        if (event == null || event == JSONObject.NULL) {
            return null;
        }
        return new Event(event, caller, context);
    }

    public static class InvalidPageConfigurationException extends Exception {
        public InvalidPageConfigurationException(String message) {
            super(message);
        }
    }
}
