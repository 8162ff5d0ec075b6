/*
 * Bare screen showing activity_nada with no toolbar or menus; clicks do nothing, and property
 * names go to the base class.
 */
package com.ralrorio.baseproject.gui.activities;

import android.os.Bundle;
import android.view.View;

import com.alvavan.calcaapp.R;

public class NadaActivity extends BaseActivity implements View.OnClickListener {

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nada);
	
    } 

	@Override
	public void onBackPressed() {

		super.onBackPressed();
	}	
	
	@Override
	public void onClick(View v) {

	}

	/**
	 * Only names with at least two dot-separated parts are forwarded to the base class; any other
	 * name is dropped.
	 */
	public void setElementProperty (String property, final Object value) {
		
		if (property == null) {
			return;
		}
		final String[] crumbs = property.split("\\.");
		
		if (crumbs != null && crumbs.length >= 2) {
			
			super.setElementProperty(property, value);
		}
	}
	
	}
