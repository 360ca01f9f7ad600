/*
 * Shows a square logo on a dark, cleared background while it registers a long list of image paths,
 * a font loader pair and four font entries sized by screen width with the game's shared
 * game.assets object. The logo comes from a separate local asset object built in the constructor,
 * and that object is released apart from game.assets. Each frame, e calls n0 on the shared object
 * and, once d0 returns true, switches the game to a new SplashScreen.
 */
package app.screens;

import app.assets.BlockPaths;
import app.assets.BrickTextures;
import app.assets.LogoPaths;
import app.assets.SpritePaths;
import app.assets.UiPaths;

import app.game.GameApplication;
import app.game.ScreenMetrics;

import com.badlogic.gdx.graphics.g2d.freetype.b_2;

import k0.i_2;
import k0.r_2;

import l0.e_2;

import t0.m_2;

public class SplashScreen2 extends r_2 {
    private final GameApplication game;

    /**
     * Local object used only for the logo. The constructor calls f0, v and A on it in that order,
     * and releaseResources releases it, unlike game.assets.
     */
    private final e_2 assets;

    /**
     * Kept for the screen's lifetime and drawn on every frame by drawLogo.
     */
    private final m_2 logo;

    public SplashScreen2(GameApplication game) {
        this.game = game;

        this.assets = new e_2();
        assets.f0(LogoPaths.LOGO, m_2.class);
        assets.v();

        logo = assets.A(LogoPaths.LOGO, m_2.class);

        // Every entry on the shared game.assets object is added here once, before the first e call
        // polls it with n0 and d0.
        loadAssets();
    }

    private void drawLogo() {
        i_2.g.d(0.13333334F, 0.13333334F, 0.13333334F, 1.0F);
        // 16384 = GL_COLOR_BUFFER_BIT
        i_2.g.f0(16384);

        // The N draw call sits between E before it and k after it, all on the same h0() object;
        // any extra drawing belongs between them.
        game.stage.h0().E();

        // Width and height are both the widthPercent(40) value, so the logo is square. The left
        // edge is widthPercent(50) minus half that width, which puts its centre at
        // widthPercent(50): a width of 400 with widthPercent(50) at 540 gives x 340. The vertical
        // position is heightPercent(40).
        Float size = 40.0F;
        float width = ScreenMetrics.widthPercent(size);
        game.stage.h0().N(logo, ScreenMetrics.widthPercent(50.0F) - width / 2,  ScreenMetrics.heightPercent(size), width, width);

        game.stage.h0().k();
    }

