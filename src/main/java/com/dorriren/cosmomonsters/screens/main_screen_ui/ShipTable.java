/*
 * Builds the main-screen ship picker. It shows one ship at a time between two arrow buttons, with
 * a row below that offers a credit unlock and an in-app purchase for locked ships. The constructor
 * creates all seven ship buttons and gives each ship that is locked at that moment an entitlement
 * offer and a buy button. It then installs the purchase manager with one shared MyPurchaseObserver
 * and wires the arrows. Every arrow press goes through addShipToTableCheckLock, which rebuilds the
 * unlock/buy row and updates selectedUnlockedShipType for callers. The observer callbacks post
 * their work to the render thread, update gamePreferences and replace the screen with a new
 * MainScreen.
 */
package com.dorriren.cosmomonsters.screens.main_screen_ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.pay.GdxPayException;
import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.dorriren.cosmomonsters.GameConstants;
import com.dorriren.cosmomonsters.GameStarter;
import com.dorriren.cosmomonsters.MainScreenMusicManager;
import com.dorriren.cosmomonsters.actors.ShipType;
import com.dorriren.cosmomonsters.actors.ShipTypeResolver;
import com.dorriren.cosmomonsters.screens.MainScreen;
import com.dorriren.cosmomonsters.screens.play_screen_ui.ButtonBuilder;

public class ShipTable extends Table{

    private GameStarter game;
    private MainScreenMusicManager musicManager;
    /**
     * Ship shown after the latest arrow press; it stays null until the first press.
     */
    private ShipButton selectedShipButton;
    /**
     * Holds only the ships that were locked when the constructor ran, in the same order as ships.
     * Buttons are matched to ships by the lowercase ship type string.
     */
    private Array<BuyShipButton> buyShipButtons = new Array<BuyShipButton>();
    /**
     * Fixed carousel order, in which the arrows wrap around at both ends.
     */
    private Array<ShipButton> ships = new Array<ShipButton>();
    /**
     * Holds exactly the one ship on display. The arrow listeners find the current index by
     * comparing its child 0 against ships.
     */
    private Table shipTable = new Table();
    /**
     * Row under the carousel. It is cleared and refilled on every ship change and stays empty
     * until the first arrow press.
     */
    private Table unlockBuyTable;
    /**
     * One button reused for every locked ship. Its listeners are cleared and replaced on each
     * selection, so it only ever acts for the ship on display.
     */
    private TextButton unlockButton;
    /**
     * Ship type reported to callers. It is the displayed ship when that ship is unlocked,
     * otherwise the last unlocked ship stored in preferences.
     */
    private ShipType selectedUnlockedShipType;

