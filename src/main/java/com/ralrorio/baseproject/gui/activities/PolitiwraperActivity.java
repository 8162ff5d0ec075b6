/*
 * Shows a layout whose toolbar onCreate installs as the support action bar, so setElementProperty
 * can change its title. Back presses and all other properties go to BaseActivity.
 */
package com.ralrorio.baseproject.gui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.alvavan.calcaapp.R;

public class PolitiwraperActivity extends BaseActivity implements View.OnClickListener
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_politiwraper);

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
		// Names with fewer than two dot-separated parts return here without reaching BaseActivity.
		if (crumbs == null || crumbs.length < 2) return;

		if (crumbs[0].equals("@wrapper") || crumbs[0].equals("@section")) {
			if (crumbs[1].equals("actionbar")||crumbs[1].equals("toolbar")) {
				// For example, @section.toolbar.title sets the action bar title from the value
				// cast to String, and the name still goes on to BaseActivity.
				if (crumbs.length > 2 && crumbs[2].equals("title")){
					ActionBar actionBar = this.getSupportActionBar();
					if(actionBar != null)
						actionBar.setTitle((String) value);
				}
			}
		}
		super.setElementProperty(elementName, value);
	}

	private void initToolBar() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);

	}

	@Override
	public void onClick(View view) {
	}
}