    private void loadAssets() {
        for (String path : SpritePaths.PATHS) game.assets.f0( path, m_2.class);
        game.assets.f0("fun-monsters/b-blue.png", m_2.class);
        game.assets.f0("fun-monsters/b-purple.png", m_2.class);
        game.assets.f0("fun-monsters/b-orange.png", m_2.class);
        game.assets.f0("fun-monsters/b-orange-dark.png", m_2.class);
        game.assets.f0("fun-monsters/b-green.png", m_2.class);
        game.assets.f0("fun-monsters/b-red.png", m_2.class);
        game.assets.f0("fun-monsters/b-pink.png", m_2.class);
        game.assets.f0("fun-monsters/b-black.png", m_2.class);

        game.assets.f0("fun-monsters/block_01.png", m_2.class);
        game.assets.f0("fun-monsters/block_02.png", m_2.class);
        game.assets.f0("fun-monsters/block_07.png", m_2.class);
        game.assets.f0("fun-monsters/block_08.png", m_2.class);
        game.assets.f0("fun-monsters/block_03.png", m_2.class);
        game.assets.f0("fun-monsters/block_04.png", m_2.class);
        game.assets.f0("fun-monsters/block_09.png", m_2.class);
        game.assets.f0("fun-monsters/block_05.png", m_2.class);
        game.assets.f0("fun-monsters/block_06.png", m_2.class);

        game.assets.f0("ui/button-blue.png", m_2.class);
        game.assets.f0("ui/button-blue.png", m_2.class);
        game.assets.f0("ui/button-green.png", m_2.class);
        game.assets.f0("ui/button-green_disabled.png", m_2.class);
        game.assets.f0("ui/play.png", m_2.class);
        game.assets.f0("ui/play-pressed.png", m_2.class);
        game.assets.f0("ui/pause_checked_blue.png", m_2.class);
        game.assets.f0("ui/pause_checked_red.png", m_2.class);
        game.assets.f0("ui/restart.png", m_2.class);
        game.assets.f0("ui/restart-pressed.png", m_2.class);
        game.assets.f0("ui/home.png", m_2.class);
        game.assets.f0("ui/home-pressed.png", m_2.class);

        for (String path : BrickTextures.paths()) game.assets.f0(path, m_2.class);
        for (String path : UiPaths.BUTTONS) game.assets.f0(path, m_2.class);
        for (String path : UiPaths.ICONS) game.assets.f0(path, m_2.class);
        for (String path : UiPaths.LABELS) game.assets.f0(path, m_2.class);
        for (String path : BlockPaths.PATHS) game.assets.f0(path, m_2.class);

        game.assets.f0("rectangle.png", m_2.class);
        game.assets.f0("play_loading.png", m_2.class);

        game.assets.f0( "ship/ship-one-gun-1.png", m_2.class);
        game.assets.f0( "ship/ship-one-gun-2.png", m_2.class);
        game.assets.f0("ship/ship-one-gun-3.png", m_2.class);
        game.assets.f0( "ship/ship-two-guns-1.png", m_2.class);
        game.assets.f0( "ship/ship-two-guns-2.png", m_2.class);
        game.assets.f0( "ship/ship-three-guns-1.png", m_2.class);
        game.assets.f0( "ship/ship-three-guns-2.png", m_2.class);

        game.assets.f0( "fun-monsters/star.png", m_2.class);
        game.assets.f0( "paddle/paddle-blue.png", m_2.class);
        game.assets.f0( "paddle/paddle-orange.png", m_2.class);
        game.assets.f0( "paddle/paddle-pink.png", m_2.class);
        game.assets.f0( "paddle/paddle-white.png", m_2.class);

        game.assets.f0( "items/blaster_hit.png", m_2.class);
        game.assets.f0( "items/blaster_hit_explode.png", m_2.class);
        game.assets.f0( "items/blaster.png", m_2.class);
        game.assets.f0( "items/stone.png", m_2.class);
        game.assets.f0( "items/heart.png", m_2.class);
        game.assets.f0( "items/energy1.png", m_2.class);
        game.assets.f0( "items/energy2.png", m_2.class);

        // The object given to j0 and the b_2 given to i0 share one n0.a_2 instance. i0 ties the
        // b_2 to the ".ttf" suffix and u0.c_2.class, which are the same suffix and type used by
        // the four g0 calls below.
        n0.a_2 fontGenerator = new n0.a_2();
        game.assets.j0(com.badlogic.gdx.graphics.g2d.freetype.a_2.class, new v0.a_2(fontGenerator));
        game.assets.i0(u0.c_2.class, ".ttf", new b_2(fontGenerator));

        // These defaults stay in place when SCREEN_WIDTH is above 1024.
        int fontMiddleSize = 28;
        int fontBigSize = 56;
        int fontLabelSize = 92;
        int fontRadioSize = 74;

        // Smaller screens get smaller fonts
        if (ScreenMetrics.SCREEN_WIDTH <= 1024) {
            fontMiddleSize = 20;
            fontBigSize = 40;
            fontLabelSize = 74;
            fontRadioSize = 58;
        }

        // The checks are separate ifs, not else-if, so each narrower threshold overwrites the one
        // before. A 480-wide screen passes the 1024 and 600 checks and ends with 18, 30, 70 and
        // 52. A screen 360 or less wide ends with 10, 15, 36 and 26.
        if (ScreenMetrics.SCREEN_WIDTH <= 600) {
            fontMiddleSize = 18;
            fontBigSize = 30;
            fontLabelSize = 70;
            fontRadioSize = 52;
        }

        if (ScreenMetrics.SCREEN_WIDTH <= 360) {
            fontMiddleSize = 10;
            fontBigSize = 15;
            fontLabelSize = 36;
            fontRadioSize = 26;
        }

        // All four parameter objects put the same "font.ttf" in b and differ only in their c.a
        // size. g0 then registers each one under its own name.
        b_2.a_2 midParam = new b_2.a_2();
        midParam.b = "font.ttf";
        midParam.c.a = fontMiddleSize;
        game.assets.g0("font_middle.ttf", u0.c_2.class, midParam);

        b_2.a_2 bigParam = new b_2.a_2();
        bigParam.b = "font.ttf";
        bigParam.c.a = fontBigSize;
        game.assets.g0("font_big.ttf", u0.c_2.class, bigParam);

        // font_large.ttf takes fontRadioSize and font_xlarge.ttf takes fontLabelSize, so above
        // width 1024 they get 74 and 92.
        b_2.a_2 largeParam = new b_2.a_2();
        largeParam.b = "font.ttf";
        largeParam.c.a = fontRadioSize;
        game.assets.g0("font_large.ttf", u0.c_2.class, largeParam);

        b_2.a_2 smallParam = new b_2.a_2();
        smallParam.b = "font.ttf";
        smallParam.c.a = fontLabelSize;
        game.assets.g0("font_xlarge.ttf", u0.c_2.class, smallParam);
    }

    @Override
    public void e(float delta) {
        game.assets.n0();
        // setScreen runs during this frame, yet drawLogo below still runs once more before e
        // returns.
        if (game.assets.d0()) game.setScreen(new SplashScreen(game, null));
        drawLogo();
    }

    @Override
    public void f() {
        releaseResources();
    }

    public void releaseResources() {
        // Only the logo and the local object are released here; game.assets and its entries are
        // left untouched.
        logo.e();
        assets.e();
        System.out.println("Dispose Splash Screen");
    }
}
