package com.fenlabex.malik.vidconverter;

import java.util.Locale;

// A time of a video in whole seconds, shown as a label or handed to ffmpeg
public class Time {

    private int seconds;

    public Time() {
    }

    public Time(int seconds) {
        setTimeFromSeconds(seconds);
    }

    public void setTimeFromSeconds(int seconds) {
        this.seconds = seconds;
    }

    // Short label: "1:05", or "1:01:05" from an hour on
    public String getFormattedTimeInString() {
        if (seconds < 3600) {
            return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    // "HH:MM:SS", as ffmpeg's -ss and -t take it
    public String getCompleteTimeInString() {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
