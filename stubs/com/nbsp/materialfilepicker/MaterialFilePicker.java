// Stand-in for the file picker library com.nbsp.materialfilepicker, which no registry here serves:
// a builder that opens PickerActivity for a result; it lists the files under the root path and a
// tap returns RESULT_OK with the file's path as the "result_file_path" extra.
package com.nbsp.materialfilepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.aditya.filebrowser.FileChooser;

import java.io.File;

public class MaterialFilePicker {

    private Activity activity;
    private int requestCode;
    private String rootPath;
    private String title;
    private boolean showHidden;

    public MaterialFilePicker withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public MaterialFilePicker withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MaterialFilePicker withRootPath(String rootPath) {
        this.rootPath = rootPath;
        return this;
    }

    public MaterialFilePicker withTitle(String title) {
        this.title = title;
        return this;
    }

    // Whether a filter applies to folders too; no filter is set, so it changes nothing here
    public MaterialFilePicker withFilterDirectories(boolean filterDirectories) {
        return this;
    }

    public MaterialFilePicker withHiddenFiles(boolean showHidden) {
        this.showHidden = showHidden;
        return this;
    }

    public void start() {
        Intent intent = new Intent(activity, PickerActivity.class)
                .putExtra("root", rootPath)
                .putExtra("title", title)
                .putExtra("hidden", showHidden);
        activity.startActivityForResult(intent, requestCode);
    }

    public static class PickerActivity extends FileChooser {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setTitle(getIntent().getStringExtra("title"));
        }

        @Override
        protected File getRoot() {
            return new File(getIntent().getStringExtra("root"));
        }

        @Override
        protected boolean accept(File file) {
            return getIntent().getBooleanExtra("hidden", false) || !file.isHidden();
        }

        @Override
        protected Intent getResult(File file) {
            return new Intent().putExtra("result_file_path", file.getPath());
        }
    }
}
