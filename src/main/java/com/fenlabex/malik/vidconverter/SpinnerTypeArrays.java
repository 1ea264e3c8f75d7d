package com.fenlabex.malik.vidconverter;

// Entries of the dialogs' spinners, each handed to ffmpeg as it stands
public class SpinnerTypeArrays {

    // Audio bit rates for -b:a
    public static String[] bitRates = {"64k", "96k", "128k", "192k", "256k", "320k"};

    // Sizes for -s when compressing, smallest first
    public static String[] resolutionCompression = {"176x144", "320x240", "480x360", "640x480"};

    // Sizes for -s
    public static String[] resolutions = {"320x240", "640x480", "854x480", "1280x720", "1920x1080"};

    // Output extensions, each with its leading dot
    public static String[] videoFormats = {".mp4", ".avi", ".mov", ".flv", ".webm", ".mkv", ".mpg", ".mpeg", ".ogg", ".gif"};

    // Display aspect ratios for -aspect
    public static String[] aspectRatios = {"16:9", "4:3", "1:1", "3:2", "21:9"};
}
