/*
 * Drives the real main screen through taps on its actors and checks what changes in the
 * preferences and on the current screen. Helpers reach into the ship table by reflection, and move
 * its carousel with the arrow at a given child index until the wanted ship is shown. Tests set
 * credits, unlocked levels and store prices or paid products before the main screen opens, because
 * the screen reads them when it is built. Purchases and settings changes are stepped forward by a
 * few frames so that posted results and slide animations finish before the assertions run.
 */
package com.dorriren.cosmomonsters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.dorriren.cosmomonsters.actors.ShipType;
import com.dorriren.cosmomonsters.screens.MainScreen;
import com.dorriren.cosmomonsters.screens.PlayGameScreen;
import com.dorriren.cosmomonsters.screens.SplashScreen;
import com.dorriren.cosmomonsters.screens.main_screen_ui.BuyShipButton;
import com.dorriren.cosmomonsters.screens.main_screen_ui.ShipButton;
import com.dorriren.cosmomonsters.screens.main_screen_ui.ShipTable;

import org.junit.Test;

/** Jobs 2 to 7: splash, main screen, ship carousel, unlocking and buying ships, settings. */
public class MainScreenTest extends GameTest {

    private ShipTable ships() {
        // Works only while the main screen is current, because the field is read from
        // game.getScreen().
        return field(game.getScreen(), "shipTable");
    }

    private ShipButton shownShip() {
        // Child 0 of the inner table is the ship button currently on display.
        return (ShipButton) ((com.badlogic.gdx.scenes.scene2d.ui.Table) field(ships(), "shipTable")).getChild(0);
    }

    private void arrow(int side) {
        // Child 0 of the ship table holds the arrows. Index 0 moves to the previous ship and index
        // 2 moves to the next, wrapping at both ends.
        tap(child(ships(), 0, side));
    }

    private void showShip(ShipType type) {
        while (shownShip().getShipType() != type) arrow(2);
    }

    @Test
    public void splashLoadsTheAssetsThenOpensTheMainScreenAndUnlocksTheFirstTwoShips() {
        assertTrue(game.getScreen() instanceof SplashScreen);
        // The first recorded call is the progress event sent at start with level 1 and the first
        // ship.
        assertEquals("progress 1 one_gun_1", calls.get(0));
        final int[] disposedDraws = {0};
        // After dispose a texture's GL handle is 0, so any draw with handle 0 would mean a texture
        // freed during the splash was still being drawn.
        game.stage = new Stage(game.stage.getViewport(), new SpriteBatch() {
            @Override
            public void draw(Texture texture, float x, float y, float width, float height) {
                if (texture.getTextureObjectHandle() == 0) disposedDraws[0]++;
            }
        });

        toMainScreen();
        assertEquals(0, disposedDraws[0]);

        assertTrue(game.globalAssetManager.isLoaded("font_large.ttf"));
        assertFalse(game.gamePreferences.getIsShipTypeLocked(ShipType.ONE_GUN_1));
        assertFalse(game.gamePreferences.getIsShipTypeLocked(ShipType.ONE_GUN_2));
        assertTrue(game.gamePreferences.getIsShipTypeLocked(ShipType.ONE_GUN_3));
    }

    @Test
    public void playOpensTheSelectedLevelWithTheSelectedShip() {
        game.gamePreferences.unlockLevel(2);
        toMainScreen();
        arrow(2);

        tap(field(game.getScreen(), "play"));

        assertTrue(game.getScreen() instanceof PlayGameScreen);
        // The expected level 2 comes from the level unlocked before the main screen opened.
        assertEquals(2, (int) field(game.getScreen(), "levelNumber"));
        assertEquals(ShipType.ONE_GUN_2, field(game.getScreen(), "shipType"));
        assertTrue(calls.contains("ship one_gun_2"));
    }

    @Test
    public void carouselWrapsBothWaysAndOnlyAnUnlockedShipStartsAGame() {
        toMainScreen();
        Array<ShipButton> all = field(ships(), "ships");
        assertSame(all.get(0), shownShip());

        arrow(0);
        // Going back from the first ship wraps to the last one, and going forward from there wraps
        // back to the first.
        assertSame(all.get(all.size - 1), shownShip());
        arrow(2);
        assertSame(all.get(0), shownShip());

        showShip(ShipType.ONE_GUN_3);
        tap(shownShip());
        // A locked ship does not start a game, and the selection stays on the last unlocked ship.
        assertTrue(game.getScreen() instanceof MainScreen);
        assertEquals(ShipType.ONE_GUN_1, ships().getSelectedUnlockedShipType());

        showShip(ShipType.ONE_GUN_2);
        tap(shownShip());
        assertTrue(game.getScreen() instanceof PlayGameScreen);
        assertEquals(ShipType.ONE_GUN_2, field(game.getScreen(), "shipType"));
    }

    @Test
    public void enoughCreditsUnlockAShipAndTooFewChangeNothing() {
        game.gamePreferences.storeGameScore(6000);
        MainScreen first = toMainScreen();
        showShip(ShipType.TWO_GUNS_1);
        TextButton unlock = field(ships(), "unlockButton");
        // 15000 is more than the 6000 credits held, so the tap changes nothing.
        assertEquals("15000 Credits", unlock.getText().toString());
        tap(unlock);
        assertSame(first, game.getScreen());
        assertTrue(game.gamePreferences.getIsShipTypeLocked(ShipType.TWO_GUNS_1));
        assertEquals(6000, game.gamePreferences.getGameScore());

        showShip(ShipType.ONE_GUN_3);
        tap(field(ships(), "unlockButton"));

        // Unlocking builds a new main screen on the same stage instead of updating the old one.
        assertNotSame(first, game.getScreen());
        assertSame(game.stage, ((Actor) field(game.getScreen(), "mainTable")).getStage());
        assertFalse(game.gamePreferences.getIsShipTypeLocked(ShipType.ONE_GUN_3));
        // 6000 minus 1000 left means ONE_GUN_3 cost 5000 credits.
        assertEquals(1000, game.gamePreferences.getGameScore());
        assertEquals(ShipType.ONE_GUN_3, game.gamePreferences.getGameLastShipUnlocked());
        assertEquals(ShipType.ONE_GUN_3, shownShip().getShipType());
    }

