package com.fenlabex.malik.vidconverter;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;

// Has the system's media scanner scan one file, so that it shows in media listings
public class SingleMediaScanner {

    public SingleMediaScanner(Context context, File file) {
        // The scan runs in the background; a path that names no file is only logged by the scanner
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
    }
}
