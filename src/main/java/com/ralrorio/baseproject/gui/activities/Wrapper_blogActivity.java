/*
 * Shows activity_wrapper_blog under a toolbar that has an up arrow and a fixed title, and offers
 * the menu_blog options menu. Each recognised menu item builds an Event from a
 * "menu.menu_blog.<item>.onclick" key and runs it immediately; unrecognised items go to the
 * superclass. Up navigation is sent through onBackPressed. Title properties addressed to
 * "@wrapper" or "@section" retitle the bar before setElementProperty forwards them.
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

public class Wrapper_blogActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_wrapper_blog);

		initToolBar();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true lets the inflated menu_blog items be shown.
		this.getMenuInflater().inflate(R.menu.menu_blog, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each case resolves its handler with Event.getEvent, using this activity as context, and
		// executes it with a null argument. Returning true stops further dispatch of the
		// selection.
		switch (item.getItemId()) {
		case R.id.menuApoya1625619042886:
			//Creating event "menu_blog.menuApoya1625619042886.onclick" ...
			Event menuApoya1625619042886 = new Event(Event.getEvent("menu.menu_blog.menuApoya1625619042886.onclick", this), this, this);
			menuApoya1625619042886.execute(null);
			return true;
		case R.id.menublog1625619042886:
			//Creating event "menu_blog.menublog1625619042886.onclick" ...
			Event menublog1625619042886 = new Event(Event.getEvent("menu.menu_blog.menublog1625619042886.onclick", this), this, this);
			menublog1625619042886.execute(null);
			return true;
		case R.id.menuicomparte1625619042886:
			//Creating event "menu_blog.menuicomparte1625619042886.onclick" ...
			Event menuicomparte1625619042886 = new Event(Event.getEvent("menu.menu_blog.menuicomparte1625619042886.onclick", this), this, this);
			menuicomparte1625619042886.execute(null);
			return true;
		case R.id.menuinstagra1625619042886:
			//Creating event "menu_blog.menuinstagra1625619042886.onclick" ...
			Event menuinstagra1625619042886 = new Event(Event.getEvent("menu.menu_blog.menuinstagra1625619042886.onclick", this), this, this);
			menuinstagra1625619042886.execute(null);
			return true;
		case R.id.menutwitter1625619042886:
			//Creating event "menu_blog.menutwitter1625619042886.onclick" ...
			Event menutwitter1625619042886 = new Event(Event.getEvent("menu.menu_blog.menutwitter1625619042886.onclick", this), this, this);
			menutwitter1625619042886.execute(null);
			return true;
		case R.id.opInfo1625619042886:
			//Creating event "menu_blog.opInfo1625619042886.onclick" ...
			Event opInfo1625619042886 = new Event(Event.getEvent("menu.menu_blog.opInfo1625619042886.onclick", this), this, this);
			opInfo1625619042886.execute(null);
			return true;
		case R.id.optDesc1625619042886:
			//Creating event "menu_blog.optDesc1625619042886.onclick" ...
			Event optDesc1625619042886 = new Event(Event.getEvent("menu.menu_blog.optDesc1625619042886.onclick", this), this, this);
			optDesc1625619042886.execute(null);
			return true;
		case R.id.optVisi1625619042886:
			//Creating event "menu_blog.optVisi1625619042886.onclick" ...
			Event optVisi1625619042886 = new Event(Event.getEvent("menu.menu_blog.optVisi1625619042886.onclick", this), this, this);
			optVisi1625619042886.execute(null);
			return true;
		case R.id.option1625619042886:
			//Creating event "menu_blog.option1625619042886.onclick" ...
			Event option1625619042886 = new Event(Event.getEvent("menu.menu_blog.option1625619042886.onclick", this), this, this);
			option1625619042886.execute(null);
			return true;
			default:
			// Any id not matched above, including items the superclass adds, is left to the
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

		// For example, "@section.toolbar.title" with "Blog" sets the bar title to "Blog". A name
		// without the "title" part is only forwarded, and a non-String value makes the cast throw.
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
		// The Up arrow acts the same as Back; true reports the navigation as handled.
		onBackPressed();
		return true;
	}

	private void initToolBar(){

		Toolbar toolbar = findViewById(R.id.toolbar);

		// This call has to precede getSupportActionBar, so that the bar returned is the one backed
		// by this toolbar, which then receives the up arrow and the title.
		setSupportActionBar(toolbar);
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		actionBar.setTitle(R.string.wrapper_blog_title);
	}

}
