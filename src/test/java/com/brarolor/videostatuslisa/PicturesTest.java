/*
 * Exercises the picture screens under Robolectric: the joke pager and its grids, the tap that
 * opens one picture, the address a grid cell builds from a body, a limit and its position, and the
 * gallery's swipeable preview. Tests that need data start the stub server, launch the app with
 * startApp and step between screens with follow, which reads the intent the previous activity
 * started. Pictures load off the main thread, so each check polls with waitUntil until the bound
 * bitmap has the expected width instead of asserting at once.
 */
package com.brarolor.videostatuslisa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarolor.videostatuslisa.adapter.PictureListAdapterOK;
import com.brarolor.videostatuslisa.adapter.PictureListAdapterOKONE;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;

public class PicturesTest extends ServerTest {

    /**
     * Succeeds only when the view holds a BitmapDrawable exactly width pixels wide, so a drawable
     * of another kind or size keeps the wait going until waitUntil times out.
     */
    static void waitForPicture(ImageView picture, int width) throws InterruptedException {
        waitUntil(() -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() == width);
    }

    /**
     * Selects position, lets queued work run, then returns the first fragment that is both resumed
     * and user-visible; ViewPager sets the visible hint on its current page, and an AssertionError
     * follows when nothing qualifies.
     */
    static Fragment page(androidx.fragment.app.FragmentActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(position);
        // Without idling, the page change and its fragment lifecycle stay queued and no fragment
        // is resumed yet.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment.isResumed() && fragment.getUserVisibleHint()) {
                return fragment;
            }
        }
        throw new AssertionError("no page at " + position);
    }

    @Test
    public void pictureJokesPagesOpenThePicture() throws Exception {
        startServer();
        MainActivity main = startApp();
        main.findViewById(R.id.btnPictureJokes).performClick();
        PictureJokesActivity jokes = follow(main, PictureJokesActivity.class);
        ViewPager pager = jokes.findViewById(R.id.pager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("Faddu Jokes", pager.getAdapter().getPageTitle(1));
        // The page fragment's root view is the grid itself, hence the cast of getView.
        RecyclerView grid = (RecyclerView) page(jokes, 1).getView();
        assertEquals(40, grid.getAdapter().getItemCount());
        item(grid, 1).findViewById(R.id.img_list_icon).performClick();
        PicturePreview preview = follow(jokes, PicturePreview.class);
        // The space in the file name reaches the preview already escaped as %20.
        assertEquals(MyApplication.server + "files/jokes/c%20(2).jpg", preview.getIntent().getStringExtra("path"));
        // The picture is the first child of the preview's content root; a width of 160 shows the
        // bitmap has arrived.
        waitForPicture((ImageView) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0), 160);
        // Acts like the action bar's up arrow, which the assertion expects to finish the preview.
        shadowOf(preview).clickMenuItem(android.R.id.home);
        assertTrue(preview.isFinishing());
    }

    /** Picture addresses as a tap on the cell at position hands them to PicturePreview. */
    static String tappedPath(PictureJokesActivity host, String body, String limit, int position) {
        // A fresh grid is built in the host instead of using its pager, so any body and limit can
        // be given to the adapter.
        RecyclerView grid = new RecyclerView(host);
        grid.setLayoutManager(new GridLayoutManager(host, 3));
        grid.setAdapter(new PictureListAdapterOK(host, body, 100, MyApplication.server, limit, ""));
        // Setting the grid as content attaches and lays it out; otherwise item finds no view
        // holder.
        host.setContentView(grid);
        // The cell count equals the limit parsed as a number, so "565" gives 565 cells.
        assertEquals(Integer.parseInt(limit), grid.getAdapter().getItemCount());
        item(grid, position).findViewById(R.id.img_list_icon).performClick();
        // Reads the intent the tap started without launching it.
        return shadowOf(host).getNextStartedActivity().getStringExtra("path");
    }

    @Test
    public void jokeAddressesFollowTheBodyAndTheLimit() {
        PictureJokesActivity host = Robolectric.buildActivity(PictureJokesActivity.class).setup().get();
        // In all three cases the number in the name is position plus one (1 gives 2, 2 gives 3, 0
        // gives 1); bodies ending in %20 expect it in parentheses, and only the "b%20" case
        // expects .png.
        assertEquals(MyApplication.server + "gbdjhvbd2.jpg", tappedPath(host, "gbdjhvbd", "565", 1));
        assertEquals(MyApplication.server + "b%20(3).png", tappedPath(host, "b%20", "754", 2));
        assertEquals(MyApplication.server + "e%20(1).jpg", tappedPath(host, "e%20", "200", 0));
    }

    /**
     * Returns 0 while the icon holds no BitmapDrawable, so callers can compare with a threshold
     * directly.
     */
    static int shownWidth(RecyclerView.ViewHolder cell) {
        ImageView picture = cell.itemView.findViewById(R.id.img_list_icon);
        return picture.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() : 0;
    }

    /** A cell rebound while its earlier picture still loads shows the picture of its new position. */
    @Test
    public void aRecycledCellKeepsThePictureOfItsNewPosition() throws Exception {
        PictureJokesActivity host = Robolectric.buildActivity(PictureJokesActivity.class).setup().get();
        // The same scenario runs once for each adapter class, index 0 and index 1.
        for (int adapter = 0; adapter < 2; adapter++) {
            // Two pictures are copied under the names the adapter builds for positions 1 and 700
            // of body "gbdjhvbd", and the folder's file URI serves as the server address.
            File folder = Files.createTempDirectory("cropped").toFile();
            Files.copy(new File("stubs/data/files/images/image01.jpg").toPath(), new File(folder, "gbdjhvbd2.jpg").toPath());
            Files.copy(new File("stubs/data/files/jokes/b (1).jpg").toPath(), new File(folder, "gbdjhvbd701.jpg").toPath());
            String url = Uri.fromFile(folder) + "/";
            RecyclerView grid = new RecyclerView(host);
            grid.setLayoutManager(new GridLayoutManager(host, 3));
            grid.setAdapter(adapter == 0 ? new PictureListAdapterOK(host, "gbdjhvbd", 100, url, "754", "")
                    : new PictureListAdapterOKONE(host, "gbdjhvbd", 100, url, "754", ""));
            host.setContentView(grid);
            // Lays out the grid so position 1 has a view holder.
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView.ViewHolder cell = grid.findViewHolderForAdapterPosition(1);
            waitUntil(() -> shownWidth(cell) > 64);
            // Binding to 700 and straight back to 1 leaves the load started for 700 still running
            // while the cell belongs to position 1 again.
            grid.getAdapter().onBindViewHolder(cell, 700);
            grid.getAdapter().onBindViewHolder(cell, 1);
            waitUntil(() -> shownWidth(cell) > 64);
            Thread.sleep(300); // the load begun for position 700, a 160 px picture, ends meanwhile
            shadowOf(Looper.getMainLooper()).idle();
            // 240 is the width of the position 1 picture; the late 160 px picture for position 700
            // must not replace it.
            assertEquals(240, shownWidth(cell));
        }
    }

    @Test
    public void galleryOpensTheSwipeablePreviewAtThePicture() throws Exception {
        startServer();
        MainActivity main = startApp();
        main.findViewById(R.id.btnGallery).performClick();
        GalleryActivity gallery = follow(main, GalleryActivity.class);
        // The gallery has no adapter until its list arrives, and counting before that would throw.
        waitUntil(() -> gallery.recyclerView.getAdapter() != null);
        assertEquals(14, gallery.recyclerView.getAdapter().getItemCount());
        assertEquals(MyApplication.server + "files/images/image01.jpg", MyApplication.imagesList.get(0));
        waitForPicture((ImageView) item(gallery.recyclerView, 2).findViewById(R.id.img_list_icon), 240);
        item(gallery.recyclerView, 2).findViewById(R.id.img_list_icon).performClick();
        PicturePreviewLocal preview = follow(gallery, PicturePreviewLocal.class);
        ViewPager pager = preview.findViewById(R.id.pager);
        // The preview opens on the same index as the tapped cell.
        assertEquals(2, pager.getCurrentItem());
        Fragment next = page(preview, 3);
        // Each preview page carries its index as a string argument.
        assertEquals("3", next.getArguments().getString("position"));
        waitForPicture((ImageView) next.getView(), 240);
    }
}
