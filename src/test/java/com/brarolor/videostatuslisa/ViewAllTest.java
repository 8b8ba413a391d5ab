/*
 * Checks the screen that lists videos in full: paging of the latest list with a loading footer,
 * the order and filter each entry point asks for, the older fields read when the api setting is 0,
 * and behaviour without a server, including a second request for a page that failed. Lists open
 * through open, which returns once an adapter or a toast has appeared, so both success and failure
 * reach the test.
 */
package com.brarolor.videostatuslisa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.brarolor.videostatuslisa.Model.Footer;
import com.brarolor.videostatuslisa.Model.Item;
import com.brarolor.videostatuslisa.Model.VideoDetails;
import com.brarolor.videostatuslisa.util.Prefs;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class ViewAllTest extends ServerTest {

    /** Opens a list from the home screen: button is one of its buttons, or tiles and position a tile. */
    ViewAllVideosActivity open(int button, int tiles, int position) throws Exception {
        MainActivity main = startApp();
        // A button of 0 means a tile opens the list; tiles is then the id of a home RecyclerView.
        if (button != 0) {
            main.findViewById(button).performClick();
        } else {
            item((RecyclerView) main.findViewById(tiles), position).performClick();
        }
        ViewAllVideosActivity list = follow(main, ViewAllVideosActivity.class);
        // A failed load may leave the adapter unset, so a toast also ends the wait.
        waitUntil(() -> list.recyclerView.getAdapter() != null || ShadowToast.getLatestToast() != null);
        return list;
    }

    /**
     * Only VideoDetails entries count, so indexes into the result skip any Footer.
     */
    static List<String> titles(ArrayList<Item> items) {
        List<String> titles = new ArrayList<>();
        for (Item item : items) {
            if (item instanceof VideoDetails) { // a short list may already ask for its next, empty, page
                titles.add(((VideoDetails) item).getVideoName());
            }
        }
        return titles;
    }

    @Test
    public void latestListLoadsFirstPageThenNextOnScroll() throws Exception {
        startServer();
        ViewAllVideosActivity list = open(R.id.btnLatest, 0, 0);
        // The first page holds 20 videos.
        assertEquals(20, list.contentList.size());
        assertEquals("Bright Sky", ((VideoDetails) list.contentList.get(0)).getVideoName());
        assertFalse(list.pDialog.isShowing());
        RecyclerView recycler = list.recyclerView;
        // Making row 18 the last row shown asks for the next page, and a Footer is added at index
        // 20 while it loads.
        scrollTo(recycler, 18);
        assertTrue(list.contentList.get(20) instanceof Footer);
        // The second page adds four videos for 24 in all, and the footer is gone again.
        waitUntil(() -> list.contentList.size() == 24);
        assertEquals(24, recycler.getAdapter().getItemCount());
        assertEquals("Good Morning", titles(list.contentList).get(23));
        item(recycler, 20).performClick();
        VideoDetailActivity detail = follow(list, VideoDetailActivity.class);
        // Position 20, the first video of the second page, opens its own detail.
        assertEquals(((VideoDetails) list.contentList.get(20)).getVideoId(), detail.videoDetails.getVideoId());
    }

    @Test
    public void orderAndFilterReachTheServer() throws Exception {
        startServer();
        assertEquals(List.of("Laugh Out Loud", "Prank Call", "Joke Time"),
                titles(open(R.id.btnPopular, 0, 0).contentList).subList(0, 3));
        assertEquals(List.of("Empty Room", "Comedy King", "Fresh Start", "Sweet Couple", "Lonely Night", "Sunrise Wishes", "Laugh Out Loud", "Love Forever"),
                titles(open(0, R.id.recycleCategories, 1).contentList));
        assertEquals(List.of("Together Always", "Fresh Start", "Prank Call", "Morning Tea", "Laugh Out Loud", "Broken Heart"),
                titles(open(0, R.id.recycleLanguages, 2).contentList));
    }

    @Test
    public void api0ListsReadTheOlderFields() throws Exception {
        startServer();
        MainActivity main = startApp();
        // Set after the home screen has loaded, so only the lists opened next read api 0.
        new Prefs(main).setApi(0);
        item(main.recycleLanguages, 2).performClick();
        ViewAllVideosActivity list = follow(main, ViewAllVideosActivity.class);
        waitUntil(() -> list.recyclerView.getAdapter() != null);
        assertEquals(List.of("Together Always", "Fresh Start", "Prank Call", "Morning Tea", "Laugh Out Loud", "Broken Heart"),
                titles(list.contentList));
        VideoDetails first = (VideoDetails) list.contentList.get(0);
        // With api 0 the thumbnail and video paths still come out as full server addresses.
        assertEquals(MyApplication.server + "files/thumbs/thumb2.png", first.getVideoImagePath());
        assertEquals(MyApplication.server + "files/videos/clip3.mp4", first.getVideoPath());
        assertEquals(48455, first.getVideoSize());

        main.findViewById(R.id.btnLatest).performClick();
        ViewAllVideosActivity latest = follow(main, ViewAllVideosActivity.class);
        waitUntil(() -> latest.recyclerView.getAdapter() != null || ShadowToast.getLatestToast() != null);
        // Under api 0 the first latest page holds 10 videos instead of 20.
        assertEquals(List.of("Bright Sky", "Joke Time", "Empty Room", "Heart Beat", "Comedy King",
                "Missing You", "Together Always", "Fresh Start", "Prank Call", "Tears Fall"), titles(latest.contentList));
        // Row 8 of 10 is enough to ask for the next page, bringing the list to 20.
        scrollTo(latest.recyclerView, 8);
        waitUntil(() -> latest.contentList.size() == 20);
        assertEquals(List.of("Sweet Couple", "Happy Day", "Love Letter", "Morning Tea", "Silly Cat",
                "Lonely Night", "Sunrise Wishes", "Laugh Out Loud", "Broken Heart", "First Love"), titles(latest.contentList).subList(10, 20));
        main.findViewById(R.id.btnPopular).performClick();
        ViewAllVideosActivity popular = follow(main, ViewAllVideosActivity.class);
        waitUntil(() -> popular.recyclerView.getAdapter() != null || ShadowToast.getLatestToast() != null);
        assertEquals(List.of("Laugh Out Loud", "Prank Call", "Joke Time"), titles(popular.contentList).subList(0, 3));
        // The home activity stays usable, so its tiles can open further lists.
        item(main.recycleCategories, 1).performClick();
        ViewAllVideosActivity category = follow(main, ViewAllVideosActivity.class);
        waitUntil(() -> category.recyclerView.getAdapter() != null || ShadowToast.getLatestToast() != null);
        assertEquals(List.of("Empty Room", "Comedy King", "Fresh Start", "Sweet Couple", "Lonely Night", "Sunrise Wishes", "Laugh Out Loud", "Love Forever"),
                titles(category.contentList));
    }

    @Test
    public void serverDownShowsTheToastAndAFailedPageIsAskedAgain() throws Exception {
        // With no server the list shows the toast and stays empty.
        ViewAllVideosActivity list = open(R.id.btnLatest, 0, 0);
        assertEquals("Turn on internet to get contacts", ShadowToast.getTextOfLatestToast());
        assertTrue(list.contentList.isEmpty());

        startServer();
        ViewAllVideosActivity latest = open(R.id.btnLatest, 0, 0);
        // Stopped after the first page loaded, so only the next page fails.
        server.stop();
        // The count before scrolling lets the wait detect a new toast.
        int toasts = ShadowToast.shownToastCount();
        scrollTo(latest.recyclerView, 18);
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        // The failed page leaves the 20 loaded videos and no footer behind.
        assertEquals(20, latest.contentList.size());
        assertEquals(20, latest.recyclerView.getAdapter().getItemCount());
        startServer();
        // Scrolling to the top and back to row 18 asks for the failed page again, which now
        // arrives.
        scrollTo(latest.recyclerView, 0);
        scrollTo(latest.recyclerView, 18);
        waitUntil(() -> latest.contentList.size() == 24);
        assertEquals("Good Morning", titles(latest.contentList).get(23));
    }
}
