/*
 * Runs a set of FFmpeg-based video tools on one file the user picks. On start it loads the FFmpeg
 * binary and shows a dialog that cannot be cancelled, so a source must be chosen. The pick result
 * sets filePath, measures the duration and shows a preview frame. Each tool either opens a spinner
 * or range-bar dialog, or directly builds an output path in a subfolder of external storage's
 * VidConverter folder. It stores that path in outputPathInProgress and passes an argument array to
 * execFFmpegBinary, which shows an interstitial, runs the command, mirrors percent progress in the
 * progress bar and in notification id 2, and media-scans the output on success.
 */
package com.fenlabex.malik.vidconverter;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.aditya.filebrowser.Constants;
import com.aditya.filebrowser.FileChooser;
import com.edmodo.rangebar.RangeBar;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.jaiselrahman.filepicker.activity.FilePickerActivity;
import com.jaiselrahman.filepicker.config.Configurations;
import com.jaiselrahman.filepicker.model.MediaFile;
import com.nbsp.materialfilepicker.MaterialFilePicker;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;
import nl.bravobit.ffmpeg.FFmpeg;
import nl.bravobit.ffmpeg.exceptions.FFmpegCommandAlreadyRunningException;

/**
 * Every tool reads the shared filePath and videoLengthInSec, so they only give sensible commands
 * after onActivityResult has filled both from a successful pick.
 */
public class VideoConverter extends AppCompatActivity {

