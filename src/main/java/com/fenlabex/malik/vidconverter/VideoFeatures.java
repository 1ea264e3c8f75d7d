package com.fenlabex.malik.vidconverter;

// Name parts of a file path, used to build the output names
public class VideoFeatures {

    // "/sdcard/clip.mp4" gives ".mp4", with its leading dot; a name without a dot gives ""
    public static String getExtension(String path) {
        String name = getFileNameWithExtension(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    // "/sdcard/clip.mp4" gives "clip"
    public static String getFileNameFromPath(String path) {
        String name = getFileNameWithExtension(path);
        return name.substring(0, name.length() - getExtension(path).length());
    }

    // "/sdcard/clip.mp4" gives "clip.mp4"
    public static String getFileNameWithExtension(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
