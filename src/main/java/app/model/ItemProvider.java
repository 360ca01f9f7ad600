package app.model;

import v3.i_2;

/**
 * Provides an item.
 */
public interface ItemProvider {

    /**
     * Provide an item.
     * @return the item
     */
    i_2<Item> provide();

}
