/*
 * Shows activity_politic_wraper with its toolbar installed as the support action bar. Title
 * properties under "@wrapper" or "@section" retitle that bar, and every property is then passed on
 * to BaseActivity.
 */
package com.ralrorio.baseproject.gui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.alvavan.calcaapp.R;

public class Politic_wraperActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_politic_wraper);

		initToolBar();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	
	@Override
	public void onClick(View v) {

	}

	@Override
	public void setElementProperty(String name, Object value) {

		if ( name == null )
			return;

		String[] comps = name.split("\\.");

		// Names with fewer than two dot-separated parts, such as "title", return here and never
		// reach the superclass.
		if(comps == null || comps.length < 2)
			return;

		// For example, "@section.toolbar.title" with "Terms" sets the bar title to "Terms". The
		// value must be a String or null, or the cast throws.
		if ((comps[0].equals("@wrapper") || comps[0].equals("@section")) && (comps[1].equals("actionbar") || comps[1].equals("toolbar"))) {

			if(comps.length > 2 && comps[2].equals("title" )) {

				ActionBar ab = getSupportActionBar();

				if ( ab != null )
					ab.setTitle((String) value);
			}
		}

		super.setElementProperty(name, value);
	}

	private void initToolBar(){

		Toolbar toolbar = findViewById(R.id.toolbar);

		setSupportActionBar(toolbar);

	}

}
