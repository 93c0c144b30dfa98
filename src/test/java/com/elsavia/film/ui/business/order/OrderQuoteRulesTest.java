/*
 * Checks how the order screen quotes a film, using two server sessions: one with three time cards
 * and one whose company pays. The open helper logs the session in, builds a film of the given
 * length and returns the started order screen. Each test waits for the asynchronous quote before
 * reading any views. A covered quote enables the pay button and returns the choice through the
 * result intent, while an uncovered company quote keeps the button off and the screen open.
 */
package com.elsavia.film.ui.business.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elsavia.film.data.db.table.FilmDbData;
import com.elsavia.film.data.response.OrderAvailableCardResp;
import com.elsavia.film.ui.business.films.language.FilmLanguage;
import com.elsavia.film.ui.business.order.create.OrderCreateActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import stub.OrderEndpoints;

/**
 * The order screen's quote rules: time cards are preselected in list order until they cover the
 * film, and covered films hand the chosen cards back to the editor; a company that pays for its
 * staff deducts the film from the company's time, and without enough of it nothing can be paid.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderQuoteRulesTest {
    private static OrderEndpoints server;

    @BeforeClass
    public static void startServer() {
        server = OrderScreens.server();
    }

    /**
     * filmMs is the film length in milliseconds; the real name is built from the session so each
     * test gets its own film.
     */
    private static OrderCreateActivity open(String session, long filmMs) {
        OrderScreens.logIn(session);
        FilmDbData film = new FilmDbData();
        film.setRealName("film-" + session);
        film.setTitle("Quote film");
        film.setDuration(filmMs);
        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        OrderCreateActivity.startForResult(editor, film, new FilmLanguage("cn", "中文", null), false, 100);
        return OrderScreens.next(editor, OrderCreateActivity.class);
    }

    @Test
    public void cardsArePreselectedUntilTheyCoverTheFilmAndGoBackToTheEditor() {
        // With 60, 45 and 30 against a 90-second film, 60 alone falls short and 60 + 45 = 105
        // covers it, so selection stops before c3.
        server.addCard("k-quote-cards", "c1", "Card one", 60);
        server.addCard("k-quote-cards", "c2", "Card two", 45);
        server.addCard("k-quote-cards", "c3", "Card three", 30);
        OrderCreateActivity order = open("k-quote-cards", 90_000);
        OrderScreens.waitUntil("the cards", () -> order.cards != null);

        assertTrue(order.binding.tvEnsurePay.isSelected());
        // Two cards are chosen, so the label shows the first card's name followed by a suffix.
        assertEquals("Card one等", order.binding.tvTimeCardName.getText().toString());
        // With the film covered, the pay button finishes the screen with a result instead of
        // starting a payment.
        order.binding.tvEnsurePay.performClick();

        ShadowActivity shadow = Shadows.shadowOf(order);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Intent result = shadow.getResultIntent();
        ArrayList<OrderAvailableCardResp.CardBean> chosen = result.getParcelableArrayListExtra("selectCardListExtras");
        List<String> ids = new ArrayList<>();
        chosen.forEach(card -> ids.add(card.getId()));
        assertEquals(List.of("c1", "c2"), ids);
        // Paying by cards returns type 1; the company case below expects 0.
        assertEquals(1, result.getIntExtra("paymentMethodTypeExtras", -1));
    }

    @Test
    public void companyTimeIsDeductedOnlyWhenItCoversTheFilm() {
        JsonObject company = new JsonObject();
        // userDuration is the company time left for this user, in seconds: 100 here, which covers
        // the 90-second film.
        company.addProperty("org", "0");
        company.addProperty("paymentMode", "0");
        company.addProperty("isAllow", "0");
        company.addProperty("timeAllotType", "0");
        company.addProperty("userDuration", "100");
        server.enterprise.put("k-quote-company", company);
        OrderCreateActivity covered = open("k-quote-company", 90_000);
        OrderScreens.waitUntil("the company quote", () -> covered.paymentMethod != null);
        assertEquals(View.VISIBLE, covered.binding.llEnterpriseEquityPaymentParent.getVisibility());
        // 100 seconds, shown as hours:minutes:seconds, reads 00:01:40.
        assertEquals("00:01:40", covered.binding.tvEnterpriseEquityAvailableTime.getText().toString());
        covered.binding.tvEnsurePay.performClick();
        assertEquals(0, Shadows.shadowOf(covered).getResultIntent().getIntExtra("paymentMethodTypeExtras", -1));

        // The same JsonObject stays in the server map, so changing it changes the next quote
        // without reseeding; 10 seconds falls short of the 90-second film.
        company.addProperty("userDuration", "10");
        OrderCreateActivity uncovered = open("k-quote-company", 90_000);
        OrderScreens.waitUntil("the company quote", () -> uncovered.paymentMethod != null);
        assertFalse(uncovered.binding.tvEnsurePay.isSelected());
        assertEquals(View.VISIBLE, uncovered.binding.tvEnterpriseEquityPaymentInsufficientDescription.getVisibility());
        // The screen stays open because nothing was paid and no result was returned.
        assertFalse(uncovered.isFinishing());
    }
}
