/*
 * A scene2d text button that keeps the ship type it was built with and returns that type as
 * lower-case text from its toString.
 */
package com.dorriren.cosmomonsters.screens.main_screen_ui;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.dorriren.cosmomonsters.actors.ShipType;

public class BuyShipButton extends TextButton {
    private ShipType shipType;

    public BuyShipButton(String text, TextButtonStyle style, ShipType shipType) {
        super(text, style);

        this.shipType = shipType;
    }

    public String getShipTypeAsStringLowerCase() {
        return shipType.toString().toLowerCase();
    }
}
