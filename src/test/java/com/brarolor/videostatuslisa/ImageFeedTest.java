/*
 * Robolectric tests of the image feed through ServerTest's helpers. Each test opens the feed from
 * the home screen's Images button, waits for the first page of ten rows, then scrolls the list or
 * clicks a row's buttons. The tests check paging, the files written to the StatusVideosLisa
 * folder, the intents, toasts and dialogs that appear, and which button clicks bring up an
 * interstitial.
 */
package com.brarolor.videostatuslisa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.brarolor.videostatuslisa.Model.FooterImages;
import com.brarolor.videostatuslisa.Model.ImagesData;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class ImageFeedTest extends ServerTest {

    /** Opens the feed from the home screen, the package signed as an install signs it. */
    ImageFeedActivity openFeed() throws Exception {
        startServer();
        MainActivity main = startApp();
        PackageInfo own = shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName());
        // The signature is set before the Images button is clicked, so the feed screen has it from
        // its start.
        own.signatures = new Signature[]{new Signature("308201a2")};
        main.findViewById(R.id.btnImages).performClick();
        ImageFeedActivity feed = follow(main, ImageFeedActivity.class);
        // Ten rows make one full page of PAGE_SIZE, with no footer.
        waitUntil(() -> feed.imagesList.size() == 10);
        return feed;
    }

    /** The row at position, once its picture has loaded. */
    static View row(RecyclerView list, int position) throws InterruptedException {
        // Buttons are clicked only after this wait, so each test acts on a row whose picture has
        // loaded.
        waitUntil(() -> {
            ImageView picture = item(list, position).findViewById(R.id.img_list_icon);
            // the picture, stretched to the row, in place of the 64 px placeholder
            return picture.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth() > 64;
        });
        return item(list, position);
    }

    static File folder() {
        return new File(Environment.getExternalStorageDirectory(), "StatusVideosLisa");
    }

    @Test
    public void feedLoadsTheNextPageOnScroll() throws Exception {
        ImageFeedActivity feed = openFeed();
        assertEquals(MyApplication.server + "files/images/image01.jpg", ((ImagesData) feed.imagesList.get(0)).getsName());
        // Scrolling to row 9 puts the last visible row past itemCount - 2 = 8. That adds the
        // footer at index 10 and requests page 2.
        scrollTo(feed.recyclerView, 9);
        assertTrue(feed.imagesList.get(10) instanceof FooterImages);
        // Page 2 holds four addresses: the footer is removed and rows 10 to 13 are added, 14 in
        // all. Because 4 is fewer than 10, hasMore becomes false.
        waitUntil(() -> feed.imagesList.size() == 14);
        assertEquals(MyApplication.server + "files/images/image14.jpg", ((ImagesData) feed.imagesList.get(13)).getsName());
        assertFalse(feed.hasMore);
    }

    @Test
    public void shareWritesTheTemporaryFileAndOpensTheChooser() throws Exception {
        ImageFeedActivity feed = openFeed();
        row(feed.recyclerView, 0).findViewById(R.id.btnShare).performClick();
        File written = new File(folder(), "temporary_file.jpg");
        // Sharing writes the picture to temporary_file.jpg in the app folder before the chooser
        // opens.
        assertTrue(written.length() > 0);
        Intent chooser = shadowOf(feed).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared intent must grant read access to its stream, and the bytes read from that
        // stream must match the written file's length.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(written.length(), feed.getContentResolver().openInputStream(stream).readAllBytes().length);
        // Sharing from row 0 brings up no interstitial.
        assertEquals(0, adsShown());
    }

    @Test
    public void saveWritesTheImageAndOffersTheFolder() throws Exception {
        ImageFeedActivity feed = openFeed();
        row(feed.recyclerView, 0).findViewById(R.id.btnDown).performClick();
        // The saved name is img_ followed by fourteen digits and .jpg, and exactly one such file
        // must exist after one click.
        String[] saved = folder().list((dir, name) -> name.matches("img_[0-9]{14}\\.jpg"));
        assertEquals(1, saved.length);
        assertEquals("Image Downloaded Successful", ShadowToast.getTextOfLatestToast());
        assertEquals("Open: Open Downloaded File Folder ?", alertText());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work that the dialog's positive button queued, before
        // the toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("File Manager not found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whatsAppSharesOnlyWhenInstalled() throws Exception {
        ImageFeedActivity feed = openFeed();
        View row = row(feed.recyclerView, 0);
        row.findViewById(R.id.btnWhats).performClick();
        // Without the com.whatsapp package installed, the button only shows a toast.
        assertEquals("App not Installed", ShadowToast.getTextOfLatestToast());
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        row.findViewById(R.id.btnWhats).performClick();
        Intent chooser = shadowOf(feed).getNextStartedActivity();
        // Once the package is installed, the chooser's inner intent targets com.whatsapp.
        assertEquals("com.whatsapp", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
    }

    /** Clicks the button on the row at position and tells whether an interstitial came up, then closes it. */
    static boolean adOnClick(RecyclerView list, int position, int button) throws InterruptedException {
        // Counts interstitials before and after the click, and dismisses every shown dialog so the
        // next click starts from a clear screen.
        int before = adsShown();
        row(list, position).findViewById(button).performClick();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            dialog.dismiss();
        }
        return adsShown() > before;
    }

    @Test
    public void interstitialsComeAtTheButtonsPositions() throws Exception {
        // The expected pattern: share brings an ad at row 3 but not at rows 0 or 2, save at row 5
        // but not row 3, and WhatsApp at row 4 but not row 5; all the clicks run in this order on
        // one feed.
        RecyclerView list = openFeed().recyclerView;
        assertFalse(adOnClick(list, 0, R.id.btnShare));
        assertFalse(adOnClick(list, 2, R.id.btnShare));
        assertTrue(adOnClick(list, 3, R.id.btnShare));
        assertFalse(adOnClick(list, 3, R.id.btnDown));
        assertTrue(adOnClick(list, 5, R.id.btnDown));
        assertFalse(adOnClick(list, 5, R.id.btnWhats));
        assertTrue(adOnClick(list, 4, R.id.btnWhats));
    }
}
