/*
 * Hosts an offline screen inside a navigation drawer with a toolbar. onCreate inflates the layout,
 * and initToolBar wires the toolbar, the drawer toggle and the header views, which the fields keep
 * for later. A tap on a drawer item becomes a named Event that is then executed.
 * setElementProperty opens or closes the drawer, sets the header texts and icon, shows or enables
 * single menu items and sets the toolbar title, then passes each dotted name of two or more parts
 * on to BaseActivity.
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

public class Main_wrapper_offlineActivity extends BaseActivity implements View.OnClickListener, NavigationView.OnNavigationItemSelectedListener
{
	//ELEMENTOS DE VISTA EN LA APLICACIÓN
	TextView headerSubtitle = null;
	/**
	 * The header views stay null until initToolBar fills them, and setElementProperty skips header
	 * updates while they are null.
	 */
	TextView headerTitle = null;
	ImageView headerIcon = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_wrapper_offline);

		// ToolBar personalizada
		this.initToolBar();
	}

	@Override
	public void onBackPressed()
	{
		// An open drawer swallows the back press: the drawer is closed and the activity stays. The
		// default back handling runs only when the drawer is already closed.
		if (this.closeDrawer()) return;
		super.onBackPressed();
	}

	// evento de menu lateral presionado
	@Override
	public boolean onNavigationItemSelected(MenuItem item) {
		// Each known item id maps to an event key of the form menu.menu_offline.<item id>.onclick,
		// with two items under menusSigueme. Event.getEvent resolves the key and the Event runs
		// with a null argument. The drawer is closed first, and every item, known or not, returns
		// true.
		int id = item.getItemId();
		this.closeDrawer();
		switch (id){
			case R.id.menupaginadelaapp1689184143941:
				// procedimiento onclick del menu menupaginadelaapp1689184143941
				new Event(Event.getEvent("menu.menu_offline.menupaginadelaapp1689184143941.onclick", this), this, this).execute(null);
				break;
			case R.id.menudepuntos:
				// procedimiento onclick del menu menudepuntos
				new Event(Event.getEvent("menu.menu_offline.menudepuntos.onclick", this), this, this).execute(null);
				break;
			case R.id.optDesc1638861024320:
				// procedimiento onclick del menu optDesc1638861024320
				new Event(Event.getEvent("menu.menu_offline.optDesc1638861024320.onclick", this), this, this).execute(null);
				break;
			case R.id.menu1638861024320:
				// procedimiento onclick del menu menu1638861024320
				new Event(Event.getEvent("menu.menu_offline.menu1638861024320.onclick", this), this, this).execute(null);
				break;
			case R.id.menu1639302916896:
				// procedimiento onclick del menu menu1639302916896
				new Event(Event.getEvent("menu.menu_offline.menu1639302916896.onclick", this), this, this).execute(null);
				break;
			case R.id.menupaginadelaapp1691238118395:
				// procedimiento onclick del menu menupaginadelaapp1691238118395
				new Event(Event.getEvent("menu.menu_offline.menusSigueme.menupaginadelaapp1691238118395.onclick", this), this, this).execute(null);
				break;
			case R.id.menupaginadelaapp1691238125468:
				// procedimiento onclick del menu menupaginadelaapp1691238125468
				new Event(Event.getEvent("menu.menu_offline.menusSigueme.menupaginadelaapp1691238125468.onclick", this), this, this).execute(null);
				break;
			default:
				this.closeDrawer();
				return true;
		}
		return true;
	}

	@Override
	public void setElementProperty(String elementName, Object value) {
		if (elementName == null) return;
		// A name such as @wrapper.drawer.title splits into three crumbs. A name without a dot
		// gives one crumb and returns here, so it never reaches BaseActivity.
		String[] crumbs = elementName.split("\\.");
		if (crumbs == null || crumbs.length < 2) return;

		if (crumbs[0].equals("@wrapper") || crumbs[0].equals("@section")) {
			if (crumbs[1].equals("drawer")) {
				switch (crumbs[2]) {
					case "visible":
						// Only a Boolean true opens the drawer; false, null or any other type
						// closes it.
						if (value instanceof Boolean && (boolean) value) {
							this.openDrawer();
						} else {
							this.closeDrawer();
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
					case "icon":
						if (this.headerIcon != null) {
							ContentLoader.add("headerIcon", (String) value, false, true, this.headerIcon);
						}
						return;
					case "menu":
						// Menu changes need five crumbs, e.g.
						// @section.drawer.menu.menudepuntos.visible. crumbs[3] is looked up as an
						// R.id name through Util.getResId, crumbs[4] picks the property, and the
						// value is cast to boolean.
						if (crumbs.length == 5) {
							NavigationView navigationView = findViewById(R.id.nav_view);
							Menu nav_Menu = navigationView.getMenu();

							if (crumbs[4].equals("visible")) {
								// The visibility change is posted to the navigation view's queue
								// and runs later, while enabled is set at once.
								navigationView.post(new Runnable() {
									@Override
									public void run() {
										MenuItem item = nav_Menu.findItem(Util.getResId(crumbs[3], R.id.class));
										if (item != null) {
											item.setVisible((boolean) value);
										}
									}
								});
							} else if (crumbs[4].equals("enabled")) {
								MenuItem item = nav_Menu.findItem(Util.getResId(crumbs[3], R.id.class));
								if (item != null) item.setEnabled((boolean) value);
							}
							this.invalidateOptionsMenu();
						}
				}
			}
			// Also reached for drawer.menu names, since that case does not return. The title is
			// set only when the third crumb is title, e.g. @wrapper.toolbar.title.
			if (crumbs[1].equals("actionbar") || crumbs[1].equals("toolbar")) {
				if (crumbs.length > 2 && crumbs[2].equals("title")) {
					ActionBar actionBar = this.getSupportActionBar();
					if (actionBar != null)
						actionBar.setTitle((String) value);
				}
			}
		}
		super.setElementProperty(elementName, value);
	}

	// cerrar el menu lateral
	private boolean closeDrawer() {
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		// Returns true only when the drawer was open and a close was requested, which is what
		// onBackPressed uses to decide whether to consume the press.
		if (drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.closeDrawer(GravityCompat.START);
			return true;
		}
		return false;
	}

	// abrir el menu lateral
	private boolean openDrawer() {
		DrawerLayout drawer = findViewById(R.id.drawer_layout);
		if (!drawer.isDrawerOpen(GravityCompat.START)) {
			drawer.openDrawer(GravityCompat.START);
			return true;
		}
		return false;
	}

	// inicializar toolbar, drawer y otros
	private void initToolBar() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		NavigationView navigationView = findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);

		// obtener header
		this.headerIcon = navigationView.getHeaderView(0).findViewById(R.id.navHeaderIcon);
		this.headerTitle = navigationView.getHeaderView(0).findViewById(R.id.navHeaderTitle);
		this.headerSubtitle = navigationView.getHeaderView(0).findViewById(R.id.navHeaderSubtitle);

		// vincular el menu lateral con la toolbar
		DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
		// The toggle ties the toolbar's navigation button to the drawer. Both description resource
		// ids are 0, and the overridden callbacks only call super.
		ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
				/* Activity connected to DrawerLayout */ this,
				drawerLayout,
				toolbar, 0, 0) {
			public void onDrawerClosed(View view) {
				// Called when drawer closed
				super.onDrawerClosed(view);
			}

			public void onDrawerOpened(View drawerView) {
				// Called when a drawer opened
				super.onDrawerOpened(drawerView);
			}
		};
		drawerLayout.addDrawerListener(drawerToggle);
		drawerToggle.syncState();
	}

	@Override
	public void onClick(View view) {
	}
}
