/*
 * Screen built on activity_ideacalbarr_1 whose toolbar serves as the action bar; its two
 * menideacal_1 items launch stored events, and toolbar or action bar title properties update the
 * shown title.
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

public class Ideacalbarr_1Activity extends BaseActivity implements View.OnClickListener {

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ideacalbarr_1);
	
		initToolBar();
    } 

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}	
	
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.menideacal_1, menu);
		return true;
	}

	/**
	 * A known item id selects the event key menu.menideacal_1.<item>.onclick, which is built into
	 * an Event and executed with this activity; any other id goes to the base class.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		boolean menuHandled = true;

		switch (id) {
		
		case R.id.menu1634698812943:
			
			new Event(Event.getEvent ("menu.menideacal_1.menu1634698812943.onclick", this), this, this).execute(null);
			break;
		case R.id.menuEleMasOpcion1634698812943:
			
			new Event(Event.getEvent ("menu.menideacal_1.menuEleMasOpcion1634698812943.onclick", this), this, this).execute(null);
			break;
			default: menuHandled = super.onOptionsItemSelected(item);
		}
		
		return menuHandled;
	}
	
	@Override
	public void onClick(View v) {

	}
	
	@Override
	public void setElementProperty (String property, final Object value) {
		
		if (property == null) {
			return;
		}
		final String[] crumbs = property.split("\\.");
		
		if (crumbs != null && crumbs.length >= 2) {
			
			if (crumbs[0].equals("@wrapper") || crumbs[0].equals("@section")) {
				
				if (crumbs[1].equals("actionbar") || crumbs[1].equals("toolbar")) {
					if (crumbs.length > 2 && crumbs[2].equals("title")) {
						ActionBar bar = getSupportActionBar();
						if (bar != null) {
							bar.setTitle((String) value);
						}
					}
				}
			}
			
			super.setElementProperty(property, value);
		}
	}
	
	/**
	 * Relies on setContentView having already inflated the layout that holds R.id.toolbar.
	 */
	private void initToolBar () {
		
		Toolbar toolbar = findViewById(R.id.toolbar);
	    setSupportActionBar(toolbar);
	}
	}
