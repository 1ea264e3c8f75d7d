// Stand-in for the file picker library com.jaiselrahman.filepicker, which no registry here serves:
// lists the videos and images under external storage that its "CONFIGS" extra allows; a tap
// returns RESULT_OK with the "MEDIA_FILES" extra, a list that holds the tapped file.
package com.jaiselrahman.filepicker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import com.aditya.filebrowser.FileChooser;
import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class FilePickerActivity extends FileChooser {

    private Configurations configs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        configs = getIntent().getParcelableExtra("CONFIGS");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean accept(File file) {
        if (file.isDirectory()) {
            return true;
        }
        String name = file.getName().toLowerCase(Locale.ROOT);
        String type = String.valueOf(MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1)));
        return (configs.isShowVideos() && type.startsWith("video/") || configs.isShowImages() && type.startsWith("image/"))
                && !(configs.isSkipZeroSizeFiles() && file.length() == 0);
    }

    @Override
    protected Intent getResult(File file) {
        ArrayList<MediaFile> files = new ArrayList<>();
        files.add(new MediaFile(file.getPath()));
        return new Intent().putParcelableArrayListExtra("MEDIA_FILES", files);
    }
}
