/*
 * Entry activity. When launched with a "function" extra, it runs that JSON event first, then the
 * events.onstart config, unless the event succeeds and asks to prevent page loading. Without the
 * extra it fires events.onstart directly.
 */
package com.alvavan.calcaapp;

import android.os.Bundle;

import com.ralrorio.baseproject.app.Config;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.gui.activities.BaseActivity;
import com.ralrorio.baseproject.util.Util;

import org.json.JSONArray;

public class MainActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle bundle = getIntent().getExtras();

		if (bundle != null && bundle.containsKey("function")) {
			JSONArray function = Util.intoJSONArray(bundle.getString("function"));
			final Event event = new Event(function, null, getApplicationContext());
			event.execute(new Event.EventListener() {
				@Override
				public void onSuccess() {
					if (event.shouldPreventPageLoading())
						return;

					fireEvents();
				}

				@Override
				public void onFailed() {
					fireEvents();
				}
			});
		} else {
			fireEvents();
		}
	}

	private void fireEvents() {
		Object events = Config.getObject("events.onstart");
		// No listener is passed, so nothing here waits on the start events.
		new Event(events, null, this).execute(null);
	}

}
