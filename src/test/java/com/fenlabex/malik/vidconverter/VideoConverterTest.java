/*
 * Drives the converter end to end under Robolectric while the host's real ffmpeg and ffprobe do
 * the media work. makeVideo builds a 4 s clip and registers its size, length and first frame with
 * Robolectric's media shadows. pick and tap run the picker stubs and hand their result back, click
 * and apply press the screen's buttons and the dialogs' spinners, and finish pumps the main looper
 * until the converter's ffmpeg stops. Each output is then checked with ffprobe. Tests that need a
 * conversion still running feed ffmpeg a named pipe, which holds it waiting until the test writes
 * into it, and stopFfmpeg kills whatever is left after each test.
 */
package com.fenlabex.malik.vidconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.edmodo.rangebar.RangeBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.bravobit.ffmpeg.FFmpeg;

@RunWith(RobolectricTestRunner.class)
public class VideoConverterTest {

    /**
     * Toast text that converted requires after every successful conversion.
     */
    private static final String SAVED = "Output successfully saved to Device Storage > VidConverter";
    /**
     * Toast text expected when the picker is left without a choice or returns a file that is not a
     * video.
     */
    private static final String BAD_PICK = "There might be issue in selected video. Please select another video.";

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * finish runs the main thread's posted tasks through this shadow one at a time, so that
     * progress can be sampled between them.
     */
    private final ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
    private File video;
    private VideoConverter converter;
    /**
     * Highest values seen by finish on the progress bar and on notification 2; JUnit makes a new
     * instance for each test, so they start at 0 in each one.
     */
    private int mostProgress;
    private int mostNotifiedProgress;

