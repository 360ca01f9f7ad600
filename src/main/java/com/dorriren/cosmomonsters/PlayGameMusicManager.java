/*
 * Drives audio for the gameplay screen: a looping background track, a looping fall-down track and
 * eleven one-shot sound effects, all taken from a shared libGDX AssetManager. The enabled flag is
 * set only in the constructor. When it is true, the constructor loads every clip synchronously, so
 * play calls can fetch from the manager straight away. Each effect method defers its playback
 * through Gdx.app.postRunnable. The two Music tracks are created lazily on first play and then
 * reused, which lets the pause and stop methods act on the same instance.
 */
package com.dorriren.cosmomonsters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.dorriren.cosmomonsters.assets.AudioAssets;

public class PlayGameMusicManager {
    private Music backgroundMusic;
    private boolean isMusicEnabled;

    private AssetManager manager;
    private String backgroundMusicFilePath;

    private Sound gameStart;
    private Sound ballBounce;
    private Sound blasterShout;
    private Sound levelFail;
    private Sound bombExplode;
    private Sound levelWon;
    private Sound mainMonsterHit;


    private Sound ballMonsterLost;
    private Sound goodsCollected;
    private Music mainMonsterFallDown;

    private Sound monsterSave;
    private Sound starBump;

    /**
     * With music disabled nothing is loaded, and because the flag is assigned only here, every
     * play call on this instance returns early.
     */
    public PlayGameMusicManager(boolean isMusicEnabled, AssetManager manager) {
        this.isMusicEnabled = isMusicEnabled;
        this.manager = manager;
        backgroundMusicFilePath = AudioAssets.getPlayScreenBackgroundMusic();

        if (isMusicEnabled) {
            loadAssets();
        }
    }

    public void playBackgroundMusic() {
        if (!isMusicEnabled)
            return;

        // The first call fetches the track and sets it to loop at 0.7 volume; later calls reuse
        // the same instance.
        if (backgroundMusic == null) {
            backgroundMusic = manager.get(backgroundMusicFilePath, Music.class);
            backgroundMusic.setLooping(true);
            backgroundMusic.setVolume(0.7f);
        }
        // Returning while the track is already playing leaves a running loop alone. After
        // pauseBackgroundMusic, play resumes from the paused position; after stopBackgroundMusic,
        // it starts from the beginning.
        if (backgroundMusic.isPlaying())
            return;

        backgroundMusic.play();
    }

    /**
     * Unlike stopBackgroundMusic, this ignores the enabled flag and needs only a track that has
     * been fetched and is playing.
     */
    public void pauseBackgroundMusic() {
        if (backgroundMusic == null)
            return;

        if (!backgroundMusic.isPlaying())
            return;

        backgroundMusic.pause();
    }

    public void stopBackgroundMusic() {
        if (!isMusicEnabled)
            return;

        if (backgroundMusic == null)
            return;

        if (!backgroundMusic.isPlaying())
            return;

        backgroundMusic.stop();
    }

    public void playGameStartSound() {
        // postRunnable hands the call to the application's render thread, where it runs before the
        // next frame. This method therefore returns at once and can be called from any thread.
        // Every effect method below follows the same pattern.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                playSound(gameStart, "music/start-game.ogg");
            }
        });
    }

    public void playBallBounceSound() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                playSound(ballBounce, "music/ball-bounce.ogg");
            }
        });

    }

    public void playBallMonsterLostSound() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                playSound(ballMonsterLost, "music/ball-lost.ogg");
            }
        });
    }

    public void playMainMonsterHitSound() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                playSound(mainMonsterHit, "music/main-monster-hit.ogg");
            }
        });
    }

    public void playGoodsCollectedSound() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                playSound(goodsCollected, "music/goods-collected.ogg");
            }
        });
    }

    public void playBlasterShoutSound() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                playSound(blasterShout, "music/laser.ogg");
            }
        });

    }

    public void playLevelFailSound() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                playSound(levelFail, "music/level-fail.ogg");
            }
        });
    }

    public void playBombExploadingSound() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                playSound(bombExplode, "music/bomb_expl.ogg");
            }
        });
    }

    public void playLevelWonSound() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                playSound(levelWon, "music/level-won.ogg");
            }
        });
    }

    public void playMonsterSaveSound() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                playSound(monsterSave, "music/monster-collected.ogg");
            }
        });

    }

    public void playStarBumpSound() {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                playSound(starBump, "music/star-bump.ogg");
            }
        });
    }

    /**
     * This clip is held as Music rather than Sound, so it can loop at 0.5 volume until one of the
     * stop or pause methods below is called.
     */
    public void playMainMonsterFallDownMusic() {
        if (!isMusicEnabled)
            return;

        if (mainMonsterFallDown == null) {
            mainMonsterFallDown = manager.get("music/monster-shouting.ogg", Music.class);
            mainMonsterFallDown.setVolume(0.5f);
            mainMonsterFallDown.setLooping(true);
        }


        // Repeated calls return here while the loop is running, so the clip is not started again.
        if (mainMonsterFallDown.isPlaying())
            return;

        mainMonsterFallDown.play();
    }

    public void stopMainMonsterFallDownMusic() {
        if (!isMusicEnabled)
            return;

        if (mainMonsterFallDown == null)
            return;

        if (!mainMonsterFallDown.isPlaying())
            return;

        mainMonsterFallDown.stop();
    }

    /**
     * Pausing keeps the playback position, so the next playMainMonsterFallDownMusic continues from
     * where it left off.
     */
    public void pauseMainMonsterFallDownMusic() {
        if (mainMonsterFallDown == null)
            return;

        if (!mainMonsterFallDown.isPlaying())
            return;

        mainMonsterFallDown.pause();
    }


    /**
     * Queues two Music tracks and eleven effects, then finishLoading blocks the calling thread
     * until all are ready. These paths must match the ones used by the play methods, or
     * manager.get cannot find that clip.
     */
    public void loadAssets() {
        manager.load(backgroundMusicFilePath, Music.class);

        manager.load("music/monster-shouting.ogg", Music.class);

        manager.load("music/start-game.ogg", Sound.class);
        manager.load("music/ball-bounce.ogg", Sound.class);
        manager.load("music/level-fail.ogg", Sound.class);
        manager.load("music/bomb_expl.ogg", Sound.class);
        manager.load("music/level-won.ogg", Sound.class);
        manager.load("music/main-monster-hit.ogg", Sound.class);

        manager.load("music/ball-lost.ogg", Sound.class);
        manager.load("music/goods-collected.ogg", Sound.class);
        manager.load("music/laser.ogg", Sound.class);

        manager.load("music/monster-collected.ogg", Sound.class);
        manager.load("music/star-bump.ogg", Sound.class);

        manager.finishLoading();
    }

    private void playSound(Sound playScreenSound, String assetFilePath) {
        if (!isMusicEnabled)
            return;

        // A null field means the effect is looked up by path on each call. This relies on
        // loadAssets having run, which the constructor ensures only when music is enabled, the
        // same condition checked above.
        Sound sound = (playScreenSound == null) ? manager.get(assetFilePath, Sound.class) : playScreenSound;
        sound.play();
    }

}
