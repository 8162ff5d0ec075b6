/*
 * Screen that shows activity_zonauser, uses its toolbar as the support action bar with an up
 * arrow, and handles up-navigation as a back press. setElementProperty sets the action bar title
 * on "@wrapper" or "@section" toolbar/actionbar title paths. It forwards every path with two or
 * more segments to BaseActivity.
 */
package com.ralrorio.baseproject.gui.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.alvavan.calcaapp.R;

public class ZonauserActivity extends BaseActivity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zonauser);
        // Needs the layout inflated first, so the toolbar lookup succeeds.
        initToolBar();
    }

    @Override
    public void onClick(View v) {


    }


    @Override
    public void setElementProperty(String path, Object value){
        if(path==null){
            return;
        }
        String[] parts =path.split("\\.");
        // A one-segment path is ignored entirely, including by super.
        if(parts!=null && parts.length>=2){
            if(parts[0].equals("@wrapper") ||parts[0].equals("@section") ){
                if(parts[1].equals("actionbar") || parts[1].equals("toolbar")){
                    if(parts.length>2 && parts[2].equals("title")){
                        ActionBar actionBar=getSupportActionBar();
                        if(actionBar!=null){
                            // value is cast to String, so other types throw here.
                            actionBar.setTitle((String)value);
                        }
                    }
                }
            }
            // Forwarded even when the title was handled above.
            super.setElementProperty(path, value);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up-navigation reuses back handling, and true tells the framework it was consumed.
        onBackPressed();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void initToolBar(){
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

}
