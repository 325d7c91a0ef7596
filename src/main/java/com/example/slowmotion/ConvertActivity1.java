/*
 * Lets the user preview a chosen video and turn it into a half-speed MP4 with FFmpeg, while it
 * handles ads, in-app purchases and screen locking around the job. onCreate wires the views,
 * starts the looping preview, starts billing and ads, and binds the slow button. That button
 * builds the output path, picks an FFmpeg command by whether the source has audio, and hands it to
 * executeFFmpeg, which runs it in the background. The visibility of stopLayout doubles as the
 * "conversion running" flag that onPause and the menu dialogs read. Several fields are static so
 * listener classes and later instances can reach the player, the task queue and the last output
 * path.
 */
package com.example.slowmotion;

import app.handlers.ActivityHolder;
import app.handlers.AppUtils;
import app.handlers.ConfirmDialogClickListener;
import app.handlers.EmptyClickListener;
import app.handlers.PickVideoClickListener;
import app.handlers.PurchaseCallbackListener;
import app.handlers.PurchaseResetListener;
import app.handlers.VideoCaptureClickListener;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.Purchase;
import com.arthenica.mobileffmpeg.AsyncFFmpegExecuteTask;
import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.Statistics;
import com.google.android.gms.ads.AdView;

import base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import billing.BillingConnection;
import billing.BillingResult;
import billing.ConsumeRequest;
import billing.PurchaseUpdateListener;

import utils.PathUtils;

public class ConvertActivity1 extends BaseActivity implements PurchaseUpdateListener {
    /**
     * Static so PlaybackCompletionListener can restart playback without holding a reference to the
     * activity.
     */
    public static VideoView videoView;
    /**
     * Saved in onPause and restored in onResume; being static, it also carries over to a new
     * instance of the activity.
     */
    public static int seekPosition;
    public LinearLayout optionsLayout, crossLayout;
    public ImageView slowButton, stopButton, browseCameraButton;
    public File outputFile;
    public String sourcePath;
    public ImageView browseButton;
    public LinearLayout stopLayout;
    public RelativeLayout progressLayout;
    public TextProgressBar progressBar;
    public int rate;
    /**
     * Full path of the latest output file; static, so whichever instance runs onDestroy deletes
     * the file the last conversion wrote.
     */
    public static String outputPath;
    public String outputFilePath;
    /**
     * Length of the current source in whole seconds, written each time a conversion is started.
     */
    public static float durationSeconds;
    /**
     * Cleared to null at the start of every executeFFmpeg run so figures from an earlier encode
     * are not reused.
     */
    public static Statistics lastStatistics = null;
    public static int progressPercent = 0;
    /**
     * Raw queue of Callable jobs drained by TaskQueueRunner on the handler's thread; the
     * concurrent queue lets any thread add to it.
     */
    public static final ConcurrentLinkedQueue pendingTasks = new ConcurrentLinkedQueue();
    /**
     * Created during class initialisation, so it posts to the Looper of the thread that first
     * loads this class.
     */
    public static final Handler handler = new Handler();
    public String outputDirectory;
    public PowerManager.WakeLock wakeLock;
    public KeyguardManager.KeyguardLock keyguardLock;
    public SharedPreferences paymentPreferences;
    /**
     * Decides in onCreate whether a banner ad is requested; set to false once a purchase is
     * recorded.
     */
    public boolean showAds;
    public BillingConnection billingClient;

    /**
     * Shared runner that polls pendingTasks every 250 ms once onCreate has posted it.
     */
    public static final TaskQueueRunner taskQueueRunner = new TaskQueueRunner();

    @Override
    @SuppressLint({"InvalidWakeLockTag"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.ProDataDoctor.SlowMotionVideoMaker.R.layout.activity_convert);
        SharedPreferences pref = this.getSharedPreferences("MyPref", 0);
        // Falls back to the field's current value, which is 0 on a new instance.
        rate = pref.getInt("rate", rate);
        // Starts the polling loop; the runner reposts itself after each pass, so this single post
        // keeps it going.
        handler.postDelayed(taskQueueRunner, 250);
        crossLayout = findViewById(com.ProDataDoctor.SlowMotionVideoMaker.R.id.cross);

        // The keyguard stays disabled for as long as the activity lives; onDestroy re-enables it.
        KeyguardManager mKeyGuardManager = (KeyguardManager)getSystemService(KEYGUARD_SERVICE);
        keyguardLock = mKeyGuardManager.newKeyguardLock("keyguard");
        keyguardLock.disableKeyguard();

        PowerManager powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "My Lock");
        // Acquired with no timeout so the screen stays on through a long encode; onDestroy
        // releases it.
        wakeLock.acquire();

