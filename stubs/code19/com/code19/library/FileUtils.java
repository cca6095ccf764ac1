/* Stand-in for the code19 Android utility library (com.code19.library), which no registry here
 * serves: only the members this app calls, written from its calls. */
package com.code19.library;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileUtils {

    /**
     * Sends the file with ACTION_SEND as a content URI of the app's file provider, whose authority
     * is the package name followed by ".fileProvider".
     */
    public static void shareFile(Context context, String title, String filePath) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider",
                new File(filePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(filePath.endsWith(".jpg") || filePath.endsWith(".png") ? "image/*" : "*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, title));
    }
}
