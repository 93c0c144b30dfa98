/*
 * Covers the about screen and the personal-information pages reached from it. The test logs in,
 * writes two collected-phone records into the app's local database, then opens the about list from
 * a bare launcher activity. From there it opens the collected list and the identity detail, then
 * the export page, whose e-mail dialog sends one export request. aboutRow and shown are
 * package-level helpers: the first lays the about list out to find a row by its title, the second
 * finds a fragment in an activity by type. ExportEmailRulesTest reuses shown.
 */
package com.elsavia.film.ui.business.mine.about;

import static com.elsavia.film.ui.business.mine.MineScreens.next;
import static com.elsavia.film.ui.business.mine.MineScreens.tap;
import static com.elsavia.film.ui.business.mine.MineScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavia.film.BaseApp;
import com.elsavia.film.R;
import com.elsavia.film.data.db.table.CollectUserInfoTable;
import com.elsavia.film.ui.business.mine.MineScreens;
import com.elsavia.film.ui.business.mine.personal_info.CollectDetailActivity;
import com.elsavia.film.ui.business.mine.personal_info.PersonalInfoCollectActivity;
import com.elsavia.film.ui.business.mine.personal_info.PersonalInfoItem;
import com.elsavia.film.ui.business.mine.personal_info.export.EmailInputDialog;
import com.elsavia.film.ui.business.mine.personal_info.export.PersonalInfoExportActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.dialog3.PromptDialog;
import stub.MineEndpoints;

/**
 * Job: about and personal information. The about list opens the collected-information list, whose
 * identity row counts the phone numbers collected in the last 7 days and shows the newest masked;
 * the export page shows the account and sends its information to the e-mail address given.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutAndPersonalInfoJobTest {
    /**
     * One day in milliseconds: 24 × 3600 × 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    private static MineEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = MineScreens.server();
    }

    /** The about row with the given title, laid out so that all rows exist. */
    static View aboutRow(AboutActivity about, int title) {
        // Robolectric does not lay out the list by itself, so no rows exist as children until it
        // is measured and laid out here.
        RecyclerView list = about.binding.recyclerView;
        // A 1080 × 20000 exact size is tall enough for all ten about rows to be bound at once, so
        // a row near the bottom is found as well.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.text);
            // A row is matched by comparing its R.id.text view with the string resource, so a
            // change to the title text moves the match with it. A row with no such view is
            // skipped.
            if (text != null && about.getString(title).contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        // Reaching here means no laid-out row carried the title, and the test fails.
        throw new AssertionError("no row " + about.getString(title));
    }

    /**
     * Returns the first fragment of the given type from the activity's support fragment manager,
     * or null if none is attached. Callers rely on the null to assert that a dialog was dismissed.
     */
    static <T extends Fragment> T shown(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    @Test
    public void aboutListsTheCollectedInformationAndExportsIt() {
        String phone = "13900000401";
        MineScreens.logIn(phone);
        long now = System.currentTimeMillis();
        // Another number's record from 20 days ago. It is older than the account's own record, so
        // it never becomes the newest.
        BaseApp.getInstance().getDaoSession().getCollectUserInfoTableDao().insert(new CollectUserInfoTable("13900000999", "401", now - 20 * DAY, 1));
        // The account's own record from a day ago. It is the newest, so its masked form 139 ****
        // 0401 is what the detail row must show.
        BaseApp.getInstance().getDaoSession().getCollectUserInfoTableDao().insert(new CollectUserInfoTable(phone, "401", now - DAY, 1));
        // A plain activity acts only as the launcher. AboutActivity.start records its intent
        // there, and next builds the real screen from that intent.
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        AboutActivity.start(mine);
        AboutActivity about = next(mine, AboutActivity.class);
        // The about list holds exactly ten entries.
        assertEquals(10, about.adapter.getData().size());

        tap(aboutRow(about, R.string.personal_info_list_title));
        PersonalInfoCollectActivity collected = next(about, PersonalInfoCollectActivity.class);
        // The data block is visible because at least one collected record exists.
        assertEquals(View.VISIBLE, collected.binding.llData.getVisibility());
        tap(collected.binding.rlIdentityInfo);
        CollectDetailActivity detail = next(collected, CollectDetailActivity.class);
        List<PersonalInfoItem> rows = detail.adapter.getData();
        assertEquals(1, rows.get(0).getType());
        assertEquals("139 **** 0401", rows.get(0).getRemark());

        // The about screen is still alive after the earlier navigation, so its next started intent
        // is the export page.
        tap(aboutRow(about, R.string.personal_info_export_title));
        PersonalInfoExportActivity export = next(about, PersonalInfoExportActivity.class);
        TextView account = export.findViewById(R.id.tv_account);
        // The account number is filled in after the server answers, hence the poll.
        waitUntil(() -> phone.contentEquals(account.getText()));
        tap(export.findViewById(R.id.tv_export_info));
        EmailInputDialog dialog = shown(export, EmailInputDialog.class);
        ((TextView) dialog.requireView().findViewById(R.id.et_input_email)).setText("me@example.com");
        tap(dialog.requireView().findViewById(R.id.tv_ensure));
        // The prompt dialog appears only after the export request succeeds, so its presence marks
        // the request as done.
        waitUntil(() -> shown(export, PromptDialog.class) != null);
        // The server recorded exactly one export for this phone, with the address that was
        // entered.
        assertEquals(List.of("me@example.com"), server.exports.get(phone));
        // On success the e-mail input dialog is dismissed, so it is no longer among the fragments.
        assertTrue(shown(export, EmailInputDialog.class) == null);
    }
}
