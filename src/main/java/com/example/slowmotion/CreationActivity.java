/*
 * Lists the .mp4 videos found under the SloMoVideo folder in a grid and lets the user act on each
 * row's three icons, delete several at once in a multi-select action mode, or delete them all.
 * onCreate scans the folder with collectVideos into the parallel lists videoNames and
 * selectedPaths, and the grid adapter reads both by position. Every delete path removes files on
 * disk and then finishes and restarts the activity, so the next onCreate rescans and the grid
 * shows what is left. An ad loads unless a saved payment flag is false, and the billing callback
 * sets that flag to false on response codes 0 and 7.
 */
package com.example.slowmotion;

import app.handlers.CreationPurchaseCallbackListener;
import app.handlers.CreationPurchaseResetListener;
import app.handlers.RateClickListener;
import app.handlers.RateNowClickListener;
import app.handlers.FeedbackEmailClickListener;

import base.BaseActivity;

import billing.BillingConnection;
import billing.BillingResult;
import billing.ConsumeRequest;
import billing.PurchaseUpdateListener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.ProDataDoctor.SlowMotionVideoMaker.R;
import com.android.billingclient.api.Purchase;
import com.quarodor.brecyclerview.BRecyclerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements PurchaseUpdateListener so the BillingConnection built in onCreate can report purchase
 * updates back through onPurchasesUpdated.
 */
public class CreationActivity extends BaseActivity implements PurchaseUpdateListener {
    public LinearLayout crossLayout;
    public VideoGridAdapter gridAdapter;
    public ImageView noVideosImage;
    public SharedPreferences paymentPrefs;
    public boolean showAds;
    public SharedPreferences prefs;
    /**
     * Names of the found videos. Names are added and removed in step with selectedPaths, so index
     * i in both lists refers to the same file.
     */
    public ArrayList<String> videoNames = new ArrayList<>();
    public String folderPath = null;
    public BRecyclerView recyclerView;
    public ImageView deleteAllButton;
    public BillingConnection billingClient;
    public String storeUrl = "https://play.google.com/store/apps/details?id=com.example.slowmotion";
    public static String videoFolder;
    /**
     * Names picked for deletion in the action mode; rebuilt on each delete click.
     */
    public ArrayList<String> selectedVideos = new ArrayList<>();
    public String mimeType = "video/mp4";
    /**
     * Sets the selected-row background for view holders created from now on: 1 gives a highlight
     * colour and 0 gives none. The action-mode callbacks switch it.
     */
    public int selectionMode = 1;
    /**
     * Set to 2 while a multi-select delete is waiting for confirmation; onDestroyActionMode
     * restarts the activity only when it is 0.
     */
    public int actionState = 0;
    public MenuItem deleteMenuItem;
    /**
     * Absolute paths, parallel to videoNames. It holds every found video, not only the selected
     * ones.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();

    /**
     * Grid adapter over videoNames. It keeps a reference to that list, not a copy, so changes to
     * videoNames are what the grid reads.
     */
    public class VideoGridAdapter extends BRecyclerView.ActionHolder<VideoGridAdapter.VideoViewHolder> {
        public CreationActivity activity = CreationActivity.this;
        public Context context;
        public ArrayList<String> videos;
        /**
         * True while multi-select is on; onDestroyActionMode checks it to decide whether to reset
         * the grid.
         */
        public boolean inSelection = false;

        public VideoGridAdapter(Context context, BRecyclerView.ActionCallback actionModeCallback, ArrayList<String> videos) {
            super(context, actionModeCallback);
            this.context = context;
            this.videos = videos;
        }

