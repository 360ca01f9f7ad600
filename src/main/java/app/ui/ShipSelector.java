/*
 * Keeps all seven ships in a fixed order and shows one at a time inside selectionGroup, between
 * previous and next buttons that wrap around the ends. Moving to a ship releases the old one,
 * places the new one, updates selectedType and rebuilds buyBox. A locked ship shows its price
 * there: if the player has enough credits, a tap stores the ship as selected, unlocks it, spends
 * the credits and opens a SplashScreen; otherwise the tap gives blocked feedback. getSelectedShip
 * reports the last unlocked ship chosen, or the stored type while a locked one is shown.
 */
package app.ui;

import app.game.GameApplication;
import app.game.ScreenMetrics;
import app.game.SoundManager;
import game.objects.ShipType;
import app.scene.ButtonFactory;
import app.screens.SplashScreen;

public class ShipSelector extends u1.o_2 {

    /**
     * The order of adding below sets the order in which previous and next cycle through the ships.
     */
    private final w1.a_2<Ship> ships = new w1.a_2<Ship>();
    private final u1.o_2 selectionGroup = new u1.o_2();
    private final SoundManager listener;
    private GameApplication game;
    /**
     * Stays null unless some ship matches the starting type, because only updateSelection sets it.
     */
    private ShipType selectedType;
    private Ship selectedShip;
    private u1.p_2 costLabel;
    private u1.o_2 buyBox;

    /**
     * All the selectable ships.
     *
     * @param game Shared game objects.
     * @param assets Asset manager for the button textures.
     * @param soundPlayer Click, blocked and unlock sounds.
     * @param selected The starting ship.
     */
    public ShipSelector(GameApplication game, l0.e_2 assets, final SoundManager soundPlayer, ShipType selected) {

        this.game = game;
        listener = soundPlayer;
        y0(ScreenMetrics.SCREEN_WIDTH);

        float shipHeight = ScreenMetrics.heightPercent(15);

        ships.c(ButtonFactory.createGameBoard(game, ShipType.ONE_GUN_1, shipHeight, soundPlayer));
        ships.c(ButtonFactory.createGameBoard(game, ShipType.ONE_GUN_2, shipHeight, soundPlayer));
        ships.c(ButtonFactory.createGameBoard(game, ShipType.ONE_GUN_3, shipHeight, soundPlayer));
        ships.c(ButtonFactory.createGameBoard(game, ShipType.TWO_GUNS_1, shipHeight, soundPlayer));
        ships.c(ButtonFactory.createGameBoard(game, ShipType.TWO_GUNS_2, shipHeight, soundPlayer));
        ships.c(ButtonFactory.createGameBoard(game, ShipType.THREE_GUNS_1, shipHeight, soundPlayer));
        ships.c(ButtonFactory.createGameBoard(game, ShipType.THREE_GUNS_2, shipHeight, soundPlayer));

        // Only the ship matching the starting type goes into selectionGroup; unlike selectShip,
        // this path calls neither placeAt nor the buyBox rebuild.
        for (Ship ship : ships) {
            if (ship.getType() == selected) {
                ship.x0(true);
                selectionGroup.a1(ship);
                updateSelection(ship);
            }
        }

        // Previous and next buttons around the displayed ship.
        float buttonHeight = shipHeight / 2;
        s1.b_2 prev = ButtonFactory.createLeftButton(assets, buttonHeight);
        s1.b_2 next = ButtonFactory.createRightButton(assets, buttonHeight);
        u1.o_2 selectTable = new u1.o_2();
        selectTable.a1(prev).i();
        selectTable.a1(selectionGroup);
        selectTable.a1(next).i();
        selectTable.j0(shipHeight);

        // Price button, shown beneath locked ships.
        costLabel = ButtonFactory.createBlueButton(game.assets, ScreenMetrics.widthPercent(35));
        buyBox = new u1.o_2();

        // Put everything together.
        j0(selectTable.E() + buyBox.E());
        a1(selectTable).q(O()).r(ScreenMetrics.heightPercent(1));
        v1();
        a1(buyBox).q(O()).p(costLabel.E()).r(ScreenMetrics.heightPercent(1));
        prev.s(new v1.c_2() {
            @Override
            public void l(s1.f_2 event, float x, float y) {
                soundPlayer.playClickSound();
                // Finds the index of the ship now in selectionGroup, then steps back one, wrapping
                // from index 0 to the last ship (index 6).
                for (int i = ships.f - 1; i >= 0; i--) {
                    if (selectionGroup.O0(0) == ships.get(i)) {
                        // The current ship is taken out and released before the new one is added,
                        // so selectionGroup holds one ship at a time.
                        selectionGroup.I0();
                        ships.get(i).release();
                        if (i == 0) {
                            selectedShip = ships.get(ships.f - 1);
                        } else {
                            selectedShip = ships.get(i - 1);
                        }
                        selectShip(selectedShip);
                        break;
                    }
                }
            }
        });

        next.s(new v1.c_2() {
            @Override
            public void l(s1.f_2 event, float x, float y) {
                soundPlayer.playClickSound();
                // Same search as prev but steps forward, wrapping from the last ship back to index
                // 0.
                for (int i = 0; i < ships.f; i++) {
                    if (selectionGroup.O0(0) == ships.get(i)) {
                        selectionGroup.I0();
                        ships.get(i).release();
                        if (i == ships.f - 1) {
                            selectedShip = ships.get(0);
                        } else {
                            selectedShip = ships.get(i + 1);
                        }
                        selectShip(selectedShip);
                        break;
                    }
                }
            }
        });
    }

