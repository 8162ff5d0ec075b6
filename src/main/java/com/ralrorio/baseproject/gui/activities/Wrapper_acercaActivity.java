/*
 * Shows activity_wrapper_acerca under a toolbar that has an up arrow and a fixed title, and offers
 * the menu_acerca options menu. Each known menu item is turned into an Event, looked up by a
 * string key and run at once; any other item goes to the superclass. The up arrow is routed to
 * onBackPressed. setElementProperty lets "@wrapper" or "@section" title properties retitle the bar
 * before forwarding them.
 */
package com.ralrorio.baseproject.gui.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;

public class Wrapper_acercaActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_wrapper_acerca);

		initToolBar();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true lets the inflated menu_acerca items be shown.
		this.getMenuInflater().inflate(R.menu.menu_acerca, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every known item follows one pattern. Event.getEvent resolves the handler from a
		// "menu.menu_acerca.<item>.onclick" key, with this activity as context. The Event runs
		// with a null argument, and true marks the selection as consumed.
		switch (item.getItemId()) {
		case R.id.menuApoya1625604739228:
			//Creating event "menu_acerca.menuApoya1625604739228.onclick" ...
			Event menuApoya1625604739228 = new Event(Event.getEvent("menu.menu_acerca.menuApoya1625604739228.onclick", this), this, this);
			menuApoya1625604739228.execute(null);
			return true;
		case R.id.menublog1625604739228:
			//Creating event "menu_acerca.menublog1625604739228.onclick" ...
			Event menublog1625604739228 = new Event(Event.getEvent("menu.menu_acerca.menublog1625604739228.onclick", this), this, this);
			menublog1625604739228.execute(null);
			return true;
		case R.id.menuicomparte1625604739228:
			//Creating event "menu_acerca.menuicomparte1625604739228.onclick" ...
			Event menuicomparte1625604739228 = new Event(Event.getEvent("menu.menu_acerca.menuicomparte1625604739228.onclick", this), this, this);
			menuicomparte1625604739228.execute(null);
			return true;
		case R.id.menuinstagra1625604739228:
			//Creating event "menu_acerca.menuinstagra1625604739228.onclick" ...
			Event menuinstagra1625604739228 = new Event(Event.getEvent("menu.menu_acerca.menuinstagra1625604739228.onclick", this), this, this);
			menuinstagra1625604739228.execute(null);
			return true;
		case R.id.menutwitter1625604739228:
			//Creating event "menu_acerca.menutwitter1625604739228.onclick" ...
			Event menutwitter1625604739228 = new Event(Event.getEvent("menu.menu_acerca.menutwitter1625604739228.onclick", this), this, this);
			menutwitter1625604739228.execute(null);
			return true;
		case R.id.opInfo1625604739228:
			//Creating event "menu_acerca.opInfo1625604739228.onclick" ...
			Event opInfo1625604739228 = new Event(Event.getEvent("menu.menu_acerca.opInfo1625604739228.onclick", this), this, this);
			opInfo1625604739228.execute(null);
			return true;
		case R.id.optDesc1625604739228:
			//Creating event "menu_acerca.optDesc1625604739228.onclick" ...
			Event optDesc1625604739228 = new Event(Event.getEvent("menu.menu_acerca.optDesc1625604739228.onclick", this), this, this);
			optDesc1625604739228.execute(null);
			return true;
		case R.id.optVisi1625604739228:
			//Creating event "menu_acerca.optVisi1625604739228.onclick" ...
			Event optVisi1625604739228 = new Event(Event.getEvent("menu.menu_acerca.optVisi1625604739228.onclick", this), this, this);
			optVisi1625604739228.execute(null);
			return true;
		case R.id.option1625604739228:
			//Creating event "menu_acerca.option1625604739228.onclick" ...
			Event option1625604739228 = new Event(Event.getEvent("menu.menu_acerca.option1625604739228.onclick", this), this, this);
			option1625604739228.execute(null);
			return true;
			default:
			// Ids not listed here, such as items added by the superclass, fall through to the
			// default handling.
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void setElementProperty(String name, Object value) {

		if ( name == null )
			return;

		String[] comps = name.split("\\.");

		if(comps == null || comps.length < 2)
			return;

		// Only a third part equal to "title" retitles the bar, as in "@wrapper.actionbar.title".
		// "@wrapper.actionbar" alone changes nothing here but is still forwarded. A non-String
		// value makes the cast throw.
		if ((comps[0].equals("@wrapper") || comps[0].equals("@section")) && (comps[1].equals("actionbar") || comps[1].equals("toolbar"))) {

			if(comps.length > 2 && comps[2].equals("title" )) {

				ActionBar ab = getSupportActionBar();

				if ( ab != null )
					ab.setTitle((String) value);
			}
		}

		super.setElementProperty(name, value);
	}

	@Override
	public boolean onSupportNavigateUp() {
		// The up arrow enabled in initToolBar behaves exactly like Back; returning true tells
		// AppCompat the navigation was handled.
		onBackPressed();
		return true;
	}

	private void initToolBar(){

		Toolbar toolbar = findViewById(R.id.toolbar);

		// setSupportActionBar must come first, so that getSupportActionBar below returns the
		// action bar backed by this toolbar. The up arrow and the title are then applied to that
		// bar.
		setSupportActionBar(toolbar);
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		actionBar.setTitle(R.string.wrapper_acerca_title);
	}

}