    // A 4 s video with sound whose brightness grows by 50 a second, made by ffmpeg under external
    // storage, and reported on by the host's media framework as on a device
    @Before
    public void makeVideo() throws Exception {
        // Put under external storage because the picker stubs list only what lies below that
        // folder.
        video = new File(Environment.getExternalStorageDirectory(), "Movies/clip.mp4");
        video.getParentFile().mkdirs();
        // The first input is 320x240 at 10 frames a second for 4 s, with luma T*50 and neutral
        // chroma, so the picture is a grey whose brightness is 50 times the second (0, 50, 100,
        // 150). The second input is a 4 s tone.
        run("ffmpeg", "-f", "lavfi", "-i", "nullsrc=s=320x240:r=10:d=4,geq=lum=T*50:cb=128:cr=128", "-f", "lavfi",
                "-i", "sine=d=4", "-pix_fmt", "yuv420p", "-movflags", "+faststart", video.getPath());
        // The first frame is saved as a PNG and registered as the retriever's frame for time -1;
        // assertShowsPicked then finds its 320 px width on the thumbnail.
        File frame = new File(video.getParent(), "frame.png");
        run("ffmpeg", "-i", video.getPath(), "-frames:v", "1", frame.getPath());
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(video.getPath()), -1, BitmapFactory.decodeFile(frame.getPath()));
        describe(video);
    }

    // The host's media framework reports on a file that holds the video, from what ffprobe reads
    private void describe(File file) throws Exception {
        // Probes the clip itself, not file, so a pipe is described by what will later be written
        // into it. The three lines are read as width, height and duration in seconds.
        String[] info = probe(video, "-show_entries", "stream=width,height:format=duration").split("\n");
        DataSource source = DataSource.toDataSource(file.getPath());
        // The duration goes from seconds to milliseconds, so 4.5 would give 4500.
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo((int) (Double.parseDouble(info[2]) * 1000), 0));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, info[0]);
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, info[1]);
    }

    private static String run(String... command) throws Exception {
        // stderr is merged into stdout so that one read drains all of the output. ffmpeg writes
        // its log to stderr, and the log becomes the assertion message when the exit code is not
        // 0.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(output, 0, process.waitFor());
        // Trimming drops the final newline so that single values compare directly with strings
        // such as "90".
        return output.trim();
    }

    // What ffprobe reads of a file: the values of its options, one a line
    private static String probe(File file, String... options) throws Exception {
        // With "-v error" and bare "nw=1:nk=1" output, only the values are printed, one a line,
        // with no section wrappers or keys.
        List<String> command = new ArrayList<>(Arrays.asList("ffprobe", "-v", "error", "-of", "default=nw=1:nk=1", file.getPath()));
        command.addAll(Arrays.asList(options));
        return run(command.toArray(new String[0]));
    }

    // Builds the activity that an intent names, as the system would
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start and resume, so its views and any dialog
        // it opens already exist.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    // Opens the converter and takes a source in its dialog, then the file in the picker it starts
    private void pick(int source, File file) throws Exception {
        // A fresh converter is built for each pick, and it opens its source dialog as soon as it
        // is created.
        converter = Robolectric.buildActivity(VideoConverter.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(source).performClick();
        tap(file);
    }

    // Runs the picker that the converter started, taps the file in its list (none: the user leaves)
    // and hands the picker's result back
    private ListActivity tap(File file) throws Exception {
        // getNextStartedActivity consumes the intent, so a later call sees only activities started
        // after this one.
        Intent request = shadowOf(converter).getNextStartedActivity();
        ListActivity picker = open(request);
        ListView list = picker.getListView();
        // Items are Files and are compared by equality; a null file matches none, so the picker
        // keeps Activity's default RESULT_CANCELED and a null intent.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).equals(file)) {
                list.performItemClick(null, i, i);
            }
        }
        // Delivers the result to the converter's onActivityResult, as the system would after the
        // picker finishes.
        shadowOf(converter).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    // Clicks the shown button with this text on the converter's screen
    private void click(String text) {
        // getTouchables skips views that are not VISIBLE, so a button inside a hidden layout is
        // reported as missing.
        for (View view : converter.getWindow().getDecorView().getTouchables()) {
            if (view instanceof Button && ((Button) view).getText().toString().equals(text)) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    // Takes an entry in the shown spinner dialog and applies it
    private void apply(String entry) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner spinner = dialog.findViewById(R.id.spinner);
        for (int i = 0; i < spinner.getCount(); i++) {
            // If no entry matches, the spinner keeps the selection it had before the dialog's
            // button is pressed.
            if (spinner.getItemAtPosition(i).equals(entry)) {
                spinner.setSelection(i);
            }
        }
        dialog.findViewById(R.id.apply_button).performClick();
    }

    // Runs the main thread until ffmpeg is done, keeping the most progress shown, and gives the output
    private File finish() throws Exception {
        // One minute in all before a hung ffmpeg fails the test.
        long end = System.currentTimeMillis() + 60000;
        while (converter.ffmpeg.isCommandRunning()) {
            assertTrue("ffmpeg still runs", System.currentTimeMillis() < end);
            // ffmpeg reports from its own thread. When nothing is queued, a short sleep lets its
            // next callback arrive instead of spinning.
            if (mainLooper.isIdle()) {
                Thread.sleep(5);
            }
            mainLooper.runOneTask();
            // Progress is sampled after each task, because a later task may hide the bar or reset
            // it.
            mostProgress = Math.max(mostProgress, converter.progressBar.getProgress());
            Notification notification = notification();
            if (notification != null) {
                mostNotifiedProgress = Math.max(mostNotifiedProgress, notification.extras.getInt(Notification.EXTRA_PROGRESS));
            }
        }
        // Runs the tasks still queued once the command has ended, such as the final toast and the
        // layout changes.
        mainLooper.idle();
        // outputPathInProgress is where the converter wrote its last output.
        return new File(converter.outputPathInProgress);
    }

    private File converted() throws Exception {
        File output = finish();
        assertEquals(SAVED, ShadowToast.getTextOfLatestToast());
        return output;
    }

    // Picks the video, clicks a conversion's button and applies the entry in its dialog where it has one
    private File convert(String button, String entry) throws Exception {
        pick(R.id.videoChooser, video);
        click(button);
        if (entry != null) {
            apply(entry);
        }
        return converted();
    }

    private Notification notification() {
        // The converter posts its progress under id 2; this gives null until it has posted one.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(2);
    }

    private String notificationText() {
        return notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private void assertStarted(Class<?> activity) {
        // Leaving the converter starts MainActivity; the intent is consumed here.
        assertEquals(activity.getName(), shadowOf(converter).getNextStartedActivity().getComponent().getClassName());
    }

    private void assertShowsPicked() {
        assertEquals(video.getPath(), ((TextView) converter.findViewById(R.id.uriPath)).getText().toString());
        // Four seconds from the registered duration; the 320 px width comes from the frame
        // registered in makeVideo.
        assertEquals(4, converter.videoLengthInSec);
        ImageView image = converter.findViewById(R.id.galleryImage);
        assertEquals(320, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    // Starts a conversion of a pipe, from which ffmpeg reads until the test writes the video into it
    private File startOnPipe() throws Exception {
        // A FIFO named like a video. ffmpeg blocks opening it until a writer appears, so the
        // conversion stays running until a test writes to it.
        File pipe = new File(Environment.getExternalStorageDirectory(), "live.mp4");
        run("mkfifo", pipe.getPath());
        describe(pipe);
        // Picked through the file browser, whose stub lists every file under external storage with
        // no type or size filter.
        pick(R.id.fileChooser, pipe);
        click("Remove audio");
        // Waits for the converter to show its processing buttons, so that the command has begun
        // before the test goes on.
        while (converter.findViewById(R.id.process_btn_layout).getVisibility() != View.VISIBLE) {
            Thread.sleep(5);
            mainLooper.idle();
        }
        return pipe;
    }

    @After
    public void stopFfmpeg() {
        // Kills an ffmpeg still blocked on a pipe so that it does not outlive the test.
        FFmpeg.getInstance(app).killRunningProcesses();
    }

    @Test
    public void start() throws Exception {
        // The launcher intent from the manifest opens MainActivity, whose button starts the
        // converter.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = open(launch);
        main.findViewById(R.id.openConverter).performClick();
        converter = open(shadowOf(main).getNextStartedActivity());
        Dialog source = ShadowDialog.getLatestDialog();
        assertTrue(source.isShowing());
        assertEquals("Select a video", ((Button) source.findViewById(R.id.videoChooser)).getText());
        assertEquals("Browse files", ((Button) source.findViewById(R.id.fileChooser)).getText());
        // Closing the source dialog leaves the converter for MainActivity.
        source.findViewById(R.id.close).performClick();
        assertStarted(MainActivity.class);
    }

    @Test
    public void pickVideo() throws Exception {
        pick(R.id.videoChooser, video);
        assertShowsPicked();
    }

    @Test
    public void pickAnyFile() throws Exception {
        pick(R.id.fileChooser, video);
        assertShowsPicked();
    }

    @Test
    public void cancelledOrUnreadablePickGoesBack() throws Exception {
        // The user leaves the video picker without a choice.
        pick(R.id.videoChooser, null);
        assertEquals(BAD_PICK, ShadowToast.getTextOfLatestToast());
        assertStarted(MainActivity.class);

        File notes = new File(Environment.getExternalStorageDirectory(), "notes.txt");
        Files.write(notes.toPath(), "not a video".getBytes());
        // Taken through the file browser, because the video picker stub lists only files with a
        // video or image MIME type and .txt is neither.
        pick(R.id.fileChooser, notes);
        assertEquals(BAD_PICK, ShadowToast.getTextOfLatestToast());
        assertStarted(MainActivity.class);
    }

    @Test
    public void videoToMp3() throws Exception {
        File output = convert("Video to MP3", "128k");
        // The name is "vidconverter_", the source's base name, three letters from A to P, then the
        // new extension.
        assertTrue(output.getName().matches("vidconverter_clip[A-P]{3}\\.mp3"));
        // The 128k entry shows as 128000 bit/s on the only stream, which is audio.
        assertEquals("audio\n128000", probe(output, "-show_entries", "stream=codec_type,bit_rate"));
    }

    @Test
    public void compress() throws Exception {
        assertEquals("176\n144", probe(convert("Compress", "176x144"), "-show_entries", "stream=width,height"));
    }

    @Test
    public void convertEachFormat() throws Exception {
        // The video codec that ffprobe reports for each output extension.
        Map<String, String> codecs = new HashMap<>();
        codecs.put(".mp4", "h264");
        codecs.put(".avi", "mpeg4");
        codecs.put(".mov", "h264");
        codecs.put(".flv", "flv1");
        codecs.put(".webm", "vp8");
        codecs.put(".mkv", "vp9");
        codecs.put(".mpg", "mpeg2video");
        codecs.put(".mpeg", "mpeg2video");
        codecs.put(".ogg", "theora");
        codecs.put(".gif", "gif");
        pick(R.id.videoChooser, video);
        // Each format is converted in turn from the same pick, with a fresh dialog opened for each
        // one.
        for (String format : SpinnerTypeArrays.videoFormats) {
            click("Convert format");
            apply(format);
            File output = converted();
            // The output takes the chosen extension, leading dot and all.
            assertTrue(output.getName(), output.getName().endsWith(format));
            assertEquals(format, codecs.get(format), probe(output, "-select_streams", "v", "-show_entries", "stream=codec_name"));
            if (format.equals(".flv")) {
                // 96 kbit/s of sound
                assertEquals("96000", probe(output, "-select_streams", "a", "-show_entries", "stream=bit_rate"));
            }
        }
    }

    @Test
    public void changeResolution() throws Exception {
        File output = convert("Change resolution", "640x480");
        // The source's extension is kept.
        assertTrue(output.getName().endsWith(".mp4"));
        assertEquals("640\n480", probe(output, "-show_entries", "stream=width,height"));
    }

    @Test
    public void changeAspectRatio() throws Exception {
        assertEquals("16:9", probe(convert("Change aspect ratio", "16:9"), "-show_entries", "stream=display_aspect_ratio"));
    }

    @Test
    public void removeAudio() throws Exception {
        // Only a video stream is left.
        assertEquals("video", probe(convert("Remove audio", null), "-show_entries", "stream=codec_type"));
    }

    @Test
    public void extractImages() throws Exception {
        convert("Extract images", null);
        File[] images = new File(Environment.getExternalStorageDirectory(), "VidConverter/ImagesExtracted").listFiles();
        // One image for each second of the 4 s video at least
        assertTrue(images.length >= 4);
        assertEquals("mjpeg", probe(images[0], "-show_entries", "stream=codec_name"));
    }

    @Test
    public void rotate() throws Exception {
        // The output carries rotation side data of 90 degrees.
        assertEquals("90", probe(convert("Rotate", null), "-show_entries", "stream_side_data=rotation"));
    }

    @Test
    public void reverse() throws Exception {
        File output = convert("Reverse", null);
        assertEquals("video", probe(output, "-show_entries", "stream=codec_type"));
        // About 8 s, twice the 4 s clip, within 0.2 s.
        assertEquals(8.0, Double.parseDouble(probe(output, "-show_entries", "format=duration")), 0.2);
    }

    @Test
    public void videoToGif() throws Exception {
        File output = convert("Video to GIF", null);
        assertTrue(output.getName().endsWith(".gif"));
        // The container is GIF, not only the name.
        assertEquals("gif", probe(output, "-show_entries", "format=format_name"));
    }

    @Test
    public void selectedPartToGif() throws Exception {
        pick(R.id.videoChooser, video);
        click("Part to GIF");
        Dialog dialog = ShadowDialog.getLatestDialog();
        RangeBar range = dialog.findViewById(R.id.rangebar);
        // The bar has a tick for each second from 0 to the whole length
        assertEquals(4, range.getRightIndex());
        // Picks seconds 1 to 3. The labels use the short format, so 1 s shows as "0:01".
        range.setThumbIndices(1, 3);
        assertEquals("0:01", ((TextView) dialog.findViewById(R.id.textViewStart)).getText());
        assertEquals("0:03", ((TextView) dialog.findViewById(R.id.textViewFinish)).getText());
        dialog.findViewById(R.id.apply_button).performClick();
        File output = converted();
        // 3 − 1 gives 2 s, within 0.05 s.
        assertEquals(2.0, Double.parseDouble(probe(output, "-show_entries", "format=duration")), 0.05);
        // The first frame is from 1 s, when the brightness was 50
        String firstFrame = run("ffprobe", "-v", "error", "-f", "lavfi", "movie=" + output.getPath() + ",signalstats",
                "-read_intervals", "%+#1", "-show_entries", "frame_tags=lavfi.signalstats.YAVG", "-of", "default=nw=1:nk=1");
        // The first frame's mean luma should be 50 ± 5, the value the geq expression gives at 1 s.
        assertEquals(50, Double.parseDouble(firstFrame), 5);
    }

    @Test
    public void videoDetails() throws Exception {
        pick(R.id.videoChooser, video);
        click("Video details");
        // The duration is shown as HH:MM:SS and the resolution comes from the registered width and
        // height.
        assertEquals("File name : clip.mp4\n\nFile path : " + video.getPath() + "\n\nDuration : 00:00:04\n\nResolution : 320x240",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView)).getText().toString());

        // A file with sound alone has no video size
        File tone = new File(Environment.getExternalStorageDirectory(), "tone.m4a");
        // Only a duration is registered for the tone, with no width or height, and the file
        // browser is used because the video picker stub does not list audio.
        run("ffmpeg", "-f", "lavfi", "-i", "sine=d=2", tone.getPath());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(tone.getPath()), new ShadowMediaPlayer.MediaInfo(2000, 0));
        pick(R.id.fileChooser, tone);
        click("Video details");
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView)).getText().toString().endsWith("Resolution : 0x0"));
    }

    @Test
    public void progressAndSuccess() throws Exception {
        // Converts the clip to MP3 at 64k.
        File output = convert("Video to MP3", "64k");
        // ffmpeg's last status line has time=00:00:04.02, the whole length
        assertEquals(100, mostProgress);
        assertEquals(100, mostNotifiedProgress);
        assertEquals("Successfully saved to VidConverter", notificationText());
        // The output was handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(output.getAbsolutePath()));
        // After success, the progress bar is gone and the output buttons are shown.
        assertEquals(View.GONE, converter.progressBar.getVisibility());
        assertEquals(View.VISIBLE, converter.findViewById(R.id.output_btn_layout).getVisibility());
    }

    @Test
    public void failedCommand() throws Exception {
        pick(R.id.videoChooser, video);
        // Deleting the clip after the pick makes ffmpeg fail when it opens its input.
        video.delete();
        click("Remove audio");
        // finish, not converted, because a failure shows its own toast.
        finish();
        assertEquals("Conversion failed", ShadowToast.getTextOfLatestToast());
        assertEquals("Conversion failed", notificationText());
    }

    @Test
    public void cancel() throws Exception {
        startOnPipe();
        click("Cancel");
        // Cancelling stops the command at once, before the main thread runs again.
        assertFalse(converter.ffmpeg.isCommandRunning());
        assertEquals("Processing cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals("Processing cancelled", notificationText());
        // Gives callbacks still arriving from the killed process time to be run, and the output
        // buttons must still stay hidden after them.
        Thread.sleep(200);
        mainLooper.idle();
        assertEquals(View.GONE, converter.findViewById(R.id.output_btn_layout).getVisibility());
    }

    @Test
    public void minimizeKeepsProcessing() throws Exception {
        File pipe = startOnPipe();
        click("Minimize");
        // Minimize sends the user home while ffmpeg keeps waiting on the pipe.
        assertTrue(shadowOf(converter).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        new Thread(() -> {
            // Writing the clip into the pipe lets the held conversion run to the end. Errors are
            // ignored, as when the reader has already gone.
            try (OutputStream out = Files.newOutputStream(pipe.toPath())) {
                Files.copy(video.toPath(), out);
            } catch (Exception ignored) {
            }
        }).start();
        assertEquals("video", probe(converted(), "-show_entries", "stream=codec_type"));
    }

    @Test
    public void openOutputFolder() throws Exception {
        File gif = convert("Video to GIF", null);
        // A copy one folder above the GIF's, which the output browser must also list.
        File copy = new File(gif.getParentFile().getParentFile(), "copy.mp4");
        Files.copy(video.toPath(), copy.toPath());
        for (File output : new File[]{gif, copy}) {
            click("Open output folder");
            // Opens the output browser, taps the file and checks its title. The view intent's type
            // and path are checked below.
            assertEquals("Output Files", tap(output).getTitle());
            Intent view = shadowOf(converter).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(output == gif ? "image/jpeg" : "video/*", view.getType());
            assertEquals(output.getPath(), view.getData().getPath());
        }
    }

    @Test
    public void backAndHomeArrow() throws Exception {
        pick(R.id.videoChooser, video);
        // Before any conversion, back and the home arrow each go straight to MainActivity.
        converter.onBackPressed();
        assertStarted(MainActivity.class);
        shadowOf(converter).clickMenuItem(android.R.id.home);
        assertStarted(MainActivity.class);

        startOnPipe();
        // While a conversion runs, back asks for confirmation and starts nothing.
        converter.onBackPressed();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertNull(shadowOf(converter).getNextStartedActivity());
    }

    @Test
    public void confirmDialogButtons() throws Exception {
        startOnPipe();
        shadowOf(converter).clickMenuItem(android.R.id.home);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button only closes the dialog; the activity and ffmpeg carry on.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        mainLooper.idle();
        assertFalse(confirm.isShowing());
        assertFalse(converter.isFinishing());
        assertTrue(converter.ffmpeg.isCommandRunning());

        converter.onBackPressed();
        confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button sends the user home and leaves ffmpeg running.
        confirm.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        mainLooper.idle();
        assertTrue(shadowOf(converter).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(converter.ffmpeg.isCommandRunning());

        converter.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        mainLooper.idle();
        // The positive button kills ffmpeg, shows the cancel toast and returns to MainActivity.
        assertFalse(converter.ffmpeg.isCommandRunning());
        assertEquals("Processing cancelled", ShadowToast.getTextOfLatestToast());
        assertStarted(MainActivity.class);
    }
}