    private BuyShipButton buyButton(ShipType type) {
        for (BuyShipButton button : buyButtons()) {
            if (button.getShipTypeAsStringLowerCase().equals(type.toString().toLowerCase())) return button;
        }
        throw new AssertionError(type);
    }

    private Array<BuyShipButton> buyButtons() {
        return field(ships(), "buyShipButtons");
    }

    @Test
    public void anUnreachableStoreShowsShopError() {
        toMainScreen();
        // One extra frame lets the store's set-up result reach the buttons. With no product
        // information, every button shows the error text.
        frames(1);
        for (BuyShipButton button : buyButtons()) assertEquals("Shop error", button.getText().toString());
        assertFalse(game.gamePreferences.getIsPurchased());
    }

    private void priceOneGunThree() {
        store.setInformation("one_gun_3", Information.newBuilder().localPricing("1.99 EUR")
                .priceCurrencyCode("EUR").priceAsDouble(1.99).build());
    }

    @Test
    public void aPaidPurchaseUnlocksTheShipAndRemovesAds() {
        priceOneGunThree();
        // A product marked as paid makes the purchase flow succeed for that product.
        store.markPaid("one_gun_3");
        toMainScreen();
        frames(1);
        showShip(ShipType.ONE_GUN_3);
        assertEquals("1.99 EUR", buyButton(ShipType.ONE_GUN_3).getText().toString());

        tap(buyButton(ShipType.ONE_GUN_3));
        frames(1);

        assertFalse(game.gamePreferences.getIsShipTypeLocked(ShipType.ONE_GUN_3));
        assertTrue(game.gamePreferences.getIsPurchased());
        assertEquals(ShipType.ONE_GUN_3, shownShip().getShipType());
    }

    @Test
    public void aFailedPurchaseRestoresWhatWasPaid() {
        priceOneGunThree();
        // Only two_guns_1 is marked as paid, so buying one_gun_3 fails, and the restore step
        // unlocks two_guns_1 and sets the purchased flag instead.
        store.markPaid("two_guns_1");
        toMainScreen();
        frames(1);
        showShip(ShipType.ONE_GUN_3);

        tap(buyButton(ShipType.ONE_GUN_3));
        // Two frames let both the failed purchase and the restore that follows be handled.
        frames(2);

        assertTrue(game.gamePreferences.getIsShipTypeLocked(ShipType.ONE_GUN_3));
        assertFalse(game.gamePreferences.getIsShipTypeLocked(ShipType.TWO_GUNS_1));
        assertTrue(game.gamePreferences.getIsPurchased());
        assertEquals(ShipType.TWO_GUNS_1, game.gamePreferences.getGameLastShipUnlocked());
    }

    @Test
    public void settingsStoreMusicAndKeepLevelAndBallSpeedInRange() {
        game.gamePreferences.unlockLevel(2);
        game.gamePreferences.storeSelectedLevel(1);
        game.gamePreferences.storeGameBallSpeed(9);
        toMainScreen();
        Actor settings = field(game.getScreen(), "settingsTable");
        tap(field(settings, "arrowDown"));
        // 40 frames finish the slide-in. The next two taps, 5 frames apart, reverse the slide
        // halfway and then slide it back, which must end at the same y.
        frames(40);
        assertTrue(((com.dorriren.cosmomonsters.screens.main_screen_ui.SettingsTable) settings).isTableShown());
        float shownY = settings.getY();
        tap(field(settings, "arrowDown"));
        frames(5);
        tap(field(settings, "arrowDown"));
        frames(40);
        assertEquals(shownY, settings.getY(), 0.01f);

        // Row 0, child 0 is the music toggle, and each tap flips the stored setting.
        tap(child(settings, 0, 0));
        assertFalse(game.gamePreferences.getIsMusicEnabled());
        tap(child(settings, 0, 0));
        assertTrue(game.gamePreferences.getIsMusicEnabled());

        // Row 1 holds the level selector. Child 1 decreases the level and stops at 1, child 3
        // increases it and stops at the highest unlocked level, 2, and child 2 is the label
        // showing the value.
        tap(child(settings, 1, 1));
        assertEquals(1, game.gamePreferences.getSelectedLevel());
        tap(child(settings, 1, 3));
        tap(child(settings, 1, 3));
        assertEquals(2, game.gamePreferences.getSelectedLevel());
        assertEquals("2", ((Label) child(settings, 1, 2)).getText().toString());

        // Row 2 holds the ball speed. From 9, two increases stop at 10, and ten decreases stop at
        // 1.
        tap(child(settings, 2, 3));
        tap(child(settings, 2, 3));
        assertEquals(10, game.gamePreferences.getGameBallSpeed());
        for (int i = 0; i < 10; i++) tap(child(settings, 2, 1));
        assertEquals(1, game.gamePreferences.getGameBallSpeed());
    }
}
