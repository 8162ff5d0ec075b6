/*
 * Screen that shows the activity_fullscreen layout without setting up a toolbar. Page loading,
 * back navigation and most property paths are left to BaseActivity.
 */
package com.ralrorio.baseproject.gui.activities;

import android.os.Bundle;
import android.view.View;

import com.alvavan.calcaapp.R;

public class FullscreenActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);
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

        // A null path or a one-part path stops before the base class is reached.
        String[] pathParts = path.split("\\.");

        if(pathParts == null || pathParts.length < 2)
            return;

        if (pathParts[0].equals("@wrapper")){

            if((pathParts[1].equals("actionbar") || pathParts[1].equals("toolbar"))  ){

            } }

        // Every other path, toolbar titles included, is handled by BaseActivity; that covers
        // orientation and passing paths to the dialog and fragment.
        super.setElementProperty(path,value);
    }
}
