/*
 * Tests for the "My creations" screen over real files in the public Movies/SloMoVideo folder of
 * Robolectric's storage. They check which files are listed, playing and sharing through a content
 * Uri of the app's provider, single and multi delete behind confirmation dialogs, the long-press
 * selection with its action mode, and the rating prompt that back from this screen shows depending
 * on how often home has started. Helpers find grid items by their label, and find the shown
 * "Delete" action by walking the view tree. Changes end with the screen finishing and starting
 * itself again, which the tests read from the started intents.
 */
package com.example.slowmotion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ProDataDoctor.SlowMotionVideoMaker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CreationTest {
    /**
     * The screen is expected to list the .mp4 files in this folder and its subfolders.
     */
    private final File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "SloMoVideo");

    /**
     * Writes a small file whose bytes spell its own name, so a read through the provider can be
     * matched to the right file. Parent folders are created for names such as "old/second.mp4".
     */
    private File video(String name) throws IOException {
        File file = new File(folder, name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(("bytes of " + name).getBytes());
        }
        return file;
    }

    private static CreationActivity open() {
        CreationActivity activity = Robolectric.buildActivity(CreationActivity.class).setup().get();
        // Lets the screen's posted work run, so the grid is filled before the test looks at it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Searches only the grid's attached children, which holds all of the few items these tests
     * create. An unknown name fails the test.
     */
    private static View item(CreationActivity activity, String name) {
        ViewGroup grid = activity.recyclerView;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (((TextView) item.findViewById(R.id.grid_item_label)).getText().toString().equals(name)) {
                return item;
            }
        }
        throw new AssertionError("no item " + name);
    }

    /**
     * A null comparator sorts in natural order, so the assertions do not depend on the grid's
     * order.
     */
    private static List<String> labels(CreationActivity activity) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < activity.recyclerView.getChildCount(); i++) {
            labels.add(((TextView) activity.recyclerView.getChildAt(i).findViewById(R.id.grid_item_label)).getText().toString());
        }
        labels.sort(null);
        return labels;
    }

    private static String started(CreationActivity activity) {
        // Pops the next intent this activity started and returns its target class name; it fails
        // with a NullPointerException if nothing was started.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * A depth-first walk that collects TextViews with exactly this text. isShown also requires
     * every ancestor to be visible, so hidden menu items are skipped.
     */
    private static void findShown(View view, String text, List<View> found) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                findShown(((ViewGroup) view).getChildAt(i), text, found);
            }
        }
    }

    /** The "Delete" actions shown on the screen: the selection's action mode while it runs. */
    private static List<View> shownDeletes(CreationActivity activity) {
        List<View> found = new ArrayList<>();
        // Starts from the decor view, because the action mode's bar lies outside the content view.
        findShown(activity.getWindow().getDecorView(), "Delete", found);
        return found;
    }

    @Test
    public void listsTheVideosAndPlaysAndSharesThemThroughTheProvider() throws IOException {
        video("first.mp4");
        video("old/second.mp4");
        video("vdd_converting.mp4");
        video("notes.txt");
        CreationActivity activity = open();
        // Both the top-level clip and the one in a subfolder are listed; the "vdd" file still
        // being converted and the non-video file are not.
        assertEquals(List.of("first.mp4", "second.mp4"), labels(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.novideos).getVisibility());

        item(activity, "first.mp4").findViewById(R.id.playvideo).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("video/*", view.getType());
        // Play hands the viewer a content Uri under the app's provider authority rather than a
        // file path.
        Uri uri = view.getData();
        assertEquals("content", uri.getScheme());
        assertEquals("com.ProDataDoctor.SlowMotionVideoMaker.provider", uri.getAuthority());
        // Left open: closing goes through Robolectric's FileDescriptor interceptor, which needs java.io opened.
        InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri);
        // The bytes read back prove the Uri resolves to first.mp4.
        assertArrayEquals("bytes of first.mp4".getBytes(), in.readAllBytes());
        // The provider gives the type from the file extension.
        assertEquals("video/mp4", activity.getContentResolver().getType(uri));

        item(activity, "first.mp4").findViewById(R.id.sharevideo).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and the stream it shares is the same
        // content Uri that play used.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deleteAsksAndOnlyYesDeletes() throws IOException {
        File first = video("first.mp4");
        File second = video("second.mp4");
        CreationActivity activity = open();
        item(activity, "first.mp4").findViewById(R.id.deletevideo).performClick();
        // "no" closes the dialog and keeps the file.
        ShadowDialog.getLatestDialog().findViewById(R.id.no).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(first.exists());

        item(activity, "first.mp4").findViewById(R.id.deletevideo).performClick();
        // "yes" deletes only that file and restarts the screen; a fresh screen lists what is left.
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertFalse(first.exists());
        assertTrue(second.exists());
        assertTrue(activity.isFinishing());
        assertEquals(CreationActivity.class.getName(), started(activity));
        assertEquals(List.of("second.mp4"), labels(open()));
    }

    @Test
    public void longPressSelectsAndDeleteRemovesExactlyTheSelected() throws IOException {
        File one = video("one.mp4");
        File two = video("two.mp4");
        File three = video("three.mp4");
        CreationActivity activity = open();
        item(activity, "one.mp4").performLongClick();
        // A long press starts the selection with that item and shows exactly one Delete action.
        List<View> delete = shownDeletes(activity);
        assertEquals(1, delete.size());

        // In selection mode taps toggle items: three is added, and two is added then removed,
        // leaving one and three selected.
        item(activity, "three.mp4").performClick();
        item(activity, "two.mp4").performClick();
        item(activity, "two.mp4").performClick();
        // Lets posted view updates run before the backgrounds are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int selected = activity.getResources().getColor(R.color.food_selected);
        assertEquals(selected, ((ColorDrawable) item(activity, "one.mp4").getBackground()).getColor());
        assertEquals(selected, ((ColorDrawable) item(activity, "three.mp4").getBackground()).getColor());
        // A deselected item loses the colour background entirely rather than getting another
        // colour.
        assertFalse(item(activity, "two.mp4").getBackground() instanceof ColorDrawable);

        delete.get(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertFalse(one.exists());
        assertFalse(three.exists());
        assertTrue(two.exists());
        // One restart for the whole selection, not one per file.
        assertTrue(activity.isFinishing());
        assertEquals(CreationActivity.class.getName(), started(activity));
        // Only one restart intent was queued, so nothing follows it.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aDeleteDialogClosedWithBackLeavesItsSelectionOutOfTheNextDelete() throws IOException {
        File one = video("one.mp4");
        File two = video("two.mp4");
        CreationActivity activity = open();
        item(activity, "one.mp4").performLongClick();
        shownDeletes(activity).get(0).performClick();
        // cancel() closes the dialog as back does, without pressing yes or no. The later delete
        // must not include "one".
        ShadowDialog.getLatestDialog().cancel();

        item(activity, "two.mp4").performLongClick();
        shownDeletes(activity).get(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertTrue(one.exists());
        assertFalse(two.exists());
    }

    @Test
    public void unselectingTheLastItemEndsTheSelection() throws IOException {
        video("one.mp4");
        CreationActivity activity = open();
        item(activity, "one.mp4").performLongClick();
        item(activity, "one.mp4").performClick();
        // Tapping the only selected item deselects it, which ends the action mode, empties the
        // selection and restarts the screen.
        assertEquals(null, activity.gridAdapter.actionMode);
        assertEquals(0, activity.gridAdapter.selectedItems.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, shownDeletes(activity).size());
        assertEquals(CreationActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteAllDeletesEveryListedVideo() throws IOException {
        File first = video("first.mp4");
        File second = video("old/second.mp4");
        File converting = video("vdd_converting.mp4");
        CreationActivity activity = open();
        // Delete all removes every listed clip in both folders but keeps the "vdd" file. A fresh
        // screen then shows the empty notice.
        activity.findViewById(R.id.alldelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        assertFalse(first.exists());
        assertFalse(second.exists());
        assertTrue(converting.exists());
        assertEquals(View.VISIBLE, open().findViewById(R.id.novideos).getVisibility());
    }

    /** Starts the home screen the given number of times, then opens My creations and leaves it. */
    private static CreationActivity backAfterHomeStarts(int starts) {
        for (int i = 0; i < starts; i++) {
            Robolectric.buildActivity(MainActivity.class).setup();
        }
        CreationActivity activity = open();
        activity.onBackPressed();
        return activity;
    }

    @Test
    public void secondHomeStartAsksForARatingUntilRatedOrAnswered() {
        MainActivity.rateCount = 0; // a new process
        // With no home start, back opens home and shows no prompt.
        assertEquals(MainActivity.class.getName(), started(backAfterHomeStarts(0)));
        // After one home start, back only finishes the screen; the second start is the one that
        // asks.
        assertTrue(backAfterHomeStarts(1).isFinishing());

        CreationActivity activity = backAfterHomeStarts(1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // "Later" is expected to open home exactly once.
        ShadowDialog.getLatestDialog().findViewById(R.id.blater).performClick();
        assertEquals(MainActivity.class.getName(), started(activity));
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // "Later" opened home once: the next visit does not ask, the one after the next home start does.
        assertTrue(backAfterHomeStarts(1).isFinishing());

        activity = backAfterHomeStarts(1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // "Awesome" opens the store page at storeUrl and then home.
        ShadowDialog.getLatestDialog().findViewById(R.id.bawesome).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(activity.storeUrl, store.getDataString());
        assertEquals(MainActivity.class.getName(), started(activity));
        // Rated: the home that "rate" opened, then My creations, does not ask; back leads home.
        assertEquals(MainActivity.class.getName(), started(backAfterHomeStarts(1)));

        // Clearing "MyPref" and the counter starts over as on a fresh install, so two home starts
        // in one call reach the prompt.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit().clear().commit();
        MainActivity.rateCount = 0;
        activity = backAfterHomeStarts(2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The button that gives a reason opens a mail chooser wrapping SENDTO and then home, and
        // leaves "rate" stored as 3.
        ShadowDialog.getLatestDialog().findViewById(R.id.breason).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        assertEquals(Intent.ACTION_SENDTO, ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertEquals(MainActivity.class.getName(), started(activity));
        assertEquals(3, RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).getInt("rate", 0));
    }
}
