/*
 * Hosts two tabbed pages, a_login and aaa_signup, in a ViewPager whose SectionsPagerAdapter builds
 * one fragment per page once and keeps it. onCreate wires the adapter, listener, TabLayout, tab
 * icons and toolbar in that order, and the icons need the tabs that setupWithViewPager creates.
 * Page selection, loadPage and setCurrentFragment keep the inherited currentFragment on the
 * visible page's fragment, and goBack lets that fragment handle back first.
 */
package com.ralrorio.baseproject.gui.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alvavan.calcaapp.CustomApplication;
import com.alvavan.calcaapp.R;
import com.ralrorio.baseproject.app.Page;
import com.ralrorio.baseproject.gui.fragments.BaseFragment;
import com.google.android.material.tabs.TabLayout;

public class Wraper_loginActivity extends BaseActivity implements View.OnClickListener
{
	//ELEMENTOS DE VISTA EN LA APLICACIÓN
	private SectionsPagerAdapter mSectionsPagerAdapter;
	private ViewPager mViewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wraper_login);

		// Create the adapter that will return a fragment for each of the two
		// primary sections of the activity.
		mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

		// Set up the ViewPager with the sections adapter.
		mViewPager = findViewById(R.id.pager);
		mViewPager.setAdapter(mSectionsPagerAdapter);
		mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// Cuando una página está completamente (o casi) en pantalla
				currentFragment = mSectionsPagerAdapter.getItem(position);
				currentFragment.onReturned(); // avisar al fragmento
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		TabLayout tabLayout = findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(mViewPager);

		// iconos de los tabs
		this.initCustomTabs();

		// ToolBar personalizada
		this.initToolBar();
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public void setElementProperty(String elementName, Object value) {
		if (elementName == null) return;
		String[] crumbs = elementName.split("\\.");
		if (crumbs == null || crumbs.length < 2) return;

		if (crumbs[0].equals("@wrapper") || crumbs[0].equals("@section")) {
			if (crumbs[1].equals("actionbar")||crumbs[1].equals("toolbar")) {
				if (crumbs.length > 2 && crumbs[2].equals("title")){
					ActionBar actionBar = this.getSupportActionBar();
					if(actionBar != null)
						actionBar.setTitle((String) value);
				}
			}
		}
		super.setElementProperty(elementName, value);
	}

	@Override
	public void loadPage(Page page) {
		try {
			if (page == null) {
				// A null page falls back to CustomApplication.instance.nextPage; when that is also
				// null, nothing happens.
				if (CustomApplication.instance.nextPage == null) {
					return;
				}
				page = CustomApplication.instance.nextPage;
			}

			int currentItem = this.mViewPager.getCurrentItem();
			// Asking for the page already shown does nothing, not even a history push. Sameness is
			// decided by page name, not by object identity.
			if (this.mSectionsPagerAdapter.getItem(currentItem).page.getName().equals(page.getName()))
				return;
			int indexOfPage = mSectionsPagerAdapter.getIndexOfPage(page);
			// An index of -1, meaning the page is not in this pager, leaves the pager where it is,
			// but the page can still be pushed to the history below.
			if (indexOfPage >= 0)
				this.mViewPager.setCurrentItem(indexOfPage, true);    // mover a la página correspondiente en el ViewPager
			// si es una página a la que puede volver, añadir en pila de páginas
			if (page.keepInHistory()){
				this.updatePageStack(page);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Establecer el fragmento actual
	@Override
	public void setCurrentFragment(BaseFragment fragment) {
		// The argument is ignored; the current fragment is always the adapter's instance for the
		// pager's current item.
		currentFragment = mSectionsPagerAdapter.getItem(mViewPager.getCurrentItem());
	}

	@Override
	public boolean goBack() {
		// Returns false when there is no current fragment; otherwise the fragment's own
		// onBackPressed decides whether the press was handled.
		return this.currentFragment != null && this.currentFragment.onBackPressed();
	}

	private void initCustomTabs() {
		// The order must match the adapter's fragments and tabs: index i styles tab i with the
		// icon of the page named pageNames[i].
		String[] pageNames = new String[] { "a_login", "aaa_signup" };
		TabLayout tabLayout = findViewById(R.id.tabs);
		for (int i = 0; i < pageNames.length; i++) {
			View tabView = LayoutInflater.from(this).inflate(R.layout.wraper_login_tab_icon, null);
			ImageView tabIcon = tabView.findViewById(R.id.tabIcon);
			tabIcon.setImageResource(Page.getPage(pageNames[i], getApplicationContext()).getIconID());
			tabLayout.getTabAt(i).setCustomView(tabView);
		}
	}

	@Override
	public boolean onSupportNavigateUp()    // habilitar el uso del botón del toolbar
	{
		// The toolbar's up button behaves exactly like the system back button.
		this.onBackPressed();    // llamar al evento onBackPressed cuando presione el botón del toolbar
		return true;
	}

	private void initToolBar() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

		// Relies on the support action bar having just been set from the layout's toolbar. The up
		// arrow it enables is handled by onSupportNavigateUp.
		ActionBar actionBar = getSupportActionBar();
		// habilitar el botón de atrás en el toolbar
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public void onClick(View view) {
	}

	public class SectionsPagerAdapter extends FragmentPagerAdapter {
		/**
		 * PAGES fixes the count at two, and fragments holds the instances created in the
		 * constructor and returned by every getItem call.
		 */
		final byte PAGES = 2;
		BaseFragment[] fragments;

		public SectionsPagerAdapter(FragmentManager fm) {
			super(fm);
			this.fragments  = new BaseFragment[PAGES];
			// Instanciar los fragmentos correspondientes
			this.fragments[0] = (BaseFragment)Page.getPage("a_login", getApplicationContext()).getFragment();
			this.fragments[1] = (BaseFragment)Page.getPage("aaa_signup", getApplicationContext()).getFragment();
		}

		@Override
		public BaseFragment getItem(int position) {
			// Out-of-range positions yield null rather than an exception.
			if (position < 0 || position >= PAGES)
				return null;
			return this.fragments[position];
	}

		@Override
		public int getCount() {
			return PAGES;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			switch (position) {
				case 0:
					return getResources().getString(R.string.a_login_title);
				case 1:
					return getResources().getString(R.string.aaa_signup_title);
				default:
					break;
			}
			// Positions other than 0 and 1 get the placeholder title x.
			return "x";
		}

		public int getIndexOfPage(Page page) {
			// Scans from the last fragment to the first and compares page names, so a match on
			// fragments[1]'s page gives 1. Returns -1 when no fragment's page matches.
			for (int i = PAGES - 1; i >= 0; i--) {
				if (this.fragments[i].page.getName().equals(page.getName())) {
					return i;
				}
			}
			return -1;
		}

	}
}
