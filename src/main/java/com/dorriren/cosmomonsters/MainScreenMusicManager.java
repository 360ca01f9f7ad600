/*
 * Plays the main screen's looping background track and its short interface sound effects, all
 * taken from a shared libGDX AssetManager. The constructor loads nothing. loadAssets, called
 * directly or through setIsMusicEnabled(true), queues every clip and blocks until they are loaded.
 * Each play method then fetches its clip from the manager, so it depends on that loading having
 * finished. The enabled flag gates the play calls only; stopping the background track ignores it.
 */
package com.dorriren.cosmomonsters;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

public class MainScreenMusicManager {
    private AssetManager manager;
    private String audioFile;
    private Music backgroundMusic;

    private Sound unlockShipSound;
    private Sound blockedAction;
    private Sound buttonClick;
    private Sound gameStart;
    private Sound openCloseSound;

    private boolean isMusicEnabled;

    public MainScreenMusicManager(AssetManager manager, String audioFile, boolean isMusicEnabled) {
        this.manager = manager;
        this.audioFile = audioFile;
        this.isMusicEnabled = isMusicEnabled;
    }

    public void playMainScreenBackgroundMusic() {
        if (!isMusicEnabled)
            return;

        // The Music instance is fetched and set up once, on the first play, and then reused, so
        // later calls act on the same looping stream at 0.75 volume.
        if (backgroundMusic == null) {
            backgroundMusic = manager.get(audioFile, Music.class);
            backgroundMusic.setLooping(true);
            backgroundMusic.setVolume(0.75f);
        }
        backgroundMusic.play();
    }

    public void stopMainScreenBackgroundMusic() {
        if (backgroundMusic == null)
            return;

        if (!backgroundMusic.isPlaying())
            return;

        backgroundMusic.stop();
    }


    /**
     * Enabling loads every asset synchronously on the calling thread. Disabling only makes later
     * play calls return early and leaves a track that is already playing untouched.
     */
    public void setIsMusicEnabled(boolean isMusicEnabled) {
        this.isMusicEnabled = isMusicEnabled;
        if (this.isMusicEnabled) {
            loadAssets();
        }
    }

    public void playShipUnlockedSound() {
        playSound(unlockShipSound, "music/unlock_ship.ogg");
    }

    public void playBlockedActionSound() {
        playSound(blockedAction, "music/blocked-action.ogg");
    }

    public void playButtonClickSound() {
        playSound(buttonClick, "music/click.ogg");
    }

    public void playGameStartSound() {
        playSound(gameStart, "music/start-game.ogg");
    }

    public void playGameMenuOpenCloseSound() {
        playSound(openCloseSound, "music/open-close.ogg");
    }

    public void loadAssets() {
        manager.load("music/unlock_ship.ogg", Sound.class);
        manager.load("music/blocked-action.ogg", Sound.class);
        manager.load("music/click.ogg", Sound.class);
        manager.load("music/start-game.ogg", Sound.class);
        manager.load("music/open-close.ogg", Sound.class);
        manager.load(audioFile, Music.class);
        manager.finishLoading();
    }

    private void playSound(Sound mainScreenSound, String assetFilePath) {
        if (!isMusicEnabled)
            return;

        // When the passed field is null, the clip is looked up by its path in the manager, which
        // needs loadAssets to have finished for that path.
        Sound sound = (mainScreenSound == null) ? manager.get(assetFilePath, Sound.class) : mainScreenSound;
        sound.play();
    }
}
