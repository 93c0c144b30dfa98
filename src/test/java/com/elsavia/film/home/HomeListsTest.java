/*
 * Checks what the home fragment's two lists show. The film grid reads FilmDbData rows through
 * FileCounter and hides those flagged deleted. An event for a finished task with no film name
 * leaves the grid alone. The SI tab loads the logged-in session's tasks from AppEndpoints and
 * shows its empty view when there are none. Tests that log in first clear that session's tasks and
 * log out in finally, so the shared server and account start the same for later tests.
 */
package com.elsavia.film.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.android.elsavia.framework.ui.adapter.BaseRvHolder;
import com.elsavia.film.R;
import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.event.LanraVexEvent;
import com.elsavia.film.ui.business.home.HomeFragment;
import com.elsavia.film.ui.business.main.MainPagerActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.account.AccountManager2;
import storage.FileCounter;
import stub.AppEndpoints;

/** Job 3: the film grid lists the local database's films, the SI tab the server's tasks or its empty view. */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {
    private static AppEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = HomeScreens.server();
    }

    @Test
    public void filmGridShowsTheDatabasesFilmsButNotTheDeletedOnes() {
        // Both rows are saved before the activity starts; the deleted one is in the database, so
        // its absence from the grid comes from the app's filter.
        FileCounter.save(film("kept", false));
        FileCounter.save(film("deleted", true));
        HomeFragment home = HomeScreens.fragment(HomeScreens.home().get());
        HomeScreens.waitUntil(() -> home.filmAdapter.getData().size() > 0);

        List<String> titles = new ArrayList<>();
        for (FilmDbData shown : home.filmAdapter.getData()) {
            titles.add(shown.getTitle());
        }
        assertTrue(titles.contains("kept"));
        assertFalse(titles.contains("deleted"));
        // While the film tab is active, the grid's adapter is the one attached to the fragment's
        // shared RecyclerView.
        assertEquals(home.filmAdapter, home.binding.recyclerView.getAdapter());
    }

    @Test
    public void aFinishedTaskWithoutAFilmNameLeavesTheGridAsItIs() {
        FileCounter.save(film("kept", false));
        HomeFragment home = HomeScreens.fragment(HomeScreens.home().get());
        HomeScreens.waitUntil(() -> home.filmAdapter.getData().size() > 0);

        // Apart from finished = true the event is left at its defaults, with no film name, and the
        // grid must keep its "kept" row.
        LanraVexEvent event = new LanraVexEvent();
        event.finished = true;
        // The handler is called directly rather than through an event bus post.
        home.onMessageEvent(event);
        assertEquals("kept", home.filmAdapter.getData().get(0).getTitle());
    }

    @Test
    public void siTabListsTheServersTasksAndShowsItsEmptyViewWithoutAny() {
        HomeScreens.logIn();
        // Starting the session with no tasks makes the first load show the empty view.
        server.siTasks.remove(HomeScreens.SESSION);
        try {
            MainPagerActivity main = HomeScreens.home().get();
            HomeFragment home = HomeScreens.fragment(main);
            home.binding.rbSi.setChecked(true);
            // hasEmptyView turning true marks that the empty answer has been applied.
            HomeScreens.waitUntil(() -> home.siAdapter.hasEmptyView());
            assertTrue(home.siAdapter.getData().isEmpty() && home.siAdapter.hasEmptyView());

            server.addSiTask(HomeScreens.SESSION, "m1", "Morning meeting", 2, 1_700_000_000_000L);
            // Switching to the film tab and back makes the SI tab load again, which picks up the
            // task added after the first load.
            home.binding.rbFilm.setChecked(true);
            home.binding.rbSi.setChecked(true);
            HomeScreens.waitUntil(() -> !home.siAdapter.getData().isEmpty());
            assertEquals("Morning meeting", home.siAdapter.getData().get(0).getMediaName());
            // The same RecyclerView now carries the SI adapter instead of the film grid's.
            assertEquals(home.siAdapter, home.binding.recyclerView.getAdapter());
        } finally {
            AccountManager2.getInstance().logout();
        }
    }

    @Test
    public void siTaskWhoseAccurateTextIsInTheMakingSaysSo() {
        HomeScreens.logIn();
        server.siTasks.remove(HomeScreens.SESSION);
        try {
            // addSiTask hands back the task's JSON, so fields can be set on it before the screen
            // requests it.
            JsonObject task = server.addSiTask(HomeScreens.SESSION, "m2", "Afternoon meeting", 2, 1_700_000_000_000L);
            // The expected status text below is the one the row shows for orderStatus 1 combined
            // with accurateStatus 3.
            task.addProperty("orderStatus", 1);
            task.addProperty("accurateStatus", 3);
            HomeFragment home = HomeScreens.fragment(HomeScreens.home().get());
            home.binding.rbSi.setChecked(true);
            HomeScreens.waitUntil(() -> !home.siAdapter.getData().isEmpty());
            // A row is created and bound by hand so its status text can be read without the
            // RecyclerView laying it out.
            BaseRvHolder row = home.siAdapter.onCreateViewHolder(home.binding.recyclerView, home.siAdapter.getItemViewType(0));
            home.siAdapter.onBindViewHolder(row, 0);
            TextView status = row.itemView.findViewById(R.id.tv_execute_status);
            assertEquals("精准稿制作中", status.getText().toString());
        } finally {
            server.siTasks.remove(HomeScreens.SESSION);
            AccountManager2.getInstance().logout();
        }
    }

    /**
     * Builds an unsaved row whose realName is the title plus "_1" ("kept" gives "kept_1"), created
     * now.
     */
    private static FilmDbData film(String title, boolean deleted) {
        FilmDbData film = new FilmDbData();
        film.setRealName(title + "_1");
        film.setTitle(title);
        film.setIsDeleted(deleted);
        film.setCreateTime(System.currentTimeMillis());
        return film;
    }
}
