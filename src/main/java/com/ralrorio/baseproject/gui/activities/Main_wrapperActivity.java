/*
 * Main screen with a toolbar and a navigation drawer. initToolBar wires the drawer toggle, the
 * navigation listener and the drawer header views, which setElementProperty later fills. Drawer
 * items and options menu items each run an event stored under a menu.<menu>.<item>.onclick key.
 * Dotted property names drive the header icon, title and subtitle, the visibility and enabled
 * state of drawer items, and the action bar title, while the back button first closes an open
 * drawer.
 */
package com.ralrorio.baseproject.gui.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Event;
import com.ralrorio.baseproject.app.content.ContentLoader;
import com.ralrorio.baseproject.util.Util;
import com.google.android.material.navigation.NavigationView;

public class Main_wrapperActivity extends BaseActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener  {

	/**
	 * Header views looked up in the drawer header by initToolBar; they stay null until then, so
	 * setElementProperty checks them before use.
	 */
	TextView headerSubtitle = null; TextView headerTitle = null; ImageView headerIcon = null;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_wrapper);
	
		initToolBar();
    } 

	/**
	 * An open drawer consumes the back press; only when it is already closed does the activity go
	 * back.
	 */
	@Override
	public void onBackPressed() {

		if (closeDrawer()) return;
		super.onBackPressed();
	}	
	
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.menideaelg, menu);
		return true;
	}

	/**
	 * Uses the same menideaelg items and event keys as IdeaelgbarrActivity.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		boolean menuHandled = true;

		switch (id) {
		
		case R.id.menu1623822605629:
			
			new Event(Event.getEvent ("menu.menideaelg.menu1623822605629.onclick", this), this, this).execute(null);
			break;
		case R.id.menuEleMasOpcion:
			
			new Event(Event.getEvent ("menu.menideaelg.menuEleMasOpcion.onclick", this), this, this).execute(null);
			break;
			default: menuHandled = super.onOptionsItemSelected(item);
		}
		
		return menuHandled;
	}
	
	@Override
	public void onClick(View v) {

	}

	/**
	 * The drawer is closed before the item's event runs, and the method returns true for every
	 * item, including unknown ones, so each tap counts as handled.
	 */
	@Override
	public boolean onNavigationItemSelected (MenuItem menuItem) {

		int id = menuItem.getItemId();
		
		closeDrawer();
		
		switch (id) {
		
		case R.id.menuApoya1621014488779:
			new Event(Event.getEvent ("menu.menu.menuApoya1621014488779.onclick", this), this, this).execute(null);
			break;
			case R.id.menublog:
			new Event(Event.getEvent ("menu.menu.menublog.onclick", this), this, this).execute(null);
			break;
			case R.id.menuicomparte:
			new Event(Event.getEvent ("menu.menu.menuicomparte.onclick", this), this, this).execute(null);
			break;
			case R.id.menuinstagra:
			new Event(Event.getEvent ("menu.menu.menuinstagra.onclick", this), this, this).execute(null);
			break;
			case R.id.menupaginadelaapp:
			new Event(Event.getEvent ("menu.menu.menupaginadelaapp.onclick", this), this, this).execute(null);
			break;
			case R.id.menutwitter:
			new Event(Event.getEvent ("menu.menu.menutwitter.onclick", this), this, this).execute(null);
			break;
			case R.id.opInfo1621014319631:
			new Event(Event.getEvent ("menu.menu.opInfo1621014319631.onclick", this), this, this).execute(null);
			break;
			case R.id.optDesc1621014344235:
			new Event(Event.getEvent ("menu.menu.optDesc1621014344235.onclick", this), this, this).execute(null);
			break;
			case R.id.optVisi1621014362577:
			new Event(Event.getEvent ("menu.menu.optVisi1621014362577.onclick", this), this, this).execute(null);
			break;
			case R.id.option1621014398994:
			new Event(Event.getEvent ("menu.menu.option1621014398994.onclick", this), this, this).execute(null);
			break;
			default: 
			closeDrawer();
		}
		
		return true;
	}

	public void setElementProperty (String property, final Object value) {
		
		if (property == null) {
			return;
		}
		final String[] crumbs = property.split("\\.");
		
		if (crumbs != null && crumbs.length >= 2) {
			
			if (crumbs[0].equals("@wrapper") || crumbs[0].equals("@section")) {
				if (crumbs[1].equals("drawer")) {
					switch (crumbs[2]) {
						
						case "icon":
							if (this.headerIcon != null) {
								ContentLoader.add("headerIcon", (String) value, this.headerIcon);
							}
							return;
						case "title":
							if (this.headerTitle != null) {
								this.headerTitle.setText((String) value);	
							}
							return;
						case "subtitle":
							if (this.headerSubtitle != null) {
								this.headerSubtitle.setText((String) value);
							}
							return;
						// Needs exactly five parts, such as @section.drawer.menu.menublog.visible:
						// the fourth part names an R.id item found through Util.getResId, and the
						// Boolean value sets visibility, posted to the nav view, or enabled state,
						// applied at once. This case has no return, so menu names also reach the
						// toolbar check and the base class.
						case "menu":							
							if (crumbs.length == 5) {
								NavigationView navView = findViewById(R.id.nav_view);
								final Menu nav_Menu = navView.getMenu();
								if (crumbs[4].equals("visible")) {
									navView.post(new Runnable() {

										@Override
										public void run() {
											MenuItem item = nav_Menu.findItem(Util.getResId(crumbs[3], R.id.class));
											if (item != null) {
												item.setVisible((Boolean) value);
											}
										}
									});
								}
								else if (crumbs[4].equals("enabled")) {
									MenuItem item = nav_Menu.findItem(Util.getResId(crumbs[3], R.id.class));
									if (item != null) item.setEnabled((Boolean) value);
								}
								// Asks for the options menu to be rebuilt after a drawer item has
								// changed.
								invalidateOptionsMenu();
							}
					}
				}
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
	 * Returns true only when the drawer was open and is now being closed, which lets onBackPressed
	 * decide whether to consume the press.
	 */
	private boolean closeDrawer () {
		
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		if (drawer.isDrawerOpen(GravityCompat.START)) {

			drawer.closeDrawer(GravityCompat.START);
			return true;
		}
		return false;
	}
	
	/**
	 * Must run after setContentView. It sets the toolbar as the action bar before
	 * getSupportActionBar is used below, and it reads the header views from the first header of
	 * the nav view.
	 */
	private void initToolBar () {
		
		Toolbar toolbar = findViewById(R.id.toolbar);
	    setSupportActionBar(toolbar);
	    
		NavigationView navView = findViewById(R.id.nav_view);
		navView.setNavigationItemSelectedListener(this);
		this.headerIcon = navView.getHeaderView(0).findViewById(R.id.navHeaderIcon);
		this.headerTitle = navView.getHeaderView(0).findViewById(R.id.navHeaderTitle);
		this.headerSubtitle = navView.getHeaderView(0).findViewById(R.id.navHeaderSubtitle);
		
		final DrawerLayout drawer = findViewById(R.id.drawer_layout);
		// The toggle links the drawer to the toolbar's navigation button; it passes 0 for both
		// description string resources, and its overrides only call through to the base class.
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle
		(this, drawer, toolbar, 0, 0) {
			
			@Override
			public void onDrawerClosed(View v) {
				
				super.onDrawerClosed(v);
			}
			
			@Override
			public void onDrawerOpened(View v) {
				
				super.onDrawerOpened(v);
			}
		};
		
		drawer.addDrawerListener(toggle);
		// syncState makes the toolbar indicator match the drawer's current open or closed state.
		toggle.syncState();
		// The fixed title set here can later be replaced through a toolbar title property.
		getSupportActionBar().setTitle(R.string.main_wrapper_title);
	}
	}
