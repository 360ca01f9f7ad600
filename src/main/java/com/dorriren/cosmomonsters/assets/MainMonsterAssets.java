/*
 * Holds frame sequences for the main monster in three colours, red, blue and green, each with an
 * idle sequence and a fall-down sequence. All six arrays follow one pattern: main-monsters/ then
 * the colour folder, the state folder, a prefix and a frame number, listed from 0 upward, so array
 * index equals file number. Arrays for the same state have equal length across colours, so an
 * index valid for one colour is valid for the others. There are no methods; callers index the
 * public arrays directly.
 */
package com.dorriren.cosmomonsters.assets;

public class MainMonsterAssets {
    /**
     * Thirty-four idle frames, i0 to i33, at indices 0 to 33; the last valid index is 33, one less
     * than the length. For example RED_IDLE[12] is main-monsters/red/idle/i12.png.
     */
    public static final String[] RED_IDLE = {
            "main-monsters/red/idle/i0.png", "main-monsters/red/idle/i1.png", "main-monsters/red/idle/i2.png",
            "main-monsters/red/idle/i3.png", "main-monsters/red/idle/i4.png", "main-monsters/red/idle/i5.png",
            "main-monsters/red/idle/i6.png", "main-monsters/red/idle/i7.png", "main-monsters/red/idle/i8.png",
            "main-monsters/red/idle/i9.png", "main-monsters/red/idle/i10.png", "main-monsters/red/idle/i11.png",
            "main-monsters/red/idle/i12.png", "main-monsters/red/idle/i13.png", "main-monsters/red/idle/i14.png",
            "main-monsters/red/idle/i15.png", "main-monsters/red/idle/i16.png", "main-monsters/red/idle/i17.png",
            "main-monsters/red/idle/i18.png", "main-monsters/red/idle/i19.png", "main-monsters/red/idle/i20.png",
            "main-monsters/red/idle/i21.png", "main-monsters/red/idle/i22.png", "main-monsters/red/idle/i23.png",
            "main-monsters/red/idle/i24.png", "main-monsters/red/idle/i25.png", "main-monsters/red/idle/i26.png",
            "main-monsters/red/idle/i27.png", "main-monsters/red/idle/i28.png", "main-monsters/red/idle/i29.png",
            "main-monsters/red/idle/i30.png", "main-monsters/red/idle/i31.png", "main-monsters/red/idle/i32.png",
            "main-monsters/red/idle/i33.png"
    };

    /**
     * Same layout as the red idle set under the blue folder: thirty-four frames, i0 to i33, so
     * index k names file ik in both sets.
     */
    public static final String[] BLUE_IDLE = {
            "main-monsters/blue/idle/i0.png", "main-monsters/blue/idle/i1.png", "main-monsters/blue/idle/i2.png",
            "main-monsters/blue/idle/i3.png", "main-monsters/blue/idle/i4.png", "main-monsters/blue/idle/i5.png",
            "main-monsters/blue/idle/i6.png", "main-monsters/blue/idle/i7.png", "main-monsters/blue/idle/i8.png",
            "main-monsters/blue/idle/i9.png", "main-monsters/blue/idle/i10.png", "main-monsters/blue/idle/i11.png",
            "main-monsters/blue/idle/i12.png", "main-monsters/blue/idle/i13.png", "main-monsters/blue/idle/i14.png",
            "main-monsters/blue/idle/i15.png", "main-monsters/blue/idle/i16.png", "main-monsters/blue/idle/i17.png",
            "main-monsters/blue/idle/i18.png", "main-monsters/blue/idle/i19.png", "main-monsters/blue/idle/i20.png",
            "main-monsters/blue/idle/i21.png", "main-monsters/blue/idle/i22.png", "main-monsters/blue/idle/i23.png",
            "main-monsters/blue/idle/i24.png", "main-monsters/blue/idle/i25.png", "main-monsters/blue/idle/i26.png",
            "main-monsters/blue/idle/i27.png", "main-monsters/blue/idle/i28.png", "main-monsters/blue/idle/i29.png",
            "main-monsters/blue/idle/i30.png", "main-monsters/blue/idle/i31.png", "main-monsters/blue/idle/i32.png",
            "main-monsters/blue/idle/i33.png"
    };

