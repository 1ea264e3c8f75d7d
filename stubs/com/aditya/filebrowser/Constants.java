// Stand-in for the file browser library com.aditya.filebrowser, which no registry here serves:
// the selection modes that FileChooser is started with.
package com.aditya.filebrowser;

public class Constants {

    public enum SELECTION_MODES {
        SINGLE_SELECTION
    }
}
