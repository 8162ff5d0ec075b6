/*
 * Hands app content to Android's share sheet. share resolves a property key through
 * PropertyManager and passes the result to shareAsset. shareAsset sends a file or content URI as a
 * stream, but only when a content-resolver query on it returns a cursor. When shareAsset returns
 * false, sharePlain sends the same string as plain text. shareBinary sends a URI as a JPEG stream
 * without that probe.
 */
package com.ralrorio.baseproject.app.content;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;

import com.alvavan.calcaapp.CustomApplication;
import com.ralrorio.baseproject.app.data.PropertyManager;

public class ShareManager {

    public static void share(String property, Context context) {
        PropertyManager.get(property, context, new PropertyManager.PropertyListener() {
            @Override
            public void onPropertyReady(String key, @Nullable Object value) {
                // A property that resolves to null shares nothing, and exceptions from either
                // share path are swallowed.
                if (value == null) {
                    return;
                }
                try {
                    String path = value.toString();
                    if (!shareAsset(path)) {
                        sharePlain(path);
                    }
                } catch (Exception e) {
                }
            }
        }, "share");
    }

    public static boolean shareAsset(String path) {
        // Links starting with "http", https included, are left for sharePlain to send as text.
        if (path.startsWith("http")) {
            return false;
        }
        try {
            Context context =
                    CustomApplication.instance.getApplicationContext();
            Uri uri;
            if (path.startsWith("file://") || path.startsWith("content://")) {
                uri = Uri.parse(path);
            } else {
                uri = Uri.parse("content://" + context.getPackageName() + "/" + path);
            }
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = CustomApplication.instance.getContentResolver().query(uri, proj, null, null, null);
            // The query only checks that the URI resolves; a null cursor means it is not shared as
            // a stream.
            if (cursor == null) return false;
            cursor.close();
            // The MIME type comes from the URI's extension, e.g. ".../a.PNG" gives "png" after
            // lowercasing and so "image/png".
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(mimeType);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            CustomApplication.instance.currentActivity.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void sharePlain(String data) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, data);
        sendIntent.setType("text/plain");
        Intent shareIntent = Intent.createChooser(sendIntent, null);
        // The chooser is started from the application context rather than an activity, which is
        // why the new-task flag is set.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CustomApplication.instance.startActivity(shareIntent);
    }

    public static void shareBinary(String data) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(data));
        sendIntent.setType("image/jpeg");
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CustomApplication.instance.startActivity(sendIntent);
    }

}
