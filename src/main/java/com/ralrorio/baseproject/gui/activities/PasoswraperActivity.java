/*
 * Displays its layout and leaves back handling and element properties entirely to BaseActivity.
 */
package com.ralrorio.baseproject.gui.activities;

import android.os.Bundle;
import android.view.View;

import com.alvavan.calcaapp.R;

public class PasoswraperActivity extends BaseActivity implements View.OnClickListener
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pasoswraper);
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
		// Null names and dotless names are dropped here; any other name reaches BaseActivity
		// unchanged.
		if (crumbs == null || crumbs.length < 2) return;

		if (crumbs[0].equals("@wrapper") || crumbs[0].equals("@section")) {
		}
		super.setElementProperty(elementName, value);
	}

	@Override
	public void onClick(View view) {
	}
}
