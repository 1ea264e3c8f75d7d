// Stand-in for nl.bravobit's ffmpeg for Android, which no registry here serves: thrown by
// FFmpeg.execute while a command runs.
package nl.bravobit.ffmpeg.exceptions;

public class FFmpegCommandAlreadyRunningException extends Exception {

    public FFmpegCommandAlreadyRunningException(String message) {
        super(message);
    }
}