        @Override
        public VideoViewHolder onCreateViewHolder(androidx.recyclerview.widget.RecyclerView parent) {
            View view = CreationActivity.this.getLayoutInflater().inflate(R.layout.gridlayout, parent, false);
            VideoViewHolder videoViewHolder = new VideoViewHolder(view);
            int defaultStyle = BRecyclerView.defaultItemStyle;
            // Rounded white background with a light grey ripple
            ColorStateList rippleColor = ColorStateList.valueOf(Color.LTGRAY);
            // The eight radii are the x and y values for the four corners, all 3px. The null inner
            // arguments give a solid shape with no hole.
            float[] radii = new float[8];
            Arrays.fill(radii, 3.0F);
            RoundRectShape shape = new RoundRectShape(radii, null, null);
            ShapeDrawable background = new ShapeDrawable(shape);
            background.getPaint().setColor(Color.WHITE);
            // With a null mask, the ripple is clipped to the rounded content shape.
            videoViewHolder.background = new RippleDrawable(rippleColor, background, null);
            // A selectionMode other than 0 or 1 leaves selectedBackground unset.
            if (CreationActivity.this.selectionMode == 1) {
                videoViewHolder.selectedBackground = new ColorDrawable(CreationActivity.this.getResources().getColor(R.color.food_selected));
            } else if (CreationActivity.this.selectionMode == 0) {
                videoViewHolder.selectedBackground = null;
            }
            // Row click and long-click listeners are attached only when the adapter has an action
            // callback; without one, only the icons respond.
            if (callback != null) {
                view.setOnLongClickListener(new com.quarodor.brecyclerview.ItemLongClickListener(this, videoViewHolder));
                view.setOnClickListener(new com.quarodor.brecyclerview.ItemClickListener(this, videoViewHolder));
            }
            return videoViewHolder;
        }

        @Override
        public void onBindViewHolder(VideoViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            String name = this.videos.get(position);
            holder.label.setText(name);
            holder.thumbnail.setImageBitmap(ThumbnailUtils.createVideoThumbnail(selectedPaths.get(position), MediaStore.Images.Thumbnails.MINI_KIND));
            // Each icon listener gets the position captured at bind time; rows that are bound
            // again get fresh listeners.
            holder.playButton.setOnClickListener(new OpenVideoClickListener(this, position));
            holder.shareButton.setOnClickListener(new ShareVideoClickListener(this, position));
            holder.deleteButton.setOnClickListener(new DeleteVideoClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return this.videos.size();
        }

        public class VideoViewHolder extends BRecyclerView.ItemSelector {
            public ImageView playButton;
            public ImageView shareButton;
            public ImageView deleteButton;
            public TextView label;
            public ImageView thumbnail;

            /**
             * Looks up the label, thumbnail and three icon views inside the row inflated from
             * gridlayout.
             */
            public VideoViewHolder(View itemView) {
                super(itemView);
                this.label = (TextView) itemView.findViewById(R.id.grid_item_label);
                this.thumbnail = (ImageView) itemView.findViewById(R.id.grid_item_image);
                this.playButton = (ImageView) itemView.findViewById(R.id.playvideo);
                this.shareButton = (ImageView) itemView.findViewById(R.id.sharevideo);
                this.deleteButton = (ImageView) itemView.findViewById(R.id.deletevideo);
                RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.relativelayout);
                CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
                LinearLayout linearLayout = (LinearLayout) itemView.findViewById(R.id.linearlayout);
            }
        }
    }