    /**
     * Green idle frames, again thirty-four entries, i0 to i33, matching the red and blue sets
     * entry for entry apart from the colour folder.
     */
    public static final String[] GREEN_IDLE = {
            "main-monsters/green/idle/i0.png", "main-monsters/green/idle/i1.png", "main-monsters/green/idle/i2.png",
            "main-monsters/green/idle/i3.png", "main-monsters/green/idle/i4.png", "main-monsters/green/idle/i5.png",
            "main-monsters/green/idle/i6.png", "main-monsters/green/idle/i7.png", "main-monsters/green/idle/i8.png",
            "main-monsters/green/idle/i9.png", "main-monsters/green/idle/i10.png", "main-monsters/green/idle/i11.png",
            "main-monsters/green/idle/i12.png", "main-monsters/green/idle/i13.png", "main-monsters/green/idle/i14.png",
            "main-monsters/green/idle/i15.png", "main-monsters/green/idle/i16.png", "main-monsters/green/idle/i17.png",
            "main-monsters/green/idle/i18.png", "main-monsters/green/idle/i19.png", "main-monsters/green/idle/i20.png",
            "main-monsters/green/idle/i21.png", "main-monsters/green/idle/i22.png", "main-monsters/green/idle/i23.png",
            "main-monsters/green/idle/i24.png", "main-monsters/green/idle/i25.png", "main-monsters/green/idle/i26.png",
            "main-monsters/green/idle/i27.png", "main-monsters/green/idle/i28.png", "main-monsters/green/idle/i29.png",
            "main-monsters/green/idle/i30.png", "main-monsters/green/idle/i31.png", "main-monsters/green/idle/i32.png",
            "main-monsters/green/idle/i33.png"
    };

    /**
     * Ten fall-down frames, fd0 to fd9, at indices 0 to 9; this is shorter than the thirty-four
     * idle frames, so an idle frame index above 9 must not be reused here. For example
     * RED_FALL_DOWN[3] is main-monsters/red/fall-down/fd3.png.
     */
    public static final String[] RED_FALL_DOWN = {
            "main-monsters/red/fall-down/fd0.png", "main-monsters/red/fall-down/fd1.png",
            "main-monsters/red/fall-down/fd2.png", "main-monsters/red/fall-down/fd3.png",
            "main-monsters/red/fall-down/fd4.png", "main-monsters/red/fall-down/fd5.png",
            "main-monsters/red/fall-down/fd6.png", "main-monsters/red/fall-down/fd7.png",
            "main-monsters/red/fall-down/fd8.png", "main-monsters/red/fall-down/fd9.png"
    };

    /**
     * Blue fall-down frames with the same ten-entry layout, fd0 to fd9, as the red set.
     */
    public static final String[] BLUE_FALL_DOWN = {
            "main-monsters/blue/fall-down/fd0.png", "main-monsters/blue/fall-down/fd1.png",
            "main-monsters/blue/fall-down/fd2.png", "main-monsters/blue/fall-down/fd3.png",
            "main-monsters/blue/fall-down/fd4.png", "main-monsters/blue/fall-down/fd5.png",
            "main-monsters/blue/fall-down/fd6.png", "main-monsters/blue/fall-down/fd7.png",
            "main-monsters/blue/fall-down/fd8.png", "main-monsters/blue/fall-down/fd9.png"
    };

    /**
     * Green fall-down frames, ten entries fd0 to fd9; all three fall-down arrays share this length
     * of 10.
     */
    public static final String[] GREEN_FALL_DOWN = {
            "main-monsters/green/fall-down/fd0.png", "main-monsters/green/fall-down/fd1.png",
            "main-monsters/green/fall-down/fd2.png", "main-monsters/green/fall-down/fd3.png",
            "main-monsters/green/fall-down/fd4.png", "main-monsters/green/fall-down/fd5.png",
            "main-monsters/green/fall-down/fd6.png", "main-monsters/green/fall-down/fd7.png",
            "main-monsters/green/fall-down/fd8.png", "main-monsters/green/fall-down/fd9.png"
    };
}
