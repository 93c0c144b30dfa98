/*
 * Opens the language dialog over a bare activity with the film stub server running and waits until
 * the server's languages fill both adapters. It then checks the choices and the result handed to
 * the confirm listener. The listener's two values are caught in one-element arrays because a
 * lambda cannot assign locals. traditional starts as true, so the final assert proves that the
 * listener set it to false.
 */
package com.elsavia.film.ui.business.films;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.appcompat.app.AppCompatActivity;

import com.elsavia.film.ui.business.films.language.FilmLanguage;
import com.elsavia.film.ui.business.films.language.FilmLanguageChooseDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.FilmEndpoints;
import stub.StubServer;

/**
 * The language dialog of AI subtitles: the server's languages become recognition languages and
 * translation pairs, the confirmed choice follows the translate switch, and the traditional-Chinese
 * option is offered only where Chinese is involved.
 */
@RunWith(RobolectricTestRunner.class)
public class LanguageChooseRulesTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start().endpoints(FilmEndpoints.class);
    }

    @Test
    public void serverLanguagesGiveTheChoicesAndTheConfirmedLanguage() throws Exception {
        FilmLanguage[] confirmed = new FilmLanguage[1];
        boolean[] traditional = {true};
        FilmLanguageChooseDialog dialog = FilmLanguageChooseDialog.newInstance(1, true)
                .setOnConfirmListener((language, isTraditional) -> {
                    confirmed[0] = language;
                    traditional[0] = isTraditional;
                });
        dialog.showInActivity(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        // The languages come from the server on another thread, so the check polls until the
        // translate list holds its two pairs.
        FilmTestMedia.waitFor(() -> dialog.translateAdapter != null && dialog.translateAdapter.getData().size() == 2);
        assertEquals(2, dialog.originalAdapter.getData().size());
        assertEquals("en", dialog.translateAdapter.getData().get(0).getTranslateLanguage().getLan());
        assertEquals("cn", dialog.translateAdapter.getData().get(1).getTranslateLanguage().getLan());

        // The traditional-Chinese state depends on the original language picked: the second entry
        // gives -1 and the first gives 0, and the first is the one the confirmed language later
        // reports as cn.
        dialog.selectOriginal(dialog.originalAdapter.getData().get(1));
        assertEquals(-1, dialog.traditionalState);
        dialog.selectOriginal(dialog.originalAdapter.getData().get(0));
        assertEquals(0, dialog.traditionalState);

        // Toggles translation before confirming; the confirmed language then carries a translation
        // of type 1, and traditional comes back false.
        dialog.binding.llTranslateParent.performClick();
        dialog.binding.tvEnsure.performClick();
        assertEquals("cn", confirmed[0].getOriginalLan());
        assertEquals(1, confirmed[0].getTranslateLanguage().getLangType());
        assertFalse(traditional[0]);
    }
}