    /**
     * Walks folderPath depth-first and adds every .mp4 file whose name doesn't start with vdd to
     * both lists together. For example, a.mp4, vdd1.mp4, x.MP4 and sub/b.mp4 give a.mp4 and b.mp4:
     * the match is case-sensitive, and the order follows listFiles. The lists are not cleared
     * first, so a second call adds duplicates.
     */
    public void collectVideos(String folderPath) {
        try {
            // listFiles returns null for a missing or unreadable folder, and the loop then throws.
            // Each recursive call has its own try, so a failing subfolder is logged and skipped
            // while its parent carries on.
            File[] listFiles = new File(folderPath).listFiles();
            for (File file : listFiles) {
                if (file.isDirectory()) {
                    collectVideos(file.getAbsolutePath());
                } else {
                    String name = file.getName();
                    if (!name.startsWith("vdd") && name.endsWith(".mp4")) {
                        this.videoNames.add(name);
                        this.selectedPaths.add(file.getAbsolutePath());
                    }
                }
            }
        } catch (Exception e10) {
            Log.i("show", "Something went wrong. " + e10.toString());
        }
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        if (MainActivity.rateCount == 2) {
            try {
                AlertDialog dialog = new AlertDialog.Builder(this).create();
                dialog.show();
                dialog.setContentView(R.layout.rateus);
                // Not cancelable, so Back and outside taps don't close the rating dialog.
                dialog.setCancelable(false);
                LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.bawesome);
                LinearLayout linearLayout2 = (LinearLayout) dialog.findViewById(R.id.breason);
                LinearLayout linearLayout3 = (LinearLayout) dialog.findViewById(R.id.blater);
                linearLayout.setOnClickListener(new RateClickListener(this, dialog));
                linearLayout3.setOnClickListener(new RateNowClickListener(this, dialog));
                linearLayout2.setOnClickListener(new FeedbackEmailClickListener(this, dialog));
            } catch (Exception e10) {
                e10.printStackTrace();
            }
        } else if (MainActivity.rateCount == 0 || MainActivity.rateCount == 3) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_creation);
            this.crossLayout = (LinearLayout) findViewById(R.id.cross);
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar1);
            getDelegate().setSupportActionBar(toolbar);
            this.recyclerView = (BRecyclerView) findViewById(R.id.view);
            this.recyclerView.setLayoutManager(new GridLayoutManager());
            this.recyclerView.setItemAnimator(new DefaultItemAnimator());
            // actionModeCallback is a field initialised with the instance, so it is already set
            // here even though it is declared below.
            VideoGridAdapter videoGridAdapter = new VideoGridAdapter(this, this.actionModeCallback, this.videoNames);
            this.gridAdapter = videoGridAdapter;
            this.recyclerView.setAdapter(videoGridAdapter);
            this.noVideosImage = (ImageView) findViewById(R.id.novideos);
            // From API 30 the folder is under the shared Movies directory; before that it is at
            // the storage root. folderPath gets the same value.
            if (Build.VERSION.SDK_INT >= 30) {
                videoFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/SloMoVideo/";
            } else {
                videoFolder = Environment.getExternalStorageDirectory() + "/SloMoVideo/";
            }
            if (Build.VERSION.SDK_INT >= 30) {
                this.folderPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/SloMoVideo/";
            } else {
                this.folderPath = Environment.getExternalStorageDirectory() + "/SloMoVideo/";
            }
            collectVideos(videoFolder);
            this.deleteAllButton = (ImageView) findViewById(R.id.alldelete);
            SharedPreferences sharedPreferences = getSharedPreferences("MyPref", 0);
            this.prefs = sharedPreferences;
            // A stored rate value wins; the current static value is used only when none is stored.
            MainActivity.rateCount = sharedPreferences.getInt("rate", MainActivity.rateCount);
            if (this.videoNames.size() == 0) {
                this.noVideosImage.setVisibility(View.VISIBLE);
            } else {
                this.noVideosImage.setVisibility(View.GONE);
            }
            SharedPreferences sharedPreferences2 = getSharedPreferences("payment", 0);
            this.paymentPrefs = sharedPreferences2;
            // Ads show unless check was saved as false, which onPurchasesUpdated does.
            this.showAds = sharedPreferences2.getBoolean("check", true);
            // A do-nothing listener still makes the layout clickable, so taps on it stop there.
            this.crossLayout.setOnClickListener(new EmptyClickListener());
            this.billingClient = new BillingConnection(true, this, this);
            this.billingClient.startConnection(new CreationPurchaseCallbackListener(this));
            if (this.showAds) {
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();
                final AdView adView = (AdView) findViewById(R.id.adView);
                adView.loadAd(adRequest);
                // The ad and crossLayout are made visible only after an ad has loaded.
                adView.setAdListener(new AdListener() {
                    @Override
                    public final void onAdLoaded() {
                        adView.setVisibility(View.VISIBLE);
                        crossLayout.setVisibility(View.VISIBLE);
                    }
                });
            }
            // Delete-all asks for confirmation first. Yes removes every file in selectedPaths,
            // including those from subfolders; No only dismisses the dialog.
            this.deleteAllButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    View viewInflate = LayoutInflater.from(CreationActivity.this).inflate(R.layout.delete_alllayout, null);
                    final AlertDialog dialog = new AlertDialog.Builder(CreationActivity.this).create();
                    dialog.setView(viewInflate);
                    viewInflate.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view2) {
                            // Copies the paths into an array, then deletes each one that still
                            // exists; files already gone are skipped.
                            String[] strArr = new String[selectedPaths.size()];
                            for (int i = 0; i < selectedPaths.size(); i++) {
                                strArr[i] = selectedPaths.get(i);
                            }
                            for (int i = 0; i < strArr.length; i++) {
                                File file = new File(strArr[i]);
                                if (file.exists()) {
                                    file.delete();
                                    Log.d("Deleted", "does it exist? " + file.exists());
                                }
                            }
                            dialog.dismiss();
                            // Finishing and restarting with the same intent makes a new onCreate
                            // rescan the folder, so the grid shows only the files that remain.
                            finish();
                            startActivity(getIntent());
                        }
                    });
                    viewInflate.findViewById(R.id.no).setOnClickListener(new DismissDialogListener(dialog));
                    dialog.show();
                    // Outside taps don't close the dialog, but Back still can, because cancelable
                    // is left at its default.
                    dialog.setCanceledOnTouchOutside(false);
                }
            });
        } catch (Throwable th) {
            throw th;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.header1, menu);
        View actionView = menu.findItem(R.id.action1).getActionView();
        final ImageView imageView = (ImageView) actionView.findViewById(R.id.drpu);
        final ImageView imageView3 = (ImageView) actionView.findViewById(R.id.aboutus);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(CreationActivity.this, GiftsAndOffers.class);
                startActivity(intent);
            }
        });
        imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(CreationActivity.this, About_us.class);
                startActivity(intent);
            }
        });
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ConvertActivity1.outputPath != null) {
            new File(ConvertActivity1.outputPath).delete();
        }
    }

    /**
     * Action-mode callbacks for multi-select. They reach gridAdapter, the lists and the state
     * fields through the enclosing activity.
     */
    public BRecyclerView.ActionCallback actionModeCallback = new ActionModeCallback(this) {
        @Override
        public boolean onCreateActionMode(ActionMode mode, MenuBuilder menu) {
            mode.getMenuInflater().inflate(R.menu.menu_main, menu);
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.action_delete) {
                // A value of 2 makes onDestroyActionMode skip its restart if mode.finish() below
                // reaches it, so the confirmation dialog stays on screen.
                actionState = 2;
                BRecyclerView.ActionHolder adapter = gridAdapter;
                int size = adapter.selectedItems.size();
                int[] selectedPositions = new int[size];
                // Collect the positions of the selected items, in place of an earlier selection
                selectedVideos.clear();
                // selectedItems maps adapter positions to flags. For example, entries {1:true,
                // 3:false, 4:true} fill the slots with [1, 0, 4]. The second loop checks the same
                // flags and adds videoNames[1] and videoNames[4].
                for (int i = 0; i < adapter.selectedItems.size(); i++) {
                    if (adapter.selectedItems.valueAt(i)) {
                        selectedPositions[i] = adapter.selectedItems.keyAt(i);
                    }
                }
                for (int i = 0; i < size; i++) {
                    if (adapter.selectedItems.valueAt(i)) {
                        selectedVideos.add(videoNames.get(selectedPositions[i]));
                    }
                }
                View viewInflate = LayoutInflater.from(CreationActivity.this).inflate(R.layout.delete_alllayout, null);
                final AlertDialog dialog = new AlertDialog.Builder(CreationActivity.this).create();
                dialog.setView(viewInflate);
                viewInflate.findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        // Removes each chosen name and the path at the same index, so the lists
                        // stay parallel. For example, with names [a, b, c] and paths [pa, pb, pc],
                        // deleting b finds index 1, removes pb and then b, which leaves [a, c] and
                        // [pa, pc].
                        for (String str : selectedVideos) {
                            final String str2 = selectedPaths.remove(videoNames.indexOf(str));
                            videoNames.remove(str);
                            File file = new File(str2);
                            if (file.exists()) {
                                if (file.delete()) {
                                    Log.d("Deleted", "" + str2);
                                }
                                Log.d("Deleted", "does it exist? " + file.exists());
                                // Reset only when the file existed; the restart below happens
                                // either way.
                                actionState = 0;
                            }
                        }
                        dialog.dismiss();
                        finish();
                        startActivity(getIntent());
                    }
                });
                // No also restarts the activity, which reloads the grid with a new adapter and no
                // selection.
                viewInflate.findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        dialog.dismiss();
                        CreationActivity creationActivity = CreationActivity.this;
                        creationActivity.finish();
                        creationActivity.startActivity(creationActivity.getIntent());
                    }
                });
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                // Ends the action mode straight away; the dialog's buttons handle the rest.
                mode.finish();
                return true;
            }
            return false;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, MenuBuilder menu) {
            MenuBuilder actionMenu = mode.getMenu();
            CreationActivity.this.deleteMenuItem = actionMenu.findItem(R.id.action_delete);
            if (CreationActivity.this.deleteMenuItem.isVisible()) {
                CreationActivity.this.selectionMode = 1;
                CreationActivity.this.gridAdapter.inSelection = true;
                // A Handler made without arguments posts PlaybackRunnable to this thread's looper
                // after 500 ms.
                new Handler().postDelayed(new PlaybackRunnable(this), 500L);
            } else if (!CreationActivity.this.deleteMenuItem.isVisible()) {
                CreationActivity.this.selectionMode = 0;
                CreationActivity.this.gridAdapter.inSelection = false;
            }
            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            if (CreationActivity.this.gridAdapter.inSelection) {
                CreationActivity.this.selectionMode = 0;
                CreationActivity.this.gridAdapter.inSelection = false;
                CreationActivity.this.recyclerView.setAdapter(CreationActivity.this.gridAdapter);
                CreationActivity.this.gridAdapter.notifyDataSetChanged();
                CreationActivity.this.invalidateOptionsMenu();
            }
            if (CreationActivity.this.actionState == 0) {
                CreationActivity creationActivity = CreationActivity.this;
                creationActivity.finish();
                creationActivity.startActivity(creationActivity.getIntent());
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> list) {
        int responseCode = result.responseCode;
        if (responseCode == 0) {
            SharedPreferences.Editor editor = paymentPrefs.edit();
            editor.putBoolean("check", false);
            editor.apply();
            showAds = false;
            // Code 0 also finishes this screen and opens MainActivity, then consumes each purchase
            // whose state is 1. The consume calls still run because finish() only schedules the
            // close.
            finish();
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            // Consume every completed purchase
            for (Purchase purchase : list) {
                if (purchase.getPurchaseState() == 1) {
                    ConsumeRequest.Builder builder = new ConsumeRequest.Builder();
                    builder.purchaseToken = purchase.getPurchaseToken();
                    ConsumeRequest consumeRequest = builder.build();
                    CreationPurchaseResetListener consumeListener = new CreationPurchaseResetListener(this);
                    billingClient.consumeAsync(consumeRequest, consumeListener);
                }
            }
        } else if (responseCode == 7) {
            SharedPreferences.Editor editor = paymentPrefs.edit();
            editor.putBoolean("check", false);
            editor.apply();
            showAds = false;
        }
    }
}
