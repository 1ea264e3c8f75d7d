// Stand-in for the file picker library com.jaiselrahman.filepicker, which no registry here serves:
// what FilePickerActivity lists, handed to it as the "CONFIGS" extra.
package com.jaiselrahman.filepicker.config;

import android.os.Parcel;
import android.os.Parcelable;

public class Configurations implements Parcelable {

    /**
     * In this stub checkPermission and maxSelection are only kept and parcelled, so no storage
     * permission is asked and each tap returns one file, unlike the library, which asks for that
     * permission and lets up to maxSelection files be picked.
     */
    private final boolean checkPermission;
    private final boolean showVideos;
    private final boolean showImages;
    private final int maxSelection;
    private final boolean skipZeroSizeFiles;

    private Configurations(Builder builder) {
        checkPermission = builder.checkPermission;
        showVideos = builder.showVideos;
        showImages = builder.showImages;
        maxSelection = builder.maxSelection;
        skipZeroSizeFiles = builder.skipZeroSizeFiles;
    }

    public boolean isShowVideos() {
        return showVideos;
    }

    public boolean isShowImages() {
        return showImages;
    }

    public boolean isSkipZeroSizeFiles() {
        return skipZeroSizeFiles;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBooleanArray(new boolean[]{checkPermission, showVideos, showImages, skipZeroSizeFiles});
        dest.writeInt(maxSelection);
    }

    public static final Creator<Configurations> CREATOR = new Creator<Configurations>() {
        @Override
        public Configurations createFromParcel(Parcel in) {
            boolean[] flags = in.createBooleanArray();
            return new Builder().setCheckPermission(flags[0]).setShowVideos(flags[1]).setShowImages(flags[2])
                    .setSkipZeroSizeFiles(flags[3]).setMaxSelection(in.readInt()).build();
        }

        @Override
        public Configurations[] newArray(int size) {
            return new Configurations[size];
        }
    };

    public static class Builder {
        private boolean checkPermission;
        private boolean showVideos;
        private boolean showImages;
        private int maxSelection = 1;
        private boolean skipZeroSizeFiles;

        public Builder setCheckPermission(boolean checkPermission) {
            this.checkPermission = checkPermission;
            return this;
        }

        public Builder setShowVideos(boolean showVideos) {
            this.showVideos = showVideos;
            return this;
        }

        public Builder setShowImages(boolean showImages) {
            this.showImages = showImages;
            return this;
        }

        public Builder setMaxSelection(int maxSelection) {
            this.maxSelection = maxSelection;
            return this;
        }

        public Builder setSkipZeroSizeFiles(boolean skipZeroSizeFiles) {
            this.skipZeroSizeFiles = skipZeroSizeFiles;
            return this;
        }

        public Configurations build() {
            return new Configurations(this);
        }
    }
}