    /**
     * lastUnlockedShipType chooses the ship shown first. If it matches none of the seven types, no
     * ship is added to shipTable here.
     */
    public ShipTable(final GameStarter game,
                     AssetManager buttonsAssetManager,
                     final MainScreenMusicManager musicManager, ShipType lastUnlockedShipType) {
        this.game = game;
        this.musicManager = musicManager;
        setWidth( GameConstants.SCREEN_WIDTH );
        // Row height is 15% of the screen height, and the arrow buttons get half of it.
        float tableMaxHeight = GameConstants.getPercentageHeight(15f);

        ships.add(ButtonBuilder.createShipButton(game, ShipType.ONE_GUN_1, tableMaxHeight, musicManager));
        ships.add(ButtonBuilder.createShipButton(game, ShipType.ONE_GUN_2, tableMaxHeight, musicManager));
        ships.add(ButtonBuilder.createShipButton(game, ShipType.ONE_GUN_3, tableMaxHeight, musicManager));
        ships.add(ButtonBuilder.createShipButton(game, ShipType.TWO_GUNS_1, tableMaxHeight, musicManager));
        ships.add(ButtonBuilder.createShipButton(game, ShipType.TWO_GUNS_2, tableMaxHeight, musicManager));
        ships.add(ButtonBuilder.createShipButton(game, ShipType.THREE_GUNS_1, tableMaxHeight, musicManager));
        ships.add(ButtonBuilder.createShipButton(game, ShipType.THREE_GUNS_2, tableMaxHeight, musicManager));

        // Collects one offer per locked ship. With no locked ships it stays empty, the purchase
        // manager is never installed, and the buy buttons get no listeners.
        PurchaseManagerConfig config = new PurchaseManagerConfig();

        // Show the given ship and register an in-app offer plus buy button for every locked ship
        for (ShipButton shipButton : ships){
            // The first ship is added without the appear animation and without building the unlock
            // row.
            if (shipButton.getShipType() == lastUnlockedShipType){
                shipButton.setVisible(true);
                shipTable.add(shipButton);
                setSelectedUnlockedShipType(shipButton);
            }
            if (shipButton.isLocked()){
                // The offer identifier is the lowercase ship type string. The observer later uses
                // the same string to look up store Information and to match transactions back to
                // ships.
                config.addOffer(new Offer().setType(OfferType.ENTITLEMENT).setIdentifier(shipButton.getShipTypeAsStringLowerCase()));

                BuyShipButton buyShipButton =
                        ButtonBuilder.createBuyButton(game.globalAssetManager,
                                GameConstants.getPercentageWidth(35f),shipButton.getShipType());
                buyShipButtons.add(buyShipButton);
            }
        }

        // One observer instance is shared by the initial install and by every retry from a buy
        // button.
        final MyPurchaseObserver observer = new MyPurchaseObserver();
        if (config.getOfferCount() > 0) {
            for (final BuyShipButton shipButton : buyShipButtons){
                shipButton.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // A click that arrives before handleInstall has replaced this listener
                        // simply retries the install. The label shows "..." and flashes pink for
                        // 0.06 s before turning white again.
                        game.purchaseManager.install(observer, config, true);
                        shipButton.setText("...");
                        shipButton.getLabel().setColor(Color.PINK);
                        shipButton.getLabel().addAction(Actions.sequence(Actions.delay(0.06f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                shipButton.getLabel().setColor(Color.WHITE);
                            }
                        })));
                    }
                });
            }
            // Only this first install is wrapped, so a GdxPayException here is logged and the
            // table is still built.
            try {
                game.purchaseManager.install( observer, config, true);
            } catch ( GdxPayException e ) {
                Gdx.app.log( "IAP", "Install not possible");
            }
        }

        ImageButton leftArrowButton = ButtonBuilder.createLeftArrowButton(buttonsAssetManager, tableMaxHeight/2);
        ImageButton rightArrowButton = ButtonBuilder.createRightArrowButton(buttonsAssetManager, tableMaxHeight/2);

        Table arrowsTable = new Table();
        arrowsTable.add(leftArrowButton).expandX();
        arrowsTable.add(shipTable);
        arrowsTable.add(rightArrowButton).expandX();
        arrowsTable.setHeight(tableMaxHeight);

        unlockButton = ButtonBuilder.createUnlockButton(game.globalAssetManager, GameConstants.getPercentageWidth(35f));
        unlockBuyTable = new Table();
        // unlockBuyTable is still empty at this point, so it adds no height and the total is
        // effectively the arrow row.
        setHeight(arrowsTable.getHeight() + unlockBuyTable.getHeight());

        add(arrowsTable).minWidth(getWidth()).pad(GameConstants.getPercentageHeight(1f));
        row();
        // The minimum height reserves room for the unlock button, so filling the row later does
        // not shift the carousel.
        add(unlockBuyTable).minWidth(getWidth()).minHeight(unlockButton.getHeight()).pad(GameConstants.getPercentageHeight(1f));

        // Arrows cycle through the ships, wrapping around at both ends
        leftArrowButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicManager.playButtonClickSound();
                // Finds the index of the displayed ship and steps back one, wrapping around. With
                // seven ships, index 3 moves to 2 and index 0 moves to 6.
                for (int i=ships.size-1; i>=0; i--){
                    if (shipTable.getChild(0) == ships.get(i)){
                        // The old ship is removed before the new one is added, keeping exactly one
                        // child in shipTable for the next index search.
                        shipTable.clearChildren();
                        ships.get(i).disappear();
                        if (i == 0) {
                            selectedShipButton = ships.get(ships.size - 1);
                        }
                        else {
                            selectedShipButton = ships.get(i - 1);
                        }
                        addShipToTableCheckLock(selectedShipButton);
                        break;
                    }
                }
            }
        });
        rightArrowButton.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                musicManager.playButtonClickSound();
                for (int i=0; i<ships.size; i++){
                    if (shipTable.getChild(0) == ships.get(i)){
                        shipTable.clearChildren();
                        ships.get(i).disappear();
                        // Steps forward one, wrapping around: with seven ships, index 6 moves to
                        // 0.
                        if (i == ships.size-1) {
                            selectedShipButton = ships.get(0);
                        }
                        else {
                            selectedShipButton = ships.get(i + 1);
                        }
                        addShipToTableCheckLock(selectedShipButton);
                        break;
                    }
                }
            }
        });
    }

    // Shows the ship and, if it is locked, the unlock-for-credits and buy buttons
    private void addShipToTableCheckLock(final ShipButton shipbutton){
        shipTable.add(shipbutton);
        // Animates the ship toward the horizontal centre of this table, half the carousel height
        // below its top edge.
        shipbutton.appear(getX()+getWidth()/2, getY()+getHeight() - shipTable.getHeight()/2);
        setSelectedUnlockedShipType(shipbutton);
        // Clearing the row and the old listener first keeps a previous ship's buy button or unlock
        // action from carrying over to the new ship.
        unlockBuyTable.clearChildren();
        unlockButton.clearListeners();
        if (shipbutton.isLocked()){
            unlockBuyTable.add(unlockButton).center().expandX();
            for (BuyShipButton buyShipButton : buyShipButtons){
                // Only ships that were locked at construction have a buy button. A ship unlocked
                // later therefore gets none, and neither does an unlocked ship, because it skips
                // this branch entirely.
                if (buyShipButton.getShipTypeAsStringLowerCase().equals(shipbutton.getShipTypeAsStringLowerCase())){
                    unlockBuyTable.add(buyShipButton).center().expandX();
                }
            }
            unlockButton.setText(shipbutton.getShipPrice()+" Credits");
            unlockButton.setChecked(true);

            // The unlock is blocked only when the price is strictly greater than the credits. A
            // price of 500 with a score of 300 is blocked; a price of 300 with a score of 300
            // unlocks.
            if (shipbutton.getShipPrice() > game.gamePreferences.getGameScore()){
                unlockButton.setChecked(false);
                unlockButton.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        musicManager.playBlockedActionSound();
                        unlockButton.getLabel().setColor(Color.PINK);
                        unlockButton.getLabel().addAction(Actions.sequence(Actions.delay(0.06f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                unlockButton.getLabel().setColor(Color.WHITE);
                            }
                        })));
                    }
                });
            }
            else {
                unlockButton.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Unlocks the ship, records it as the best unlocked ship with its price,
                        // and deducts the price from the credits. It then rebuilds the main screen
                        // with this ship shown first.
                        game.gamePreferences.unlockShipType(shipbutton.getShipType());
                        game.gamePreferences.storeGameLastBestShipUnlocked(shipbutton.getShipType(), shipbutton.getShipPrice());
                        game.gamePreferences.decreaseGameScore(shipbutton.getShipPrice());
                        musicManager.playShipUnlockedSound();
                        game.setScreen(new MainScreen(game, shipbutton.getShipType()));
                    }
                });
            }
        }
    }

    public ShipType getSelectedUnlockedShipType(){
        return selectedUnlockedShipType;
    }

    /**
     * A locked ship never becomes the selected type; the last unlocked ship from preferences is
     * used instead.
     */
    private void setSelectedUnlockedShipType(ShipButton shipButton){
        if (shipButton.isLocked()){
            selectedUnlockedShipType = game.gamePreferences.getGameLastShipUnlocked();
        }
        else {
            selectedUnlockedShipType = shipButton.getShipType();
        }
    }

    private class MyPurchaseObserver implements PurchaseObserver {

        @Override
        public void handleInstall() {
            Gdx.app.log( "IAP", "Installed" );
            // The actor changes are posted to the render thread rather than applied inside the
            // purchase callback.
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    for (final BuyShipButton buyShipButton : buyShipButtons) {
                        final Information information =
                                game.purchaseManager.getInformation(buyShipButton.getShipTypeAsStringLowerCase());
                        // Offers the store knows nothing about are skipped, and their button keeps
                        // its current text and install-retry listener.
                        if ( information == null ) {
                            continue;
                        }

                        // Without both a local price and a currency code the button shows "Shop
                        // error" and keeps the retry listener.
                        if ( information.getLocalPricing() == null || information.getPriceCurrencyCode() == null ) {
                            buyShipButton.setText("Shop error");
                            continue;
                        }
                        buyShipButton.getLabel().setColor(Color.WHITE);
                        // The text is the numeric price followed by the currency code, for example
                        // "0.99 EUR".
                        buyShipButton.setText(information.getPriceAsDouble()+" "+information.getPriceCurrencyCode());

                        // Drops the install-retry listener so that a click now starts a purchase
                        // of this offer.
                        buyShipButton.clearListeners();
                        buyShipButton.addListener(new ClickListener(){
                            @Override
                            public void clicked(InputEvent event, float x, float y) {
                                game.purchaseManager.purchase(buyShipButton.getShipTypeAsStringLowerCase());
                            }
                        });

                        Gdx.app.log( "IAP", "Button ship set up done properly for "+buyShipButton.getShipTypeAsStringLowerCase());
                    }
                }
            } );
        }

        @Override
        public void handleInstallError (final Throwable e) {
            Gdx.app.error( "IAP", "Error when trying to install PurchaseManager", e );
            showErrorOnMainThread("Error install: " + e.getMessage(), false );
        }

        @Override
        public void handleRestore (final Transaction[] transactions) {
            // An empty or null restore changes nothing and does not reload the screen.
            if ( transactions == null || transactions.length == 0 ) {
                return;
            }

            Gdx.app.postRunnable( new Runnable() {

                @Override
                public void run () {
                    // Every purchased transaction unlocks its ship, sets the purchased flag and
                    // records each matching ship. The screen is reloaded once, after all
                    // transactions are processed.
                    for ( Transaction transaction : transactions ) {
                        if ( transaction.isPurchased() ) {
                            final String identifier = transaction.getIdentifier();
                            game.gamePreferences.unlockShipType(identifier);
                            game.gamePreferences.setIsPurchased(true);
                            for (ShipButton shipButton : ships){
                                if (shipButton.getShipTypeAsStringLowerCase().equals(identifier)){
                                    game.gamePreferences.storeGameLastBestShipUnlocked(
                                            shipButton.getShipType(), shipButton.getShipPrice());
                                }
                            }
                        }
                    }
                    game.setScreen(new MainScreen(game, null));
                }
            });
        }

        @Override
        public void handleRestoreError (final Throwable e) {
            showErrorOnMainThread( "Error restoring purchases: " + e.getMessage(), false );
        }

        @Override
        public void handlePurchase (final Transaction transaction) {
            // The purchase is handed to handlePurchaseGame, which applies it on the render thread.
            handlePurchaseGame(transaction);
        }

        protected void handlePurchaseGame(final Transaction transaction) {

            Gdx.app.postRunnable( new Runnable() {

                @Override
                public void run () {
                    // Transactions that are not marked purchased are ignored without any feedback.
                    if ( transaction.isPurchased() ) {
                        String identifier = transaction.getIdentifier();
                        game.gamePreferences.unlockShipType(identifier);
                        for (ShipButton shipButton : ships){
                            if (shipButton.getShipTypeAsStringLowerCase().equals(identifier)){
                                game.gamePreferences.storeGameLastBestShipUnlocked(
                                        shipButton.getShipType(), shipButton.getShipPrice());
                                break;
                            }
                        }
                        musicManager.playShipUnlockedSound();
                        game.gamePreferences.setIsPurchased(true);
                        // Reloads the main screen with the bought ship shown first, resolving its
                        // type from the offer identifier.
                        game.setScreen(new MainScreen(game,ShipTypeResolver.resolveShipTypeFromString(identifier)));
                    }
                }
            } );
        }

        @Override
        public void handlePurchaseError (final Throwable e) {
            // Only purchase errors go on to request a restore, so entitlements already owned
            // arrive through handleRestore. Install and restore errors do not trigger one.
            showErrorOnMainThread("Error on buying:\n" +  e.getMessage(), true );
        }

        @Override
        public void handlePurchaseCanceled () {
        }

        /**
         * Every buy button is marked "Shop error", whichever offer failed, and the error is logged
         * on the render thread.
         */
        private void showErrorOnMainThread (final String message, final boolean tryRestore) {
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run () {
                    Gdx.app.error("IAP", "PURCHASED ERROR " + message);
                    for (BuyShipButton buyShipButton : buyShipButtons) {
                        buyShipButton.setText("Shop error");
                    }
                    if (tryRestore) {
                        game.purchaseManager.purchaseRestore();
                    }
                }
            });
        }
    }
}
