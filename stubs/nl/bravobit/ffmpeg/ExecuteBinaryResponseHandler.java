// Stand-in for nl.bravobit's ffmpeg for Android, which no registry here serves: the callbacks of
// one FFmpeg.execute run, each doing nothing until overridden. All run on the main thread.
package nl.bravobit.ffmpeg;

public class ExecuteBinaryResponseHandler {

    public void onStart() {
    }

    // One line that ffmpeg printed
    public void onProgress(String message) {
    }

    public void onSuccess(String message) {
    }

    public void onFailure(String message) {
    }

    public void onFinish() {
    }
}