        Toolbar toolbar = findViewById(com.ProDataDoctor.SlowMotionVideoMaker.R.id.toolbar_actionbar1);
        toolbar.setTitle("");
        getDelegate().setSupportActionBar(toolbar);

        progressBar = new TextProgressBar(this);
        progressBar = findViewById(com.ProDataDoctor.SlowMotionVideoMaker.R.id.pb);


        browseButton = findViewById(com.ProDataDoctor.SlowMotionVideoMaker.R.id.browsebtn);
        browseCameraButton=findViewById(com.ProDataDoctor.SlowMotionVideoMaker.R.id.browsebtncamera);
        stopButton = findViewById(com.ProDataDoctor.SlowMotionVideoMaker.R.id.stop);
        stopLayout = findViewById(com.ProDataDoctor.SlowMotionVideoMaker.R.id.linearstop);
        optionsLayout = findViewById(com.ProDataDoctor.SlowMotionVideoMaker.R.id.lnr);
        TextView txtPercentage = (TextView) findViewById(com.ProDataDoctor.SlowMotionVideoMaker.R.id.percentage);
        browseButton.setOnClickListener(new PickVideoClickListener(this));
        browseCameraButton.setOnClickListener(new VideoCaptureClickListener(this));
        videoView = findViewById(com.ProDataDoctor.SlowMotionVideoMaker.R.id.videoView);
        slowButton = findViewById(com.ProDataDoctor.SlowMotionVideoMaker.R.id.slow);
        progressLayout = findViewById(com.ProDataDoctor.SlowMotionVideoMaker.R.id.ll1);
        // The source arrives as a string that is parsed as a URI for playback and passed as-is as
        // the FFmpeg input.
        sourcePath = getIntent().getStringExtra("path");
        final MediaController mc = new MediaController(this);

        // A bad or missing path is only logged, so the activity still opens with an empty player.
        try {
            videoView.setMediaController(mc);
            videoView.setVideoURI(Uri.parse(sourcePath));
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }

        videoView.requestFocus();
        // start() runs before preparation finishes; VideoPreparedListener starts the player again
        // once it is ready, and PlaybackCompletionListener restarts it at the end, so the preview
        // loops.
        videoView.start();
        videoView.setOnPreparedListener(new VideoPreparedListener());
        videoView.setOnCompletionListener(new PlaybackCompletionListener());


        paymentPreferences = getSharedPreferences("payment", MODE_PRIVATE);
        // Defaults to true, so ads show until a purchase stores false under "check".
        showAds = paymentPreferences.getBoolean("check", true);

        crossLayout.setOnClickListener(new EmptyClickListener());

        // The activity, which implements PurchaseUpdateListener, is handed to the connection
        // twice; startConnection gets a PurchaseCallbackListener bound to the same activity.
        billingClient = new BillingConnection(true, ConvertActivity1.this, ConvertActivity1.this);
        billingClient.startConnection(new PurchaseCallbackListener(ConvertActivity1.this));

        if (showAds) {
            com.google.android.gms.ads.AdRequest.Builder builder = new com.google.android.gms.ads.AdRequest.Builder();
            final com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest(builder);
            final AdView adView = findViewById(com.ProDataDoctor.SlowMotionVideoMaker.R.id.adView);
            adView.loadAd(adRequest);
            // The ad view and crossLayout stay hidden until an ad actually loads.
            adView.setAdListener(
                    new com.google.android.gms.ads.AdListener() {
                        @Override
                        public void onAdLoaded() {
                            adView.setVisibility(View.VISIBLE);
                            crossLayout.setVisibility(View.VISIBLE);
                        }
                    });
        }


        slowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 30 the file goes into the public Movies folder; on older versions it
                // goes into a folder at the root of external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    outputDirectory = Environment.getExternalStoragePublicDirectory(
                            Environment.DIRECTORY_MOVIES) +"/SloMoVideo/";

                }else {
                    outputDirectory = Environment.getExternalStorageDirectory()+ "/SloMoVideo/";

                }
                File folder = new File(outputDirectory);
                if (!folder.exists())
                {
                    // mkdirs also creates any missing parent folders.
                    folder.mkdirs();
                }

                // Names have one-second resolution; two starts within the same second share a
                // name, and -y lets FFmpeg overwrite the earlier file.
                String timeStamp = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US).format(new Date());
                String imageFileName = "vddVideo" + timeStamp;

                outputPath = outputDirectory + imageFileName + ".mp4";
                outputFile = new File(outputPath);

                String mediaPath1 = sourcePath;

                Log.d("Alex", "startTrim: src: " + mediaPath1);
                Log.d("Alex", "startTrim: dest: " + outputFile.getAbsolutePath());
                outputFilePath = outputFile.getAbsolutePath();
                // setpts=2.0*PTS doubles each frame's timestamp and atempo=0.5 halves the audio
                // tempo, so a 10 s clip comes out at 20 s with sound still in step; output is
                // MPEG-4 video at 4000 kb/s and 60 fps.
                String[] complexCommand = {"-y", "-i", mediaPath1, "-filter_complex", "[0:v]setpts=2.0*PTS[v];[0:a]atempo=0.5[a]", "-map", "[v]", "-map", "[a]", "-b:v", "4000k", "-r", "60", "-vcodec", "mpeg4", outputFilePath};

                // used when the source has no audio track
                String[] complexCommand2 = {"-y", "-i", mediaPath1, "-filter_complex", "[0:v]setpts=2.0*PTS[v]", "-map", "[v]", "-b:v", "4000k", "-r", "60", "-vcodec", "mpeg4", outputFilePath};
                // Audio presence is read from the container metadata; the first command's graph
                // reads [0:a], the source's audio stream, so it is used only when one exists.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(mediaPath1);
                String hasAudio = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO);
                try {
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Only the exact value "yes" counts; null or any other value selects the
                // video-only command.
                boolean exists = (hasAudio != null && hasAudio.equals("yes"));
                if (exists==true) {
                    // executeFFmpeg returns once the task is queued, so everything below runs
                    // while encoding is already under way.
                    executeFFmpeg(complexCommand);
                }else {
                    executeFFmpeg(complexCommand2);
                }

                MediaPlayer mp;
                // A separate MediaPlayer is opened only to read the length; create returns null
                // when the source cannot be opened, which leaves durationSeconds at its previous
                // value.
                mp = MediaPlayer.create(ConvertActivity1.this, Uri.parse(sourcePath));
                if (mp != null) {
                    // toSeconds truncates, so a 12,800 ms clip gives 12.
                    durationSeconds = TimeUnit.MILLISECONDS.toSeconds(mp.getDuration());
                    mp.release();
                }
                // Switching to the stop layout marks the conversion as running for onPause and the
                // menu dialogs.
                slowButton.setVisibility(View.GONE);
                optionsLayout.setVisibility(View.GONE);
                stopLayout.setVisibility(View.VISIBLE);

            }
        });

        stopButton.setOnClickListener(new ConfirmDialogClickListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-installs the library-wide callbacks each time the activity returns; executeFFmpeg
        // later swaps the log callback, and the next resume puts AppUtils back.
        Config.logCallbackFunction = new AppUtils();
        Config.statisticsCallbackFunction = new ActivityHolder(this);
        // Resumes the preview at the position onPause saved.
        videoView.seekTo(seekPosition);
        videoView.start();
    }

    public final void executeFFmpeg(String[] cmd) {
        // Config callbacks are static library state, so this swap applies to any FFmpeg work in
        // the process.
        Config.logCallbackFunction = new FFmpegLogCallback();
        Log.d("Alex", "Started command : ffmpeg " + Arrays.toString(cmd));
        progressLayout.setVisibility(View.VISIBLE);
        lastStatistics = null;
        // Clears the library's last statistics along with this class's copy, so progress starts
        // from a blank record.
        Config.lastReceivedStatistics = new Statistics();

        ExecuteCallback execFFmpegBinBlockCallback = new EncodeCallback(this);

        // Ids come from the library's own counter, so each run gets a new, increasing id.
        long executionId = FFmpeg.executionIdCounter.incrementAndGet();
        AsyncFFmpegExecuteTask fFmpegSession = new AsyncFFmpegExecuteTask(executionId, cmd, execFFmpegBinBlockCallback);
        // Runs on AsyncTask's shared thread pool rather than its default serial executor, so other
        // AsyncTasks don't wait behind the encode.
        fFmpegSession.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        Log.e("Alex", "execFFmpegMergeVideo executionId-" + executionId);
    }

    @Override
    public final void onBackPressed() {
        // Asks native FFmpeg to stop before the partial file is deleted below.
        Config.nativeFFmpegCancel(0L);
        if (outputFilePath != null) {
            File file = new File(outputFilePath);
            file.delete();   // delete in progress outputfile
        }
        // Resets the screen to its idle state, the reverse of the slow button's layout switch,
        // before leaving for MainActivity.
        progressBar.setProgress(0);
        progressBar.setText("0%");

        progressLayout.setVisibility(View.GONE);
        stopLayout.setVisibility(View.GONE);
        slowButton.setVisibility(View.VISIBLE);
        optionsLayout.setVisibility(View.VISIBLE);

        startActivity(new Intent(ConvertActivity1.this, MainActivity.class));
        finish();
    }


    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (outputPath != null) {
            // Because outputPath is static and set by every slow-button press, this also removes a
            // conversion that completed.
            new File(outputPath).delete();//delete previous output video
        }

        // Pairs with the acquire and disableKeyguard in onCreate; both run whether or not a
        // conversion was started.
        wakeLock.release();
        keyguardLock.reenableKeyguard();

    }

    @Override
    public final void onPause() {
        super.onPause();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        videoView.pause();
        // Stored in the static field so onResume, or a new instance, can seek back to it.
        seekPosition = videoView.getCurrentPosition();
        // A visible stop layout means an encode is running, so StickyService is started; when
        // idle, no service is started.
        if (stopLayout.getVisibility() == View.VISIBLE) {
            startService(new Intent(this, StickyService.class));
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        NotificationManager nMgr = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Removes the notification with id 1 when the user comes back to the activity.
        nMgr.cancel(1);
    }

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
        // Only response code 0 with a non-null list is handled as a purchase result; code 7 below
        // also turns ads off but consumes nothing, and any other code is ignored.
        if (billingResult.responseCode == 0 && list != null) {
            boolean purchased = false;
            // Scans the whole list, so one purchased item among pending ones is enough to turn ads
            // off.
            for (Purchase purchase : list) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    purchased = true;
                }
            }

            if (purchased) {
                SharedPreferences.Editor editor = paymentPreferences.edit();
                editor.putBoolean("check", false);
                editor.apply();
                showAds = false;

                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                // finish() only schedules teardown, so the method carries on and the consume loop
                // below still runs.
                finish();
                startActivity(intent);
            }

            // Each purchased item is sent to consumeAsync with its token, and a
            // PurchaseResetListener bound to this activity receives each result.
            for (Purchase purchase : list) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    ConsumeRequest.Builder builder = new ConsumeRequest.Builder();
                    builder.purchaseToken = purchase.getPurchaseToken();
                    ConsumeRequest params = builder.build();
                    PurchaseResetListener purchaseResetListener = new PurchaseResetListener(ConvertActivity1.this);
                    billingClient.consumeAsync(params, purchaseResetListener);
                }
            }
        } else if (billingResult.responseCode == 7) {
            SharedPreferences.Editor editor = paymentPreferences.edit();
            editor.putBoolean("check", false);
            editor.apply();
            showAds = false;
        }

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // True only for request code 1 or 11 with result -1 (Activity.RESULT_OK); for example,
        // request 11 with result 0 leaves the current source in place.
        if(requestCode==1 ? resultCode==-1 :  requestCode==11  ? resultCode==-1 : false) {
            Uri selectedImageUri = data.getData();
            // sourcePath keeps a file path for FFmpeg and MediaMetadataRetriever, while the player
            // is given the URI itself.
            sourcePath = (PathUtils.getPath(this, selectedImageUri));
            videoView.setVideoURI(selectedImageUri);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(com.ProDataDoctor.SlowMotionVideoMaker.R.menu.header1,menu);
        MenuItem m =menu.findItem(com.ProDataDoctor.SlowMotionVideoMaker.R.id.action1);
        View actionView = m.getActionView();
        // Both icons live inside the action item's custom view, not as separate menu items.
        ImageView im = (ImageView) actionView.findViewById(com.ProDataDoctor.SlowMotionVideoMaker.R.id.aboutus);
        ImageView im1 = (ImageView) actionView.findViewById(com.ProDataDoctor.SlowMotionVideoMaker.R.id.drpu);
        im1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a conversion runs, leaving for the offers screen first asks for
                // confirmation; otherwise it opens right away.
                if (stopLayout.getVisibility()==View.VISIBLE){
                    AlertDialog.Builder builder = new AlertDialog.Builder(ConvertActivity1.this);
                    // The builder's AlertParams fields are set directly, with the same effect as
                    // the title, message and button setters.
                    AlertController.AlertParams params = builder.P;
                    params.mTitle = "The Video Conversion is still in Process.";
                    params.mMessage = "Do you want to stop the conversion?";
                    params.mPositiveButtonText = "Yes";
                    params.mPositiveButtonListener = new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface dialog,
                                                int id) {
                                            // Yes cancels FFmpeg, deletes the partial file and
                                            // resets the screen like onBackPressed, but opens the
                                            // offers screen without finishing this activity.
                                            Config.nativeFFmpegCancel(0L);
                                            if (outputFilePath != null) {
                                                File file = new File(outputFilePath);
                                                file.delete();   // delete in progress outputfile
                                            }
                                            progressBar.setProgress(0);
                                            progressBar.setText("0%");

                                            progressLayout.setVisibility(View.GONE);
                                            stopLayout.setVisibility(View.GONE);
                                            slowButton.setVisibility(View.VISIBLE);
                                            optionsLayout.setVisibility(View.VISIBLE);

                                            Intent in=new Intent(ConvertActivity1.this,GiftsAndOffers.class);
                                            startActivity(in);

                                        }
                                    };
                    params.mNegativeButtonText = "No";
                    // No only closes the dialog and leaves the encode running.
                    params.mNegativeButtonListener = new DialogCancelListener();
                    AlertDialog alert11 = builder.create();
                    alert11.show();

                }else {
                    Intent in = new Intent(ConvertActivity1.this, GiftsAndOffers.class);
                    startActivity(in);
                }
            }
        });
        im.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the offers icon, except that it opens About_us.
                if (stopLayout.getVisibility()==View.VISIBLE){
                    AlertDialog.Builder builder = new AlertDialog.Builder(ConvertActivity1.this);
                    AlertController.AlertParams params = builder.P;
                    params.mTitle = "The Video Conversion is still in Process.";
                    params.mMessage = "Do you want to stop the conversion?";
                    params.mPositiveButtonText = "Yes";
                    params.mPositiveButtonListener = new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(final DialogInterface dialog,
                                                            int id) {
                                            Config.nativeFFmpegCancel(0L);
                                            if (outputFilePath != null) {
                                                File file = new File(outputFilePath);
                                                file.delete();   // delete in progress outputfile
                                            }
                                            progressBar.setProgress(0);
                                            progressBar.setText("0%");

                                            progressLayout.setVisibility(View.GONE);
                                            stopLayout.setVisibility(View.GONE);
                                            slowButton.setVisibility(View.VISIBLE);
                                            optionsLayout.setVisibility(View.VISIBLE);

                                            Intent in = new Intent(ConvertActivity1.this, About_us.class);
                                            startActivity(in);

                                        }
                                    };
                    params.mNegativeButtonText = "No";
                    params.mNegativeButtonListener = new CancelDialogListener();
                    AlertDialog alert11 = builder.create();
                    alert11.show();
                }else {
                    Intent ii=new Intent(ConvertActivity1.this,About_us.class);
                    startActivity(ii);
                }
            }
        });
        // Returning true makes the menu visible.
        return true;
    }
}
