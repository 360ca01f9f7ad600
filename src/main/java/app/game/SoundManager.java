/*
 * Loads and plays menu sound effects and looping background music through a shared AssetManager.
 * loadSounds must run before any play method, since playback fetches assets by path from the
 * manager. The enabled flag gates both play paths, and enabling it again reloads the assets.
 */
package app.game;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.assets.AssetManager;

public class SoundManager {

	private Music backgroundMusic;
	private Sound openCloseSound;
	private Sound startSound;
	private Sound unlockSound;
	private Sound clickSound;

	private AssetManager assets;
	private String musicPath;
	private boolean enabled;

	public SoundManager(AssetManager assets, String musicPath, boolean enabled) {
		this.assets = assets;
		this.musicPath = musicPath;
		this.enabled = enabled;
	}

	private void playSound(Sound sound, String name) {
		if (!enabled) {
			return;
		}
		// The sound fields are never assigned by the class, so each call looks the sound up by
		// path.
		if (sound == null) {
			sound = assets.get(name, Sound.class);
		}
		sound.play();
	}

	private Sound blockedSound;

	public void loadSounds() {
		assets.load("music/unlock_ship.ogg", Sound.class);
		assets.load("music/blocked-action.ogg", Sound.class);
		assets.load("music/click.ogg", Sound.class);
		assets.load("music/start-game.ogg", Sound.class);
		assets.load("music/open-close.ogg", Sound.class);
		assets.load(musicPath, Music.class);
		// Blocks until all queued assets, including the music, are loaded.
		assets.finishLoading();
	}

	public void playBlockedSound() {
		playSound(blockedSound, "music/blocked-action.ogg");
	}

	public void playClickSound() {
		playSound(clickSound, "music/click.ogg");
	}

	public void playOpenCloseSound() {
		playSound(openCloseSound, "music/open-close.ogg");
	}

	public void playStartSound() {
		playSound(startSound, "music/start-game.ogg");
	}

	public void playBackgroundMusic() {
		if (!enabled) {
			return;
		}
		// Music is fetched and configured once, looping at 75% volume; later calls only resume
		// playback.
		if (backgroundMusic == null) {
			backgroundMusic = assets.get(musicPath, Music.class);
			backgroundMusic.setLooping(true);
			backgroundMusic.setVolume(0.75f);
		}
		backgroundMusic.play();
	}

	public void playUnlockSound() {
		playSound(unlockSound, "music/unlock_ship.ogg");
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (enabled) {
			loadSounds();
		}
	}

	public void stopBackgroundMusic() {
		if (backgroundMusic == null) {
			return;
		}
		if (!backgroundMusic.isPlaying()) {
			return;
		}
		backgroundMusic.stop();
	}
}
