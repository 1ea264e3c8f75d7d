// Stand-in for the file browser library com.aditya.filebrowser, which no registry here serves:
// lists the files under external storage; a tap returns RESULT_OK with that file's Uri as the
// result's data. The other picker stand-ins list files through this one.
package com.aditya.filebrowser;

import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileChooser extends ListActivity {

    private final List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFiles(getRoot());
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, files));
    }

    protected File getRoot() {
        return Environment.getExternalStorageDirectory();
    }

    // Whether a file or folder is listed, or searched for files
    protected boolean accept(File file) {
        return true;
    }

    protected Intent getResult(File file) {
        return new Intent().setData(Uri.fromFile(file));
    }

    private void addFiles(File folder) {
        File[] children = folder.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            if (!accept(child)) {
                continue;
            }
            if (child.isDirectory()) {
                addFiles(child);
            } else {
                files.add(child);
            }
        }
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        setResult(RESULT_OK, getResult(files.get(position)));
        finish();
    }
}