    /**
     * Displays the given ship centred. Shows the price beneath locked ships.
     *
     * @param ship The ship to be displayed.
     */
    private void selectShip(final Ship ship) {
        selectionGroup.a1(ship);
        // Example: with P() 0, O() 720, R() 100, E() 300 and a selectionGroup height of 150, the
        // ship is placed at (360, 325).
        ship.placeAt(P() + O() / 2, R() + E() - selectionGroup.E() / 2);
        updateSelection(ship);

        // buyBox is emptied on every move, so an unlocked ship shows no price.
        buyBox.I0();
        costLabel.v();
        if (ship.isLocked()) {
            buyBox.a1(costLabel).d().i();
            costLabel.K1(ship.getPrice() + " Credits");
            costLabel.D1(true);
            // A price equal to the credits counts as affordable; for example, 1000 credits can
            // unlock the 1000-credit ship.
            if (ship.getPrice() > game.preferences.getCredits()) {
                costLabel.D1(false);
                costLabel.s(new v1.c_2() {
                    @Override
                    public void l(s1.f_2 event, float x, float y) {
                        listener.playBlockedSound();
                        costLabel.H1().h0(t0.b_2.I);
                        costLabel.H1().r(t1.a_2.q(
                                t1.a_2.d(0.06f),
                                t1.a_2.m(new Runnable() {
                                    @Override
                                    public void run() {
                                        costLabel.H1().h0(t0.b_2.e);
                                    }
                                })
                        ));
                    }
                });
            } else {
                costLabel.s(new v1.c_2() {
                    @Override
                    public void l(s1.f_2 e, float x, float y) {
                        // Stores the selection first, then unlocks, then spends the price, and
                        // only then changes screen, passing the bought type.
                        game.preferences.setSelectedType(ship.getType());
                        game.preferences.unlockShip(ship.getType(), ship.getPrice());
                        game.preferences.spendCredits(ship.getPrice());
                        listener.playUnlockSound();
                        game.setScreen(new SplashScreen(game, ship.getType()));
                    }
                });
            }
        }
    }

    /**
     * Sets the selected ship type. A locked ship keeps the stored selection.
     *
     * @param ship The ship to select.
     */
    private void updateSelection(Ship ship) {
        // Choosing a locked ship leaves the previously stored selection in place.
        this.selectedType = ship.isLocked() ? game.preferences.getSelectedType() : ship.getType();
    }

    public ShipType getSelectedShip() {
        return selectedType;
    }
}
