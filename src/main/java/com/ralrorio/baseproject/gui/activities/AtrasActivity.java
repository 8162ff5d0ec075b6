/*
 * Screen that shows pages under a toolbar with an up arrow. BaseActivity handles page loading, the
 * history stack and back navigation. This class adds handling for toolbar title paths, and the up
 * arrow runs the same back logic as the system back button.
 */
package com.ralrorio.baseproject.gui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.alvavan.calcaapp.R;

public class AtrasActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_atras);
        initToolBar();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void setElementProperty(String path, Object value) {

        if(path == null)
            return;

        // A path such as "@wrapper.toolbar.title" splits into three parts. A null path or a
        // one-part path returns before BaseActivity ever sees it.
        String[] pathParts = path.split("\\.");

        if(pathParts == null || pathParts.length < 2)
            return;

        if (pathParts[0].equals("@wrapper") || pathParts[0].equals("@section")){

            if((pathParts[1].equals("actionbar") || pathParts[1].equals("toolbar"))  ){

                if(pathParts.length > 2 && pathParts[2].equals("title")) {

                    ActionBar actionBar = getSupportActionBar();

                    if (actionBar != null) {
                        actionBar.setTitle((String)value);
                    } }  } }
        // Every path of two or more parts ends up here, so the base class still handles
        // orientation and passes other paths to the dialog and fragment after any title set above.
        super.setElementProperty(path,value);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow reuses the back logic, so it first walks back through the page stack before
        // it closes the screen.
        onBackPressed();
        return true;
    }

    private void initToolBar() {

        // This must run after setContentView, because the toolbar comes from the inflated layout.
        // It must also run before getSupportActionBar, which returns that toolbar once it is set.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);

    }
}
