/*
 * Plays background music as a started service: a bundled raw track by default, or files from the
 * Const.path directory, sorted case-insensitively so that indices agree between calls. Intents
 * carry a Const.StateMusic action name and may carry a "music" extra naming a file to select. Each
 * track change reports the new index and name to the static playServicePosition listener and
 * records the name in Const.musicName, which onDestroy clears. Each completion listener moves on
 * to the next file, so playback runs through the directory until its last entry.
 */
package com.selnevia.breast_workout02.cls;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.selnevia.breast_workout02.R;
import com.selnevia.breast_workout02.modle.Const;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class MyService extends Service {

    /**
     * Static callback set by outside code; while it is null, onStartCommand never switches to a
     * requested file.
     */
    public static playMusicService playServicePosition;
    private MediaPlayer myPlayer = null;
    private String musicName = "";

    @Override
    public void onCreate() {
        try {
            if (musicName.equals("")) {

                clearMediaPlayer();
                myPlayer = MediaPlayer.create(MyService.this, R.raw.music);

                // When the bundled track ends and the directory has files, next_Music takes over;
                // an empty or unreadable directory makes the bundled track loop instead.
                myPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        try {
                            String path = Const.path;
                            String[] file = new File(path).list();
                            if (file != null && file.length > 0) {
                                myPlayer.setLooping(false);
                                next_Music();
                            } else {
                                myPlayer.setLooping(true);
                                myPlayer.start();
                            }
                        } catch (Exception ignored) {
                        }
                    }
                });
            } else {
                myPlayer = new MediaPlayer();
            }
        } catch (Exception ignored) {
        }

    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {

        try {
            // Without extras, track selection is skipped and only the action runs. A null intent
            // throws, and the catch below ends the call.
            if (intent.getExtras() != null) {
                musicName = Objects.requireNonNull(intent.getExtras()).getString("music");
                if (!Objects.requireNonNull(musicName).equals("")) {
                    String path = Const.path;
                    String[] file = new File(path).list();
                    if (file != null) {
                        List<String> path_file = new ArrayList<String>(Arrays.asList(file));
                        Collections.sort(path_file, String.CASE_INSENSITIVE_ORDER);
                        if (playServicePosition != null) {
                            // Rejects actions that are not a known music state
                            Const.StateMusic.valueOf(intent.getAction());
                            // A name missing from the directory gives -1, which is still passed to
                            // the listener.
                            int position = path_file.indexOf(musicName);
                            playServicePosition.playPosition(position, musicName);

                            // The player is rebuilt only when the requested file differs from the
                            // recorded one, so selecting the current track again keeps its
                            // position.
                            if (!musicName.equals(Const.musicName)) {
                                clearMediaPlayer();
                                myPlayer = new MediaPlayer();
                                File audioFile = new File(Const.path, musicName);
                                myPlayer.setDataSource(audioFile.getAbsolutePath());
                                myPlayer.prepare();
                                Const.musicName = musicName;
                            }

                        }
                    }
                    // Replaces the listener set in onCreate, so a finished track moves on through
                    // the directory instead of looping the bundled one.
                    myPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            next_Music();
                        }
                    });
                }
            }

            // The action then applies to whichever player is current. Play and pause check
            // isPlaying first, so repeated requests do nothing. A null action throws and is
            // swallowed.
            String action = intent.getAction();

            if (action.equals(Const.StateMusic.play.toString())) {
                if (!myPlayer.isPlaying()) {
                    myPlayer.start();
                }
            } else if (action.equals(Const.StateMusic.pause.toString())) {
                if (myPlayer.isPlaying()) {
                    myPlayer.pause();
                }
            } else if (action.equals(Const.StateMusic.next.toString())) {
                next_Music();
            } else if (action.equals(Const.StateMusic.prev.toString())) {
                prev_Music();
            }

        } catch (Exception ignored) {
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Plays the file after musicName in sorted order, e.g. in [A, b, c] it goes from b to c. From
     * c the index equals the size, so nothing plays.
     */
    private void next_Music() {
        try {
            String path = Const.path;
            String[] file = new File(path).list();
            if (file != null) {
                if (musicName.equals("")) {
                    // With no current name, the first entry of the unsorted listing becomes the
                    // reference, and playback starts after it. An empty listing throws here and
                    // the catch ends the call.
                    musicName = file[0];
                }
                List<String> path_file = new ArrayList<>(Arrays.asList(file));
                Collections.sort(path_file, String.CASE_INSENSITIVE_ORDER);
                int position = path_file.indexOf(musicName) + 1;
                if (path_file.size() > 0) {
                    if (position < path_file.size()) {
                        clearMediaPlayer();
                        myPlayer = new MediaPlayer();
                        musicName = path_file.get(position);
                        if (playServicePosition != null) {
                            playServicePosition.playPosition(position, musicName);
                        }
                        File audioFile = new File(Const.path, musicName);
                        Const.musicName = musicName;
                        myPlayer.setDataSource(audioFile.getAbsolutePath());
                        myPlayer.prepare();
                        myPlayer.start();
                        // Chains the next advance so that tracks play back to back.
                        myPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                next_Music();
                            }
                        });
                    }
                }

            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Mirrors next_Music with index - 1, so at the first file, or with an unknown name (-1 - 1 =
     * -2), nothing changes.
     */
    private void prev_Music() {
        try {
            String path = Const.path;
            String[] file = new File(path).list();
            if (file != null) {
                List<String> path_file = new ArrayList<String>(Arrays.asList(file));
                Collections.sort(path_file, String.CASE_INSENSITIVE_ORDER);
                int position = path_file.indexOf(musicName) - 1;
                if (path_file.size() > 0) {
                    if (position >= 0) {
                        clearMediaPlayer();
                        myPlayer = new MediaPlayer();
                        musicName = path_file.get(position);
                        if (playServicePosition != null) {
                            playServicePosition.playPosition(position, musicName);
                        }
                        File audioFile = new File(Const.path, musicName);
                        Const.musicName = musicName;
                        myPlayer.setDataSource(audioFile.getAbsolutePath());
                        myPlayer.prepare();
                        myPlayer.start();
                        // Completion still moves forward, so playback carries on after the earlier
                        // track that was chosen.
                        myPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                next_Music();
                            }
                        });
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * stop() throws IllegalStateException in some states, such as an unprepared new player.
     * Ignoring it lets release() run in every case, and nulling the field shows later code that no
     * player exists.
     */
    private void clearMediaPlayer() {
        if (myPlayer != null) {
            try {
                myPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            myPlayer.release();
            myPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        // Clearing the name matters because onStartCommand compares against Const.musicName, so
        // the next start rebuilds the player even for the same file.
        Const.positionMusic=-1;
        Const.musicName = "";
        clearMediaPlayer();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is unsupported; only start intents drive the service.
        return null;
    }

    /**
     * Receives the sorted-directory index and the file name of each selected track.
     */
    public interface playMusicService {
        void playPosition(int position, String selectedMusic);
    }

}