    /**
     * Application context, assigned in onCreate before loadFFMpegBinary reads it for
     * FFmpeg.getInstance. Notification builders and the media scanner also use it.
     */
    Context context;
    ProgressBar progressBar;
    /**
     * Obtained once in loadFFMpegBinary. Running commands, cancelling, and the back and home
     * checks all go through this one instance.
     */
    FFmpeg ffmpeg;
    private AdView mAdView;
    /**
     * Loaded once in onCreate and shown at the start of every execFFmpegBinary call.
     */
    private InterstitialAd mInterstitialAd;
    ImageView showerImage;
    /**
     * A plain path, not a scheme URI. It stays null until a file is picked, and every operation
     * reads it.
     */
    String filePath; // the picked file
    TextView uriPath;
    /**
     * A fresh player is created on each pick only to read the duration, and getVideoLength
     * releases it right away, so it cannot be used for playback afterwards.
     */
    MediaPlayer mp;
    VideoView videoView;
    LinearLayout processBtnLayout;
    LinearLayout outputLayout;
    /**
     * Source of the letters picked in createRandomName.
     */
    Random random;
    public static final String CHANNEL_1_ID = "channel1";
    /**
     * The channel that createNotificationChannel registers and that every notification in this
     * class posts to, always under notification id 2.
     */
    public static final String CHANNEL_2_ID = "channel2";
    private NotificationManagerCompat notificationManager;
    /**
     * Sixteen letters, so a 3-letter suffix has 16^3 = 4096 possible values and a 5-letter suffix
     * has 16^5 = 1048576.
     */
    String randomNameLetters = "ABCDEFGHIJKLMNOP";
    /**
     * Prefix placed before the source name in every output file name.
     */
    String appKeyWord = "vidconverter_";
    /**
     * Path of the latest output. Set before each run, whose onSuccess scans it.
     */
    String outputPathInProgress="";
    /**
     * Preview frame of the current pick, kept so the gif trimmer dialog can show it through
     * getImageBitmap.
     */
    Bitmap bitmap;
    /**
     * Whole seconds, truncated: for example, 90999 ms becomes 90. This value is the divisor in
     * getProgress, the range-bar length, the trimmer's finish time and the duration shown in the
     * details dialog. It stays 0 until a pick succeeds.
     */
    long videoLengthInSec;
    /**
     * Compiled in onCreate. getProgress uses it to pull the elapsed time out of FFmpeg's status
     * lines.
     */
    Pattern pattern;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_converter);

        uriPath = findViewById(R.id.uriPath);
        progressBar = findViewById(R.id.progressBar);
        showerImage = findViewById(R.id.galleryImage);
        videoView = findViewById(R.id.video_view);
        processBtnLayout = findViewById(R.id.process_btn_layout);
        outputLayout = findViewById(R.id.output_btn_layout);
        // Must be set before loadFFMpegBinary runs, because that method hands this context to
        // FFmpeg.getInstance.
        context = getApplicationContext();
        notificationManager = NotificationManagerCompat.from(this);

        random = new Random();
        // Loaded before the source dialog appears, so ffmpeg is already set by the time a tool, a
        // back press or the home arrow checks it.
        loadFFMpegBinary();
        // The dialog opens on every creation of this activity, so the screen is never usable
        // without first picking a source or leaving through its close button.
        openFileChooserDialog();

        // Progress Pattern
        String progressPattern = "time=([\\d\\w:]+)";
        // The character class matches digits, letters, underscore and colon but not the dot. So
        // for "time=00:01:30.50" group 1 is "00:01:30", and the fractional seconds never reach
        // Long.parseLong.
        pattern = Pattern.compile(progressPattern);

        // Advertisement Code Starts Here
        MobileAds.initialize(this, getString(R.string.app_ad_id));

        // To Display Banner
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Requests a banner ad for the view found above.
        mAdView.loadAd(adRequest);

        // To display Interstitial Ads
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.adIntertitial));

        // Loaded here so that one is ready well before the first command starts.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Advertisement Code ends here
    }

    // Inflates the options menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    // What to do on the click of Home Arrow Icon
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the Up arrow is handled here. While a command runs, it asks for confirmation
        // through showAlertExit; otherwise it opens MainActivity directly.
        if (id == android.R.id.home) {
            if (ffmpeg.isCommandRunning()) {
                showAlertExit();
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
        }
        // super is still called for every item, including after the home arrow has been handled.
        return super.onOptionsItemSelected(item);
    }

    //Video Length
    private void getVideoLength()
    {
        // Getting length in milliseconds and converting it to seconds
        long videoLengthInMilliSec = mp.getDuration();
        // TimeUnit truncates toward zero, so a 59999 ms clip counts as 59 s, and a clip shorter
        // than one second gives 0.
        videoLengthInSec = TimeUnit.MILLISECONDS.toSeconds(videoLengthInMilliSec);

        // Releasing the mp library as it is just to get the duration of video. It doesn't serve any other functionality
        mp.release();
    }

    // To get the progress
    private long getProgress(String line) {
        // Returns a percent of the whole video: 0 for any line that is not a status line, and 0
        // for any failure along the way.
        String[] temp;
        long time = 0;
        String strHour;
        String strMin;
        String strSec;
        try {
            // Only FFmpeg's periodic status lines carry "speed", so banner and stream-info lines
            // fall through and return 0.
            if (line.contains("speed")) {
                Matcher matcher = pattern.matcher(line);
                // The result of find is not checked. If there is no match, group throws
                // IllegalStateException, which the catch turns into 0.
                matcher.find();
                // The split expects exactly hours, minutes and seconds. A shorter value makes
                // temp[2] throw ArrayIndexOutOfBoundsException, which is also caught and gives 0.
                temp = matcher.group(1).split(":");

                // Getting Hours, Minutes & Second separately
                strHour = temp[0];
                strMin = temp[1];
                strSec = temp[2];

                // Converting all to seconds
                long H2S = TimeUnit.HOURS.toSeconds(Long.parseLong(strHour));
                long M2S = TimeUnit.MINUTES.toSeconds(Long.parseLong(strMin));
                long timeInSeconds = H2S + M2S + Long.parseLong(strSec);

                // Getting percent of progress
                time = (timeInSeconds*100)/ videoLengthInSec;
            }
        } catch (Exception ignore){
        }
        return time;
    }

    // filePickerDialog will execute when app-starts for selecting a file (video or any other)
    public void openFileChooserDialog() {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(VideoConverter.this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_file_options, null);
        mBuilder.setView(mView);
        // setCancelable(false) still applies although it is set after show. Back presses and
        // outside taps leave the dialog open, so only its three buttons close it.
        final AlertDialog alert = mBuilder.create();
        alert.show();
        alert.setCancelable(false);

        final Button videoChooser = mView.findViewById(R.id.videoChooser);
        final Button fileChooser = mView.findViewById(R.id.fileChooser);

        videoChooser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes once the picker has been started, and the pick comes back to
                // onActivityResult under request code 1.
                openPicker("video"); // For picking video
                alert.dismiss();
            }
        });

        fileChooser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen file comes back to onActivityResult under request code 2.
                openFileSelector();
                alert.dismiss();
            }
        });

        final Activity activity = this;
        Button close = mView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button starts MainActivity without dismissing the dialog or finishing this
                // activity.
                Intent intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
            }
        });
    }

    // When user selects video
    public void openPicker(String type) {
        // Any type other than "video" does nothing.
        if (type.equals("video")) {
            Intent intent = new Intent(this, FilePickerActivity.class);
            // One video at most; images and zero-size files are hidden, and the picker checks
            // storage permission itself. The result list is read under "MEDIA_FILES".
            intent.putExtra("CONFIGS", new Configurations.Builder()
                    .setCheckPermission(true)
                    .setShowVideos(true)
                    .setShowImages(false)
                    .setMaxSelection(1)
                    .setSkipZeroSizeFiles(true)
                    .build());
            // Request code 1 selects the media-file branch in onActivityResult.
            startActivityForResult(intent, 1);
        }
    }

    // When user selects any file (other than video)
    public void openFileSelector() {
        Intent intent = new Intent(getApplicationContext(), FileChooser.class);
        // The chooser receives the single-selection mode as its enum ordinal, an int, rather than
        // the enum itself.
        intent.putExtra("SELECTION_MODE", Constants.SELECTION_MODES.SINGLE_SELECTION.ordinal());
        // Request code 2 selects the Uri-path branch in onActivityResult.
        startActivityForResult(intent, 2);
    }

    // When user slected the file
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. A cancelled pick usually arrives with null data, which throws
        // inside the try, so the user gets the toast and MainActivity. Request codes other than 1,
        // 2 and 5 are ignored.
        switch (requestCode) {
            case 1:
                try {
                    ArrayList<MediaFile> files = data.getParcelableArrayListExtra("MEDIA_FILES");
                    // Only the first entry is read, which matches the picker's limit of one
                    // selection.
                    MediaFile selectedFile = files.get(0);
                    filePath = selectedFile.getPath(); // Getting file's path
                    uriPath.setText(filePath);
                    // MediaPlayer.create returns null when it cannot open the source.
                    // getVideoLength then throws NullPointerException, and the catch below sends
                    // the user back to MainActivity.
                    mp = MediaPlayer.create(VideoConverter.this, Uri.parse(filePath));
                    getVideoLength(); // To get the duration of selected video
                    // The duration is read before the frame. A failed frame extraction is
                    // swallowed inside setImageBitmap, so the pick still succeeds without a
                    // preview.
                    setImageBitmap(); // To show a frame of the selected video
                } catch (Exception e) {
                    Intent intent = new Intent(VideoConverter.this, MainActivity.class);
                    Toast.makeText(getApplicationContext(), "There might be issue in selected video. Please select another video.", Toast.LENGTH_LONG).show();
                    startActivity(intent);
                }
                break;
            case 2:
                try {
                    // Only the path part of the returned Uri is kept, so filePath holds a plain
                    // path here as well.
                    filePath = data.getData().getPath();
                    uriPath.setText(filePath);
                    // Same steps as the video branch, so a non-media file fails at getVideoLength
                    // and lands in the catch.
                    mp = MediaPlayer.create(VideoConverter.this, Uri.parse(filePath));
                    getVideoLength();
                    setImageBitmap();
                } catch (Exception e) {
                    Intent intent = new Intent(VideoConverter.this, MainActivity.class);
                    Toast.makeText(getApplicationContext(), "There might be issue in selected video. Please select another video.", Toast.LENGTH_LONG).show();
                    startActivity(intent);
                }
                break;
            case 5:
                try {
                    // Code 5 comes from openOutputFolder's picker, which returns the chosen
                    // output's path under "result_file_path".
                    String pathofFileOutput = data.getStringExtra("result_file_path");
                    String extensionOfFileOutput = VideoFeatures.getExtension(pathofFileOutput);

                    if (extensionOfFileOutput.equals(".gif") || extensionOfFileOutput.equals(".jpg") || extensionOfFileOutput.equals(".jpeg")) {
                        // Showing the image in any image viewer installed on user's phone
                        Intent intent = new Intent();
                        intent.setAction(android.content.Intent.ACTION_VIEW);
                        intent.setDataAndType(Uri.fromFile(new File(pathofFileOutput)), "image/jpeg");
                        startActivity(intent);
                    } else {
                        // Giving option to user in which software he wants to open the file
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pathofFileOutput));
                        // The second call overwrites the data set in the constructor and adds the
                        // type, since apps are matched on both.
                        intent.setDataAndType(Uri.parse(pathofFileOutput), "video/*");
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    // Fall back to bringing this activity to the front, or to the main activity
                    try{
                        // Reached when starting a viewer throws, for example
                        // ActivityNotFoundException when no app handles the type. REORDER_TO_FRONT
                        // brings the existing instance forward instead of creating a new one.
                        Intent intent = new Intent(this, VideoConverter.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivityIfNeeded(intent, 0);
                    }catch (Exception e1){
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                    }
                }
        }
    }


    // Create random name to be used with output file
    public String createRandomName(int count) {
        // Each of the count letters is drawn independently and uniformly from randomNameLetters;
        // for example, count 3 could give "KAD". A count of 0 or less gives an empty string.
        StringBuilder stringBuilder = new StringBuilder(count);
        int i = 0;
        while (i < count) {
            stringBuilder.append(randomNameLetters.charAt(random.nextInt(randomNameLetters.length())));
            i++;
        }
        return stringBuilder.toString();
    }

    /**
     * Any exception thrown in here is swallowed, and ffmpeg then keeps whatever value it had
     * before.
     */
    private void loadFFMpegBinary() {
        try {
            if (ffmpeg == null) {
                // Assigned only when null, so repeated calls keep the first instance.
                ffmpeg = FFmpeg.getInstance(context);
            }
            // The support check uses a separate getInstance call with the activity as context, and
            // only its result picks the toast.
            FFmpeg localffmpeg = FFmpeg.getInstance(this);
            if (localffmpeg.isSupported()) {
                Toast.makeText(getApplicationContext(), "Supported", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(getApplicationContext(), "fAILDED", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
        }
    }

    private void createNotificationChannel() {
        // Channels exist only from API 26 on. Creating a channel whose id is already registered
        // does not add a second one, so this can run before every command.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel2 = new NotificationChannel(CHANNEL_2_ID, "VidConverter", NotificationManager.IMPORTANCE_DEFAULT);
            channel2.setDescription("Working on video");
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(channel2);
        }
    }

// Executing FFmpeg Binary
private void execFFmpegBinary(final String[] command) {
    try {
        // Shown before the command starts, on every run.
        mInterstitialAd.show();
        createNotificationChannel();
        // One builder per run, captured by all the callbacks below, so every progress update edits
        // the same notification content.
        final NotificationCompat.Builder notification2 = new NotificationCompat.Builder(context, CHANNEL_2_ID);
        // Kept for this run, as a command that is refused while this one runs sets the field anew.
        final String outputPath = outputPathInProgress;
        try {
            // Runs asynchronously. The callbacks below update the views and notification id 2 as
            // FFmpeg reports start, progress, result and finish.
            ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {
                @Override
                public void onStart() {
                    Toast.makeText(getApplicationContext(), "Wait While processing", Toast.LENGTH_LONG).show();
                    // A maximum of 100 matches the percent that getProgress returns.
                    progressBar.setMax(100);
                    outputLayout.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(String s) {
                    Toast.makeText(getApplicationContext(), "Conversion failed", Toast.LENGTH_LONG).show();
                    notification2.setContentText("Conversion failed")
                            .setProgress(0, 0, false)
                            .setSmallIcon(R.mipmap.ic_launcher_round)
                            .setOngoing(false);
                    // The same id 2 replaces the progress notification with the failure text.
                    notificationManager.notify(2, notification2.build());
                }

                @Override
                public void onSuccess(String s) {
                    // Scans what outputPathInProgress held when the command started. Callers set it
                    // before calling execFFmpegBinary so the new file shows up in media listings.
                    SingleMediaScanner scan = new SingleMediaScanner(context, new File(outputPath));
                    // The message names the VidConverter folder, which is the root of every target
                    // directory in this class.
                    Toast.makeText(getApplicationContext(), "Output successfully saved to Device Storage > VidConverter", Toast.LENGTH_LONG).show();
                    notification2.setContentText("Successfully saved to VidConverter")
                            .setProgress(0, 0, false)
                            .setSmallIcon(R.mipmap.ic_launcher_round)
                            .setOngoing(false);
                    // Id 2 again, so the finished message replaces the progress bar in the
                    // notification.
                    notificationManager.notify(2, notification2.build());
                }

                @Override
                public void onProgress(String s) {
                    // Set on every output line, so the bar and the cancel layout appear with
                    // FFmpeg's first report.
                    progressBar.setVisibility(View.VISIBLE);
                    processBtnLayout.setVisibility(View.VISIBLE);
                    // Non-status lines give 0, so the bar can drop back to 0 between status lines.
                    int progress = (int) getProgress(s);
                    progressBar.setProgress(progress);
                    // For notification
                    notification2.setSmallIcon(R.mipmap.ic_launcher_round)
                            .setContentTitle("Processing Video")
                            .setContentText("Conversion in progress")
                            .setPriority(NotificationCompat.PRIORITY_LOW)
                            .setOngoing(false)
                            .setOnlyAlertOnce(true)
                            .setProgress(100, progress, false);
                    // setOnlyAlertOnce keeps the repeated posts under id 2 from sounding again
                    // after the first one.
                    notificationManager.notify(2, notification2.build());
                }

                @Override
                public void onFinish() {
                    // Hides the progress bar and cancel layout and shows the output buttons,
                    // whether the run succeeded or failed.
                    progressBar.setVisibility(View.GONE);
                    processBtnLayout.setVisibility(View.GONE);
                    outputLayout.setVisibility(View.VISIBLE);
                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            // A refused command only prints its stack trace; no callback runs, so the views stay
            // as they were.
            e.printStackTrace();
        }
    } catch (Exception e) {
    }
}

    // Operations related to bitmaps. Bitmaps is used for showing the image on the main screen for selected video.
    public void setImageBitmap() {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();

        try {
            // The Context overload resolves the Uri made from filePath. On failure the
            // RuntimeException is swallowed, and the image and bitmap keep their previous values.
            mediaMetadataRetriever.setDataSource(this, Uri.parse(filePath));

            // A negative time asks the retriever for a representative frame of its own choosing,
            // and OPTION_CLOSEST asks for the frame nearest that time rather than the nearest key
            // frame.
            bitmap = mediaMetadataRetriever.getFrameAtTime(-1, MediaMetadataRetriever.OPTION_CLOSEST);
            showerImage.setImageBitmap(bitmap);

        } catch (RuntimeException ex) {
        } finally {
            try {
                // The retriever is released in finally, so it is freed even when extraction fails.
                mediaMetadataRetriever.release();
            } catch (Exception ex) {
            }
        }
    }

    public Bitmap getImageBitmap() {
        // Null until a frame has been extracted successfully.
        return bitmap;
    }

    public void setVideoUriView() {
        // The same path-based Uri as elsewhere; the MediaController is then attached and anchored
        // to the video view so its controls overlay it.
        Uri uri = Uri.parse(filePath);
        videoView.setVideoURI(uri);

        MediaController mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        mediaController.setAnchorView(videoView);
    }

    // To convert the video's audio to mp3 file
    public void openConvertMP3Converter(View view) {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(VideoConverter.this);
        // The same spinner dialog layout serves four tools; only the titles, the array and the
        // apply action differ.
        View mView = getLayoutInflater().inflate(R.layout.dialog_resolution_changer, null);
        mBuilder.setView(mView);
        final AlertDialog alert = mBuilder.create();
        alert.show();

        TextView dialogTitle = mView.findViewById(R.id.dialogTitle);
        TextView spinnerTitle = mView.findViewById(R.id.spinnerTitle);
        dialogTitle.setText("Video To MP3");
        spinnerTitle.setText("Select Bit Rate");

        final Button applyBtn = mView.findViewById(R.id.apply_button);

        final Spinner spinner = mView.findViewById(R.id.spinner);
        // The bit-rate strings go unchanged into FFmpeg's -b:a argument.
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, SpinnerTypeArrays.bitRates);
        spinner.setAdapter(adapter);

        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A spinner starts on its first item, so pressing apply without choosing uses that
                // first bit rate.
                String selectedType = spinner.getSelectedItem().toString();
                convertVideoToMP3(selectedType);
                alert.dismiss();
            }
        });

        Button close = mView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
    }

    // To compress the video
    public void openVideoCompressor(View view) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(VideoConverter.this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_resolution_changer, null);
        mBuilder.setView(mView);
        final AlertDialog alert = mBuilder.create();
        alert.show();

        TextView dialogTitle = mView.findViewById(R.id.dialogTitle);
        TextView spinnerTitle = mView.findViewById(R.id.spinnerTitle);
        dialogTitle.setText("Video Compressor");
        spinnerTitle.setText("Select the resolution. The lesser the resolution the smaller will be size of output file.");

        final Button applyBtn = mView.findViewById(R.id.apply_button);

        final Spinner spinner = mView.findViewById(R.id.spinner);
        // The chosen resolution string goes unchanged into FFmpeg's -s argument in compressVideo.
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, SpinnerTypeArrays.resolutionCompression);
        spinner.setAdapter(adapter);

        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String resolution = spinner.getSelectedItem().toString();
                compressVideo(resolution);
                alert.dismiss();
            }
        });

        Button close = mView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
    }

    // To reverse the video
    public void reverseVideo(View view) {
        File targetDir = new File(Environment.getExternalStorageDirectory() + "/VidConverter/Reversed");
        targetDir.mkdirs();
        String fileNameWithoutExten = VideoFeatures.getFileNameFromPath(filePath);
        String newVideoPath = targetDir.getPath() + "/" + appKeyWord + fileNameWithoutExten + createRandomName(3) + VideoFeatures.getFileNameWithExtension(filePath);
        // The filter graph reverses the video stream and concatenates the reversed copy after the
        // original, so the output plays forward and then backward at twice the length. Only the
        // filtered video is mapped, so the output has no audio.
        final String[] command = new String[]{"-i", filePath, "-filter_complex", "[0:v]reverse,fifo[r];[0:v][r] concat=n=2:v=1 [v]", "-map", "[v]", newVideoPath};
        // Set before execFFmpegBinary, because the run captures this field at its start.
        outputPathInProgress = newVideoPath;
        execFFmpegBinary(command);
    }

    // To convert the video type/format like avi to mpg etc.
    public void openVideoConverter(View view) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(VideoConverter.this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_resolution_changer, null);
        mBuilder.setView(mView);
        final AlertDialog alert = mBuilder.create();
        alert.show();

        TextView dialogTitle = mView.findViewById(R.id.dialogTitle);
        TextView spinnerTitle = mView.findViewById(R.id.spinnerTitle);
        dialogTitle.setText("Video Format Converter");
        spinnerTitle.setText("Select Output Format");

        final Button applyBtn = mView.findViewById(R.id.apply_button);

        final Spinner spinner = mView.findViewById(R.id.spinner);
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, SpinnerTypeArrays.videoFormats);
        spinner.setAdapter(adapter);

        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String selectedType = spinner.getSelectedItem().toString();
                convertVideoFormat(selectedType);
                alert.dismiss();
            }
        });

        Button close = mView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
    }

    // To convert the video to gif
    public void convertToGif(View view) {
        File targetDir = new File(Environment.getExternalStorageDirectory() + "/VidConverter/GifImages");
        targetDir.mkdirs();
        String fileNameWithoutExten = VideoFeatures.getFileNameFromPath(filePath);
        String newImagePath = targetDir.getPath() + "/" + appKeyWord + fileNameWithoutExten + createRandomName(5) + ".gif";
        // No format option is given, so FFmpeg picks the GIF muxer from the ".gif" extension.
        final String[] command = new String[]{"-i", filePath, newImagePath};
        outputPathInProgress = newImagePath;
        execFFmpegBinary(command);
    }


    // To convert selected part of video (for ex 20th sec to 40th sec) to gif
    public void convertToGifTimed(String startTimeInString, String totalSeconds) {
        File targetDir = new File(Environment.getExternalStorageDirectory() + "/VidConverter/GifImages");
        targetDir.mkdirs();
        String fileNameWithoutExten = VideoFeatures.getFileNameFromPath(filePath);
        String newImagePath = targetDir.getPath() + "/" + appKeyWord + fileNameWithoutExten + createRandomName(5) + ".gif";
        // -ss before -i seeks in the input, and -t limits the output length. For example, "-ss" at
        // 20 s with "-t" of 20 s covers seconds 20 to 40. -f gif forces the GIF muxer.
        final String[] command = new String[]{"-ss", startTimeInString, "-t", totalSeconds, "-i", filePath, "-f", "gif", newImagePath};
        outputPathInProgress = newImagePath;
        execFFmpegBinary(command);
    }

    // To open dialog for selecting start and end time for converting video to gif
    public void openVideoGifTrimmer(View view) {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(VideoConverter.this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_video_edit, null);
        mBuilder.setView(mView);
        final AlertDialog alert = mBuilder.create();
        alert.show();

        TextView dialogTitle = mView.findViewById(R.id.dialogTitle);
        dialogTitle.setText("Video to Gif");

        final TextView tStart = mView.findViewById(R.id.textViewStart);
        final TextView tFinish = mView.findViewById(R.id.textViewFinish);

        ImageView image = mView.findViewById(R.id.galleryImage);
        // Reuses the preview frame taken at pick time; it is null if that extraction failed.
        image.setImageBitmap(getImageBitmap());

        // Starts at the full length, so the finish label is right before either thumb has moved.
        final Time finishTime = new Time((int) videoLengthInSec);
        tFinish.setText(finishTime.getFormattedTimeInString());

        RangeBar rangebar = mView.findViewById(R.id.rangebar);
        // One tick per whole second from 0 to videoLengthInSec, so thumb indices are read directly
        // as seconds.
        rangebar.setTickCount((int) videoLengthInSec + 1);
        rangebar.setTickHeight(25);
        rangebar.setBarWeight(6);
        rangebar.setBarColor(229999999);

        final Time startTime = new Time();
        // If the thumbs are never moved, the length stays the full video and the start keeps its
        // default-constructed value.
        final Time partLength = new Time((int) videoLengthInSec);

        rangebar.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex) {

                // Example: with a 10 s video there are 11 ticks, 0 to 10. Moving the thumbs to 2
                // and 7 gives start 2 s, finish 7 s and length 7 - 2 = 5 s.
                startTime.setTimeFromSeconds(leftThumbIndex);
                finishTime.setTimeFromSeconds(rightThumbIndex);
                partLength.setTimeFromSeconds(rightThumbIndex - leftThumbIndex);

                tStart.setText(startTime.getFormattedTimeInString());
                tFinish.setText(finishTime.getFormattedTimeInString());
            }
        });

        final Button applyBtn = mView.findViewById(R.id.apply_button);
        applyBtn.setText("Convert Selected Part");
        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // convertToGifTimed takes the start as -ss and the selected length as -t.
                convertToGifTimed(startTime.getCompleteTimeInString(), partLength.getCompleteTimeInString());
                alert.dismiss();
            }
        });

        Button close = mView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
    }

    // Open window for selecting resolution for changing the resolutiom
    public void openChangeResolution(View view) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(VideoConverter.this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_resolution_changer, null);
        mBuilder.setView(mView);
        final AlertDialog alert = mBuilder.create();
        alert.show();

        TextView dialogTitle = mView.findViewById(R.id.dialogTitle);
        TextView spinnerTitle = mView.findViewById(R.id.spinnerTitle);
        dialogTitle.setText("Resolution Changer");
        spinnerTitle.setText("Select the resolution");

        final Button applyBtn = mView.findViewById(R.id.apply_button);

        final Spinner spinner = mView.findViewById(R.id.spinner);
        // Each resolution string is passed unchanged as FFmpeg's -s value in
        // convertVideoResolution.
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, SpinnerTypeArrays.resolutions);
        spinner.setAdapter(adapter);

        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String resolution = spinner.getSelectedItem().toString();
                convertVideoResolution(resolution);
                alert.dismiss();
            }
        });

        Button close = mView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
    }

    // To open selector for selecting the ratio of video that you wanna apply
    public void openRatioChanger(View view) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(VideoConverter.this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_resolution_changer, null);
        mBuilder.setView(mView);
        final AlertDialog alert = mBuilder.create();
        alert.show();

        TextView dialogTitle = mView.findViewById(R.id.dialogTitle);
        TextView spinnerTitle = mView.findViewById(R.id.spinnerTitle);
        dialogTitle.setText("Custom Aspect Ratio");
        spinnerTitle.setText("Select Aspect Ratio");

        final Button applyBtn = mView.findViewById(R.id.apply_button);

        final Spinner spinner = mView.findViewById(R.id.spinner);
        // Each ratio string is passed unchanged as FFmpeg's -aspect value in
        // convertVideoAspectRatio.
        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, SpinnerTypeArrays.aspectRatios);
        spinner.setAdapter(adapter);

        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String aspectRatio = spinner.getSelectedItem().toString();
                convertVideoAspectRatio(aspectRatio);
                alert.dismiss();
            }
        });

        Button close = mView.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });

    }

    // Function to Convert Video to MP3 File
    public void convertVideoToMP3(String bitRate) {
        File targetDir = new File(Environment.getExternalStorageDirectory() + "/VidConverter/MP3Converted");
        targetDir.mkdirs();
        String fileName = VideoFeatures.getFileNameFromPath(filePath);
        String audioPath = targetDir.getPath() + "/" + appKeyWord + fileName + createRandomName(3) + ".mp3";
        // -y overwrites an existing file without asking, -vn drops the video, and the audio is
        // written at 44100 Hz in two channels with the chosen bit rate, in the MP3 format.
        final String[] command = new String[]{"-y", "-i", filePath, "-vn", "-ar", "44100", "-ac", "2", "-b:a", bitRate, "-f", "mp3", audioPath};
        outputPathInProgress = audioPath;
        execFFmpegBinary(command);
    }

    // Function to compress the video
    public void compressVideo(String resolution) {
        File targetDir = new File(Environment.getExternalStorageDirectory() + "/VidConverter/Compressed");
        targetDir.mkdirs();
        String fileName = VideoFeatures.getFileNameFromPath(filePath);
        String newVideoPath = targetDir.getPath() + "/" + appKeyWord + fileName + createRandomName(3) + VideoFeatures.getFileNameWithExtension(filePath);
        // Scales to the chosen size at 25 frames per second and re-encodes the video as MPEG-4 at
        // 150k. The audio is resampled to 22050 Hz in two channels, and -y overwrites without
        // asking.
        final String[] command = new String[]{"-y", "-i", filePath, "-s", resolution, "-r", "25", "-vcodec", "mpeg4", "-b:v", "150k", "-b:a", "48000", "-ac", "2", "-ar", "22050", newVideoPath};
        outputPathInProgress = newVideoPath;
        execFFmpegBinary(command);
    }

    // Function to convert the actual format of selected video
    public void convertVideoFormat(String format) {

        File targetDir = new File(Environment.getExternalStorageDirectory() + "/VidConverter/Converted");
        targetDir.mkdirs();
        String fileNameWithoutExten = VideoFeatures.getFileNameFromPath(filePath);
        // The spinner value carries the leading dot, so it is appended as the extension and
        // matched as ".flv", ".webm" and so on below.
        String newVideoPath = targetDir.getPath() + "/" + appKeyWord + fileNameWithoutExten + createRandomName(5) + format;
        // Set before the command is chosen; every branch below writes to this same path.
        outputPathInProgress = newVideoPath;
        final String[] command;
        if (format.equals(".flv")) {
            // FLV: audio at 44100 Hz and 96k, with the FLV muxer forced.
            command = new String[]{"-i", filePath, "-ar", "44100", "-ab", "96k", "-f", "flv", newVideoPath};
        } else if (format.equals(".webm")) {
            // WebM: VP8 video through libvpx at CRF 15 with a 1M bit-rate target, and Vorbis
            // audio.
            command = new String[]{"-i", filePath, "-c:v", "libvpx", "-crf", "15", "-b:v", "1M", "-c:a", "libvorbis", newVideoPath};
        } else if (format.equals(".mkv")) {
            // MKV: asks for VP9 video and Vorbis audio.
            command = new String[]{"-i", filePath, "-c:v", "vp9", "-c:a", "libvorbis", newVideoPath};
        } else if (format.equals(".mpg") || format.equals(".mpeg")) {
            // MPG and MPEG: MPEG-2 video at quality 5 with MP2 audio, written with the vob muxer.
            command = new String[]{"-i", filePath, "-c:v", "mpeg2video", "-q:v", "5", "-c:a", "mp2", "-f", "vob", newVideoPath};
        } else if (format.equals(".ogg")) {
            // OGG: Theora video at 819200 bit/s scaled to 1080x720, with two-channel Vorbis audio
            // at 96k and 44100 Hz.
            command = new String[]{"-i", filePath, "-acodec", "libvorbis", "-vcodec", "libtheora", "-ac", "2", "-ab", "96k", "-ar", "44100", "-b", "819200", "-s", "1080x720", newVideoPath};
        }else if (format.equals(".gif")) {
            command = new String[]{"-i", filePath, "-f", "gif", newVideoPath};
        } else {
            // Any other format lets FFmpeg choose the container and codecs from the output
            // extension.
            command = new String[]{"-i", filePath, newVideoPath};
        }
        execFFmpegBinary(command);
    }

    // Function to convert video resolution
    public void convertVideoResolution(String resolution) {
        File sdCard = Environment.getExternalStorageDirectory();
        // The output keeps the input's extension, so the container stays the same.
        String extension = VideoFeatures.getExtension(filePath);
        File targetDir = new File(sdCard + "/VidConverter/ResolutionChanged");
        targetDir.mkdirs();

        String fileNameWithoutExten = VideoFeatures.getFileNameFromPath(filePath);
        String newVideoPath = targetDir.getPath() + "/" + appKeyWord + fileNameWithoutExten + createRandomName(3) + extension;
        // Audio is copied unchanged with -c:a copy, while the video is re-encoded at the chosen
        // size.
        final String[] command = new String[]{"-i", filePath, "-s", resolution, "-c:a", "copy", newVideoPath};
        outputPathInProgress = newVideoPath;
        execFFmpegBinary(command);
    }

    // Function to convert the aspect ratio of the video
    public void convertVideoAspectRatio(String aspectRatio) {
        File sdCard = Environment.getExternalStorageDirectory();
        String extension = VideoFeatures.getExtension(filePath);
        File targetDir = new File(sdCard + "/VidConverter/RatioChanged");
        targetDir.mkdirs();

        String fileNameWithoutExten = VideoFeatures.getFileNameFromPath(filePath);
        String newVideoPath = targetDir.getPath() + "/" + appKeyWord + fileNameWithoutExten + createRandomName(3) + extension;
        // Only the display aspect ratio is set; no -s is passed, so the frame size is not
        // requested to change.
        final String[] command = new String[]{"-i", filePath, "-aspect", aspectRatio, newVideoPath};
        outputPathInProgress = newVideoPath;
        execFFmpegBinary(command);
    }

    // Function to Show Details of the selected video
    public void showVideoDetails(View view) {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(VideoConverter.this);
        View mView = getLayoutInflater().inflate(R.layout.dialog_video_detail, null);
        mBuilder.setView(mView);
        final AlertDialog alert = mBuilder.create();
        alert.show();

        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        // The String overload takes a file path, which matches what filePath holds.
        metaRetriever.setDataSource(filePath);

        String width = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        try {
            metaRetriever.release();
        } catch (Exception ex) {
        }

        // A file with no video stream has no width or height, and shows 0x0.
        int videoWidth = width == null ? 0 : Integer.valueOf(width);
        int videoHeight = height == null ? 0 : Integer.valueOf(height);

        TextView details = mView.findViewById(R.id.textView);

        Time videoLengthFormatted = new Time();

        // The duration comes from the value stored at pick time, not from this retriever.
        videoLengthFormatted.setTimeFromSeconds((int) videoLengthInSec); // To set length of video in particular format
        details.setText("File name : " + VideoFeatures.getFileNameWithExtension(filePath)
                + "\n\nFile path : " + filePath
                + "\n\nDuration : " + videoLengthFormatted.getCompleteTimeInString()
                + "\n\nResolution : " + videoWidth + "x" + videoHeight);

        Button closeButton = mView.findViewById(R.id.close);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
            }
        });
    }

    // Function to Remove Audio from the selected video
    public void removeAudio(View view) {
        File sdCard = Environment.getExternalStorageDirectory();
        String extension = VideoFeatures.getExtension(filePath);
        File targetDir = new File(sdCard + "/VidConverter/RemovedAudio");
        targetDir.mkdirs();

        String fileNameWithoutExten = VideoFeatures.getFileNameFromPath(filePath);
        String newVideoPath = targetDir.getPath() + "/" + appKeyWord + fileNameWithoutExten + createRandomName(5) + extension;
        // -c copy copies the remaining streams without re-encoding, and -an leaves the audio out,
        // so the run is quick and keeps the video quality.
        final String[] command = new String[]{"-i", filePath, "-c", "copy", "-an", newVideoPath};
        outputPathInProgress = newVideoPath;
        execFFmpegBinary(command);
    }

    // Function to Extract Images (Frames) from the selected video
    public void extractImages(View view) {
        File sdCard = Environment.getExternalStorageDirectory();
        File targetDir = new File(sdCard + "/VidConverter/ImagesExtracted");
        targetDir.mkdirs();

        String fileNameWithoutExten = VideoFeatures.getFileNameFromPath(filePath);
        // A base name without extension; the FFmpeg pattern below adds a frame number and ".jpg".
        String newVideoPath = targetDir.getPath() + "/" + appKeyWord + fileNameWithoutExten + createRandomName(3);
        // -r 1 writes one image per second of video through the image2 muxer, and %2d numbers the
        // files in sequence from this one base name.
        final String[] command = new String[]{"-i", filePath, "-r", "1", "-f", "image2", newVideoPath + "-%2d.jpg"};
        // The scan of the folder takes in all the new images.
        outputPathInProgress = targetDir.getPath();
        execFFmpegBinary(command);
    }

    // Function to Rotate the Video
    public void openVideoRotater(View view) {
        File sdCard = Environment.getExternalStorageDirectory();
        String extension = VideoFeatures.getExtension(filePath);
        File targetDir = new File(sdCard + "/VidConverter/RotatedVideos");
        targetDir.mkdirs();

        String fileNameWithoutExten = VideoFeatures.getFileNameFromPath(filePath);
        String newVideoPath = targetDir.getPath() + "/" + appKeyWord + fileNameWithoutExten + createRandomName(3) + extension;
        // Copies all streams unchanged and only sets the rotate tag of the video stream to 90. The
        // pixels are not turned, so the result depends on players honouring the tag.
        final String[] command = new String[]{"-i", filePath, "-metadata:s:v", "rotate=90", "-codec", "copy", newVideoPath};
        outputPathInProgress = newVideoPath;
        execFFmpegBinary(command);
    }

    // Cancels the running processing when the cancel button is clicked
    public void cancelAllProcesses(View view) {
        cancelAllProcess();
    }

    public void cancelAllProcess() {
        // Kills whatever FFmpeg process this instance is running, then hides the progress views
        // directly.
        ffmpeg.killRunningProcesses();
        processBtnLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        // A new builder under the same id 2 replaces the progress notification. It sets its own
        // title because this builder starts empty.
        NotificationCompat.Builder notification2 = new NotificationCompat.Builder(context, CHANNEL_2_ID);
        Toast.makeText(getApplicationContext(), "Processing cancelled", Toast.LENGTH_LONG).show();
        notification2.setContentText("Processing cancelled")
                .setContentTitle("VidConverter")
                .setProgress(0, 0, false)
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setOngoing(false);
        notificationManager.notify(2, notification2.build());
    }

    // Function to open alert box for asking for exit confirmation
    public void showAlertExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirm");
        builder.setMessage("Are you sure you want to go back. All processes will be stopped? To run process in background press MINIMIZE button. Processing will be done in background while you can do other tasks. You can check the progress from notification bar.");

        final Activity activity = this;
        builder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Cancel All Processes before exit from this activity
                cancelAllProcess();

                // Move to main Activity
                Intent intent = new Intent(activity, MainActivity.class);
                startActivity(intent);
            }
        });

        // Just dismiss the alert dialog
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Dismiss the alert dialog and go to the home screen, processing continues in background
        builder.setNeutralButton("Minimize", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The home screen is brought up while this activity stays alive, so the running
                // command and its notification updates continue.
                dialog.dismiss();
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    // Back Pressed Functionality is also managed same as above's showAlertExit function
    @Override
    public void onBackPressed() {
       // super is never called, so back never just finishes this activity. It either asks for
       // confirmation while a command runs, or opens MainActivity.
       if(ffmpeg.isCommandRunning()){
           showAlertExit();
       }else {
           Intent intent = new Intent(this, MainActivity.class);
           startActivity(intent);
       }
    }

    public void runInBackground(View view){
        // Same as the Minimize choice in showAlertExit: it shows the home screen without stopping
        // anything.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }

    // to access output folder from device storage
    public void openOutputFolder(View view) {
        File mPath = new File(Environment.getExternalStorageDirectory() + "/VidConverter");
        // Created up front so the picker has a root folder even before the first output exists.
        mPath.mkdirs();

        new MaterialFilePicker()
                .withActivity(this)
                .withRequestCode(5)
                .withRootPath(mPath.getPath())
                .withTitle("Output Files").withFilterDirectories(true).withHiddenFiles(true)
                .start();

    }


}
