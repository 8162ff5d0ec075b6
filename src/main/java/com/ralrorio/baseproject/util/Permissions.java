package com.ralrorio.baseproject.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

public class Permissions {
    /**
     * True when the permission is granted. Otherwise, when the context is an activity, asks for it
     * (the answer reaches the activity's onRequestPermissionsResult with requestCode) and returns
     * false; any other context cannot ask and just gets false.
     */
    public static boolean checkPermission(Context context, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED)
            return true;

        if (context instanceof Activity)
            ActivityCompat.requestPermissions((Activity) context, new String[]{ permission }, requestCode);
        return false;
    }

    /**
     * As above, asking through the fragment, so the answer reaches its onRequestPermissionsResult.
     */
    public static boolean checkPermission(Fragment fragment, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED)
            return true;

        fragment.requestPermissions(new String[]{ permission }, requestCode);
        return false;
    }
}
